package com.torlania.java.models.progresssync;

/**
 * The server's reply to a progress sync: its message ("SUCCESS") and when it stored the progress.
 */
public class SyncToServer {
    /**
     * Compare this with "SUCCESS" before reading data, which may be null otherwise.
     */
    public String message;
    public Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        public long updated_time;

        public long getUpdated_time() {
            return updated_time;
        }
    }
}
