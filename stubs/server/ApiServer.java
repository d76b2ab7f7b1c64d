/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1 that does each endpoint's work in memory, from what the
 * app sends. Start it with
 *   mvn -q compile exec:java -Dexec.mainClass=server.ApiServer
 * (port 8080, the app's base_url, or the port given as -Dexec.args=PORT).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import google.GoogleSignIn;

public class ApiServer {
    private final Gson gson = new Gson();
    public final HttpServer http;
    /** Feedback and help messages, in the order they came. */
    public final List<JsonObject> messages = new CopyOnWriteArrayList<>();
    /** Accounts by email: userid, name, email, password, and what the last sign-in sent. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** The recovery code last mailed to each user id, and the ids whose code was then checked. */
    public final Map<String, String> recoveryCodes = new ConcurrentHashMap<>();
    private final Set<String> verifiedCodes = ConcurrentHashMap.newKeySet();
    /** Reports of failed payments, in the order they came. */
    public final List<JsonObject> paymentFailures = new CopyOnWriteArrayList<>();
    /** Purchases sent for an account, in the order they came; none is ever verified. */
    public final List<JsonObject> purchases = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/feedback", this::addFeedback);
        http.createContext("/login", this::login);
        http.createContext("/signup", this::signUp);
        http.createContext("/signin/google", this::signInWithGoogle);
        http.createContext("/password/code", this::sendRecoveryCode);
        http.createContext("/password/code/check", this::checkRecoveryCode);
        http.createContext("/password", this::updatePassword);
        http.createContext("/payment/failure", this::reportPaymentFailure);
        http.createContext("/course/activate", this::activatePurchase);
        http.createContext("/payment/details", this::activatePurchase);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** POST {appName, email, feedback, deviceInfo}: keeps a message that has text. */
    private void addFeedback(HttpExchange exchange) throws IOException {
        JsonObject request = read(exchange);
        if (!request.has("feedback") || request.get("feedback").getAsString().trim().isEmpty()) {
            send(exchange, 400, "The message is empty");
            return;
        }
        messages.add(request);
        send(exchange, 200, "Thank you for your message");
    }

    /** Makes an account; the user's name is the email's local part. */
    public JsonObject addUser(String email, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("userid", "u" + (users.size() + 1));
        user.addProperty("name", email.substring(0, email.indexOf('@')));
        user.addProperty("email", email);
        user.addProperty("password", password);
        users.put(email, user);
        return user;
    }

    /** POST {email, password, client, version, courseList}: the user, when the password is theirs. */
    private void login(HttpExchange exchange) throws IOException {
        JsonObject request = read(exchange);
        JsonObject user = users.get(string(request, "email"));
        if (user == null || !string(user, "password").equals(string(request, "password"))
                || string(user, "password").isEmpty()) {
            send(exchange, 401, "Wrong email or password");
            return;
        }
        user.add("courseList", request.get("courseList"));
        sendUser(exchange, user);
    }

    /** POST {email, password, token}: a new account. */
    private void signUp(HttpExchange exchange) throws IOException {
        JsonObject request = read(exchange);
        String email = string(request, "email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || string(request, "password").length() < 8) {
            send(exchange, 400, "Enter an email and a password of at least 8 characters");
        } else if (users.containsKey(email)) {
            send(exchange, 409, "An account with this email already exists");
        } else {
            JsonObject user = addUser(email, string(request, "password"));
            user.addProperty("token", string(request, "token"));
            sendUser(exchange, user);
        }
    }

    /** POST {token}: the account of the Google ID token, made on its first sign-in. */
    private void signInWithGoogle(HttpExchange exchange) throws IOException {
        String[] account = GoogleSignIn.verify(string(read(exchange), "token"));
        if (account == null) {
            send(exchange, 401, "Google sign-in failed");
            return;
        }
        JsonObject user = users.containsKey(account[0]) ? users.get(account[0]) : addUser(account[0], null);
        user.addProperty("name", account[1]);
        sendUser(exchange, user);
    }

    /** POST {email}: mails a new six-digit code to the account and names the account. */
    private void sendRecoveryCode(HttpExchange exchange) throws IOException {
        JsonObject user = users.get(string(read(exchange), "email"));
        if (user == null) {
            send(exchange, 404, "No account uses this email");
            return;
        }
        String userId = user.get("userid").getAsString();
        recoveryCodes.put(userId, String.format("%06d", random.nextInt(1_000_000)));
        verifiedCodes.remove(userId);
        sendUser(exchange, user);
    }

    /** POST {userId, code, client, version}: checks the code last mailed to the user. */
    private void checkRecoveryCode(HttpExchange exchange) throws IOException {
        JsonObject request = read(exchange);
        String userId = string(request, "userId");
        if (!string(request, "code").equals(recoveryCodes.get(userId))) {
            send(exchange, 400, "The code is not right");
            return;
        }
        recoveryCodes.remove(userId);
        verifiedCodes.add(userId);
        send(exchange, 200, "Code verified");
    }

    /** POST {userId, password}: the new password, once the user's code has been checked. */
    private void updatePassword(HttpExchange exchange) throws IOException {
        JsonObject request = read(exchange);
        String userId = string(request, "userId");
        if (!verifiedCodes.remove(userId)) {
            send(exchange, 403, "Verify the code first");
            return;
        }
        for (JsonObject user : users.values()) {
            if (user.get("userid").getAsString().equals(userId)) {
                user.addProperty("password", string(request, "password"));
            }
        }
        send(exchange, 200, "Password updated");
    }

    /** POST {userId, email, platform, deviceId}: keeps the report, which support answers by email. */
    private void reportPaymentFailure(HttpExchange exchange) throws IOException {
        JsonObject request = read(exchange);
        if (!string(request, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            send(exchange, 400, "Enter a valid email");
            return;
        }
        paymentFailures.add(request);
        send(exchange, 200, "We will write to you about your payment");
    }

    /**
     * POST {paymentInfo, platform, token, languageId}: a purchase, for the account whose id is the
     * token. It would have to be checked with the store, which can't be reached from here, so it
     * is never verified and nothing is activated.
     */
    private void activatePurchase(HttpExchange exchange) throws IOException {
        JsonObject request = read(exchange);
        String userId = string(request, "token");
        if (users.values().stream().noneMatch(user -> user.get("userid").getAsString().equals(userId))) {
            send(exchange, 401, "Sign in to activate a purchase");
            return;
        }
        purchases.add(request);
        send(exchange, 402, "The purchase could not be verified");
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private void sendUser(HttpExchange exchange, JsonObject user) throws IOException {
        JsonObject body = new JsonObject();
        for (String field : new String[]{"userid", "name", "email"}) {
            body.add(field, user.get(field));
        }
        sendJson(exchange, 200, body);
    }

    private JsonObject read(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject body = gson.fromJson(reader, JsonObject.class);
            return body == null ? new JsonObject() : body;
        }
    }

    private void send(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        sendJson(exchange, code, body);
    }

    private void sendJson(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server listening on " + server.baseUrl());
    }
}
