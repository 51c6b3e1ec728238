/*
 * Shows the locations stored for one quick navigation action as a selectable list with a footer
 * and a bottom bar for removing entries. The action is chosen by the "action_id" intent extra.
 * onCreate looks the action up in the running service, hooks this activity's listeners into it and
 * then builds the views; onDestroy unhooks them again. updateResults rebuilds the list from the
 * action's search controller. A location returned for searchRequestCode is added to the action's
 * data provider, and the controller is then refreshed.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.carspirit.common.AnimResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.carspirit.common.ui.SelectableListAdapter;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.quicknavigation.QuickNavigationAction;
import com.cyviren.vdrivo.action.quicknavigation.QuickNavigationCallback;
import com.cyviren.vdrivo.datasearch.SearchController;
import com.cyviren.vdrivo.datasearch.SearchItem;
import com.cyviren.vdrivo.datasearch.share.ShareItem;
import com.cyviren.vdrivo.location.GeoPoint;

import java.util.ArrayList;
import java.util.List;

// Lists the locations of a quick navigation action
// User can add, remove and select these locations
public class QuickNavigationActionActivity extends BaseActivity {

	int editMode = 1; // 1: normal 2: edit
	QuickNavigationAction action = null;
	/**
	 * Must match the request code used when the picker is launched; onActivityResult ignores
	 * results carrying any other code.
	 */
	static int searchRequestCode=3000; // request code for picking a location
	
	// this is used for editing
	protected List<ShareItem> items = new ArrayList<ShareItem>();
	protected ListView listView = null;
	protected SelectableListAdapter adapter = null;
	/**
	 * One LocationItem per entry in items, rebuilt by setItemsChecked with the same checked state
	 * for all of them.
	 */
	List<LocationItem> itemViews = new ArrayList<LocationItem>();
	boolean allChecked = false; // toggle mode
	
	private Button addButton = null;
	private View footerView = null;
	private TextView helpMessageView = null;
	
	private QuickNavigationCallback actionListener = new QuickNavigationUiListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_carspirit_navigation);

		// action
		action = loadAction();
		if (action != null) {
			// Attached here and cleared in onDestroy, so the action reports back to this activity
			// only while the activity exists.
			action.setCallback(actionListener);
			action.setOnActionExitListener(new QuickNavigationExitListener(this));
			action.setMainActivity(this);
		}
		
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if (action != null) {
			action.setCallback(null); // remove ui listener
			action.setOnActionExitListener(null);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (QuickNavigationActionActivity.searchRequestCode == requestCode &&
			resultCode == RESULT_OK &&
			data != null) {
			
			// Missing coordinates default to 0, so a result without latitude or longitude adds an
			// entry at (0, 0).
			String address = data.getStringExtra("address");
			String detail = data.getStringExtra("detail");
			double latitude = data.getDoubleExtra("latitude", 0d);
			double longitude = data.getDoubleExtra("longitude", 0d);
			
			// If the service, the action or its data provider is gone, the picked location is
			// dropped without any message.
			if (VDrivoService.getInstance() == null || 
				action == null ||
				action.getDataProvider() == null) {
				// not ready to add item
				return;
			}
			
			action.getDataProvider().addEntry(address, detail, new GeoPoint(latitude, longitude));
			SearchController controller = action.getPoiSearch();
			if (controller != null) {
				controller.onRefresh();
			}
			
			// Reached only after the entry was added and the controller asked to refresh.
			Toast.makeText(this, StringResources.add_success, Toast.LENGTH_SHORT).show();
		}
	}
	
	//
	// Init
	//
	
	@Override
	protected void initView() {
		super.initView();
		
		initActionBar();
		initEditButtons();
		
		listView = (ListView)findViewById(ViewIds.list);
		addButton = (Button)findViewById(ViewIds.button_add_location);
		addButton.setOnClickListener(new QuickNavigationMapClickListener(this));
		
		// Inflated once and reused; updateResults removes it before it may be re-added, so it
		// never appears twice.
		footerView = this.getLayoutInflater().inflate(LayoutIds.layout_footer_navigation_list, null);
		helpMessageView = (TextView)findViewById(ViewIds.textview_help_message);
		if (helpMessageView != null && action != null) {
			helpMessageView.setText(action.getHelpMessage());
		}
		
		View helpBar = findViewById(ViewIds.layout_help_bar);
		if (helpBar != null) {
			helpBar.setOnClickListener(new QuickNavigationHelpClickListener(this));
		}
		
		// hide record button
		findViewById(ViewIds.recordButton).setVisibility(View.GONE);
		
		// Fills the list last, once listView, footerView and the action are all in place.
		if (action != null) {
			this.updateResults(action.getPoiSearch());
		}
	}

	private void initActionBar() {
		findViewById(ViewIds.btn_action_bar_back).setOnClickListener(new QuickNavigationCloseClickListener(this));;

		TextView titleView = (TextView)findViewById(ViewIds.title_action_bar);
		if (action != null) {
			titleView.setText(action.getName());
		}
	}
	
	private void initEditButtons() {
		findViewById(ViewIds.button_cancel).setOnClickListener(new QuickNavigationRefreshClickListener(this));
		findViewById(ViewIds.button_remove).setOnClickListener(new QuickNavigationDeleteClickListener(this));
		findViewById(ViewIds.button_select_all).setOnClickListener(new ToggleModeClickListener(this));
	}
	
	private QuickNavigationAction loadAction() {
		// Defaults to id 0 when the extra is missing; the action is initialised with null before
		// onCreate attaches its listeners.
		int actionId = getIntent().getIntExtra("action_id", 0);
		VDrivoService vDrivo = VDrivoService.getInstance();
		if (vDrivo != null) {
			QuickNavigationAction action = (QuickNavigationAction)vDrivo.getCommandProcessor().getAction(actionId);
			action.init(null);
			return action;
		} else {
			return null;
		}
	}
	
	//
	// Views
	//
	
	public void updateResults(SearchController poiSearch) {
		// Removing the footer first lets every call start from a list without it.
		items.clear();
		listView.removeFooterView(footerView);
		
		// With no controller or no results, the adapter is cleared and the footer stays removed.
		if (poiSearch == null || poiSearch.getResults().isEmpty()) {
			if (listView != null) {
				listView.setAdapter(null);
			}
			return;
		} else {
			// data
			items = new ArrayList<ShareItem>();
			for (SearchItem item : poiSearch.getResults()) {
				items.add((ShareItem)item);
			}
			
			// adapter
			adapter = new EditableLocationAdapter(this, this);
			adapter.setOnItemLongClickListener(new ItemSelectListener(this));
			
			// show footer if not empty
			if (!items.isEmpty() && footerView != null) {
				// The footer is added before setAdapter, which is the order older ListView
				// versions require.
				listView.addFooterView(footerView);
			}
			
			adapter.setOnItemClickListener(new QuickNavigationItemClickListener(this, poiSearch));

			listView.setAdapter(adapter);
			// Restores the controller's current selection; for example, position 2 highlights the
			// third location.
			adapter.setSelectedPosition(poiSearch.getPosition());
		}
	}
	
	private void scrollToPosition(int position) {
		// The bound uses getCount, which includes the footer: 3 locations plus the footer give a
		// count of 4, so positions 0 to 3 scroll, while negative positions are skipped.
		if (position >= 0 && position < listView.getCount())
			listView.smoothScrollToPosition(position);
	}

	//
	// Selection
	//
	
	final void onSearchSelected(SearchController poiSearch) {
		if (poiSearch == null || adapter == null) {
			return;
		}

		int selectedPos = poiSearch.getPosition();
		scrollToPosition(selectedPos);
		adapter.setSelectedPosition(selectedPos);
	}
	
	//
	// Edit
	//
	
	final void enterEditMode() {
		
		// default all unchecked
		allChecked = false;
		// Rebuilds itemViews unchecked, so checks from an earlier edit session never carry over.
		setItemsChecked(allChecked);

		// Swaps the normal button bar for the remove bar; exitEditMode reverses this with the
		// dismiss animation.
		editMode = 2;
		findViewById(ViewIds.linearlayout_button).setVisibility(View.GONE);
		findViewById(ViewIds.layout_remove_item_bar).setVisibility(View.VISIBLE);
		findViewById(ViewIds.layout_remove_item_bar).startAnimation(AnimationUtils.loadAnimation(this, AnimResources.edit_bottom_bar_show_effect));
	}

	final void exitEditMode() {
		editMode = 1;
		findViewById(ViewIds.linearlayout_button).setVisibility(View.VISIBLE);
		findViewById(ViewIds.layout_remove_item_bar).setVisibility(View.GONE);
		findViewById(ViewIds.layout_remove_item_bar).startAnimation(AnimationUtils.loadAnimation(this, AnimResources.edit_bottom_bar_dismiss_effect));
	}
	
	void setItemsChecked(boolean checked) {
		itemViews.clear();
		for (int i = 0; i < items.size(); i++) {
			itemViews.add(new LocationItem(QuickNavigationActionActivity.this, items.get(i), checked));
		}
	}
}
