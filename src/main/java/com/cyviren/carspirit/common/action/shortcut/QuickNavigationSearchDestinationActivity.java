/*
 * Shows address suggestions as the user types and returns the chosen address and city to the
 * caller. onCreate reads the current city from the service when it is running, builds the views
 * and their listeners, creates the suggestion search and finally pre-fills any "input_text" extra.
 * Results go back through returnResult as the "address" and "city" extras, which
 * QuickNavigationMapActivity reads for its city POI search.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.vdrivo.VDrivoService;

import java.util.ArrayList;
import java.util.List;

// Activity to show suggestions while user input address info
public class QuickNavigationSearchDestinationActivity extends Activity {

	/**
	 * Stays empty when the service is not running.
	 */
	String currentCity = ""; // current city
	SuggestionSearch suggestionSearch = null;
	
	private ListView suggestionList = null;
	LocationAdapter suggestionAdapter = null;
	List<LocationItem2> suggestions = null;
	
	TextView searchButton = null;
	EditText searchInput = null;
	ImageView clearButton = null;
	ProgressBar progressBar = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(LayoutIds.activity_map_search);
		
		VDrivoService vDrivo = VDrivoService.getInstance();
		if (vDrivo != null) {
			this.currentCity = vDrivo.getBluetoothManager().getCurrentCity();
		}
		suggestions = new ArrayList<LocationItem2>();
		initViews();
		
		// create suggestion search
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(new SuggestionResultListener(this));

		// load input text from intent if set
		String input = getIntent().getStringExtra("input_text");
		if (input != null && !input.isEmpty()) {
			searchInput.setText(input);
			searchInput.setSelection(input.length());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		suggestionSearch.destroy();
	}

	//
	// Init
	//
	
	private void initViews() {
		// back button
		findViewById(ViewIds.btn_back).setOnClickListener(new CloseSearchClickListener(this));
		
		// search input
		searchInput = (EditText)findViewById(ViewIds.edittext_searchbox_search_input);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnEditorActionListener(new EditorActionListener(this));
		
		// list
		suggestionList = (ListView)findViewById(ViewIds.listview_map_search);
		suggestionAdapter = new LocationAdapter(this);
		suggestionList.setAdapter(suggestionAdapter);
		suggestionList.setOnItemClickListener(new SearchResultClickListener(this));
		
		// search button
		searchButton = (TextView)findViewById(ViewIds.textview_search_btn);
		searchButton.setOnClickListener(new SearchButtonClickListener(this));

		// clear button
		clearButton = (ImageView)findViewById(ViewIds.imageview_searchbox_search_clean);
		clearButton.setOnClickListener(new ClearButtonClickListener(this));
		
		progressBar = (ProgressBar)findViewById(ViewIds.progressbar_map_search);
	}
	
	//
	// Utils
	//
	
	final void returnResult(String detailedAddress, String city) {
		Intent result = new Intent();
		// These keys must match the ones read in QuickNavigationMapActivity.onActivityResult.
		result.putExtra("address", detailedAddress);
		result.putExtra("city", city);
		setResult(RESULT_OK, result);
		finish();
	}

	final String normalizeCity(String city) {
		// Drops the last character when the city ends with the city suffix resource; if nothing is
		// left, for example when the city was only the suffix, the default_city resource is
		// returned instead.
		if (city.endsWith(getString(StringResources.city))) {
			city = city.substring(0, city.length() - 1);
		}
		return (city == null || city.isEmpty()) ? getString(StringResources.default_city) : city;
	}
	

}
