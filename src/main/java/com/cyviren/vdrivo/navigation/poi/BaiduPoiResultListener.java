/*
 * Receives Baidu POI search results on behalf of a BaiduPoiSearch and passes them to that search's
 * current resultCallback. On success, each POI that has a location is converted out of Baidu
 * coordinates and wrapped as a ShareItem; POIs without a location are left out. On any error the
 * callback gets null instead of a list, so callers must tell failure (null) from a successful
 * search with no usable POIs (empty list).
 */
package com.cyviren.vdrivo.navigation.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.cyviren.utils.VLog;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.share.ShareItem;
import com.cyviren.vdrivo.location.CoordinateUtils;
import com.cyviren.vdrivo.location.GeoPoint;

import java.util.ArrayList;
import java.util.List;

class BaiduPoiResultListener implements OnGetPoiSearchResultListener
{
    /**
     * The callback is read from the owner when a result arrives, so it is whichever one the most
     * recent searchCity stored.
     */
    final BaiduPoiSearch owner;

    BaiduPoiResultListener(BaiduPoiSearch baiduPoiSearch)
    {
        owner = baiduPoiSearch;
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult)
    {
        SearchResult.ERRORNO error = poiResult.error;
        if (error == SearchResult.ERRORNO.NO_ERROR)
        {
            List<PoiInfo> allPoi = poiResult.getAllPoi();

            ArrayList<SearchItem> poilist = new ArrayList<SearchItem>();
            for (PoiInfo info : allPoi)
            {
                if (info.location != null)
                {
                    VLog.debug("BaiDuPoiSearch", "Location name:" + info.name + "address:" + info.address);

                    // CoordinateUtils converts out of Baidu's coordinate system, so stored items
                    // use the app's usual coordinates.
                    GeoPoint encryLoc = CoordinateUtils.fromBaiduCoordinates(new GeoPoint(info.location.latitude,
                            info.location.longitude));

                    SearchItem item = new ShareItem(this.owner.context2, info.name, info.address, encryLoc);
                    poilist.add(item);
                }
            }

            // If no callback was stored, the result is discarded.
            if (this.owner.resultCallback != null)
            {
                this.owner.resultCallback.onPoiList(poilist);
            }
        }
        else
        {
            if (this.owner.resultCallback != null)
            {
                this.owner.resultCallback.onPoiList(null);
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult arg0)
    {
    }
}
