/*
 * Wraps a storage client that is built once from an app key and secret read from string resources,
 * and runs uploads on new threads. uploadAsync returns at once: each call starts its own thread
 * running an UploadTask that reads the shared client field, and the result comes back through the
 * callback on that thread.
 */
package com.cyviren.vdrivo;

import android.content.Context;

import com.baidu.inf.iis.bcs.BaiduBCS;
import com.baidu.inf.iis.bcs.auth.BCSCredentials;

import java.io.File;

public class BcsUploader
{
    BaiduBCS client = null;
    
    public BcsUploader(final Context context)
    {
        BCSCredentials credentials = new BCSCredentials(context.getString(StringResourceIds.baidu_bcs_appkey),
                                                        context.getString(StringResourceIds.baidu_bcs_appsecret));

        // init BaiduBCS client
        client = new BaiduBCS(credentials, "bcs.duapp.com");
        
        // set default encoding
        client.setDefaultEncoding("UTF-8");
    }
    
    public void uploadAsync(final File file, final String bucket, final String objectKey, UploadCallback callback)
    {
        // upload file async
        new Thread(new UploadTask(this, bucket, objectKey, file, callback)).start();
    }
}
