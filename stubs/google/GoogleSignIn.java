/*
 * Stand-in for Google sign-in (Play services), which can't run here: the Google account on the
 * device, which only a test's own call sets, and the ID token issued for it, which the stand-in
 * server checks. A token is the account's email and name, Base64-encoded, with no signature.
 */
package google;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class GoogleSignIn {
    private static String accountEmail;
    private static String accountName;

    private GoogleSignIn() {
    }

    public static void setDeviceAccount(String email, String name) {
        accountEmail = email;
        accountName = name;
    }

    /** The device account's email, or null when there is none. */
    public static String getEmail() {
        return accountEmail;
    }

    /** The ID token of the device account, or null when there is none. */
    public static String getIdToken() {
        return accountEmail == null ? null : Base64.getEncoder()
                .encodeToString((accountEmail + "\n" + accountName).getBytes(StandardCharsets.UTF_8));
    }

    /** The email and name that a token was issued for, or null when it is not such a token. */
    public static String[] verify(String idToken) {
        try {
            String[] account = new String(Base64.getDecoder().decode(idToken), StandardCharsets.UTF_8).split("\n");
            return account.length == 2 ? account : null;
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
