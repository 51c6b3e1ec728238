/*
 * Screen that lists shortcut items from a search controller held by the shortcut action in the
 * running service, and keeps the highlighted row in step with the controller's position. onCreate
 * fetches the action and a host group action by fixed ids and attaches listeners before building
 * the views, so initView can read the action for the title and the first results. Later updates go
 * through showSearchResult and updateSelection, and onDestroy detaches the listeners set in
 * onCreate.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.carspirit.common.ui.SelectableListAdapter;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.quicknavigation.QuickNavigationCallback;
import com.cyviren.vdrivo.datasearch.SearchController;
import com.cyviren.vdrivo.datasearch.SearchItem;

import java.util.ArrayList;
import java.util.List;

public class AllShortcutActionActivity extends BaseActivity {
	AllShortcutAction action = null;
	ShortcutGroupAction hostAction = null;
	/**
	 * Refilled by each showSearchResult call with the current results cast to ShortcutItem.
	 */
	List<ShortcutItem> items = new ArrayList<ShortcutItem>();
	
	private ListView listView = null;
	private SelectableListAdapter adapter = null;
	private QuickNavigationCallback resultListener = new AllShortcutResultListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_all_shortcut);
		// Loaded before initView runs, because initView reads the action for the title and the
		// initial results; when the service is not running it stays null and the screen stays
		// empty.
		action = loadAction();
		if (action != null) {
			action.setListener(resultListener);
			action.setOnActionExitListener(new AllShortcutExitListener(this));
			action.setMainActivity(this);
		}
		hostAction = loadHostAction();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (action != null) {
			// Clears the listeners so the action kept by the service's command processor no longer
			// calls back into this destroyed activity.
			action.setListener(null);
			action.setOnActionExitListener(null);
		}
	}

	@Override
	protected void initView() {
		super.initView();
		initActionBar();
		listView = (ListView) findViewById(ViewIds.listview_shortcut);
		if (action != null)
			showSearchResult(action.getSearchManager());
	}

	private void initActionBar() {
		View actionButton = findViewById(ViewIds.btn_action_bar_back);
		actionButton.setOnClickListener(new AllShortcutBackClickListener(this));
		TextView titleView = (TextView) findViewById(ViewIds.title_action_bar);
		if (action != null)
			titleView.setText(action.getName());
	}

	private AllShortcutAction loadAction() {
		AllShortcutAction action = null;
		VDrivoService instance = VDrivoService.getInstance();
		if (instance != null) {
			action = (AllShortcutAction)(instance.getCommandProcessor().getAction(150002));
			action.init(null);
		}
		return action;
	}
	
	private ShortcutGroupAction loadHostAction() {
		ShortcutGroupAction action = null;
		VDrivoService instance = VDrivoService.getInstance();
		if (instance != null) {
			action = (ShortcutGroupAction)(instance.getCommandProcessor().getAction(150000));
			action.init(null);
		}
		return action;
	}

	public void showSearchResult(SearchController result) {
		items.clear();
		// A null or empty controller removes the adapter so no old rows stay visible, while the
		// adapter field keeps its last value.
		if (result == null || result.getResults().isEmpty()) {
			if (listView != null)
				listView.setAdapter(null);
			return; // no data found
		}
		for (SearchItem sr : result.getResults()) {
			// Any result that is not a ShortcutItem raises ClassCastException here.
			items.add((ShortcutItem)sr);
		}
		adapter = new ShortcutAdapter(this, this);
		adapter.setOnItemClickListener(new AllShortcutSelectListener(this, result));
		listView.setAdapter(adapter);
		adapter.setSelectedPosition(result.getPosition());
	}
	
	private void scrollToPosition(final int pos) {
		// Out-of-range positions are ignored: with 5 rows, 0 to 4 scroll, and -1 or 5 do nothing.
		if (pos >= 0 && pos < listView.getCount()) {
			listView.smoothScrollToPosition(pos);
		}
	}

	final void updateSelection(SearchController result) {
		// Does nothing until a non-empty result has created an adapter.
		if (result == null || adapter == null) {
			return;
		}
		int selectedIndex = result.getPosition();
		scrollToPosition(selectedIndex);
		adapter.setSelectedPosition(selectedIndex);
	}
}
