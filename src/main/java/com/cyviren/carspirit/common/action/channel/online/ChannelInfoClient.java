/*
 * Fetches category, album, search and track listings from a remote HTTP service through Retrofit
 * and passes the parsed lists to one registered listener. Each public request method builds its
 * own RestAdapter and creates a ChannelInfoProvider proxy. It then issues an asynchronous call
 * whose callback either reports onFailed or, when the response has ret 0 and a non-empty list,
 * hands the list to the matching listener method. The listener field is the only state the
 * requests share, so call setChannelInfoUpdatedListener before any request whose results are
 * wanted.
 */
package com.cyviren.carspirit.common.action.channel.online;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

import java.util.List;

public class ChannelInfoClient {
	
	private static final String API_URL = "http://chezai.ximalaya.com/chezai";

	/**
	 * The converter fills these items by field name, so each public field name must match its JSON
	 * key or that value stays at its default.
	 */
	public static class ChannelCategoryInfo {
		public String title;
		public int id;
		public String coverPath;
	}
	
	public static class ChannelAlbumInfo {
		public String coverSmallUrl;
		public String title;
		public int albumId;
		public int categoryId;
	}
	
	public static class ChannelTrackInfo {
		public String title;
		public int trackId;
		public String trackCreatedAt;
		public double duration;
		public String playUrl32;
		public String playUrl64;
		public String albumTitle;
	}
	
	/**
	 * Response envelopes: the callbacks accept a result only when ret is 0, and list holds the
	 * items passed on to the listener.
	 */
	static class CategoryRestResult {
		int ret;
		List<ChannelCategoryInfo> list;
	}
	
	static class AlbumRestResult {
		int ret;
		List<ChannelAlbumInfo> list;
	}
	
	/**
	 * pageId and maxPageId let the track callback tell whether more pages remain.
	 */
	static class TrackRestResult {
		int ret;
		int pageId;
		int maxPageId;
		List<ChannelTrackInfo> list;
	}
	
	static interface ChannelInfoProvider {
	    @GET("/get_category")
	    void getChannelCategoryInfo(Callback<CategoryRestResult> result);
	    
	    @GET("/get_category_albums")
	    void getChannelAlbumInfo(@Query("category_id") int categoryId, @Query("page") int page, Callback<AlbumRestResult> result);
	    
	    @GET("/search_albums")
	    void searchChannelAlbumInfo(@Query("q") String query, @Query("page") int page, Callback<AlbumRestResult> result);
	    
	    @GET("/get_album_tracks")
	    void getChannelTrackInfo(@Query("album_id") int albumId, @Query("page") int page, Callback<TrackRestResult> result);
	}
	
	/**
	 * When a request succeeds but returns a nonzero ret or an empty list, none of these methods is
	 * called, so a caller waiting for a result gets nothing.
	 */
	public static interface ChannelInfoUpdatedListener {
		void onFailed();
		void onChannelCategoryInfoUpdated(List<ChannelCategoryInfo> list);
		void onChannelAlbumInfoUpdated(List<ChannelAlbumInfo> list);
		void onChannelTrackInfoUpdated(List<ChannelTrackInfo> list, boolean hasMore);
	}
	
	/**
	 * Read inside each callback when the request completes, so replacing or clearing it while a
	 * request is in flight redirects or drops that request's result.
	 */
	ChannelInfoUpdatedListener mChannelInfoUpdatedListener = null;
	
	public void getChannelCategoryInfo() {
        
        // The endpoint is read from a system property on every call, so changing the property
        // affects only requests issued afterwards.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("channel.api.url", API_URL))
                .build();
 
        ChannelInfoProvider apiService =
                restAdapter.create(ChannelInfoProvider.class);
 
        apiService.getChannelCategoryInfo(new Callback<CategoryRestResult>() {

			@Override
			public void failure(RetrofitError arg0) {
				if (mChannelInfoUpdatedListener != null)
					mChannelInfoUpdatedListener.onFailed();
			}

			@Override
			public void success(CategoryRestResult result, Response arg1) {
				if (result.ret == 0 && !result.list.isEmpty()) {
					if (mChannelInfoUpdatedListener != null)
						mChannelInfoUpdatedListener.onChannelCategoryInfoUpdated(result.list);
				}
			}
        	
        });
	}
	
	public void getChannelAlbumInfo(int categoryId, int page) {
        
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("music.api.url", "http://music.example:8000/music"))
                .build();
 
        ChannelInfoProvider apiService =
                restAdapter.create(ChannelInfoProvider.class);
 
        apiService.getChannelAlbumInfo(categoryId, page, new Callback<AlbumRestResult>() {

			@Override
			public void failure(RetrofitError arg0) {
				if (mChannelInfoUpdatedListener != null)
					mChannelInfoUpdatedListener.onFailed();
			}

			@Override
			public void success(AlbumRestResult result, Response arg1) {
				if (result.ret == 0 && !result.list.isEmpty()) {
					if (mChannelInfoUpdatedListener != null)
						mChannelInfoUpdatedListener.onChannelAlbumInfoUpdated(result.list);
				}
			}
        	
        });
	}
	
	public void searchChannelAlbumInfo(String query, int page) {
        
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("channel.api.url", API_URL))
                .build();
 
        ChannelInfoProvider apiService =
                restAdapter.create(ChannelInfoProvider.class);
 
        apiService.searchChannelAlbumInfo(query, page, new Callback<AlbumRestResult>() {

			@Override
			public void failure(RetrofitError arg0) {
				if (mChannelInfoUpdatedListener != null)
					mChannelInfoUpdatedListener.onFailed();
			}

			@Override
			public void success(AlbumRestResult result, Response arg1) {
				if (result.ret == 0 && !result.list.isEmpty()) {
					if (mChannelInfoUpdatedListener != null)
						mChannelInfoUpdatedListener.onChannelAlbumInfoUpdated(result.list);
				}
			}
        	
        });
	}
	
	public void getChannelTrackInfo(int albumId, int page) {
        
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("channel.api.url", API_URL))
                .build();
 
        ChannelInfoProvider apiService =
                restAdapter.create(ChannelInfoProvider.class);
 
        apiService.getChannelTrackInfo(albumId, page, new Callback<TrackRestResult>() {

			@Override
			public void failure(RetrofitError arg0) {
				if (mChannelInfoUpdatedListener != null)
					mChannelInfoUpdatedListener.onFailed();
			}

			@Override
			public void success(TrackRestResult result, Response arg1) {
				if (result.ret == 0 && !result.list.isEmpty()) {
					if (mChannelInfoUpdatedListener != null) {
						// Example: pageId 2 with maxPageId 5 gives hasMore true, while pageId 5 of
						// 5 gives false, telling the caller to stop paging.
						boolean hasMore = (result.pageId < result.maxPageId)? true: false;
						mChannelInfoUpdatedListener.onChannelTrackInfoUpdated(result.list, hasMore);
					}
				}
			}
        	
        });
	}
	
	/**
	 * Replaces any earlier listener; passing null silences every later result.
	 */
	public void setChannelInfoUpdatedListener(ChannelInfoUpdatedListener listener) {
		mChannelInfoUpdatedListener = listener;
	}
}
