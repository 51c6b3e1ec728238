// Stand-in for the Baidu map search SDK: suggestions over the place data: place names holding the typed text, the given city's first.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.Delivery;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() { return new SuggestionSearch(); }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) { this.listener = listener; }

    /**
     * Unlike the SDK, which queries Baidu's online service, this stub matches the keyword in local
     * Places names, in-city places first, and answers through Delivery.post.
     */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        result.suggestions = new ArrayList<SuggestionResult.SuggestionInfo>();
        for (int pass = 0; pass < 2; pass++) {
            for (Places.Place p : Places.all()) {
                if (option.keyword == null || !p.name.contains(option.keyword)) continue;
                if (Places.inCity(p, option.city) != (pass == 0)) continue;
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = p.name;
                info.city = p.city;
                info.district = p.district;
                result.suggestions.add(info);
            }
        }
        if (result.suggestions.isEmpty()) result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        Delivery.post(new Runnable() {
            public void run() { if (listener != null) listener.onGetSuggestionResult(result); }
        });
        return true;
    }

    public void destroy() { listener = null; }
}
