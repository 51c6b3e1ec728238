package com.cyviren.carspirit.common.ui;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.view.View;

import com.cyviren.carspirit.common.DrawableResources;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;

/**
 * The player screen of an online album channel, with a subscribe button that downloads the whole
 * album.
 */
public class OnlineMediaPlaybackActivity extends MediaPlaybackActivity {

	@Override
	protected void initView() {
		super.initView();
		ImageView subscribeButton = (ImageView) findViewById(ViewIds.imageview_scan_music);
		subscribeButton.setImageResource(DrawableResources.btn_add);
		subscribeButton.setVisibility(View.VISIBLE);
		subscribeButton.setOnClickListener(new SubscribeClickListener(this));
	}

	/**
	 * Asks before subscribing to, and so downloading, every song of the album.
	 */
	void downloadSubscription() {
		new AlertDialog.Builder(this)
				.setTitle(StringResources.text_download_all_song_dialog_title)
				.setMessage(StringResources.text_download_all_song)
				.setPositiveButton(StringResources.ok, new SubscribeConfirmListener(this))
				.setNegativeButton(StringResources.cancel, new SubscribeCancelListener(this))
				.show();
	}
}
