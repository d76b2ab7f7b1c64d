package com.torlania.java.models;

/**
 * The server's reply to a request that returns no data: its message.
 */
public class BaseResponse {
    /**
     * Gson leaves it null when the body has no message.
     */
    public String message;
}
