/*
 * Stand-in for the Baidu music SDK's audio tag decoder (com.baidu.music.audiotag): the file whose
 * tags are read. The caller sets path; MediaDecoder.decode fills title and artist.
 */
package com.baidu.music.audiotag;

public class MusicFile {
	public String path;
	public String title;
	public String artist;
}
