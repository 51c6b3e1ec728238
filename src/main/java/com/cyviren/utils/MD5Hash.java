/*
 * Reduces a word set to an MD5 hex string and keeps the last saved one in the default
 * SharedPreferences, so a later set's hash can be compared with it.
 */
package com.cyviren.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;

public class MD5Hash 
{
	private SharedPreferences preferences = null;
	
	public MD5Hash(Context context)
	{
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public String generateHash(HashSet<String> words)
	{
		String originalMsg = "";
		
		for (String word : words)
		{
			// Each word is followed by a bar, e.g. a and b give a|b| in set iteration order; an
			// empty set hashes the empty string.
			originalMsg += word + "|";
		}
		
    	String resultHash = null;
    	MessageDigest md5 = null;
		try 
		{
			md5 = MessageDigest.getInstance("MD5");
			byte[] msgBytes = originalMsg.getBytes();
	    	md5.update(msgBytes, 0, msgBytes.length);
	    	BigInteger md5hex = new BigInteger(1, md5.digest());
	    	// The hex string has no leading zeros, so it can be under 32 characters; null is
	    	// returned if MD5 is unavailable.
	    	resultHash = md5hex.toString(16);
		} 
		catch (NoSuchAlgorithmException e) 
		{
			VLog.error("MD5Hash", Log.getStackTraceString(e));
		}
    	
    	return resultHash;
	}
	
	public boolean isEqual(String hash)
	{
		// With nothing saved, this compares against an empty string.
		return hash.equals(preferences.getString("WORDS_HASH_PREFERENCE", ""));
	}
	
	public void saveHash(String hash)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("WORDS_HASH_PREFERENCE", hash);
		editor.commit();
	}
}
