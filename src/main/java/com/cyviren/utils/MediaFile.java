package com.cyviren.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A file on external storage reached through the media provider, for where plain File calls are
 * refused (API 19 and up).
 */
public class MediaFile {

	private final ContentResolver resolver;
	private final File file;

	public MediaFile(Context context, File file) {
		this.resolver = context.getContentResolver();
		this.file = file;
	}

	/**
	 * Creates the directory: the provider makes the parent directories of a file row it inserts,
	 * and the row is removed again.
	 */
	public boolean mkdir() {
		if (file.exists()) return file.isDirectory();
		Uri uri = insert(new File(file, ".mkdir"));
		if (uri != null) resolver.delete(uri, null, null);
		return file.isDirectory();
	}

	public OutputStream getOutputStream() throws IOException {
		Uri uri = insert(file);
		if (uri == null) throw new IOException("media provider refused " + file);
		OutputStream out = resolver.openOutputStream(uri);
		if (out == null) throw new IOException("cannot open " + uri);
		return out;
	}

	private Uri insert(File f) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
		return resolver.insert(MediaStore.Files.getContentUri("external"), values);
	}
}
