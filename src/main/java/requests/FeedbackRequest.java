/*
 * An immutable message body of four strings (app name, email, text and device details), each set
 * once by the constructor.
 */
package requests;

/**
 * A feedback or help message for the server.
 */
public class FeedbackRequest {
    public final String appName;
    public final String email;
    public final String feedback;
    public final String deviceInfo;

    public FeedbackRequest(String appName, String email, String feedback, String deviceInfo) {
        this.appName = appName;
        this.email = email;
        this.feedback = feedback;
        this.deviceInfo = deviceInfo;
    }
}
