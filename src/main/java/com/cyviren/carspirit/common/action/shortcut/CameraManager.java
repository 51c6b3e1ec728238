package com.cyviren.carspirit.common.action.shortcut;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.cyviren.utils.VLog;

import java.io.IOException;
import java.util.List;

/**
 * Holds one android.hardware.Camera: open, preview settings, preview texture, capture and release.
 */
class CameraManager {

    private Camera camera = null;

    Camera getCamera() {
        return camera;
    }

    /**
     * Opens the first back (or front) facing camera; on failure getCamera() stays null.
     */
    void open(boolean frontFacing, Camera.ErrorCallback errorCallback) {
        int facing = frontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras() && camera == null; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                try {
                    camera = Camera.open(i);
                } catch (RuntimeException e) {
                    VLog.error("CameraManager", Log.getStackTraceString(e));
                }
            }
        }
        if (camera != null && errorCallback != null) {
            camera.setErrorCallback(errorCallback);
        }
    }

    List<Camera.Size> getPreviewSizes() {
        return camera.getParameters().getSupportedPreviewSizes();
    }

    void setPreviewSize(int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
    }

    /** Sets the focus mode when the camera supports it. */
    void setFocusMode(String mode) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFocusModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFocusMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** Sets the flash mode when the camera has a flash that supports it. */
    void setFlashMode(String mode) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /** Sends the preview to the texture and starts it. */
    void setPreviewTexture(SurfaceTexture texture) {
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (IOException e) {
            VLog.error("CameraManager", Log.getStackTraceString(e));
        }
    }

    /** Captures a JPEG; the preview is (re)started first, as capture needs it running. */
    void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback jpeg) {
        if (camera != null) {
            camera.startPreview();
            camera.takePicture(shutter, null, jpeg);
        }
    }

    void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    void release() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
