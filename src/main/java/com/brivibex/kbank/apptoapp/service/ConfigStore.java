/*
 * Holds server configuration, mainly info messages keyed by id, as nested Hashtables in a static
 * cache that every instance shares. A JSON config string is parsed recursively into tables, stored
 * under the "info" section, and written to private app storage with Java serialization. When the
 * cache lacks a section, the saved file is read back. getConfigSection walks a slash-separated
 * path through the cache, and getMessage reads the msg entry of the result. loadDefaultConfig
 * fills the store once from a bundled raw resource and records that it did so in a preference
 * flag.
 */
package com.brivibex.kbank.apptoapp.service;

import android.content.Context;

import com.brivibex.kbank.apptoapp.util.AppUtils;
import com.brivibex.kbank.apptoapp.log.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {
    /**
     * Lists the sections that saveConfig writes out; it holds only info, the one section that
     * parseConfig fills.
     */
    static final List<String> sectionList;
    public static final String sectionNames[] = {
            "info"
    };

    static {
        sectionList = Arrays.asList(sectionNames);
    }

    /**
     * Static, so a config parsed through one instance is visible to all. Keys are section names
     * and values are nested tables.
     */
    static Hashtable cache = new Hashtable();

    private Context context;

    public ConfigStore(Context context) {
        this.context = context;
    }

    /**
     * A JSON parse failure is printed and not rethrown, so the info section already in the cache
     * is written again. An IOException from writing does reach the caller.
     */
    public void saveConfig(String config, Context context) throws IOException {
        try {
            parseConfig(context, config);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (String sessionName : sectionList)
            writeSection(sessionName, (Hashtable) cache.get(sessionName), context);


    }

    private void writeSection(String name, Hashtable data, Context context)
            throws IOException {
        // A section missing from the cache writes nothing and leaves any existing file alone.
        if (data == null)
            return;
        // Each section is written to a single file named "<section>-0"
        try {
            name = name + "-0";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // MODE_PRIVATE replaces any existing file, so only the most recent config is kept on disk.
        FileOutputStream fileOutputStream = context.openFileOutput(name, Context.MODE_PRIVATE);
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(fileOutputStream);
            outputStream.writeObject(data);
            outputStream.flush();
            outputStream.close();
        } finally {
            fileOutputStream.close();
        }
    }

    /**
     * Reads every file whose name starts with info- and keeps the last one read; empty or
     * unreadable files are skipped. The info section is always replaced, with an empty table if no
     * file loads, so later lookups do not go back to disk.
     */
    public void loadSavedConfig() {

        Hashtable data = new Hashtable();
        String[] fileNames = context.fileList();
        for (String fileName : fileNames) {
            if (fileName.startsWith("info-")) {
                try {
                    FileInputStream inputStream = context.openFileInput(fileName);
                    try {
                        if (inputStream.available() != 0) {

                            ObjectInputStream file = new ObjectInputStream(inputStream);
                            data = (Hashtable) file.readObject();
                            file.close();
                        }
                    } finally {
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        cache.put("info", data);
    }

    /**
     * Replaces the whole info section. Merging into a new empty table amounts to a shallow copy of
     * what parseObject returns.
     */
    private void parseConfig(Context context, String config)
            throws JSONException {
        Logger.debug("Config Info Ids Response=" + config);
        JSONObject json = new JSONObject(config);

        Hashtable data = new Hashtable();
        data = mergeConfig(data, parseObject(json));

        cache.put("info", data);

    }

    /**
     * Copies every key of data2 into data. Where both sides hold a table under the same key, it
     * recurses so nested keys merge instead of being replaced. Example: {a:{x:1}} merged with
     * {a:{y:2}} gives {a:{x:1,y:2}}. If either side holds a non-table, data2's value overwrites
     * it. Changes data in place and returns it.
     */
    public Hashtable mergeConfig(Hashtable data, Hashtable data2) {

        for (Enumeration keys = data2.keys(); keys.hasMoreElements(); ) {
            String skey = (String) keys.nextElement();
            Object item1 = data.get(skey);
            Object item2 = data2.get(skey);
            if (item1 instanceof Hashtable && item2 instanceof Hashtable)
                mergeConfig((Hashtable) item1, (Hashtable) item2);
            else
                data.put(skey, item2);
        }

        return data;
    }

    /**
     * Turns an array of {key, value} objects into a table keyed by each key. Object values become
     * tables and arrays of objects recurse. Arrays of strings or integers become lists, with the
     * type judged from the first element only. Any other value is stored as is. An empty array, or
     * one whose first element is some other type, stores nothing for that key. An element without
     * "key" or "value" throws JSONException.
     */
    private Hashtable parseArray(JSONArray jsonArray, Hashtable table)
            throws JSONException {
        for (int u = 0; u < jsonArray.length(); u++) {
            JSONObject jsonObj = jsonArray.getJSONObject(u);
            String key = jsonObj.getString("key");
            Object obj = jsonObj.get("value");

            if (obj instanceof JSONObject) {
                table.put(key, parseObject((JSONObject) obj));
            } else if (obj instanceof JSONArray) {
                Hashtable subTable = new Hashtable();
                JSONArray subArray = (JSONArray) obj;
                if (subArray.length() > 0)
                    if (subArray.get(0) instanceof JSONObject)
                        table.put(key, parseArray(subArray, subTable));
                    else if (subArray.get(0) instanceof String) {
                        ArrayList<Object> list = new ArrayList<Object>();
                        for (int i = 0; i < subArray.length(); i++) {
                            list.add(subArray.getString(i));
                        }
                        table.put(key, list);
                    } else if (subArray.get(0) instanceof Integer) {
                        ArrayList<Object> list = new ArrayList<Object>();
                        for (int i = 0; i < subArray.length(); i++) {
                            list.add(subArray.getInt(i));
                        }
                        table.put(key, list);
                    }


            } else {
                table.put(key, obj);
            }
        }

        return table;
    }

    /**
     * Converts each member: nested objects recurse, arrays go through parseArray (so their items
     * must be key/value objects), and all other values are stored directly. A JSON null is stored
     * as JSONObject.NULL, because Hashtable does not accept null.
     */
    private Hashtable parseObject(JSONObject jsonObject) throws JSONException {
        Hashtable hashTable = new Hashtable();

        Iterator<String> iterator = jsonObject.keys();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            Object obj = jsonObject.get(key);

            if (obj instanceof JSONObject) {
                JSONObject value = jsonObject.optJSONObject(key);

                hashTable.put(key, parseObject(value));
            } else if (obj instanceof JSONArray) {
                Hashtable data = new Hashtable();
                data = parseArray(jsonObject.optJSONArray(key), data);
                hashTable.put(key, data);
            } else
                hashTable.put(key, jsonObject.get(key));
        }

        return hashTable;
    }

    /**
     * Returns null when the section has no msg. Returns "" when the lookup throws. For example, an
     * unknown id makes getConfigSection return null, and the get call on it then throws.
     */
    public String getMessage(String infoID) {
        String message = "";
        try {
            Hashtable hashTable = getConfigSection(infoID);
            message = (String) hashTable.get("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }


    // Walks a "section/part/..." path through the cached tables; a bare id is looked up under "info/config/".
    public Hashtable getConfigSection(String key) {
        // Example: "12" becomes info/config/12. Only the first segment decides whether saved
        // config is loaded from disk.
        if (!key.contains("/"))
            key = "info/config/" + key;
        String sectionKey = key.split("/")[0];

        if (!ConfigStore.cache.containsKey(sectionKey)) {
            loadSavedConfig();
        }

        // Walks down one segment at a time, starting at the cache itself. At the first value that
        // is not a table, the walk stops and returns that value. So a missing segment yields null,
        // and a non-table value makes the cast below throw ClassCastException.
        Object section = ConfigStore.cache;

        String[] splitArray = key.split("/");

        for (String split : splitArray) {
            if (!(((Hashtable) section).get(split) instanceof Hashtable)) {
                section = ((Hashtable) section).get(split);
                break;
            } else
                section = ((Hashtable) section).get(split);
        }

        return (Hashtable) section;
    }

    public boolean loadDefaultConfig() {
        // Runs only until the flag is set. The flag is written only after saveConfig returns, so a
        // failed read or write is tried again on the next call. The method returns true either
        // way.
        if (!AppUtils.getPreferences(context).getBoolean("CONFIG_READ_FROM_RAW", false)) {
            Logger.debug("File not exists in Internal Storage. Read config file from assets and save it in internal storage.");
            try {
                // Loaded through the class loader as a classpath resource, not through Android
                // Resources; a null stream makes readStream throw, and that exception is caught
                // below.
                InputStream rawStream = getClass().getClassLoader().getResourceAsStream("res/raw/config");
                String data;
                try {
                    data = readStream(rawStream);
                } finally {
                    if (rawStream != null)
                        rawStream.close();
                }
                saveConfig(data, context);
                AppUtils.getPreferences(context).edit().putBoolean("CONFIG_READ_FROM_RAW", true).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Each byte read becomes one char with the same value, from 0 to 255.
     */
    private String readStream(InputStream inputStream) throws IOException {
        StringBuffer buf = new StringBuffer();
        int ch;
        while ((ch = inputStream.read()) != -1) {
            buf.append((char) ch);
        }
        return buf.toString();
    }
}
