/*
 * Checks that VLog, given a directory under the app cache and file logging switched on before
 * init, writes one error call into exactly one .txt file in that directory, ending with the level
 * letter, tag and message.
 */
package com.cyviren.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VLogTest {

	@Test
	public void writesLineToTxtFileUnderSavePath() throws Exception {
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "log");
		VLog.setLogFileSavePath(dir.getPath());
		VLog.enableLogToFile(true);
		VLog.init(RuntimeEnvironment.getApplication());
		VLog.error("Tag", "hello log");
		File[] files = dir.listFiles((d, n) -> n.endsWith(".txt"));
		assertEquals(1, files.length);
		String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
		// Only the end of the trimmed text is checked, so anything the logger writes earlier in
		// the file or line does not matter.
		assertTrue(text, text.trim().endsWith("E/Tag: hello log"));
	}
}
