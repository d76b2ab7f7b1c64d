package com.torlania.java.models.signup;

/**
 * The password recovery code that the user typed, for the server to check.
 */
public class ModelRecoverCode {
    public String client;
    public String userId;
    public String version;
    /**
     * Sent as typed; the server decides whether it is right.
     */
    public String code;

    public void setClient(String client) {
        this.client = client;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
