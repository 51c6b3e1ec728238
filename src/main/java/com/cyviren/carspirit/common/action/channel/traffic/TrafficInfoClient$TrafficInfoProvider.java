/*
 * Retrofit service interface: one form-encoded POST sends a city and a keyword to a search
 * endpoint and returns the parsed traffic info asynchronously through the callback.
 */
package com.cyviren.carspirit.common.action.channel.traffic;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

interface TrafficInfoClient$TrafficInfoProvider {
        @FormUrlEncoded
        @POST("/web_weixinlukuang/index.php?c=keyword&m=search")
        void getTrafficInfo(@Field("city") String city, @Field("keyword") String keyword, Callback<TrafficInfoClient$TrafficInfo> callback);
    }
