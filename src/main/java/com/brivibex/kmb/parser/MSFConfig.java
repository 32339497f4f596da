package com.brivibex.kmb.parser;

import android.content.Context;

import com.brivibex.chart.util.MSFHashtable;
import com.brivibex.kmb.app.AppCache;
import com.brivibex.kmb.model.mykotakgetwidgets.MenuValue;
import com.brivibex.kmb.model.mykotakgetwidgets.MyKotakGetWidgetsResponse;
import com.brivibex.kmb.model.mykotakgetwidgets.WidgetArray;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's config: one internal file per top-level section, named "section-version" and holding
 * the section's JSON, read into a static cache of tables on first use. The bundled config
 * (res/raw/config) is stored by saveConfig, and the Config/Base reply by processResponse.
 * Paths are "section/key/...". A bare key that is not a section means "app/config/key".
 */
public class MSFConfig {

    public enum MyKotakAccessType {
        MyKotakAccessTypeMPINRequired, MyKotakAccessTypeOpen, MyKotakAccessTypeOptional
    }

    /** The sections the app keeps, in files named "section-version". */
    private static final List<String> sections = Arrays.asList(
            "app", "menu", "functionalAccess", "info", "label", "disclaimer", "versionDetail");

    /** The start of each section's file name. */
    public static final String[] configFilePrefixes = {
            "app-", "menu-", "functionalAccess-", "info-", "label-", "disclaimer-", "versionDetail-"
    };

    /** The most MyKotak widgets a user may select. */
    public static int maxSelectionCount = 12;

    /** MyKotak tile count, set from app/config/MYKOTAK_TILE_COUNT at login. */
    public static int tileCount = 12;

    /** Section name to its parsed table. */
    private static Hashtable<String, Object> cache = new Hashtable<String, Object>();

    /** GetWidgets replies by CRN, and the last one received, for this process. */
    private static Hashtable<String, MSFHashtable> savedWidgets = new Hashtable<String, MSFHashtable>();
    private static MSFHashtable lastWidgets = new MSFHashtable();

    // ---------------- storing and loading ----------------

    /** Stores every section of a whole config JSON, as bundled in res/raw/config. */
    public static void saveConfig(String json, Context context) throws JSONException, IOException {
        storeSections(new JSONObject(json), context);
    }

    /** Stores the sections in the data of a Config/Base reply. */
    public static void processResponse(String json, Context context) {
        try {
            JSONObject data = new JSONObject(json).getJSONObject("response").optJSONObject("data");
            if (data != null) {
                storeSections(data, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void storeSections(JSONObject config, Context context) throws JSONException, IOException {
        for (Iterator<String> keys = config.keys(); keys.hasNext();) {
            String name = keys.next();
            storeSection(context, name, config.getJSONObject(name));
        }
    }

    private static void storeSection(Context context, String name, JSONObject section) throws IOException {
        String fileName = name + "-" + section.optString("version", "0");
        FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        try {
            out.write(section.toString().getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            context.deleteFile(fileName);
            throw e;
        }
        for (String file : context.fileList()) {
            if (file.startsWith(name + "-") && !file.equals(fileName)) {
                context.deleteFile(file);
            }
        }
        cache.put(name, toValue(section));
    }

    /** Reads every stored section into the cache. */
    public static void load(Context context) {
        for (String file : context.fileList()) {
            if (sections.contains(sectionOf(file))) {
                loadFile(context, file);
            }
        }
    }

    public static void storeConfig(Context context) {
        load(context);
    }

    /** Drops the cache and reads the stored sections again. */
    public static void reloadConfig(Context context) {
        cache.clear();
        load(context);
    }

    private static void loadFile(Context context, String file) {
        try {
            InputStream in = context.openFileInput(file);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            in.close();
            cache.put(sectionOf(file), toValue(new JSONObject(bytes.toString("UTF-8"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** "app-3" gives "app"; a name without "-" gives itself. */
    private static String sectionOf(String file) {
        int dash = file.lastIndexOf('-');
        return dash < 0 ? file : file.substring(0, dash);
    }

    /** JSON objects become ordered tables and arrays lists; null values are dropped. */
    private static Object toValue(Object json) {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            MSFHashtable table = new MSFHashtable();
            for (Iterator<String> keys = object.keys(); keys.hasNext();) {
                String key = keys.next();
                if (!object.isNull(key)) {
                    table.put(key, toValue(object.opt(key)));
                }
            }
            return table;
        } else if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.opt(i)));
            }
            return list;
        }
        return json;
    }

    // ---------------- versions (Config/Base request) ----------------

    /** Section to version, for each stored section file. */
    public static JSONObject getLocalConfig(String[] fileList) {
        JSONObject versions = new JSONObject();
        try {
            for (String file : fileList) {
                String name = sectionOf(file);
                if (sections.contains(name) && !name.equals(file)) {
                    versions.put(name, file.substring(name.length() + 1));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return versions;
    }

    /** The Config/Base request: every section with the version held, "" for one not held. */
    public static JSONObject getRequestObject(String[] fileList) {
        JSONObject request = getLocalConfig(fileList);
        try {
            for (String name : sections) {
                if (!request.has(name)) {
                    request.put(name, "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * The sections whose server version differs from the local one, each with the local version
     * ("" when not held): the request that fetches just those.
     */
    public static JSONObject getChangedConfig(JSONObject serverVersions, JSONObject localVersions) {
        JSONObject changed = new JSONObject();
        try {
            for (Iterator<String> keys = serverVersions.keys(); keys.hasNext();) {
                String name = keys.next();
                String local = localVersions.optString(name, "");
                if (!local.equals(serverVersions.optString(name))) {
                    changed.put(name, local);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return changed;
    }

    // ---------------- lookups ----------------

    public static Hashtable<String, Object> getConfig() {
        return cache;
    }

    public static Hashtable<String, Object> getConfigCache() {
        return cache;
    }

    public static boolean hasKey(String section) {
        return cache.containsKey(section);
    }

    public static boolean hasEntry(String section) {
        return cache.containsKey(section);
    }

    /** The value at a path, or null. The section is read from its file when not cached. */
    public static Object getConfigByPath(Context context, String path) {
        String[] parts = path.split("/", -1);
        if (!cache.containsKey(parts[0])) {
            for (String file : context.fileList()) {
                if (parts[0].equals(sectionOf(file))) {
                    loadFile(context, file);
                }
            }
        }
        Object value = cache;
        for (String part : parts) {
            if (!(value instanceof Hashtable)) {
                return null;
            }
            value = ((Hashtable) value).get(part);
        }
        return value;
    }

    private static Object lookup(Context context, String key) {
        if (key.indexOf('/') < 0 && !sections.contains(key)) {
            key = "app/config/" + key;
        }
        return getConfigByPath(context, key);
    }

    public static String getConfigValue(Context context, String key) {
        return (String) lookup(context, key);
    }

    public static String getValue(Context context, String key) {
        return (String) lookup(context, key);
    }

    public static String getString(Context context, String key) {
        return (String) lookup(context, key);
    }

    public static String b(Context context, String key) {
        return (String) lookup(context, key);
    }

    public static Serializable getConfig(Context context, String key) {
        return (Serializable) lookup(context, key);
    }

    public static Object getConfig(Context context, String path, String key) {
        return getConfigByPath(context, path + "/" + key);
    }

    public static Object getConfigValue(Context context, String path, String key) {
        return getConfigByPath(context, path + "/" + key);
    }

    public static Object getValue(Context context, String path, String key) {
        return getConfigByPath(context, path + "/" + key);
    }

    public static Object getValueAtPath(Context context, String path) {
        return lookup(context, path);
    }

    public static Object getConfigObject(Context context, String path) {
        return lookup(context, path);
    }

    public static Object getObject(Context context, String path) {
        return lookup(context, path);
    }

    public static Object loadEntry(Context context, String path) {
        return lookup(context, path);
    }

    public static Hashtable getConfigTable(Context context, String path) {
        return (Hashtable) lookup(context, path);
    }

    public static ArrayList<?> getConfigList(Context context, String path) {
        return (ArrayList<?>) lookup(context, path);
    }

    // ---------------- menu tree: menu/config/<key> lists the keys under key ----------------

    private static ArrayList<ResponseMeta> menuEntries(Context context, String key) {
        Object keys = getConfigByPath(context, "menu/config/" + key);
        if (!(keys instanceof List)) {
            return null;
        }
        ArrayList<ResponseMeta> entries = new ArrayList<ResponseMeta>();
        for (Object entryKey : (List) keys) {
            ResponseMeta entry = new ResponseMeta();
            entry.setUrl((String) entryKey);
            entries.add(entry);
        }
        return entries;
    }

    public static ArrayList<ResponseMeta> getMenuList(Context context, String key) {
        return menuEntries(context, key);
    }

    public static ArrayList<ResponseMeta> getMenuItems(Context context, String key) {
        return menuEntries(context, key);
    }

    public static ArrayList<ResponseMeta> getMenuEntries(Context context, String key) {
        return menuEntries(context, key);
    }

    public static ArrayList<ResponseMeta> getSubMenuList(Context context, String key) {
        return menuEntries(context, key);
    }

    /** A menu is enabled unless functionalAccess/config/<key>/isEnabled is false. */
    public static boolean isMenuEnabled(Context context, String key) {
        return !Boolean.FALSE.equals(getConfigByPath(context, "functionalAccess/config/" + key + "/isEnabled"));
    }

    /** True when the key is listed anywhere in the menu tree. */
    public static boolean isMenuConfigured(Context context, String key) {
        Object menus = getConfigByPath(context, "menu/config");
        if (menus instanceof Hashtable) {
            for (Object entries : ((Hashtable) menus).values()) {
                if (entries instanceof List && ((List) entries).contains(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when the menu and the menus above it, up to the root "RT", are enabled. */
    public static boolean isMenuAllowed(Context context, String key) {
        if (!isMenuEnabled(context, key)) {
            return false;
        }
        Object menus = getConfigByPath(context, "menu/config");
        if (menus instanceof Hashtable) {
            for (Enumeration parents = ((Hashtable) menus).keys(); parents.hasMoreElements();) {
                String parent = (String) parents.nextElement();
                Object entries = ((Hashtable) menus).get(parent);
                if (entries instanceof List && ((List) entries).contains(key)
                        && ("RT".equals(parent) || isMenuAllowed(context, parent))) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------- MyKotak widgets: functionalAccess/config/<key> ----------------

    /** Widget key to its table of isEnabled, isDefault and accessType. */
    public static MSFHashtable getMyKotakConfig(Context context) {
        return (MSFHashtable) getConfigByPath(context, "functionalAccess/config");
    }

    public static MSFHashtable getMenuConfig(Context context) {
        return getMyKotakConfig(context);
    }

    /** accessType "MPIN", "OPEN" or "OPT"; null for an unknown key or type. */
    public static MyKotakAccessType getAccessType(Context context, String key) {
        Object type = getConfigByPath(context, "functionalAccess/config/" + key + "/accessType");
        if ("MPIN".equals(type)) {
            return MyKotakAccessType.MyKotakAccessTypeMPINRequired;
        } else if ("OPEN".equals(type)) {
            return MyKotakAccessType.MyKotakAccessTypeOpen;
        } else if ("OPT".equals(type)) {
            return MyKotakAccessType.MyKotakAccessTypeOptional;
        }
        return null;
    }

    /** An enabled widget that is in the active menu list. */
    public static boolean isWidgetActive(Context context, String key) {
        return Boolean.TRUE.equals(getConfigByPath(context, "functionalAccess/config/" + key + "/isEnabled"))
                && AppCache.getInstance(context).getActiveMenuList().contains(key);
    }

    /** Reads a GetWidgets reply into a widget table, kept for the CRN. */
    public static MSFHashtable parseMyKotakConfig(JSONObject data, String crn, Context context)
            throws JSONException {
        MyKotakGetWidgetsResponse response = new MyKotakGetWidgetsResponse();
        response.fromJSON(data);
        MSFHashtable widgets = new MSFHashtable();
        for (WidgetArray widget : response.getWidgetArray()) {
            MenuValue value = widget.getMenuValue();
            MSFHashtable entry = new MSFHashtable();
            if (value != null) {
                entry.put("accessType", value.getAccessType());
                entry.put("isEnabled", value.getIsEnabled());
                entry.put("isDefault", value.getIsDefault());
                entry.put("alreadyAdded", value.getAlreadyAdded());
            }
            widgets.put(widget.getMenuKey(), entry);
        }
        savedWidgets.put(crn, widgets);
        lastWidgets = widgets;
        return widgets;
    }

    public static MSFHashtable parseWidgetConfig(JSONObject data, String crn, Context context)
            throws JSONException {
        return parseMyKotakConfig(data, crn, context);
    }

    /** The widgets last received for the CRN; empty when none were. */
    public static MSFHashtable getSavedMyKotakConfig(String crn, Context context) {
        MSFHashtable widgets = savedWidgets.get(crn);
        return widgets != null ? widgets : new MSFHashtable();
    }

    /** The widgets last received; empty when none were. */
    public static MSFHashtable loadWidgetConfig(Context context) {
        return lastWidgets;
    }
}
