/*
 * Extracts a zip archive, given as a path or as a stream, into a target directory, creating
 * folders as needed and skipping entries that resolve outside it. Errors are logged, not thrown,
 * so a failed extraction can leave some files already written.
 */
package com.cyviren.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Decompress {

	public void unzip(String zip, String targetDirectory) {
		try {
			FileInputStream file = new FileInputStream(zip);
			unzip(file, targetDirectory);
		} catch (IOException e) {
			VLog.error("Decompress", Log.getStackTraceString(e));
		}
	}

	public void unzip(InputStream input, String targetDirectory) {
		// A trailing slash lets targetDirectory + name form a path without a separator check.
		if (!targetDirectory.endsWith("/")) {
			targetDirectory = targetDirectory + "/";
		}

		try {
			ZipInputStream zis = new ZipInputStream(
					new BufferedInputStream(input));
			try {
				ZipEntry ze;

				byte[] buffer = new byte[1024];
				// The separator after the canonical root stops a sibling such as /data/out2 from
				// passing the prefix test for /data/out; an entry named ../x resolves above the
				// root and is skipped.
				String targetRoot = new File(targetDirectory).getCanonicalPath() + File.separator;
				while ((ze = zis.getNextEntry()) != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					String name = ze.getName();
					// skip entries that would be written outside the target directory
					File outFile = new File(targetDirectory + name);
					if (!outFile.getCanonicalPath().startsWith(targetRoot)) {
						zis.closeEntry();
						continue;
					}
					if (ze.isDirectory()) {
						outFile.mkdirs();
						zis.closeEntry();
						continue;
					}
					// Parent folders are made here because a file entry may appear without a
					// directory entry before it.
					outFile.getParentFile().mkdirs();
					FileOutputStream fout = new FileOutputStream(targetDirectory
							+ name);
					try {
						while (true) {
							int count = zis.read(buffer);
							if (count == -1)
								break;

							baos.write(buffer, 0, count);
							fout.write(baos.toByteArray());
							baos.reset();
						}
					} finally {
						fout.close();
					}
					zis.closeEntry();
				}
			} finally {
				zis.close();
			}
		} catch (FileNotFoundException fne) {
			VLog.error("Decompress", Log.getStackTraceString(fne));
		} catch (IOException ioe) {
			VLog.error("Decompress", Log.getStackTraceString(ioe));
		}

	}
}
