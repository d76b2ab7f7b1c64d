package com.torlania.java.models.pro;

/** A user's report that a payment failed, so support can reach them by email. */
public class ModelPaymentFailureRequest {
    public final String userId;
    public final String email;
    public final String platform;
    public final String deviceId;

    /**
     * Nothing is checked here; without a non-empty email, support has no way to reach the user.
     */
    public ModelPaymentFailureRequest(String userId, String email, String platform, String deviceId) {
        this.userId = userId;
        this.email = email;
        this.platform = platform;
        this.deviceId = deviceId;
    }
}
