/*
 * Chooses a drawable for an online channel. The category id selects a group of icons, and a hash
 * of the channel title plus the channel id picks one icon in that group. The same title and id
 * therefore always get the same icon, while different channels in one category can differ.
 */
package com.cyviren.carspirit.common.action.channel.online;

import com.cyviren.carspirit.common.DrawableResources;

public class OnlineChannelIconResource {

	/**
	 * Each array is one category's icon group. Its length sets how many distinct icons the hash
	 * can choose from, and each array needs at least one entry or the modulo below divides by
	 * zero.
	 */
	private static final int[] ICON_ONLINE_CHANNEL_MUSIC_RESOURCE_ID = {
		DrawableResources.icon_online_channel_music_1,
		DrawableResources.icon_online_channel_music_2,
		DrawableResources.icon_online_channel_music_3};
	private static final int[] ICON_ONLINE_CHANNEL_RADIO_RESOURCE_ID = {
		DrawableResources.icon_online_channel_radio_1};
	private static final int[] ICON_ONLINE_CHANNEL_NEWS_RESOURCE_ID = {
		DrawableResources.icon_online_channel_news_1};
	private static final int[] ICON_ONLINE_CHANNEL_CAR_RESOURCE_ID = {
		DrawableResources.icon_online_channel_car_1};
	private static final int[] ICON_ONLINE_CHANNEL_BOOK_RESOURCE_ID = {
		DrawableResources.icon_online_channel_book_1};
	private static final int[] ICON_ONLINE_CHANNEL_HEALTH_RESOURCE_ID = {
		DrawableResources.icon_online_channel_health_1,
		DrawableResources.icon_online_channel_health_2,
		DrawableResources.icon_online_channel_health_3};
	private static final int[] ICON_ONLINE_CHANNEL_HISTROY_RESOURCE_ID = {
		DrawableResources.icon_online_channel_histroy_1};
	private static final int[] ICON_ONLINE_CHANNEL_CHILD_RESOURCE_ID = {
		DrawableResources.icon_online_channel_child_1,
		DrawableResources.icon_online_channel_child_2,
		DrawableResources.icon_online_channel_child_3};
	private static final int[] ICON_ONLINE_CHANNEL_ENTER_RESOURCE_ID = {
		DrawableResources.icon_online_channel_enter_1,
		DrawableResources.icon_online_channel_enter_2,
		DrawableResources.icon_online_channel_enter_3,
		DrawableResources.icon_online_channel_enter_4,
		DrawableResources.icon_online_channel_enter_5};
	private static final int[] ICON_ONLINE_CHANNEL_SCHOOL_RESOURCE_ID = {
		DrawableResources.icon_online_channel_school_1};
	private static final int[] ICON_ONLINE_CHANNEL_TRAVEL_RESOURCE_ID = {
		DrawableResources.icon_online_channel_travel_1};
	private static final int[] ICON_ONLINE_CHANNEL_MISC_RESOURCE_ID = {
		DrawableResources.icon_online_channel_misc_1,
		DrawableResources.icon_online_channel_misc_2,
		DrawableResources.icon_online_channel_misc_3,
		DrawableResources.icon_online_channel_misc_4,
		DrawableResources.icon_online_channel_misc_5,
		DrawableResources.icon_online_channel_misc_6,
		DrawableResources.icon_online_channel_misc_7,
		DrawableResources.icon_online_channel_misc_8,
		DrawableResources.icon_online_channel_misc_9};
	
	public static int getIcon(int categoryId, String channelTitle, int channelId) {
		int ret = DrawableResources.icon_empty;
    	int[] ICON_ONLINE_CHANNEL_RESOURCE_ID = new int[] {ret};
    	
    	// Categories 2 and 8 share the music group. Any id not listed falls to the misc group,
    	// including the 0 that load passes when categoryId is missing.
    	switch (categoryId) {
		case 21://车载
			ICON_ONLINE_CHANNEL_RESOURCE_ID = ICON_ONLINE_CHANNEL_CAR_RESOURCE_ID;
			break;
		case 6://儿童
			ICON_ONLINE_CHANNEL_RESOURCE_ID = ICON_ONLINE_CHANNEL_CHILD_RESOURCE_ID;
			break;
		case 3://相声评书
			ICON_ONLINE_CHANNEL_RESOURCE_ID = ICON_ONLINE_CHANNEL_BOOK_RESOURCE_ID;
			break;
		case 7://健康养生
			ICON_ONLINE_CHANNEL_RESOURCE_ID = ICON_ONLINE_CHANNEL_HEALTH_RESOURCE_ID;
			break;
		case 2://音乐
			ICON_ONLINE_CHANNEL_RESOURCE_ID = ICON_ONLINE_CHANNEL_MUSIC_RESOURCE_ID;
			break;
		case 1://新闻
			ICON_ONLINE_CHANNEL_RESOURCE_ID = ICON_ONLINE_CHANNEL_NEWS_RESOURCE_ID;
			break;
		case 17://广播
			ICON_ONLINE_CHANNEL_RESOURCE_ID = ICON_ONLINE_CHANNEL_RADIO_RESOURCE_ID;				
			break;
		case 4://娱乐
			ICON_ONLINE_CHANNEL_RESOURCE_ID = ICON_ONLINE_CHANNEL_ENTER_RESOURCE_ID;				
			break;
		case 22:
			ICON_ONLINE_CHANNEL_RESOURCE_ID = ICON_ONLINE_CHANNEL_TRAVEL_RESOURCE_ID;				
			break;
		case 9://历史人文
			ICON_ONLINE_CHANNEL_RESOURCE_ID = ICON_ONLINE_CHANNEL_HISTROY_RESOURCE_ID;				
			break;
		case 20://财经＆学习
			ICON_ONLINE_CHANNEL_RESOURCE_ID = ICON_ONLINE_CHANNEL_SCHOOL_RESOURCE_ID;				
			break;
		case 8:
			ICON_ONLINE_CHANNEL_RESOURCE_ID = ICON_ONLINE_CHANNEL_MUSIC_RESOURCE_ID;
			break;
		default:
			ICON_ONLINE_CHANNEL_RESOURCE_ID = ICON_ONLINE_CHANNEL_MISC_RESOURCE_ID;				
			break;
		}
    	
    	// The sum can overflow, and the hash can be negative. Neither matters, because the
    	// remainder keeps the sign of the dividend and lies strictly between -length and length,
    	// so its absolute value is always a valid index. Example: a hash of -7 with a three-icon
    	// group gives -7 % 3 = -1, so idx is 1. A one-icon group always gives idx 0.
    	int hash = channelTitle.hashCode() + channelId;
    	int idx = Math.abs(hash % ICON_ONLINE_CHANNEL_RESOURCE_ID.length);
    	
    	ret = ICON_ONLINE_CHANNEL_RESOURCE_ID[idx];
    	
    	return ret;
	}
}
