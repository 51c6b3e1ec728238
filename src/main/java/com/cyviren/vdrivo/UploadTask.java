/*
 * Runnable that performs one blocking object upload and reports the outcome as an int. It builds a
 * put request with empty metadata and sends it through the uploader's shared client. A non-null
 * result maps to 0, while a null result or either of the two caught exceptions maps to -1. The
 * callback is optional and runs on whichever thread runs this task.
 */
package com.cyviren.vdrivo;

import com.baidu.inf.iis.bcs.model.BCSClientException;
import com.baidu.inf.iis.bcs.model.BCSServiceException;
import com.baidu.inf.iis.bcs.model.ObjectMetadata;
import com.baidu.inf.iis.bcs.request.PutObjectRequest;

import java.io.File;

class UploadTask implements Runnable
{
    final BcsUploader uploader;
    
    private final String bucket;
    
    private final String objectKey;
    
    private final File file;
    
    private final UploadCallback callback;
    
    UploadTask(final BcsUploader uploader, final String bucket, final String objectKey, final File file,
            final UploadCallback callback)
    {
        this.uploader = uploader;
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.file = file;
        this.callback = callback;
    }
    
    @Override
    public void run()
    {
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, file);
        request.setMetadata(new ObjectMetadata());
        
        // Exceptions other than the two caught below propagate out of run, and in that case the
        // callback is not called.
        try
        {
            // put the file into the bucket
            ObjectMetadata result = (ObjectMetadata) uploader.client.putObject(request).getResult();
            
            if (callback != null)
            {
                if (result != null)
                {
                    callback.onResult(0);
                }
                else
                {
                    callback.onResult(-1);
                }
            }
        }
        catch (BCSServiceException e)
        {
            e.printStackTrace();
            
            if (callback != null)
            {
                callback.onResult(-1);
            }
        }
        catch (BCSClientException e)
        {
            e.printStackTrace();
            
            if (callback != null)
            {
                callback.onResult(-1);
            }
        }
    }
    
}
