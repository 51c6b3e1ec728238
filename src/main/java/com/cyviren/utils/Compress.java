/*
 * Writes a fixed list of files into one zip archive, each as a top-level entry; any failure is
 * logged and the streams are closed.
 */
package com.cyviren.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Compress {
	private List<File> files;
	private File outputFile;

	public Compress(List<File> _files, File _outputFile) {
		files = _files;
		outputFile = _outputFile;
	}

	public void zip() {
		BufferedInputStream origin = null;
		FileOutputStream dest = null;
		ZipOutputStream out = null;
		try {
			dest = new FileOutputStream(outputFile);

			out = new ZipOutputStream(new BufferedOutputStream(
					dest));

			byte data[] = new byte[2048];

			for (int i = 0; i < files.size(); i++) {
				String absoluteFilePath = files.get(i).getAbsolutePath();
				FileInputStream fi = new FileInputStream(absoluteFilePath);
				origin = new BufferedInputStream(fi, 2048);

				// The entry name is the text after the last slash, e.g. /sdcard/logs/a.txt becomes
				// a.txt, so two files with the same base name collide and ZipOutputStream throws
				// on the duplicate entry.
				String name = absoluteFilePath.substring(absoluteFilePath
						.lastIndexOf("/") + 1);

				ZipEntry entry = new ZipEntry(name);
				out.putNextEntry(entry);
				int count;

				while ((count = origin.read(data, 0, 2048)) != -1) {
					out.write(data, 0, count);
				}
				origin.close();
			}

			// Closing the zip stream writes the central directory; the finally block only closes
			// what is still open after an error.
			out.close();
		} catch (Exception e) {
			VLog.error("Compress", Log.getStackTraceString(e));
		} finally {
			FileUtil.closeQuietly(origin);
			FileUtil.closeQuietly(out);
			FileUtil.closeQuietly(dest);
		}

	}
}
