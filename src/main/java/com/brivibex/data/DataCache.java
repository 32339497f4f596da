/*
 * A process-wide singleton key-value store that is saved as a whole through CacheManager under the
 * key "DataCache". The first getInstance call restores the saved copy when there is one. put and
 * clearKeyValuepair only mark the store dirty, and nothing is written until persist saves it and
 * resets the flag.
 */
package com.brivibex.data;

import android.content.Context;

import com.brivibex.util.logging.Logger;

import java.io.Serializable;
import java.util.Hashtable;

public class DataCache implements Serializable
{
	private static final long serialVersionUID = 1L;

	private static DataCache instance;

	private boolean hasDirtyData = false;
	/**
	 * Values must be Serializable for persist to save the store; non-serializable values make the
	 * save fail inside CacheManager.
	 */
	private Hashtable<String,Object> storage = new Hashtable<String, Object>();

	/**
	 * Static, so it is not part of the serialized state; every getInstance call replaces it, even
	 * after the instance exists.
	 */
	private static Context appContext;

	private DataCache()
	{
	}

	public static DataCache getInstance(Context context)
	{
		DataCache.appContext = context;
		if(instance == null)
		{
			Logger.debug("DataCache Created");
			DataCache persistedCache = (DataCache) CacheManager.loadObject(appContext, "DataCache");
			if(persistedCache != null)
			{
				instance = persistedCache;
			}
			else
			{
				instance = new DataCache();			
			}
		}
		return instance;	
	}


	public void put(String category, Object value)
	{
		storage.put(category, value);
		// Only marks the data; a later persist call is needed to write it.
		hasDirtyData = true;
	}

	public Object get(String category)
	{
		if(storage.containsKey(category))
		{
			return storage.get(category);
		}
		return null;
	}

	public boolean contains(String category)
	{
		return storage.containsKey(category);
	}

	public void clearKeyValuepair(String category)
	{
		if(storage.containsKey(category))
		{
			storage.remove(category);
		}
		// Marks dirty even when the key was absent, so the next persist writes the store anyway.
		hasDirtyData = true;
	}


	public void clearCache()
	{
		instance = null;
		storage.clear();
		hasDirtyData = true;

		persist();		
	}


	public void persist()
	{
		// Skips the write when nothing changed since the last save.
		if(hasDirtyData)
		{
			CacheManager.saveObject(appContext, "DataCache", instance);
			Logger.debug("Persist==== DataCache saved!.");
			hasDirtyData = false;
		}
		else
		{
			Logger.debug("Persist==== DataCache does not hold any dirty data...");
		}
	}

}
