/*
 * Holds the text view of one song-list row for its owning SongListDialog.
 */
package com.cyviren.carspirit.common.ui;

import android.widget.TextView;

class ItemViewHolder {
    final SongListDialog owner;
    TextView textView;

    ItemViewHolder(SongListDialog owner) {
        this.owner = owner;
    }
}
