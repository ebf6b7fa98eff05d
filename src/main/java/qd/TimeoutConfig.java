package qd;

/**
 * How long the app may stay in the background and still count as a return (ReturnCheckWorker);
 * the worker's logs name 20 seconds.
 */
public final class TimeoutConfig {
    public long returnTimeoutMillis;

    public TimeoutConfig(long returnTimeoutMillis) {
        this.returnTimeoutMillis = returnTimeoutMillis;
    }
}
