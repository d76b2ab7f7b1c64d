package api;

/**
 * Hears how a request of the app ended: success, or the error with its message.
 */
public interface ResultCallback {
    /**
     * t carries the error and its message.
     */
    void onError(Throwable t);

    void onSuccess();
}
