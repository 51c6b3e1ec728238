/*
 * Dialer screen that shows call-log search results from the action whose id arrives in the intent,
 * and mirrors the action's current selection. onCreate loads the action and registers this
 * activity's listener through setManager before building the views, and a spinner shows until the
 * first non-empty result arrives. showSearchResult rebuilds the names list and picks a number or
 * name adapter from the type of the first result, and updateSelection moves the highlight and the
 * scroll to the controller's position. onDestroy unregisters both listeners.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.carspirit.common.ui.ContactNameAdapter;
import com.cyviren.carspirit.common.ui.ContactNumberAdapter;
import com.cyviren.carspirit.common.ui.SelectableListAdapter;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.calllog.CallLogDialAction;
import com.cyviren.vdrivo.action.calllog.CallLogListener;
import com.cyviren.vdrivo.datasearch.SearchItem;

import java.util.ArrayList;
import java.util.List;

public class CallLogDialActionActivity extends BaseActivity {
	CallLogDialAction action = null;
	/**
	 * Display texts of the current results in result order, cleared at the start of each
	 * showSearchResult call.
	 */
	private List<String> names = new ArrayList<String>();
	private ListView listView = null;
	private SelectableListAdapter adapter = null;
	private Button actionButton = null;
	private ProgressBar progressBar = null;

	private TextView helpMessageView = null;
	private CallLogListener resultListener = new CallLogResultListenerImpl(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_carspirit_dialer);
		action = loadAction();
		if (action != null) {
			action.setManager(resultListener);
			action.setOnActionExitListener(new CallLogExitListener(this));
			action.setMainActivity(this);
		}
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (action != null) {
			action.setManager(null);
			action.setOnActionExitListener(null);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		initActionBar();
		listView = (ListView) findViewById(ViewIds.list);
		actionButton = (Button) findViewById(ViewIds.recordButton);
		// The shared dialer layout includes a record button that this screen hides.
		actionButton.setVisibility(View.GONE);
		progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
		// The spinner shows only while an action exists but has no results yet; with no action at
		// all it stays hidden.
		boolean isVisible = action != null && (action.getSearch() == null ||
								action.getSearch().getResults().isEmpty());
		progressBar.setVisibility(isVisible ? View.VISIBLE: View.GONE);
		helpMessageView = (TextView) findViewById(ViewIds.textview_help_message);
		if (helpMessageView != null && action != null) {
			helpMessageView.setText(action.getHelpMessage());
		}
		View helpMessageLayout = findViewById(ViewIds.layout_help_bar);
		if(helpMessageLayout!=null){
			helpMessageLayout.setOnClickListener(new CallLogHelpClickListener(this));
		}
		if (action != null)
			showSearchResult(action.getSearch());
	}

	private void initActionBar() {
		View actionButton = findViewById(ViewIds.btn_action_bar_back);
		actionButton.setOnClickListener(new CallLogBackClickListener(this));
		TextView titleView = (TextView) findViewById(ViewIds.title_action_bar);
		if (action != null)
			titleView.setText(action.getName());
	}

	private CallLogDialAction loadAction() {
		CallLogDialAction dialAction = null;
		// A missing extra or a value of 0 means no action, and the screen stays empty with a null
		// action.
		int actionId = getIntent().getIntExtra("action_id", 0);
		if (actionId != 0) {
			VDrivoService instance = VDrivoService.getInstance();
			if (instance != null) {
				dialAction = (CallLogDialAction)(instance.getCommandProcessor().getAction(actionId));
				dialAction.init(null);
			}
		}
		return dialAction;
	}

	public void showSearchResult(com.cyviren.vdrivo.datasearch.SearchController result) {
		names.clear();
		if (result == null || result.getResults().isEmpty()) {
			if (listView != null)
				listView.setAdapter(null);
			return; // no data found
		}
		// Results are present, so the waiting spinner is hidden; an empty result leaves it as it
		// was.
		progressBar.setVisibility(View.GONE);
		for (SearchItem sr : result.getResults()) {				
			names.add(sr.getText());
		}
		// Only the first item is checked, so a list that starts with a NumberChoiceCommand uses
		// the number adapter for every row.
		if (isContactResult(result.getResults().get(0))) { // if results are contacts, use ContactNumberAdapter 
			adapter = new ContactNumberAdapter(this, names);
		} else {
			adapter = new ContactNameAdapter(this, names); // normal ListView Adapter
		}
		adapter.setOnItemClickListener(new CallLogSelectListener(this, result));
		listView.setAdapter(adapter);
		adapter.setSelectedPosition(result.getPosition());
	}
	
	private void scrollToPosition(final int pos) {
		if (pos >= 0 && pos < listView.getCount()) {
			listView.smoothScrollToPosition(pos);
		}
	}

	final void updateSelection(com.cyviren.vdrivo.datasearch.SearchController result) {
		// Does nothing until a non-empty result has created an adapter.
		if (result == null || adapter == null) {
			return;
		}
		int selectedIndex = result.getPosition();			
		scrollToPosition(selectedIndex);
		adapter.setSelectedPosition(selectedIndex);
	}
	
	private boolean isContactResult(com.cyviren.vdrivo.datasearch.SearchItem item) {
		// True for NumberChoiceCommand and its subclasses, false for anything else, null included.
		if (item instanceof com.cyviren.vdrivo.datasearch.contact.NumberChoiceCommand) { 
			return true;
		} else {
			return false;
		}
	}
}
