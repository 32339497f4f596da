// Part of the bank server stand-in (it replaces the real bank server, which can't be had): the HTTP server.
/*
 * Start it by hand from the project root with
 *   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=bankserver.BankServer
 * It listens on 127.0.0.1:8089, where the app's BASE_URL and PN_BASE_URL point. Tests run it in-process:
 * BankServer.start(8089) ... stop(); reset() re-seeds the bank and drops the sessions. Each call is a POST to
 * any-prefix/Group/Name/Version with the form field mobile_request = URL-encoded
 * {"request":{"appID","formFactor","requestType","data":{...},"encryptedData"?},"echo":{...}}; it is routed to
 * the handler that a part (a class in PARTS with public static void register(Routes)) registered, and answered
 * with {"response":{"svcGroup","svcName","serverTime","infoID","infoMsg","data"},"echo","config"} (config: the
 * version of each config section, in every reply). The pages that the config's URLs name are served as text/html.
 */
package bankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class BankServer {

    public static final int PORT = 8089;
    /** The parts; one missing from the class path is skipped. */
    static final String[] PARTS = {"bankserver.StartServices", "bankserver.ConfigServices", "bankserver.BankingServices", "bankserver.CardServices", "bankserver.MenuServices", "bankserver.RechargeServices", "bankserver.UpiServices", "bankserver.AppToAppServices", "bankserver.LoginServices", "bankserver.DepositServices", "bankserver.InvestmentServices"};
    /** The keys the app encrypts encryptedData with, tried in turn (AES/CBC, key = IV, zero-padded to 16 bytes). */
    static final String[] KEYS = {"<ENCRYPTION_KEY>", "YOUR_AES_KEY", "YOUR_CIPHER_KEY", "6b62616e6b617070", "<AES_KEY_HEX>"};
    private static final Pattern SESSION_COOKIE = Pattern.compile("JSESSIONID=([^;\\s]+)");

    /** Thrown by a handler (or anything it calls) to answer with an info id, its message and data ({} by default). */
    public static class ErrorReply extends RuntimeException {
        public final String infoId;
        public final JSONObject data;

        public ErrorReply(String infoId, String message, JSONObject data) {
            super(message);
            this.infoId = infoId;
            this.data = data;
        }
    }

    public static ErrorReply error(String infoId, String message) {
        return new ErrorReply(infoId, message, new JSONObject());
    }

    public final Routes routes = new Routes();
    public volatile Bank bank = new Bank();
    private final Map<String, Call.Session> sessions = new HashMap<String, Call.Session>();
    private final HttpServer http;

    private BankServer(int port) throws IOException {
        for (String part : PARTS) {
            try {
                Class.forName(part).getMethod("register", Routes.class).invoke(null, routes);
            } catch (ClassNotFoundException e) {
                // not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot register " + part, e);
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public static BankServer start(int port) throws IOException {
        return new BankServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void reset() {
        bank = new Bank();
        sessions.clear();
    }

    public static void main(String[] args) throws Exception {
        start(PORT);
        System.out.println("Bank server stand-in listening on http://127.0.0.1:" + PORT + "/");
        Thread.currentThread().join();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Routes.RawHandler raw = routes.raw.get(ex.getRequestURI().getPath());
        if (raw != null) {
            String type = routes.types.get(ex.getRequestURI().getPath());
            if (type != null) {
                ex.getResponseHeaders().set("Content-Type", type);
            }
            handleRaw(ex, raw);
            return;
        }
        Routes.RawHandler page = routes.pages.get(ex.getRequestURI().getPath());
        if (page != null) {
            String query = ex.getRequestURI().getRawQuery();
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            handleRaw(ex, (body, bank) -> page.handle(body.isEmpty() && query != null ? query : body, bank));
            return;
        }
        String[] path = ex.getRequestURI().getPath().split("/");
        int n = path.length;
        String group = n > 2 ? path[n - 3] : "", name = n > 1 ? path[n - 2] : "", version = n > 0 ? path[n - 1] : "";
        Call.Session session = session(ex);
        JSONObject echo = new JSONObject(), reply;
        int status = 200;
        try {
            JSONObject mobileRequest = readMobileRequest(ex);
            if (mobileRequest.optJSONObject("echo") != null) {
                echo = mobileRequest.getJSONObject("echo");
            }
            JSONObject request = mobileRequest.optJSONObject("request");
            if (request == null) {
                request = new JSONObject();
            }
            JSONObject data = request.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            String encrypted = request.optString("encryptedData", "");
            if (!encrypted.isEmpty()) {
                JSONObject plain = decrypt(encrypted);
                for (Iterator<String> keys = plain.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, plain.get(key));
                }
            }
            Routes.Handler handler = routes.find(group, name, version);
            if (handler == null) {
                status = 404;
                throw error("ESV0001", "No service " + group + "/" + name + "/" + version);
            }
            Bank.Customer in = session.crn == null ? null : bank.customer(session.crn);
            if (in != null && in.sessionId != null && !in.sessionId.equals(session.id)) {
                session.crn = null;
                throw error("ESN0002", "Your CRN has logged in on another device.");
            }
            Call call = new Call(group, name, version, data, request, session, bank);
            JSONObject result = handler.handle(call);
            reply = reply(group, name, "0", "", result == null ? new JSONObject() : result, echo);
            for (Iterator<String> keys = call.top.keys(); keys.hasNext(); ) {
                String key = keys.next();
                reply.put(key, call.top.get(key));
            }
        } catch (ErrorReply e) {
            reply = reply(group, name, e.infoId, e.getMessage(), e.data, echo);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = reply(group, name, "ESV0001", String.valueOf(e), new JSONObject(), echo);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
    }

    private void handleRaw(HttpExchange ex, Routes.RawHandler raw) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int r; (r = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, r);
        }
        byte[] body;
        int status = 200;
        try {
            body = raw.handle(new String(buf.toByteArray(), StandardCharsets.UTF_8), bank);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** The session named by the JSESSIONID cookie, or a new one announced with set-cookie. */
    private Call.Session session(HttpExchange ex) {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        Matcher m = SESSION_COOKIE.matcher(cookie == null ? "" : cookie);
        Call.Session s = m.find() ? sessions.get(m.group(1)) : null;
        if (s == null) {
            s = new Call.Session(UUID.randomUUID().toString().replace("-", "").toUpperCase());
            sessions.put(s.id, s);
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + s.id + "; Path=/");
        }
        return s;
    }

    /** The form field mobile_request, URL-decoded until it parses as JSON. */
    private static JSONObject readMobileRequest(HttpExchange ex) throws IOException, JSONException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int r; (r = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, r);
        }
        String value = "";
        for (String field : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (field.startsWith("mobile_request=")) {
                value = field.substring("mobile_request=".length());
            }
        }
        for (int i = 0; ; i++) {
            value = URLDecoder.decode(value, "UTF-8");
            try {
                return new JSONObject(value);
            } catch (JSONException e) {
                if (i == 2) {
                    throw error("ESV0002", "mobile_request is not JSON");
                }
            }
        }
    }

    private static JSONObject decrypt(String encrypted) {
        byte[] raw = Base64.getMimeDecoder().decode(encrypted);
        for (String key : KEYS) {
            try {
                byte[] k = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
                return new JSONObject(new String(cipher.doFinal(raw), StandardCharsets.UTF_8));
            } catch (Exception e) {
                // not this key
            }
        }
        throw error("ESV0002", "encryptedData does not decrypt");
    }

    private JSONObject reply(String group, String name, String infoId, String infoMsg, JSONObject data,
            JSONObject echo) {
        try {
            JSONObject response = new JSONObject()
                    .put("svcGroup", group)
                    .put("svcName", name)
                    .put("serverTime", String.valueOf(System.currentTimeMillis()))
                    .put("infoID", infoId)
                    .put("infoMsg", infoMsg)
                    .put("data", data);
            JSONObject reply = new JSONObject().put("response", response).put("echo", echo);
            for (Map.Entry<String, Routes.ReplyField> field : routes.replyFields.entrySet()) {
                reply.put(field.getKey(), field.getValue().value(bank));
            }
            return reply;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
