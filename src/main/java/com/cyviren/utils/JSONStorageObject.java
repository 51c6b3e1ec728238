/*
 * Persists a subclass's state as a JSON file named by getObjectId in the app's internal files
 * folder. load reads the file and passes the parsed object to readObject. save lets writeObject
 * fill a new object and writes it out through a temporary file, and clear deletes the file. A
 * missing file makes load a no-op, and JSON errors are logged rather than thrown.
 */
package com.cyviren.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JSONStorageObject
{
	private static final String TAG = "JSONStorageObject";
	private static final String FILE_EXTENSION = "json";
	public Context mContext = null;
	
	public JSONStorageObject(Context context)
	{
		mContext = context;
	}
	
	public void load()
	{
		String jsonString = readFile(getFileName());
		
		// An empty string means the file was missing or unreadable, and the subclass keeps its
		// current values.
		if (!jsonString.isEmpty())
		{
			try 
			{
	            JSONObject jsonObject = new JSONObject(jsonString);
	            readObject(jsonObject);
			}
			catch (JSONException e)
			{
				VLog.error(TAG, Log.getStackTraceString(e));
			}
		}
	}
	
	public void save()
	{
		JSONObject jsonObject = new JSONObject();
		
		try 
		{
			writeObject(jsonObject);
			writeFile(getFileName(), jsonObject.toString());
		}
		catch (JSONException e)
		{
			VLog.error(TAG, Log.getStackTraceString(e));
		}
	}
	
	public void clear() 
	{
		File f = new File(getFileStorageDir() + getFileName());
		if (f.exists()) 
		{
			f.delete();
		}
	}
	
	private void writeFile(String filename, String data)
	{
		try 
		{
			// For an id of settings, the data goes to settings_temp.json first and is renamed to
			// settings.json only after it is fully written and closed, so a failed write leaves
			// the previous file untouched.
			File f = new File(getFileStorageDir() + getTempFileName());
			FileOutputStream fos = new FileOutputStream(f);
			OutputStreamWriter out = new OutputStreamWriter(fos);
			try
			{
				out.write(data);
				out.close();
			}
			finally
			{
				fos.close();
			}
			File targetFile = new File(getFileStorageDir() + getFileName());
			if (targetFile.exists()) 
			{
				targetFile.delete();
			}
			
			f.renameTo(targetFile);
		}
		catch(IOException e)
		{
			VLog.error(TAG, Log.getStackTraceString(e));
		}
	}
	
	private String readFile(String filename)
	{
		try
		{
			File f = new File(getFileStorageDir() + filename);
			if (f.exists())
			{
				FileInputStream fstrm = new FileInputStream(f);
				byte[] b = new byte[fstrm.available()];
				fstrm.read(b);
				fstrm.close();		
				// The bytes are decoded with the platform default charset, the same one
				// OutputStreamWriter uses in writeFile.
				return new String(b);
			}
		}
		catch(IOException e)
		{
			VLog.error(TAG, Log.getStackTraceString(e));
		}
		return "";
	}
	
	private String getFileName()
	{
		return getObjectId() + "." + FILE_EXTENSION;
	}
	
	private String getTempFileName()
	{
		return getObjectId() + "_temp." + FILE_EXTENSION;
	}
	
	private String getFileStorageDir() 
	{
		return mContext.getFilesDir().getAbsolutePath() + "/";
	}
	
	protected abstract void writeObject(JSONObject json)
		throws JSONException;
	
	protected abstract void readObject(JSONObject json)
		throws JSONException;
	
	protected abstract String getObjectId();
}
