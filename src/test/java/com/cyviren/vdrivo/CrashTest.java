/*
 * Drives the app's default uncaught-exception handler with a test throwable. Storage is mounted
 * and logging initialised before the app starts, so file logging has a directory to write to. The
 * test then checks four things: the handler passes the same throwable to the previous handler,
 * clears the VDrivoService instance, leaves file logging on, and writes the message to a .txt log.
 */
package com.cyviren.vdrivo;

import static org.junit.Assert.*;

import android.os.Environment;

import com.cyviren.carspirit.TestApp;
import com.cyviren.utils.VLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    @Test
    public void crashIsLoggedToFileServiceCleanedAndPreviousHandlerRun() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        VDrivoApplication app = (VDrivoApplication) TestApp.app();
        app.initLogging();
        TestApp.start();
        Throwable[] seen = {null};
        // Replaced after the app has started, so the crash handler chains to this lambda, which
        // only records the throwable it was given.
        app.previousHandler = (t, e) -> seen[0] = e;
        IllegalStateException boom = new IllegalStateException("boom in the car");
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), boom);
            fail("the handler ends the process");
        } catch (SecurityException e) {
            assertEquals("exit 2", e.getMessage());  // TestApp refuses the exit
        }
        assertSame(boom, seen[0]);
        assertNull("service cleaned up", VDrivoService.getInstance());
        assertTrue(VLog.isLogToFile());
        String logged = "";
        // Every .txt file under the save path is joined, because the test does not fix which log
        // file the crash line lands in.
        for (File f : new File(VLog.getLogFileSavePath()).listFiles((d, n) -> n.endsWith(".txt"))) {
            logged += new String(Files.readAllBytes(f.toPath()));
        }
        assertTrue(logged.contains("boom in the car"));
    }
}
