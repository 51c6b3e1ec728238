/*
 * Drives the shared AsrRecognizer with a contact grammar compiled from a word set. The constructor
 * keeps only words containing Chinese characters, while refresh compiles whatever set it is
 * passed. Init skips the rebuild when the MD5 of the words matches the hash stored in default
 * shared preferences. refresh rebuilds the grammar: on success it backs up the contact file and
 * stores the new hash, and on failure it restores the contact file from that backup. Init reports
 * success whenever a word set was given, whether or not the compile succeeded.
 */
package com.cyviren.voicerecognition;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.iflytek.asr.AsrService.AsrRecognizer;
import com.cyviren.utils.FileUtil;
import com.cyviren.utils.MD5Hash;
import com.cyviren.utils.StringUtil;
import com.cyviren.utils.VLog;
import com.cyviren.voicerecognition.AbstractRecognizer.VoiceRecognizerCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;

public class AsrRecognizerClient extends
        AbstractRecognizerClient
{
    public static final String GRAMMAR = "csearch";
    public static final String GRAMMAR_CONTACT_FILE_NAME = "contact_";
    public static final String GRAMMAR_CONTACT_BACKUP_FILE_NAME = "contact_.bk";

    
    public AsrRecognizerClient(HashSet<String> contacts)
    {
        super(contacts);
        if (words != null)
        {
            // Words without Chinese characters are dropped here; for example, a set of a Chinese
            // name and "Bob" keeps only the Chinese name.
            HashSet<String> temp = new HashSet<String>();
            for(String word : words)
            {
                if(StringUtil.hasChinese(word))
                {
                    temp.add(word);
                }
            }
            words = temp;
        }
    }

    @Override
    public void Init(Context context, IInitListener initListener, String resourcePath)
    {
        super.Init(context, initListener, resourcePath);
        // The recognizer is the AsrRecognizer singleton, so its context and resource path are set
        // before any grammar is compiled.
        recognizer = AsrRecognizer.GetInstance();
        ((AsrRecognizer) recognizer).setContext(context);
        recognizer.Init(this.context, this.resourcePath);
        if (words != null)
        {
            String hash = hashContacts(words);
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this.context);
            // This is the hash written by the last successful refresh; when it matches, the
            // compiled grammar is reused and no refresh runs.
            String contactHash = settings.getString("ASR_CONTACT_NAME_RECOGNITION_DICTIONARY_MD5", "");
            if (!contactHash.equals(hash))
            {
                refresh(words, null);
            }

            if (this.initListener != null) this.initListener.onInitComplete(this, true);
        } else
        {
            if (this.initListener != null) this.initListener.onInitComplete(this, false);
        }
    }

    @Override
    public void release()
    {
        recognizer.Destroy();
    }

    @Override
    public void refresh(HashSet<String> contacts, OnRefreshDataCompleteListener listener)
    {
        super.refresh(contacts, listener);

        // update contact dictionary
        File backupContact = new File(this.resourcePath + "/" + GRAMMAR_CONTACT_BACKUP_FILE_NAME);
        File contact = new File(this.resourcePath + "/" + GRAMMAR_CONTACT_FILE_NAME);
        // SetGrammar's result sets the copy direction. On success contact_ is copied over
        // contact_.bk; on failure the backup is copied back over contact_.
        if (((AsrRecognizer) recognizer).SetGrammar(GRAMMAR, this.words))
        {
            copyFile(contact, backupContact);
            // The hash is stored only after a successful compile. After a failure, the stored hash
            // still belongs to the last successful set, so the next Init with the failed words
            // tries again.
            String hash = hashContacts(this.words);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
            editor.putString("ASR_CONTACT_NAME_RECOGNITION_DICTIONARY_MD5", hash);
            editor.commit();
        } else
        {
            copyFile(backupContact, contact);
        }

        // Called whether or not the compile succeeded; Init passes null, so it gets no callback.
        if (listener != null)
        {
            listener.onRefreshDataComplete();
        }
    }

    @Override
    public void StartRecognition(VoiceRecognizerCallback callback)
    {
        ((AsrRecognizer) recognizer).Start(callback, GRAMMAR);
    }

    private String hashContacts(HashSet<String> contacts)
    {
        return new MD5Hash(context).generateHash(contacts);
    }

    /**
     * Returns true after the copy and false when opening, reading or writing throws; the finally
     * block closes both streams on either path. Callers here ignore the result.
     */
    private static boolean copyFile(File src, File des)
    {
        FileInputStream inputStream = null;
        FileOutputStream outStream = null;
        boolean copyOk = false;
        try
        {
            inputStream = new FileInputStream(src);
            outStream = new FileOutputStream(des);
            byte[] buffer = new byte[inputStream.available()];
            int readBytes = 0;

            while ((readBytes = inputStream.read(buffer)) > 0)
            {
                outStream.write(buffer, 0, readBytes);
            }
            
            copyOk = true;
            inputStream.close();
            outStream.close();
        } catch (IOException e)
        {
            VLog.error("AsrRecognizerClient", Log.getStackTraceString(e));
            return false;
        } finally
        {
            FileUtil.closeQuietly(inputStream);
            FileUtil.closeQuietly(outStream);
        }

        return copyOk;
    }
}
