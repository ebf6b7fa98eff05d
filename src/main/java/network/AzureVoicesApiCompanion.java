package network;

/** AzureVoicesApi's companion object; the interface's callers build their own Retrofit, so it has no members. */
public final class AzureVoicesApiCompanion {
    public static final AzureVoicesApiCompanion INSTANCE = new AzureVoicesApiCompanion();

    private AzureVoicesApiCompanion() {
    }
}
