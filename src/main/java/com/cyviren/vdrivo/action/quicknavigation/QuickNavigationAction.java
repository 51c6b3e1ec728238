/*
 * An action that lets the user pick a destination from location history with remote keys and
 * spoken result lists. internal_init calls load and then builds a SearchController over a
 * ShareSearch of the LocationHistory. The controller's events go to QuickNavigationEventHandler,
 * and QuickNavigationKeyListener passes key presses to the same controller. run refreshes the
 * search and then opens the main activity, and exit clears it. poiSearch is created only in
 * internal_init, so run, exit and key handling need init to have run first.
 */
package com.cyviren.vdrivo.action.quicknavigation;

import android.content.Context;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.IconResources;
import com.cyviren.vdrivo.StringResourceIds;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.vdrivo.datasearch.ResultCursor;
import com.cyviren.vdrivo.datasearch.SearchController;
import com.cyviren.vdrivo.datasearch.SearchListener2;
import com.cyviren.vdrivo.datasearch.SpokenResultList;
import com.cyviren.vdrivo.datasearch.share.ShareSearch;
import com.cyviren.vdrivo.location.LocationHistory;

public class QuickNavigationAction extends ActionBase
{
    protected TTS tts = null;

    SearchController poiSearch = null;

    /**
     * Optional UI callback that the event handler notifies; it may be null.
     */
    QuickNavigationCallback callback = null;

    private ShareSearch searchAdapter = null;

    protected LocationHistory dataProvider = null;

    /**
     * Created with the object, so it exists before initSearch attaches it to the controller.
     */
    private SearchListener2 searchListener = new QuickNavigationEventHandler(this);

    public QuickNavigationAction(Context context, Class<?> mainclass, TTS tts,
            LocationHistory dataProvider)
    {
        super(context, mainclass);
        this.tts = tts;
        this.dataProvider = dataProvider;
        mId = 100009;
        mIcon = IconResources.icon_quick_navigation;
        mName = mContext.getString(StringResourceIds.action_quick_navigation_name);
        mTtsResourceId = StringResourceIds.tts_action_quick_navigation;
        mHelpMessage = mContext.getString(StringResourceIds.title_help_message_quick_navigation);
    }

    @Override
    protected void internal_init(ActionInit configuration)
    {
        // poiSearch is built here, before the base internal_init is called.
        load();

        initSearch();

        super.internal_init(configuration);
    }

    @Override
    public void run()
    {
        super.run();
        poiSearch.onRefresh();
        this.openMainActivity();
    }

    @Override
    public void exit()
    {
        super.exit();
        poiSearch.onCleared();
    }

    public LocationHistory getDataProvider()
    {
        return this.dataProvider;
    }

    @Override
    protected void setupOnKeyPressedListener()
    {
        mOnKeyPressedListener = new QuickNavigationKeyListener(this);
    }

    public SearchController getPoiSearch()
    {
        return poiSearch;
    }

    public void setCallback(QuickNavigationCallback callback)
    {
        this.callback = callback;
    }

    private void initSearch()
    {
        // ShareSearch is the data source the controller queries, backed by the history passed to
        // the constructor.
        this.searchAdapter = new ShareSearch(dataProvider);

        SpokenResultList spokenResultList = new SpokenResultList(tts, null);
        // The cursor wraps the same SpokenResultList that the controller is given, so both work on
        // one list.
        ResultCursor resultCursor = new ResultCursor(spokenResultList);
        poiSearch = new SearchController(searchAdapter, spokenResultList, resultCursor);
        poiSearch.setListener(searchListener);

    }

}
