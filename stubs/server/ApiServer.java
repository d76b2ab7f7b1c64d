/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on 127.0.0.1 that does each endpoint's work in memory, from what the
 * app sends. Start it with
 *   mvn -q compile exec:java -Dexec.mainClass=server.ApiServer
 * (port 8080, the app's base_url, or the port given as -Dexec.args=PORT).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import google.GoogleSignIn;

public class ApiServer {
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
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
    /** Each user's certificate of a language, by "userId:languageId": what was asked and its links. */
    public final Map<String, JsonObject> certificates = new ConcurrentHashMap<>();
    /** Each user's progress in a language, by "userId:languageId": the language item last synced. */
    public final Map<String, JsonObject> progress = new ConcurrentHashMap<>();
    /** Courses bought, as "userId:languageId"; purchases are never verified here, so none come from the app. */
    public final Set<String> purchasedCourses = ConcurrentHashMap.newKeySet();
    /** Every certificate made, numbered by its place: its image and PDF are served under that number. */
    private final List<JsonObject> certificateFiles = new CopyOnWriteArrayList<>();
    /** The course bundles by "id/name", from the data file that ships with the server. */
    public final Map<String, JsonObject> bundles = new ConcurrentHashMap<>();

    public ApiServer(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                ApiServer.class.getResourceAsStream("bundles.json"), StandardCharsets.UTF_8)) {
            for (JsonElement element : gson.fromJson(reader, JsonArray.class)) {
                JsonObject bundle = element.getAsJsonObject();
                bundles.put(bundle.get("id").getAsInt() + "/" + bundle.get("name").getAsString(), bundle.getAsJsonObject("data"));
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/feedback", this::addFeedback);
        http.createContext("/login", this::login);
        http.createContext("/signup", this::signUp);
        http.createContext("/signin/google", this::signInWithGoogle);
        http.createContext("/password/code", this::sendRecoveryCode);
        http.createContext("/password/code/check", this::checkRecoveryCode);
        http.createContext("/password", this::updatePassword);
        http.createContext("/certificate", this::createCertificate);
        http.createContext("/certificate/status", this::certificateStatus);
        http.createContext("/certificate/file/", this::certificateFile);
        http.createContext("/progress/sync", this::syncProgress);
        http.createContext("/bundles/", this::fetchBundle);
        http.createContext("/user/mobile", this::updateMobile);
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
        if (!email.matches(EMAIL) || string(request, "password").length() < 8) {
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
        userById(userId).addProperty("password", string(request, "password"));
        send(exchange, 200, "Password updated");
    }

    /** POST {data: {userId, name, languageId, date}}: the user's certificate of the language, made anew. */
    private synchronized void createCertificate(HttpExchange exchange) throws IOException {
        JsonObject data = read(exchange).getAsJsonObject("data");
        if (data == null || userById(string(data, "userId")) == null || string(data, "name").isEmpty()) {
            send(exchange, 400, "A certificate needs a user and a name");
            return;
        }
        String link = baseUrl() + "certificate/file/" + certificateFiles.size();
        data.addProperty("certimagelink", link + ".png");
        data.addProperty("certpdflink", link + ".pdf");
        certificateFiles.add(data);
        certificates.put(string(data, "userId") + ":" + string(data, "languageId"), data);
        JsonObject body = new JsonObject();
        body.add("certimagelink", data.get("certimagelink"));
        body.add("certpdflink", data.get("certpdflink"));
        sendJson(exchange, 200, body);
    }

    /**
     * GET ?userId&languageId&quizStatus: why the user can or can't have the language's certificate,
     * first of: an unknown user, a certificate made (with its links), a bought course, a course
     * not synced as completed, a quiz not passed (1), or no certificate made yet.
     */
    private void certificateStatus(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        String key = query.get("userId") + ":" + query.get("languageId");
        JsonObject synced = progress.get(key);
        JsonArray data = new JsonArray();
        String reason;
        if (userById(query.get("userId")) == null) {
            reason = "user_not_found";
        } else if (certificates.containsKey(key)) {
            reason = "certificate_already_created";
            JsonObject links = new JsonObject();
            links.add("certImgLink", certificates.get(key).get("certimagelink"));
            links.add("certPDFLink", certificates.get(key).get("certpdflink"));
            data.add(links);
        } else if (purchasedCourses.contains(key)) {
            reason = "course_purchased";
            data.add(new JsonObject());
        } else if (synced == null || synced.get("courseCompleted").getAsInt() != 1) {
            reason = "course_not_completed";
        } else if (!"1".equals(query.get("quizStatus"))) {
            reason = "quiz_not_completed";
        } else {
            reason = "certificate_not_created";
        }
        JsonObject body = new JsonObject();
        body.addProperty("reason", reason);
        body.add("data", data);
        sendJson(exchange, 200, body);
    }

    /** GET /certificate/file/N.png or N.pdf: the image or the PDF of certificate N. */
    private void certificateFile(HttpExchange exchange) throws IOException {
        String[] name = exchange.getRequestURI().getPath().substring("/certificate/file/".length()).split("\\.");
        JsonObject certificate = name.length == 2 && name[0].matches("\\d{1,9}")
                && Integer.parseInt(name[0]) < certificateFiles.size() ? certificateFiles.get(Integer.parseInt(name[0])) : null;
        if (certificate == null || !name[1].matches("png|pdf")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = name[1].equals("png") ? png() : pdf("Certificate of completion: " + string(certificate, "name")
                + ", course " + string(certificate, "languageId") + ", " + string(certificate, "date"));
        exchange.getResponseHeaders().add("Content-Type", name[1].equals("png") ? "image/png" : "application/pdf");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** POST {userId, language: [{languageId, courseCompleted, ...}]}: stores each language's progress. */
    private void syncProgress(HttpExchange exchange) throws IOException {
        JsonObject request = read(exchange);
        String userId = string(request, "userId");
        if (userById(userId) == null) {
            send(exchange, 404, "No such user");
            return;
        }
        if (request.has("language")) {
            for (JsonElement item : request.getAsJsonArray("language")) {
                progress.put(userId + ":" + string(item.getAsJsonObject(), "languageId"), item.getAsJsonObject());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("updated_time", System.currentTimeMillis());
        JsonObject body = new JsonObject();
        body.addProperty("message", "SUCCESS");
        body.add("data", data);
        sendJson(exchange, 200, body);
    }

    /** GET /bundles/{id}?name=...: the bundle's groups of courses. */
    private void fetchBundle(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/bundles/".length());
        String query = exchange.getRequestURI().getQuery();
        JsonObject data = query == null || !query.startsWith("name=") ? null : bundles.get(id + "/" + query.substring(5));
        if (data == null) {
            send(exchange, 404, "No such course bundle");
            return;
        }
        JsonObject body = new JsonObject();
        body.add("data", data);
        sendJson(exchange, 200, body);
    }

    /** POST {userId, mobile}: the user's phone number, "+" and 7 to 15 digits. */
    private void updateMobile(HttpExchange exchange) throws IOException {
        JsonObject request = read(exchange);
        JsonObject user = userById(string(request, "userId"));
        if (user == null) {
            send(exchange, 404, "No such user");
        } else if (!string(request, "mobile").matches("\\+\\d{7,15}")) {
            send(exchange, 400, "Not a phone number");
        } else {
            user.addProperty("mobile", string(request, "mobile"));
            send(exchange, 200, "Phone number saved");
        }
    }

    private JsonObject userById(String userId) {
        for (JsonObject user : users.values()) {
            if (user.get("userid").getAsString().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    /** A certificate's image: a framed card. */
    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(300, 212, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xFFF8E1));
        graphics.fillRect(0, 0, 300, 212);
        graphics.setColor(new Color(0x37474F));
        graphics.drawRect(10, 10, 279, 191);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A one-page PDF that prints the text. */
    private static byte[] pdf(String text) {
        String content = "BT /F1 14 Tf 30 150 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 420 300]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + content.length() + ">>\nstream\n" + content + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** POST {userId, email, platform, deviceId}: keeps the report, which support answers by email. */
    private void reportPaymentFailure(HttpExchange exchange) throws IOException {
        JsonObject request = read(exchange);
        if (!string(request, "email").matches(EMAIL)) {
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
        if (userById(userId) == null) {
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
