// Part of the bank server stand-in (it replaces the real bank server, which can't be had): the app's config service.
package bankserver;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Config/Base, answered from the app's bundled config (class path resource res/raw/config, else
 * src/main/res/raw/config). A section's version is its "version" field, "0" without one, while it is as bundled;
 * once the bank changed it, one that follows its content. Every reply carries every section's version, so that a
 * running app reloads a changed section. The pages that the config's URLs name are served as plain HTML, the demo
 * video as MP4.
 */
public class ConfigServices {

    /** The plain pages: the config path of each page's URL, and its title. */
    static final String[][] PAGES = {{"app/config/FAQ_URL", "FAQs"}, {"app/config/SMART_ANDROID_PHONE_MYKOTAK_WELCOME_URL", "App Tour"},
            {"app/config/TAC_URL", "Terms and Conditions"}, {"app/config/ABOUT_URL", "About"},
            {"versionDetail/URL", "Update"}, {"app/config/SET_BP_URL", "Manage Auto Pay"},
            {"app/config/HIW_SEND_MONEY_URL", "Send Money by SMS: How It Works"},
            {"app/config/TDVAR_URL", "All Deposit Rates"}, {"app/config/OPENTD_TAC_URL", "Term Deposit Terms and Conditions"},
            {"app/config/PURCHASE_MF_TAC_URL", "Mutual Fund Terms and Conditions"}, {"app/config/JIFI_NAVIGATE_URL", "Reward Points"},
            {"app/config/JIFI_NAVIGATE_URL_4_UNREGISTER_USER", "Join Reward Points"}, {"app/config/MCADDBEN_URL", "Add Beneficiary"},
            {"app/config/ANCC_URL", "Apply for a Credit Card"}, {"app/config/ANPL_URL", "Apply for a Personal Loan"},
            {"app/config/BG_MENU/SECURITIES/url", "Securities app"}};

    /**
     * The know-your-CRN page: its form hands KnowYourCRN's bridge the JSON that it reads (type K with a mobile
     * number, PAN or e-mail; type IC with a merged bank's corporate id and user id).
     */
    static final String KNOW_YOUR_CRN = "<!DOCTYPE html><html><head><title>Know Your CRN</title></head><body>"
            + "<form onsubmit=\"var d = {type: this.type.value, param1: this.param1.value};"
            + " if (this.param2.value) d.param2 = this.param2.value;"
            + " Android.performknowyourCRNAction(JSON.stringify(d)); return false;\">"
            + "<select name=\"type\"><option value=\"K\">Mobile number, PAN or e-mail</option>"
            + "<option value=\"IC\">Corporate id and user id</option></select>"
            + "<input name=\"param1\"><input name=\"param2\"><button>Know your CRN</button></form></body></html>";

    /**
     * A release newer than the bundled config's versionDetail, once the bank marks one (appVersion null: none),
     * and the menu keys that are down, sent as app/config/DOWN_TIME_MENU_LIST.
     */
    public static class State {
        public String appVersion;
        public boolean mandatory;
        public final Set<String> downMenus = new LinkedHashSet<String>();

        public State(Bank bank) {
        }
    }

    public static void register(Routes r) throws IOException, JSONException {
        final JSONObject config = new JSONObject(read());
        r.add("Config/Base", c -> configBase(c, config));
        r.replyFields.put("config", bank -> versions(config, bank.part(State.class)));
        // The menu tree is config: every key in it is active.
        JSONObject menus = config.getJSONObject("menu").getJSONObject("config");
        for (Iterator<String> parents = menus.keys(); parents.hasNext(); ) {
            JSONArray keys = menus.getJSONArray(parents.next());
            for (int i = 0; i < keys.length(); i++) {
                r.activeMenus.add(keys.getString(i));
            }
        }
        JSONObject app = config.getJSONObject("app").getJSONObject("config");
        for (String[] page : PAGES) {
            Object url = config;
            for (String key : page[0].split("/")) {
                url = ((JSONObject) url).get(key);
            }
            byte[] html = Routes.page(page[1], "<h1>" + page[1] + "</h1>");
            r.pages.put(new URL((String) url).getPath(), (body, bank) -> html);
        }
        r.pages.put(new URL(app.getString("KNOW_YOUR_CRN_NEW_URL")).getPath(), (body, bank) -> KNOW_YOUR_CRN.getBytes(StandardCharsets.UTF_8));
        // The demo video: one second of one colour (stubs/bankserver/demo.mp4, read from the project root).
        String demo = new URL(app.getString("VIEW_DEMO")).getPath();
        r.raw.put(demo, (body, bank) -> Files.readAllBytes(Paths.get("stubs/bankserver/demo.mp4")));
        r.types.put(demo, "video/mp4");
    }

    /**
     * The request names each section with the version the app holds ("" for none); the reply's data
     * holds every named section whose version differs.
     */
    static JSONObject configBase(Call c, JSONObject config) throws JSONException {
        JSONObject changed = new JSONObject();
        State state = c.bank.part(State.class);
        for (Iterator<String> names = config.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONObject section = section(config, name, state);
            if (c.data.has(name) && !section.optString("version", "0").equals(c.data.optString(name))) {
                changed.put(name, section);
            }
        }
        return changed;
    }

    /** Every section's version, which every reply carries as "config". */
    static JSONObject versions(JSONObject config, State state) throws JSONException {
        JSONObject versions = new JSONObject();
        for (Iterator<String> names = config.keys(); names.hasNext(); ) {
            String name = names.next();
            versions.put(name, section(config, name, state).optString("version", "0"));
        }
        return versions;
    }

    /** A section as the bank now has it: the bundled one, or a copy with the release it marked or the menu keys it put down. */
    static JSONObject section(JSONObject config, String name, State state) throws JSONException {
        JSONObject section = config.getJSONObject(name);
        if (name.equals("versionDetail") && state.appVersion != null) {
            section = new JSONObject(section.toString()).put("appVersion", state.appVersion).put("mandatory", state.mandatory);
        }
        if (name.equals("app") && !state.downMenus.isEmpty()) {
            section = new JSONObject(section.toString());
            section.getJSONObject("config").put("DOWN_TIME_MENU_LIST", new JSONArray(state.downMenus));
        }
        // A changed copy's version follows its content. versionDetail has none and stays "0": the app deletes
        // versionDetail-0 at each start to fetch it afresh.
        if (section != config.getJSONObject(name) && section.has("version")) {
            section.put("version", section.getString("version") + "." + Integer.toHexString(section.toString().hashCode()));
        }
        return section;
    }

    private static String read() throws IOException {
        InputStream in = ConfigServices.class.getClassLoader().getResourceAsStream("res/raw/config");
        if (in == null) {
            in = new FileInputStream("src/main/res/raw/config");
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        in.close();
        return new String(buf.toByteArray(), StandardCharsets.US_ASCII);
    }
}
