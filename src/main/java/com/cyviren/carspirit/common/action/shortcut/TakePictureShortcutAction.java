package com.cyviren.carspirit.common.action.shortcut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.utils.CommonUtil;
import com.cyviren.utils.FileUtil;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Takes one photo per run, watermarks it and saves it as a JPEG. A timer then exits the action
 * 15000 ms after the latest shot unless it is exited earlier.
 */
public class TakePictureShortcutAction extends ActionBase {

	private CameraManager cameraManager = null;
	private SurfaceTexture previewTexture = null;
	private MediaPlayer mediaPlayer = null;	
	private SoundEffectPlayer soundController = null;
	
	private boolean capturing = false;
	private boolean ready = false;
	
	private Handler mainHandler = null;
	private Runnable autoExitTask = new AutoExitRunnable(this);
	
	private boolean firstCapture = true;
	
	private Bitmap outputBitmap = null;
	BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	private Bitmap decodedBitmap = null;
	private Bitmap watermarkBitmap = null;
	
	public TakePictureShortcutAction(Context context, SoundEffectPlayer player) {
		super(context, null);
		
		mId = 150001;
        mIcon = DrawableResources.icon_dvr_record;
        mName = mContext.getString(StringResources.action_dvr_record_name);
        
        soundController = player;
	}
	
	@Override
	protected void internal_init(ActionInit listener) {
		super.internal_init(listener);
		
		cameraManager = new CameraManager();
		// The preview goes to an offscreen texture, so the camera needs no visible surface.
		previewTexture = new SurfaceTexture(10);
		
		mainHandler = new Handler(mContext.getMainLooper()); 
	}

	@Override
	protected void internal_destroy() {
		super.internal_destroy();
				
		if (previewTexture != null) {
			previewTexture.release();
			previewTexture = null;
		}
		
		if (outputBitmap != null) {
			outputBitmap.recycle();
			outputBitmap = null;
		}
		
		// This is the bitmap from the first decode, so recycling it also frees decodedBitmap.
		if (decodeOptions.inBitmap != null) {
			decodeOptions.inBitmap.recycle();
			decodeOptions.inBitmap = null;
		}
		
		if (watermarkBitmap != null) {
			watermarkBitmap.recycle();
			watermarkBitmap = null;
		}
	}
	
	@Override
	public void run() {
		super.run();
		
		// Below Honeycomb, only a toast is shown and nothing is captured.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
			// 创建预览对象
			if (cameraManager.getCamera() == null) {
				cameraManager.open(false, null); // 打开摄像头
				firstCapture = true;
				VLog.debug("TakePictureShortcutAction", "open camera");
			}
		
			if (cameraManager.getCamera() != null) {
				List<Camera.Size> sizes = cameraManager.getPreviewSizes();
				
				// 选取宽度最接近1920的预览尺寸
				int index = 0;
				// Starts above any real difference. For example, widths 1280, 1920 and 2048 give
				// differences of 640, 0 and 128, so index 1 is picked. On a tie the earlier size
				// wins.
				int minDiff = 0xFFFFFF;
				
				for(int i = 0; i < sizes.size(); i++) {
					int diff = Math.abs(sizes.get(i).width - 1920);
					if (diff < minDiff) {
						minDiff = diff;
						index = i;
					}
				}
				
				Camera.Size size = sizes.get(index);
				
				cameraManager.setPreviewSize(size.width, size.height); // 设置预览分辨率
				cameraManager.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY); // 设置对焦模式
				cameraManager.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				cameraManager.setPreviewTexture(previewTexture); // 设置预览纹理
				
				// enableShutterSound exists only from API 17, so older devices keep the system
				// shutter sound.
				if (android.os.Build.VERSION.SDK_INT >= 17)
					cameraManager.getCamera().enableShutterSound(false); // 禁用照相音效
				
				takePicture();
				
				// Re-arms the timer, so each shot gives another 15000 ms before the automatic
				// exit.
				mainHandler.removeCallbacks(autoExitTask);
				mainHandler.postDelayed(autoExitTask, 15000);
			}
		} else {
			Toast.makeText(mContext, mContext.getString(StringResources.toast_no_support_take_picture), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void exit() {
		super.exit();

		// Cancels the pending auto-exit so that exit() is not called again later.
		mainHandler.removeCallbacks(autoExitTask);
		cameraManager.release();
		VLog.debug("TakePictureShortcutAction", "close camera");
	}
	
	@Override
	protected void setupOnKeyPressedListener() {
		mOnKeyPressedListener = new ShutterKeyListener(this);
	}
	
	private void takePicture() {
		// capturing blocks a second shot until the picture data for the first one arrives.
		if (!capturing) {
			prepareCamera();
			
			Camera.ShutterCallback shutterCallback = new ShutterCallbackListener(this);
			
			if (cameraManager != null) {
				capturing = true;
				cameraManager.takePicture(shutterCallback, new PictureCallbackListener(this));				
				Toast.makeText(mContext, "take picture", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Saving runs on its own thread so the camera callback returns quickly. capturing clears
	 * before the file is written.
	 */
	protected void onPictureData(byte[] data) {
		Thread saveThread = new Thread(new SavePictureTask(this, data));
		saveThread.start();
		
		capturing = false;
	}
	
	protected void prepareCamera() {
		if (cameraManager != null) {		
			// Blocks the calling thread after stopping the preview and playing the sound. It waits
			// 1000 ms on the first shot after opening and 200 ms on later shots.
			int plusTime = 200;
			if (firstCapture) {
				plusTime = 1000;
				firstCapture = false;
			}
			
			cameraManager.stopPreview();
			soundController.play(12);
			CommonUtil.wait(plusTime);
		}
	}
	
	/**
	 * Synchronized so that overlapping save threads take turns with the shared bitmaps.
	 */
	final synchronized void savePicture(byte[] bytes) {
		try {
			// The first decode allocates the bitmap that later decodes reuse through inBitmap, so
			// decodeOptions take effect only from the second photo on.
			if (decodeOptions.inBitmap == null) {
				decodedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			
				decodeOptions.inMutable = true;
				decodeOptions.inSampleSize = 1;
				decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
				decodeOptions.inBitmap = decodedBitmap;
			} else {								
				decodedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
			}
			
			// Created once at the first photo's size, then reused. Later photos are drawn into it
			// at 0,0.
			if (outputBitmap == null) {		
				outputBitmap = Bitmap.createBitmap(decodedBitmap.getWidth(), decodedBitmap.getHeight(), Bitmap.Config.RGB_565);
			}
						
			Canvas canvas = new Canvas(outputBitmap);
			Paint p = new Paint();
			canvas.drawBitmap(decodedBitmap, 0, 0, p);

			// Decoded once and kept until destroy. It is drawn at the bottom-right corner.
			if (watermarkBitmap == null) {
				watermarkBitmap = BitmapFactory.decodeResource(mContext.getResources(), DrawableResources.icon_watermark);
			}
			
			// draw watermark icon
			canvas.drawBitmap(watermarkBitmap, canvas.getWidth() - watermarkBitmap.getWidth(), canvas.getHeight() - watermarkBitmap.getHeight(), null);
			
			// save it to local storage
			File file = FileUtil.GetSdcardFile("DCIM/VCarso/" + System.currentTimeMillis() + ".jpg");			
			
			// A failed write is logged and reported to the user. The scan and broadcasts below are skipped.
			try {
				FileOutputStream out = new FileOutputStream(file);
				outputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
			} catch(Exception e) {							
				VLog.error("TakePictureShortcutAction", Log.getStackTraceString(e));
				new Handler(mContext.getMainLooper()).post(new SaveErrorTask(this));
				return;
			}
			
			// Registers the file with the media store, then tells camera-aware apps that a new
			// picture exists.
			MediaScannerConnection.scanFile(mContext, new String[]{file.getAbsolutePath()}, null, new MediaScanListener(this)); 
			
			mContext.sendBroadcast(new Intent(Camera.ACTION_NEW_PICTURE, Uri.fromFile(file)));
        	mContext.sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", Uri.fromFile(file)));
        	
            System.gc();
		} catch(OutOfMemoryError e) {
			VLog.error("TakePictureShortcutAction", Log.getStackTraceString(e));
			
			// This runs on the save thread, so the toast is posted to the main looper.
			new Handler(mContext.getMainLooper()).post(new OutOfMemoryToastTask(this));
		} catch(Exception e) {
			VLog.error("TakePictureShortcutAction", Log.getStackTraceString(e));
			
			new Handler(mContext.getMainLooper()).post(new SaveErrorTask(this));
		}
	}
}
