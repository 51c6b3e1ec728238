/*
 * Caches one folder row's name label and checkbox; it is stored as the row's tag so recycled rows
 * skip repeated view lookups.
 */
package com.cyviren.carspirit.common.ui;

import android.widget.CheckBox;
import android.widget.TextView;

class FolderViewHolder {
    final ChooseScanMusicFolderActivity activity;

    TextView nameView;
    CheckBox checkBox;

    FolderViewHolder(ChooseScanMusicFolderActivity activity) {
        this.activity = activity;
    }
}
