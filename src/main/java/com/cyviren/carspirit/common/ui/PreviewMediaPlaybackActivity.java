package com.cyviren.carspirit.common.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.ViewIds;

/**
 * The player screen of an album preview: starts playing once the first page of the album is
 * loaded; its download button adds the album as a channel.
 */
public class PreviewMediaPlaybackActivity extends MediaPlaybackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (channel != null) {
			// A screen created again (e.g. on rotation) leaves the playback as it is.
			player.setOnSongProviderReadyListener(new PreviewPlaybackListener(this, savedInstanceState != null));
		}
	}

	@Override
	protected void initView() {
		super.initView();
		ImageView downloadButton = (ImageView) findViewById(ViewIds.imageview_scan_music);
		downloadButton.setImageResource(DrawableResources.btn_add);
		downloadButton.setVisibility(View.VISIBLE);
		downloadButton.setOnClickListener(new PreviewDownloadClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (channel != null) {
			player.setOnSongProviderReadyListener(null);
		}
	}
}
