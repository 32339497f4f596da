/*
 * Stores any Serializable value in shared preferences under a caller-chosen key. It does this by
 * Java-serializing the value and keeping the bytes as a Base64 string, and loadObject reverses the
 * steps. Save errors are printed and dropped, and loading returns null when the key is absent.
 */
package com.brivibex.data;

import android.content.Context;

import com.brivibex.util.SharedPrefs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CacheManager
{
	public static void saveObject(Context context, String key, Serializable serializableObject)
	{
		try
		{
			// commit writes the preference synchronously before returning.
			SharedPrefs.getPreferences(context).edit().putString(key, serialize(serializableObject)).commit();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static Object loadObject(Context context, String key)
	{		
		Object toReturn = null;
		try
		{
			String str = SharedPrefs.getPreferences(context).getString(key, null);
			if(str != null)
			{
				// Any failure here, such as bad Base64 or a class that can't be deserialized, is
				// caught below and yields null.
				toReturn = deserialize(str);	
			}
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return toReturn;
	}

	private static Object deserialize(String object64) throws IOException, ClassNotFoundException
	{
		byte[] data = Base64.decode(object64);
		ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(data));
		Object obj = objectInputStream.readObject();
		objectInputStream.close();		
		
		return obj;
	}

	private static String serialize(Serializable serializableObject) throws IOException
	{
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectout = new ObjectOutputStream(outputStream);
		objectout.writeObject(serializableObject);
		// Closing flushes the object stream, so toByteArray sees every written byte.
		objectout.close();
		
		//return to a string
		return new String(Base64.encode(outputStream.toByteArray()));
	}

}
