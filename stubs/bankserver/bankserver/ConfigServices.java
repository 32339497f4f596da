// Part of the bank server stand-in (it replaces the real bank server, which can't be had): the app's config service.
package bankserver;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Config/Base, answered from the app's bundled config (class path resource res/raw/config, else
 * src/main/res/raw/config). A section's version is its "version" field, "0" without one.
 */
public class ConfigServices {

    /** A release newer than the bundled config's versionDetail, once the bank marks one (appVersion null: none). */
    public static class State {
        public String appVersion;
        public boolean mandatory;

        public State(Bank bank) {
        }
    }

    public static void register(Routes r) throws IOException, JSONException {
        final JSONObject config = new JSONObject(read());
        r.add("Config/Base", c -> configBase(c, config));
        // The menu tree is config: every key in it is active.
        JSONObject menus = config.getJSONObject("menu").getJSONObject("config");
        for (Iterator<String> parents = menus.keys(); parents.hasNext(); ) {
            JSONArray keys = menus.getJSONArray(parents.next());
            for (int i = 0; i < keys.length(); i++) {
                r.activeMenus.add(keys.getString(i));
            }
        }
    }

    /**
     * The request names each section with the version the app holds ("" for none); the reply's data
     * holds every named section whose version differs, and "config" beside the response holds every
     * section's version.
     */
    static JSONObject configBase(Call c, JSONObject config) throws JSONException {
        JSONObject changed = new JSONObject(), versions = new JSONObject();
        State release = c.bank.part(State.class);
        for (Iterator<String> names = config.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONObject section = config.getJSONObject(name);
            if (name.equals("versionDetail") && release.appVersion != null) {
                section = new JSONObject(section.toString()).put("appVersion", release.appVersion).put("mandatory", release.mandatory);
            }
            String version = section.optString("version", "0");
            versions.put(name, version);
            if (c.data.has(name) && !version.equals(c.data.optString(name))) {
                changed.put(name, section);
            }
        }
        c.top.put("config", versions);
        return changed;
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
