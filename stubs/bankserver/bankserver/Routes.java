// Part of the bank server stand-in (it replaces the real bank server, which can't be had): the service registry.
package bankserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/** Maps "Group/Name" (any version) or "Group/Name/Version" (that version only, and it wins) to a handler. */
public class Routes {

    /** Answers one call with the reply's data object; throw BankServer.error(...) to answer with an info id. */
    public interface Handler {
        JSONObject handle(Call call) throws Exception;
    }

    /** Answers a POST outside the mobile_request protocol (a gateway's own form, a JSON body, a file): the reply's body. */
    public interface RawHandler {
        byte[] handle(String body, Bank bank) throws Exception;
    }

    /** Gives a field that every reply carries beside "response" and "echo" (e.g. "config"), from the bank's state. */
    public interface ReplyField {
        Object value(Bank bank) throws Exception;
    }

    private final Map<String, Handler> handlers = new HashMap<String, Handler>();

    /** Raw handlers by the request's whole path (e.g. "/pn/Device/Register/1.0.1"); they go before the routes. */
    public final Map<String, RawHandler> raw = new HashMap<String, RawHandler>();

    /** The content type of a raw handler's reply by its path (e.g. "video/mp4"); none where not named. */
    public final Map<String, String> types = new HashMap<String, String>();

    /**
     * HTML pages by the request's whole path (e.g. "/web/faq"), sent as text/html after the raw handlers; a page
     * is given the posted form, or a GET's query.
     */
    public final Map<String, RawHandler> pages = new HashMap<String, RawHandler>();

    /** The fields of every reply by name; a call's own top fields (Call.top) go in after them. */
    public final Map<String, ReplyField> replyFields = new HashMap<String, ReplyField>();

    /** Menu keys that Login/CRNStatus lists as active; each part adds the keys of its own screens. */
    public final Set<String> activeMenus = new LinkedHashSet<String>();

    public Routes add(String key, Handler handler) {
        if (handlers.put(key, handler) != null) {
            throw new IllegalStateException("Two handlers for " + key);
        }
        return this;
    }

    /** The fields of a form-encoded body or query, URL-decoded. */
    public static Map<String, String> form(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<String, String>();
        for (String field : body.split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(field.substring(0, eq), "UTF-8"), URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** The text with the characters that HTML reads escaped, for a page's text or a quoted attribute. */
    public static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** A plain HTML page with this title and body, as a page's bytes. */
    public static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><title>" + title + "</title></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    public Handler find(String group, String name, String version) {
        Handler h = handlers.get(group + "/" + name + "/" + version);
        return h != null ? h : handlers.get(group + "/" + name);
    }
}
