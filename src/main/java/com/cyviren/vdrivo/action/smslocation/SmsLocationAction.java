/*
 * An action that searches POIs for a destination and lets the user pick one with remote keys. init
 * builds the PoiSearchFinder only once, from the location helper's navigator, and wraps it in a
 * PoiNavigationSearch. run starts a search for destination and opens the main activity. exit
 * releases the navigator and drops the finder, so the next init builds both again.
 * SmsLocationKeyListener sends key presses to poiSearch.
 */
package com.cyviren.vdrivo.action.smslocation;

import com.cyviren.tts.TTS;
import com.cyviren.vdrivo.action.ActionBase;
import com.cyviren.vdrivo.action.ActionInit;
import com.cyviren.vdrivo.audio.SoundEffectPlayer;
import com.cyviren.vdrivo.datasearch.ResultCursor;
import com.cyviren.vdrivo.datasearch.SearchListener2;
import com.cyviren.vdrivo.datasearch.SpokenResultList;
import com.cyviren.vdrivo.location.LocationServiceBase;
import com.cyviren.vdrivo.navigation.poi.PoiSearchProvider;

public class SmsLocationAction extends ActionBase
{
    private TTS tts;

    /**
     * Passed to PoiSearchFinder as its SoundEffectPlayer argument.
     */
    private SoundEffectPlayer locationProvider;

    PoiNavigationSearch poiSearch;

    private PoiSearchProvider navigator;

    private LocationServiceBase locationHelper;

    private PoiSearchFinder smsFinder;

    private String destination;

    private SearchUpdateListener searchListener;

    private SearchListener2 searchCallback;

    @Override
    public void init(ActionInit configuration)
    {
        // smsFinder is null on the first init and after exit, and only then are the navigator,
        // finder and controller rebuilt.
        if (smsFinder == null)
        {
            navigator = locationHelper.getNavigator();

            smsFinder = new PoiSearchFinder(mContext, tts, navigator, searchListener,
                    locationProvider);

            SpokenResultList spokenResultList = new SpokenResultList(tts, null);
            ResultCursor resultCursor = new ResultCursor(spokenResultList);
            poiSearch = new PoiNavigationSearch(smsFinder, spokenResultList, resultCursor);
            poiSearch.setListener(searchCallback);
        }

        super.init(configuration);
    }

    @Override
    public void run()
    {
        super.run();
        // smsFinder exists only after init, so run needs init first.
        smsFinder.search(destination);
        this.openMainActivity();
    }

    @Override
    public void exit()
    {
        super.exit();
        if (this.navigator != null)
        {
            this.navigator.release();
            this.navigator = null;
            // Clearing the finder makes the next init build new objects; poiSearch stays assigned
            // until then.
            this.smsFinder = null;
        }
        poiSearch.onCleared();
    }

    @Override
    protected void setupOnKeyPressedListener()
    {
        mOnKeyPressedListener = new SmsLocationKeyListener(this);
    }

    /**
     * The only constructor, which passes a null context and main class to ActionBase.
     */
    protected SmsLocationAction()
    {
        super(null, null);
    }
}
