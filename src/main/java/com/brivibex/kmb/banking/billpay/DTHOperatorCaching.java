/*
 * Keeps the DTH operator list response as one process-wide object that outlives the process by
 * being serialized through CacheManager under the key "DTHOperatorCaching". getInstance loads or
 * creates it once. Callers then set fullResponse, mark it dirty and call persist, which writes
 * only while the dirty flag is set and clears the flag afterwards.
 */
package com.brivibex.kmb.banking.billpay;

import android.content.Context;

import com.brivibex.data.CacheManager;
import com.brivibex.util.logging.Logger;

import java.io.Serializable;

public class DTHOperatorCaching implements Serializable
{
    private static final long serialVersionUID = 1L;
    private static DTHOperatorCaching instance;
    private static Context context;

    private String fullResponse;
    /**
     * Starts true, so a freshly created object is written on its first persist.
     */
    private boolean hasDirtyData = true;

    private DTHOperatorCaching() {
    }

    public String getFullResponse()
    {
        return fullResponse;
    }

    public void setFullResponse(String fullResponse)
    {
        this.fullResponse = fullResponse;
    }

    public boolean isHasDirtyData()
    {
        return hasDirtyData;
    }

    public void setHasDirtyData(boolean hasDirtyData)
    {
        this.hasDirtyData = hasDirtyData;
    }

    /**
     * Load instance of class.
     */

    public static DTHOperatorCaching getInstance(Context context)
    {
        // The static context is replaced on every call, so persist later writes with whichever
        // context was passed last.
        DTHOperatorCaching.context = context;

        if (instance == null)
        {
            Logger.debug("DTHOperatorCaching Created");
            DTHOperatorCaching dthOperatorCaching = (DTHOperatorCaching) CacheManager.loadObject(context,
                    "DTHOperatorCaching");

            if (dthOperatorCaching != null)
            {
                instance = dthOperatorCaching;
            }
            else
            {
                instance = new DTHOperatorCaching();
            }
        }

        return instance;
    }

    /**
     * clears the cache
     */
    public void clearCache()
    {
        // The singleton is dropped first, so persist passes null to saveObject, and the next
        // getInstance reloads from whatever CacheManager then holds.
        instance = null;
        hasDirtyData = true;
        this.persist();
    }

    /**
     * Persist the instance
     */
    public void persist()
    {
        if (hasDirtyData)
        {
            CacheManager.saveObject(context, "DTHOperatorCaching", instance);
            Logger.debug("Persist==== DTHOperatorCaching saved!.");
            hasDirtyData = false;
        }
        else
        {
            Logger.debug("Persist==== DTHOperatorCaching does not hold any dirty data...");
        }
    }
}
