/*
 * Sets slot 0 to chooser row 4 (150001 in ShortcutsTest's list), taps it, and checks the picture
 * path: one JPEG in DCIM/VCarso, that same path handed to the media scanner, the shutter sound, an
 * ACTION_NEW_PICTURE broadcast, and the camera held until about 15 s have passed. camera() reads
 * the action's camera by reflection, so it can see whether the camera was released.
 */
package com.cyviren.voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.cyviren.voice.ShortcutsTest.*;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;
import com.cyviren.carspirit.TestApp;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.ChannelMainActivity;
import com.cyviren.carspirit.common.action.shortcut.AllShortcutActionActivity;
import com.cyviren.carspirit.common.action.shortcut.CallLogDialActionActivity;
import com.cyviren.vdrivo.SoundResources;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class TakePictureTest {
    @After
    public void stop() {
        Phone.stop();
    }

    /** Slot set to the dashcam: shutter sound, a watermarked JPEG under DCIM, scanned and announced; camera let go after 15 s. */
    @Test
    public void takePictureSavesAJpegAndExits() throws Exception {
        Phone.setUp();
        // One back-facing camera at id 0 is registered before the app starts, so the app has a
        // camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // The storage must read as mounted and its root must exist before the app can write under
        // DCIM.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        ChannelMainActivity home = TestApp.start();
        choose(home, 0, 4);
        home.findViewById(SLOTS[0]).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/VCarso");
        // The first path the scanner gets marks the picture as saved; until gives up after 500
        // rounds of idle(100).
        assertTrue(Phone.until(() -> ShadowMediaScannerConnection.getSavedPaths().size() > 0));
        File[] jpegs = dir.listFiles();
        assertEquals(1, jpegs.length);
        assertEquals(jpegs[0].getAbsolutePath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        byte[] jpeg = Files.readAllBytes(jpegs[0].toPath());
        // A JPEG file starts with the bytes FF D8.
        assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        assertTrue(VoiceDialTest.sounds().wasResourcePlayed(SoundResources.camera_click));
        assertTrue(shadowOf(TestApp.app()).getBroadcastIntents().stream().anyMatch(i -> Camera.ACTION_NEW_PICTURE.equals(i.getAction())));
        assertNotNull(camera());
        // 16 s of idle time is past the 15 s hold, so camera() must now give null.
        TestApp.idle(16000);
        assertNull(camera());
    }

    /**
     * Looks up action 150001, reads its private cameraManager field and calls that object's
     * getCamera; renaming either member breaks this helper.
     */
    static Object camera() throws Exception {
        Object action = TestApp.service().getCommandProcessor().getAction(150001);
        java.lang.reflect.Field f = action.getClass().getDeclaredField("cameraManager");
        f.setAccessible(true);
        java.lang.reflect.Method m = f.getType().getDeclaredMethod("getCamera");
        m.setAccessible(true);
        return m.invoke(f.get(action));
    }
}
