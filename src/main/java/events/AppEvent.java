package events;

/**
 * An app-wide event posted on the EventBus: 12 skip sign-in, 30 signed in, 201 log out.
 */
public class AppEvent {
    public final Object data;
    public final int code;

    /**
     * An event with a code only; data stays null.
     */
    public AppEvent(int code) {
        this(null, code);
    }

    public AppEvent(Object data, int code) {
        this.data = data;
        this.code = code;
    }
}
