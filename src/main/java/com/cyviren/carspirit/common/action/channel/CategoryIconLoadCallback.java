/*
 * Receives the local path of a cached category cover and shows that file in the row's icon view
 * through a file URI.
 */
package com.cyviren.carspirit.common.action.channel;

import android.net.Uri;
import android.widget.ImageView;

import com.cyviren.carspirit.common.utility.OnFileCachedListener;

import java.io.File;

class CategoryIconLoadCallback implements OnFileCachedListener {
	CategoryIconLoadCallback(ChannelCategoryAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onFileCached(String path) {
		File file = new File(path);
		imageView.setImageURI(Uri.fromFile(file));
	}

	final ChannelCategoryAdapter adapter;
	private final ImageView imageView;
}
