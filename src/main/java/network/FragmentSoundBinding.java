package network;

/** AzureVoicesApi's companion object; the interface's callers build their own Retrofit, so it has no members. */
public final class FragmentSoundBinding {
    public static final FragmentSoundBinding INSTANCE = new FragmentSoundBinding();

    private FragmentSoundBinding() {
    }
}
