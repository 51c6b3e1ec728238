/*
 * Holds the views of one channel row so the adapter can reuse a recycled row without looking its
 * children up again.
 */
package com.cyviren.carspirit.common.setting;

import android.view.View;
import android.widget.TextView;

// ViewHolder设计模式
class DownloadChannelViewHolder {

    TextView title;
    TextView info;
    View removeButton;
    final DownloadSettingActivity activity;

    DownloadChannelViewHolder(final DownloadSettingActivity activity) {
        this.activity = activity;
    }
}
