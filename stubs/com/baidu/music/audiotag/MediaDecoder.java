/*
 * Stand-in for the Baidu music SDK's audio tag decoder (com.baidu.music.audiotag): reads a music
 * file's title and artist tags, handing on to Android's MediaMetadataRetriever.
 */
package com.baidu.music.audiotag;

import android.media.MediaMetadataRetriever;

public class MediaDecoder {

	/**
	 * Fills musicFile.title and musicFile.artist from the tags of musicFile.path (null where a tag
	 * is absent). Throws when the file can't be read.
	 */
	public void decode(MusicFile musicFile) throws Exception {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(musicFile.path);
			musicFile.title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
			musicFile.artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
		} finally {
			retriever.release();
		}
	}
}
