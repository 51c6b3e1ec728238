/*
 * Voice-navigation screen that shows the location results of the action whose id arrives in the
 * intent. It has a button that starts recognition, a voice indicator, a recognition spinner and an
 * edit bar. onCreate loads the action and registers a UI dialog listener bound to this activity
 * before building the views. showSearchResult shows either plain POI names or share items, chosen
 * by the type of the first result. updateVoiceIndicator and updateProgress mirror the dialog's
 * playing and recognizing states, and updateSelectedItems and exitEditMode drive the edit state.
 * onDestroy ends the action, then detaches its listeners.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyviren.carspirit.common.AnimResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.carspirit.common.ui.SelectableListAdapter;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.a.voicenavigation.CallbackItem;
import com.cyviren.vdrivo.a.voicenavigation.VoiceNavigationCallback;
import com.cyviren.vdrivo.datasearch.SearchController;
import com.cyviren.vdrivo.datasearch.SearchItem;

import java.util.ArrayList;
import java.util.List;

public class InstanceVoiceNavigationActionActivity extends BaseActivity {
	VoiceNavigationAction action = null;
	
	/**
	 * Share items behind the non-POI list; it stays empty while a POI result is shown.
	 */
	protected List<com.cyviren.vdrivo.datasearch.share.ShareItem> results = new ArrayList<com.cyviren.vdrivo.datasearch.share.ShareItem>();
	protected ListView listView = null;
	protected SelectableListAdapter adapter = null;
	
	/**
	 * One CheckedSearchItem per entry in results, rebuilt by updateSelectedItems.
	 */
	private List<CheckedSearchItem> selectedItems = new ArrayList<CheckedSearchItem>();
	boolean editing = false;

	private ImageView recordButton = null;
	private ProgressBar progressBar = null;
	private ImageView voiceIndicator = null;

	private Button voiceButton = null;

	private View footerView = null;

	private TextView helpMessageView = null;
	
	private VoiceNavigationCallback navigationListener = new VoiceNavigationUiListener(this);
	
	private static int dismissDelay = 3000;
	
	/**
	 * exitEditMode resets this to 1.
	 */
	private int selectionMode = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_carspirit_navigation);
		action = loadAction();
		if (action != null) {
			action.setDialogListener(navigationListener);
			action.setOnActionExitListener(new VoiceNavigationExitListener(this));
			action.setMainActivity(this);
		}
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(action != null){
			action.exit();
			action.setDialogListener(null);
			action.setOnActionExitListener(null);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		initActionBar();
		initEditBar();
		listView = (ListView) findViewById(ViewIds.list);
		voiceButton = (Button) findViewById(ViewIds.button_add_location);
		// The layout's add-location button is reused here as the button that starts voice
		// recognition.
		voiceButton.setText(StringResources.btn_voice_recognition_title);
		voiceButton.setOnClickListener(new VoiceNavigationStartClickListener(this));
		recordButton = (ImageView) findViewById(ViewIds.recordButton);
		// The record button starts hidden but already carries the retry handler.
		recordButton.setVisibility(View.GONE);
		recordButton.setOnClickListener(new VoiceNavigationRetryClickListener(this));
		voiceIndicator = (ImageView) findViewById(ViewIds.imageview_voice_record);
		progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
		LayoutInflater inflater = getLayoutInflater();
		// Inflated without a parent; showSearchResult removes it from the list on every call.
		footerView = inflater.inflate(LayoutIds.layout_footer_navigation_list, null);
		helpMessageView = (TextView) findViewById(ViewIds.textview_help_message);
		if(helpMessageView != null && action != null){
			helpMessageView.setText(action.getHelpMessage());
		}
		View helpMessageLayout = findViewById(ViewIds.layout_help_bar);
		if(helpMessageLayout!=null){
			helpMessageLayout.setOnClickListener(new VoiceNavigationHelpClickListener(this));
		}
		// Needs voiceIndicator, which is looked up above.
		updateVoiceIndicator();
		if (action != null)
			showSearchResult(action.getDialog());
	}

	private void initActionBar() {
		View actionButton = findViewById(ViewIds.btn_action_bar_back);
		actionButton.setOnClickListener(new VoiceNavigationCloseClickListener(this));
		TextView titleView = (TextView) findViewById(ViewIds.title_action_bar);
		if (action != null) {
			titleView.setText(action.getName());
		}
	}

	private void initEditBar() {
		View cancelButton = findViewById(ViewIds.button_cancel);
		cancelButton.setOnClickListener(new VoiceNavigationRefreshClickListener(this));

		View removeButton = findViewById(ViewIds.button_remove);

		View selectAllButton = findViewById(ViewIds.button_select_all);
		selectAllButton.setOnClickListener(new VoiceNavigationToggleClickListener(this));
	}

	private VoiceNavigationAction loadAction() {
		VoiceNavigationAction navigationAction = null;
		int actionId = getIntent().getIntExtra("action_id", 0);
		if (actionId != 0) {
			VDrivoService instance = VDrivoService.getInstance();
			if (instance != null) {
				navigationAction = (VoiceNavigationAction)(instance.getCommandProcessor().getAction(actionId));
				navigationAction.init(null);
			}
		}
		return navigationAction;
	}

	public void showSearchResult(SearchController result) {
		results.clear();
		// Removing the footer before anything else means repeated calls never leave an old footer
		// attached; removing one that is not attached has no effect.
		listView.removeFooterView(footerView);  //remember to remove it first

		if (result == null || result.getResults().isEmpty()) {
			if (listView != null)
				listView.setAdapter(null);
			return; // no data found
		}

		//check if result is POI or not
		boolean isPoiSearch = isPoiResult(result.getResults().get(0));
		
		// The first item decides for the whole list: a CallbackItem there selects the POI path,
		// and anything else selects the share-item path, where every item is cast to ShareItem.
		if (isPoiSearch) {
			List<String> names = new ArrayList<String>();
			for (SearchItem sr : result.getResults()) {
				names.add(sr.getText());
			}
			adapter = new LocationNameListAdapter(this, this, names);
		} else {
			// A fresh list replaces the one cleared above, so results holds exactly this call's
			// items.
			results = new ArrayList<com.cyviren.vdrivo.datasearch.share.ShareItem>();
			for (SearchItem sr : result.getResults()) {
				results.add((com.cyviren.vdrivo.datasearch.share.ShareItem)sr);
			}
			adapter = new LocationListAdapter(this, this);
		}
		adapter.setOnItemClickListener(new VoiceNavigationItemClickListener(this, result));
		listView.setAdapter(adapter);
		adapter.setSelectedPosition(result.getPosition());
	}
	
	private boolean isPoiResult(SearchItem item) {
		if (item instanceof CallbackItem) { // if CallbackItem type, that's POI
			return true;
		} else {
			return false;
		}
	}

	private void scrollToPosition(final int pos) {
		// Positions outside 0 to getCount()-1 are ignored, and getCount() here includes any header
		// or footer rows.
		if (pos >= 0 && pos < listView.getCount()) {
			listView.smoothScrollToPosition(pos);
		}
	}

	final void updateSelection(SearchController result) {
		// No effect until a non-empty result has created an adapter.
		if (result == null || adapter == null) {
			return;
		}
		int selectedIndex = result.getPosition();
		scrollToPosition(selectedIndex);
		adapter.setSelectedPosition(selectedIndex);
	}

	final void updateVoiceIndicator() {
		if(action != null){
			// INVISIBLE keeps the indicator's layout space while it is hidden.
			if(action.getDialog().isPlaying()){
				voiceIndicator.setVisibility(View.VISIBLE);
			}else{
				voiceIndicator.setVisibility(View.INVISIBLE);
			}
		}
	}

	final void updateProgress() {
		if(action != null){
			// The spinner shows only while the dialog is recognizing, and GONE frees its space
			// otherwise.
			if(action.getDialog().isRecognizing()){
				progressBar.setVisibility(View.VISIBLE);
			}else{
				progressBar.setVisibility(View.GONE);
			}
		}
	}
	
	final void exitEditMode() {
		// Back to selection mode 1, then the normal button row is shown and the removal bar is
		// hidden.
		selectionMode = 1;
		View buttonLayout = findViewById(ViewIds.linearlayout_button);
		buttonLayout.setVisibility(View.VISIBLE);

		View barLayout = findViewById(ViewIds.layout_remove_item_bar);
		barLayout.setVisibility(View.GONE);

		View footerBar = findViewById(ViewIds.layout_remove_item_bar);
		// The dismiss animation plays on the removal bar, the same view hidden just above.
		footerBar.startAnimation(AnimationUtils.loadAnimation(this, AnimResources.edit_bottom_bar_dismiss_effect));
	}
	
	void updateSelectedItems(boolean isChecked) {
		// Every entry in results gets the same checked state: three results and true give three
		// checked items, and in POI mode results is empty, so the list ends up empty.
		selectedItems.clear();
		for (int i = 0; i < results.size(); i++) {
			selectedItems.add(new CheckedSearchItem(this,results.get(i), isChecked));
		}
	}
}
