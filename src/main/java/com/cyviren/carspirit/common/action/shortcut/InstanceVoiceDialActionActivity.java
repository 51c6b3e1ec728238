/*
 * Voice-dial screen that shows the recognition results of the action whose id arrives in the
 * intent, lets the user start recording, and shows a voice indicator while the action's search
 * dialog is playing. onCreate loads the action and registers a UI listener bound to this activity
 * before initView, which needs the action for the title, the help text, the indicator and the
 * first results. showSearchResult, updateSelection and updateRecordIndicator are the entry points
 * for later updates. onDestroy ends the action and then detaches its listeners.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.carspirit.common.ui.ContactNameAdapter;
import com.cyviren.carspirit.common.ui.ContactNumberAdapter;
import com.cyviren.carspirit.common.ui.SelectableListAdapter;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.voicedial.VoiceDialAction;
import com.cyviren.vdrivo.action.voicedial.VoiceDialListener;
import com.cyviren.vdrivo.datasearch.SearchController;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.contact.NumberChoiceCommand;

import java.util.ArrayList;
import java.util.List;

public class InstanceVoiceDialActionActivity extends BaseActivity {
	VoiceDialAction action = null;
	/**
	 * Display texts of the current results, rebuilt on each showSearchResult call.
	 */
	private List<String> names = new ArrayList<String>();
	private ListView listView = null;
	private SelectableListAdapter adapter = null;
	private Button recordButton = null;
	private ImageView voiceIndicator = null;

	private TextView helpMessageView = null;
	private VoiceDialListener resultListener = new VoiceDialUiListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_carspirit_dialer);
		action = loadAction();
		if (action != null) {
			action.setListener(resultListener);
			action.setOnActionExitListener(new VoiceDialExitListener(this));
			action.setMainActivity(this);
		}
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(action != null){
			// The action is exited while this activity's listeners are still attached, and only
			// then are they detached.
			action.exit();
			action.setListener(null);
			action.setOnActionExitListener(null);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		initActionBar();
		listView = (ListView) findViewById(ViewIds.list);
		recordButton = (Button) findViewById(ViewIds.recordButton);
		recordButton.setOnClickListener(new VoiceDialStartClickListener(this));
		voiceIndicator = (ImageView) findViewById(ViewIds.imageview_voice_record);
		helpMessageView = (TextView) findViewById(ViewIds.textview_help_message);
		if(helpMessageView != null && action != null){
			helpMessageView.setText(action.getHelpMessage());
		}
		View helpMessageLayout = findViewById(ViewIds.layout_help_bar);
		if(helpMessageLayout!=null){
			helpMessageLayout.setOnClickListener(new VoiceDialHelpClickListener(this));
		}
		// Must run after voiceIndicator is looked up above, since it sets that view's visibility.
		updateRecordIndicator();
		if (action != null)
			showSearchResult(action.getSearchDialog());
	}

	private void initActionBar() {
		View actionButton = findViewById(ViewIds.btn_action_bar_back);
		actionButton.setOnClickListener(new VoiceDialCloseClickListener(this));
		TextView titleView = (TextView) findViewById(ViewIds.title_action_bar);
		if (action != null) {
			titleView.setText(action.getName());
		}
	}

	private VoiceDialAction loadAction() {
		VoiceDialAction voiceDialAction = null;
		// A missing extra defaults to 0, which loads no action and leaves the screen without a
		// title, help text or results.
		int actionId = getIntent().getIntExtra("action_id", 0);
		if (actionId != 0) {
			VDrivoService instance = VDrivoService.getInstance();
			if (instance != null) {
				voiceDialAction = (VoiceDialAction)(instance.getCommandProcessor().getAction(actionId));
				voiceDialAction.init(null);
			}
		}
		return voiceDialAction;
	}

	public void showSearchResult(SearchController result) {
		names.clear();
		// Null or empty results clear the list view, and the previous adapter stays in the field.
		if (result == null || result.getResults().isEmpty()) {
			if (listView != null)
				listView.setAdapter(null);
			return; // no data found
		}
		for (SearchItem sr : result.getResults()) {			 
			names.add(sr.getText());
		}
		
		// The adapter type follows only the first item: a NumberChoiceCommand there gives
		// ContactNumberAdapter for all rows, and anything else gives ContactNameAdapter.
		if (isContactResult(result.getResults().get(0))) { // if results are contacts, use ContactNumberAdapter 
			adapter = new ContactNumberAdapter(this, names);
		} else {
			adapter = new ContactNameAdapter(this, names); // normal ListView Adapter
		}
		adapter.setOnItemClickListener(new VoiceDialItemClickListener(this,result));
		listView.setAdapter(adapter);
		adapter.setSelectedPosition(result.getPosition());
	}
	
	private void scrollToPosition(final int pos) {
		// Positions outside the list are ignored, for example -1 or a value equal to getCount().
		if (pos >= 0 && pos < listView.getCount()) {
			listView.smoothScrollToPosition(pos);
		}
	}

	final void updateSelection(SearchController result) {
		// Nothing happens until a non-empty result has created an adapter.
		if (result == null || adapter == null) {
			return;
		}
		
		int selectedIndex = result.getPosition();
		
		scrollToPosition(selectedIndex);
		adapter.setSelectedPosition(selectedIndex);
		
	}
	
	private boolean isContactResult(SearchItem item) {
		// instanceof is false for null, so a null item counts as a name result.
		if (item instanceof NumberChoiceCommand) { 
			return true;
		} else {
			return false;
		}
	}

	final void updateRecordIndicator() {
		if(action != null){
			// INVISIBLE rather than GONE keeps the indicator's space in the layout, so other views
			// do not shift when it toggles.
			if(action.getSearchDialog().isPlaying()){
				voiceIndicator.setVisibility(View.VISIBLE);
			}else{
				voiceIndicator.setVisibility(View.INVISIBLE);
			}
		}
	}
}
