// Part of the bank server stand-in (it replaces the real bank server, which can't be had): one service call.
package bankserver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** What a handler gets: the route, the request's data (decrypted encryptedData merged in), the session and the bank. */
public class Call {

    /** One JSESSIONID session; crn is the logged-in customer, values hold whatever a part keeps per session. */
    public static class Session {
        public final String id;
        public String crn;
        public final Map<String, Object> values = new HashMap<String, Object>();

        Session(String id) {
            this.id = id;
        }
    }

    public final String group, name, version;
    /** request.data with the fields of the decrypted request.encryptedData put in. */
    public final JSONObject data;
    /** The "request" object as sent: appID, formFactor, requestType, data, encryptedData. */
    public final JSONObject request;
    public final Session session;
    public final Bank bank;
    /** Fields put here go at the top level of the reply, beside "response" and "echo". */
    public final JSONObject top = new JSONObject();

    Call(String group, String name, String version, JSONObject data, JSONObject request, Session session, Bank bank) {
        this.group = group;
        this.name = name;
        this.version = version;
        this.data = data;
        this.request = request;
        this.session = session;
        this.bank = bank;
    }
}
