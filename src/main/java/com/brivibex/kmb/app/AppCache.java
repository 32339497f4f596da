package com.brivibex.kmb.app;

import android.content.Context;

import com.brivibex.data.CacheManager;
import com.brivibex.kmb.model.logincrnstatus101.CRNList;
import com.brivibex.util.logging.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Process-wide key-value cache, serialized through CacheManager under the name "AppCache".
 */
public class AppCache implements Serializable {

    private static AppCache instance = null;
    private Hashtable storage;
    private final String MENU_ACTIVVE_LIST = "MENU_ACTIVVE_LIST";
    private final String CRN_LIST = "CRN_LIST";
    /**
     * Context used to read and write the persisted cache.
     */
    private static Context appContext;

    /**
     * Set by every change; persist() writes only while it is true.
     */
    private boolean hasDirtyData;

    /**
     * Default constructor
     */
    private AppCache() {
        storage = new Hashtable();
        hasDirtyData = false;
    }

    /**
     * Returns the shared instance, restoring the persisted copy if there is one.
     *
     * @param context context of calling activity
     * @return AppCache instance
     */
    public static AppCache getInstance(Context context) {
        // Replaced on every call, even when the instance already exists, so persist() uses the
        // latest caller's context. It is static, so it is not serialized with the cache.
        appContext = context;
        if (null == appContext) {
            Logger.error("appcache context null");
        }
        if (instance == null) {
            Logger.debug("DataCache Created");
            // A previously persisted copy is used in preference to a new, empty cache.
            AppCache cache = (AppCache) CacheManager.loadObject(appContext, "AppCache");
            if (null != cache) {
                instance = cache;
            } else {
                instance = new AppCache();
            }
        }
        return instance;
    }

    /**
     * Method will store all the incoming data in form of key-value pairs
     *
     * @param key   key is unique for storing corresponding value
     * @param value value can be of any Type
     */
    public void put(String key, Object value) {
        // Hashtable throws NullPointerException for a null key or a null value.
        storage.put(key, value);
        hasDirtyData = true;
    }

    /**
     * Stores actual active menuList
     */
    public void setActiveMenuList(List<String> activeMenuList) {
        storage.put(MENU_ACTIVVE_LIST, activeMenuList);
        hasDirtyData = true;
    }

    /**
     * Returns actual active menuList
     */
    public List<String> getActiveMenuList() {

        if(!storage.containsKey(MENU_ACTIVVE_LIST)){
            // Returns a new empty list that is not stored, so adding to it leaves the cache
            // unchanged.
            return new ArrayList<>();
        }
        return (List<String>) storage.get(MENU_ACTIVVE_LIST);

    }

    /**
     * Stores actual CRN List
     */
    public void setCRNList(List<CRNList> crnList) {
        storage.put(CRN_LIST, crnList);
        hasDirtyData = true;
    }

    /**
     * Returns actual CRN List
     */
    public List<CRNList> getCRNList() {

        if(!storage.containsKey(CRN_LIST)){
            return new ArrayList<>();
        }
        return (List<CRNList>) storage.get(CRN_LIST);

    }

    /**
     * Method to retrieve the value of the particular key in the application session
     *
     * @param key key specified to store the value
     */
    public Object get(String key) {
        Object value = null;
        if (storage.containsKey(key)) {
            value = storage.get(key);
        }
        return value;
    }

    /**
     * Method checks the existence of key in the storage
     */
    public boolean contains(String key) {
        return storage.containsKey(key);
    }

    /**
     * Method to clear the value for the particular key
     */
    public void clearKeyValuepair(String key) {
        if (storage.containsKey(key)) {
            storage.remove(key);
        }
        // Marked dirty even when the key was absent, so persist() still writes.
        hasDirtyData = true;
    }

    /**
     * Method to clear the entire applicational session cache.
     */
    public void clearCache() {
        // instance is cleared before persist(), so the write is given null rather than this
        // object, and this object is no longer the shared one.
        instance = null;
        storage.clear();
        hasDirtyData = true;
        persist();
    }

    /**
     * Serialize this object and persist.
     */
    public void persist() {

        if (hasDirtyData) {
            // Writes the shared instance, which need not be this object.
            CacheManager.saveObject(appContext, "AppCache", instance);
            Logger.debug("Persist==== AppCache saved!.");
            hasDirtyData = false;
        } else {
            Logger.debug("Persist==== AppCache does not hold any dirty data...");
        }
    }

}
