/*
 * Shows the stocks of one stock channel and lets the user add a stock through a search screen or
 * remove stocks in a checkbox edit mode. onCreate looks up the channel from the "action_id" extra
 * and closes the screen unless that channel is the current one of the channel action. It then
 * subscribes to quote updates, each of which replaces mStockInfoList and redraws the list. The
 * adapter reads the activity's list and, in edit mode, mPendingRemoveItemList, which holds one
 * mark per stock at the same index, so switchToEditMode must build the marks before any edit-mode
 * row is drawn. The remove bar then drops ticked stocks from the channel and from the local list,
 * and returns to normal mode.
 */
package com.cyviren.carspirit.common.action.channel.stock;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.carspirit.common.AnimResources;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.ChannelAction;
import com.cyviren.carspirit.common.action.channel.stock.StockInfoClient.StockInfo;
import com.cyviren.carspirit.common.ui.BaseActivity;
import com.cyviren.vdrivo.VDrivoService;
import com.cyviren.vdrivo.action.ActionExitListener;

import java.util.ArrayList;
import java.util.List;

public class StockInfoChannelActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to pick up the stock chosen in AddStockActivity.
     */
    private static final int SEARCH_STOCK_REQUEST_CODE = 50001;
    /**
     * mListMode holds one of these two values; getView uses it to decide whether rows show
     * checkboxes and get the edit listeners.
     */
    private static final int LIST_MODE_NORMAL = 1;
    private static final int LIST_MODE_EDIT = 2;

    /**
     * Set in onCreate; the activity finishes at once when it stays null.
     */
    StockInfoChannel mStockInfoChannel = null;
    /**
     * Rows shown by the adapter. Each channel update replaces the whole list, and the add and
     * remove actions change it in place.
     */
    List<StockInfo> mStockInfoList = null;
    StockEditableListAdapter mStockInfoListAdapter = null;

    /**
     * Edit-mode marks kept parallel to mStockInfoList: entry i belongs to stock i. Rebuilt on
     * entering edit mode, on select-all and on each update received in edit mode.
     */
    List<StockEditableListAdapterItem> mPendingRemoveItemList = new ArrayList<StockEditableListAdapterItem>();
    /**
     * Flipped by the select-all button and reset to false on entering edit mode, so the first
     * press after entering ticks every row.
     */
    boolean mIsRemoveSelectAll = false;
    int mListMode = LIST_MODE_NORMAL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_list);

        mStockInfoChannel = getAction();
        // Also closes when the service reports a different current channel, so this screen never
        // shows the stocks of a channel that is not current.
        if(mStockInfoChannel == null || !isCurrentChannelActivity())
        {
            finish();
            return;
        }

        mStockInfoChannel.setOnActionExitListener(new ActionExitListener() {                        // Close this screen when the channel action exits
            @Override
            public void onActionExit() {
                finish();
            }
        });

        mStockInfoChannel.setStockInfoUpdatedListener(new StockInfoClient.StockInfoUpdatedListener() {
            @Override
            public void onStockInfoUpdated(List<StockInfo> stockInfoList) {
                mStockInfoList = stockInfoList;
                // A new list can differ in length and order, so the index-based marks are rebuilt
                // for it while ticks are kept by stock code.
                if(mListMode == LIST_MODE_EDIT && mStockInfoList != null)
                {
                    refreshPendingRemoveItemList();
                }
                mStockInfoListAdapter.notifyDataSetChanged();
            }
        });

        mStockInfoList = mStockInfoChannel.getStockInfoList();
        // An empty list keeps getCount at 0 and lets onActivityResult insert at index 0 before the
        // first update arrives.
        if(mStockInfoList == null)
        {
            mStockInfoList = new ArrayList<StockInfo>();
        }

        initView();
    }

    @Override
    protected void initView() {
        super.initView();

        setupActionBarText(mStockInfoChannel.getName());

        Button addItemButton = (Button)findViewById(ViewIds.button_add_item);
        addItemButton.setText(StringResources.text_add_stock);
        addItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addStockIntent = new Intent(StockInfoChannelActivity.this, AddStockActivity.class);
                // The chosen stock comes back in the "code" and "name" extras, handled in
                // onActivityResult.
                startActivityForResult(addStockIntent, SEARCH_STOCK_REQUEST_CODE);
            }
        });

        ListView itemListView = (ListView) findViewById(ViewIds.listview_content);

        // footer item view
        View footerItemView = getLayoutInflater().inflate(LayoutIds.layout_footer_item_list, null);
        TextView footerTextView = (TextView)footerItemView.findViewById(ViewIds.textview_footer_text);
        footerTextView.setText(StringResources.text_footer_stock_info_list);
        itemListView.addFooterView(footerItemView);

        // The activity is passed twice: once as the owner whose list, marks and mode the adapter
        // reads, and once as the Context used to inflate rows.
        mStockInfoListAdapter = new StockEditableListAdapter(this, this);
        itemListView.setAdapter(mStockInfoListAdapter);

        // Wires the cancel, remove and select-all buttons of the bottom bar that edit mode shows.
        setupRemoveItemBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result of the add-stock request is handled; a cancelled search changes
        // nothing.
        if(SEARCH_STOCK_REQUEST_CODE == requestCode && resultCode == RESULT_OK)
        {
            if (data != null)
            {
                String stockCode = data.getStringExtra("code");
                String stockName = data.getStringExtra("name");

                // Registers the code with the channel. Until the next quote update replaces the
                // list, the local entry carries only a name and a code.
                mStockInfoChannel.addStock(stockCode);

                // Price, change and percentage stay at 0, so the new row shows 0.0 and default
                // colors until quotes arrive.
                StockInfo stockInfo = new StockInfo();
                stockInfo.code = stockCode;
                stockInfo.name = stockName;
                mStockInfoList.add(0, stockInfo);

                mStockInfoListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns true unless the channel action exists and its current channel is a different object;
     * the check is by reference. It also returns true when the service is not running.
     */
    private boolean isCurrentChannelActivity()
    {
        boolean isCurrentChannelActivity = true;

        VDrivoService service = VDrivoService.getInstance();
        if(service != null)
        {
            ChannelAction action = (ChannelAction) service.getCommandProcessor().getAction(160000);
            if(action != null) {
                isCurrentChannelActivity = (mStockInfoChannel == action.getCurrentChannel());
            }
        }

        return isCurrentChannelActivity;
    }

    /**
     * Builds each row straight from activity.mStockInfoList by position; getItem returns null and
     * getItemId returns 0, so rows never rely on them.
     */
    class StockEditableListAdapter extends BaseAdapter {

        final StockInfoChannelActivity activity;
        private Context mContext = null;

        public StockEditableListAdapter(StockInfoChannelActivity aContext, final Context context) {
            activity = aContext;
            mContext = context;
        }

        @Override
        public int getCount() {
            // An empty or null list gives zero rows.
            return (activity.mStockInfoList != null ? activity.mStockInfoList.size() : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // A new row is inflated once and its views are cached in a ViewHolder tag. Recycled
            // rows reuse the cached views.
            if (convertView == null)
            {
                LayoutInflater mInflater = LayoutInflater.from(mContext);
                convertView = mInflater.inflate(LayoutIds.item_stock_info_editable, null);

                holder = new ViewHolder();
                holder.mStockNameTextView = (TextView) convertView.findViewById(ViewIds.textview_stock_name);
                holder.mStockCodeTextView = (TextView) convertView.findViewById(ViewIds.textview_stock_code);

                holder.mStockPriceTextView = (TextView) convertView.findViewById(ViewIds.textview_stock_price);
                holder.mStockPriceChangeTextView = (TextView) convertView.findViewById(ViewIds.textview_stock_price_change);
                holder.mStockPriceChangePercentageTextView = (TextView) convertView.findViewById(ViewIds.textview_stock_price_change_percentage);
                // The default colors are taken from the freshly inflated row before any red or
                // green is set, so the zero-change branch can restore them on a recycled row.
                holder.mDefaultPriceColors = holder.mStockPriceTextView.getTextColors();
                holder.mDefaultPriceChangeColors = holder.mStockPriceChangeTextView.getTextColors();
                holder.mDefaultPriceChangePercentageColors = holder.mStockPriceChangePercentageTextView.getTextColors();

                holder.mCheckBox = (CheckBox) convertView.findViewById(ViewIds.checkbox_item_select);

                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.mStockNameTextView.setText(mStockInfoList.get(position).name);
            holder.mStockCodeTextView.setText(mStockInfoList.get(position).code);

            holder.mStockPriceTextView.setText(String.valueOf(mStockInfoList.get(position).price));
            holder.mStockPriceChangeTextView.setText(String.valueOf(mStockInfoList.get(position).change));
            holder.mStockPriceChangePercentageTextView.setText(String.valueOf(mStockInfoList.get(position).percentage) + "%");

            // Rising stocks are red and falling stocks green. For example, a change of 0.25 paints
            // all three values red, -0.1 paints them green, and 0 restores the saved default
            // colors, which clears any color left from the row's earlier use.
            if(mStockInfoList.get(position).change > 0)
            {
                holder.mStockPriceTextView.setTextColor(Color.RED);
                holder.mStockPriceChangeTextView.setTextColor(Color.RED);
                holder.mStockPriceChangePercentageTextView.setTextColor(Color.RED);
            }
            else if(mStockInfoList.get(position).change < 0)
            {
                holder.mStockPriceTextView.setTextColor(Color.GREEN);
                holder.mStockPriceChangeTextView.setTextColor(Color.GREEN);
                holder.mStockPriceChangePercentageTextView.setTextColor(Color.GREEN);
            }
            else
            {
                holder.mStockPriceTextView.setTextColor(holder.mDefaultPriceColors);
                holder.mStockPriceChangeTextView.setTextColor(holder.mDefaultPriceChangeColors);
                holder.mStockPriceChangePercentageTextView.setTextColor(holder.mDefaultPriceChangePercentageColors);
            }

            // A long press enters edit mode, which resets every mark to false, and then ticks the
            // pressed row, so edit mode starts with exactly that row selected. Returning true
            // consumes the press, so no click follows.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    activity.switchToEditMode();
                    activity.mPendingRemoveItemList.get(position).mIsRemove = true;
                    activity.mStockInfoListAdapter.notifyDataSetChanged();
                    return true;
                }
            });

            if(activity.mListMode == LIST_MODE_EDIT)
            {
                setupEditModeItemClickLIstener(convertView, position);
                holder.mCheckBox.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.mCheckBox.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Ties the row's checkbox to the mark at position. A click anywhere on the row toggles the
         * checkbox, which in turn updates the mark through the change listener.
         */
        private void setupEditModeItemClickLIstener(View convertView, final int position)
        {
            final CheckBox checkBox = (CheckBox) convertView.findViewById(ViewIds.checkbox_item_select);

            // The new listener is set before setChecked below. On a recycled row, setChecked
            // therefore writes this position's own value back to its own mark. If the order were
            // reversed, the old listener would copy this row's state into the mark of the row's
            // previous position.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    activity.mPendingRemoveItemList.get(position).mIsRemove = isChecked;
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    checkBox.toggle();
                }
            });

            checkBox.setChecked(activity.mPendingRemoveItemList.get(position).mIsRemove);
        }
    }

    /**
     * Marks are rebuilt, all unticked, before the mode changes, because getView indexes into
     * mPendingRemoveItemList as soon as the mode is EDIT.
     */
    final void switchToEditMode()
    {
        mIsRemoveSelectAll = false;
        setupPendingRemoveItemList(mIsRemoveSelectAll);

        mListMode = LIST_MODE_EDIT;

        findViewById(ViewIds.button_add_item).setVisibility(View.GONE);

        findViewById(ViewIds.layout_remove_item_bar).setVisibility(View.VISIBLE);
        findViewById(ViewIds.layout_remove_item_bar).startAnimation(AnimationUtils.loadAnimation(StockInfoChannelActivity.this, AnimResources.edit_bottom_bar_show_effect));
    }
    /**
     * The marks are left as they are. They are rebuilt the next time edit mode is entered.
     */
    final void switchToNormalMode()
    {
        mListMode = LIST_MODE_NORMAL;
        findViewById(ViewIds.button_add_item).setVisibility(View.VISIBLE);

        findViewById(ViewIds.layout_remove_item_bar).setVisibility(View.GONE);
        findViewById(ViewIds.layout_remove_item_bar).startAnimation(AnimationUtils.loadAnimation(StockInfoChannelActivity.this, AnimResources.edit_bottom_bar_dismiss_effect));
    }

    private void setupRemoveItemBar()
    {
        findViewById(ViewIds.button_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switchToNormalMode();
            }
        });

        findViewById(ViewIds.button_remove).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The loop walks the separate marks list, so removing from mStockInfoList inside
                // it does not disturb the iteration. remove(Object) matches by equals, which
                // StockInfo does not override, so it removes the exact entry the mark refers to.
                for(StockEditableListAdapterItem pendingRemoveItem : mPendingRemoveItemList)
                {
                    if(pendingRemoveItem.mIsRemove)
                    {
                        mStockInfoChannel.removeStock(pendingRemoveItem.mStockInfo.code);
                        mStockInfoList.remove(pendingRemoveItem.mStockInfo);
                        mStockInfoListAdapter.notifyDataSetChanged();
                    }
                }

                // The toast below appears even when no row was ticked.
                switchToNormalMode();
                mStockInfoListAdapter.notifyDataSetChanged();

                Toast.makeText(StockInfoChannelActivity.this, StringResources.delete_success, Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(ViewIds.button_select_all).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Alternates between ticking every row and clearing every row. Each press rebuilds
                // all marks, so ticks set one by one are overwritten.
                mIsRemoveSelectAll = !mIsRemoveSelectAll;
                setupPendingRemoveItemList(mIsRemoveSelectAll);
                mStockInfoListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Creates one mark per current stock, in list order, all set to isRemove; this keeps entry i
     * matched to row i.
     */
    final void setupPendingRemoveItemList(boolean isRemove)
    {
        mPendingRemoveItemList.clear();
        for(int loop = 0; loop < mStockInfoList.size(); loop++)
        {
            StockEditableListAdapterItem mItem = new StockEditableListAdapterItem(mStockInfoList.get(loop), isRemove);
            mPendingRemoveItemList.add(mItem);
        }
    }

    /**
     * Rebuilds the pending list for the current stocks, keeping the marks of stocks by code.
     */
    private void refreshPendingRemoveItemList()
    {
        // A copy is needed because setupPendingRemoveItemList clears this same list object.
        List<StockEditableListAdapterItem> oldItemList = new ArrayList<StockEditableListAdapterItem>(mPendingRemoveItemList);
        setupPendingRemoveItemList(false);
        for(StockEditableListAdapterItem item : mPendingRemoveItemList)
        {
            for(StockEditableListAdapterItem oldItem : oldItemList)
            {
                // For example, with old marks {A ticked, B not} and a new list [B, C, A], only A
                // ends up ticked. Stocks without a code are never ticked again, and stocks missing
                // from the new list simply drop out.
                if(oldItem.mIsRemove && item.mStockInfo.code != null && item.mStockInfo.code.equals(oldItem.mStockInfo.code))
                {
                    item.mIsRemove = true;
                }
            }
        }
    }

    // private function

    private StockInfoChannel getAction() {
        // Returns null when the intent has no non-zero "action_id" or the service is not running.
        StockInfoChannel stockInfoChannel = null;

        int actionId = getIntent().getIntExtra("action_id", 0);

        if (actionId != 0) {
            VDrivoService service = VDrivoService.getInstance();

            if (service != null) {
                ChannelAction channelAction = (ChannelAction) service.getCommandProcessor().getAction(160000);
                // The found channel is cast to StockInfoChannel and initialised with null each
                // time the activity is created.
                stockInfoChannel = (StockInfoChannel) channelAction.findChannel(actionId);
                stockInfoChannel.init(null);
            }
        }

        return stockInfoChannel;
    }

    /**
     * One stock of the edit list and whether it is ticked for removal.
     */
    static class StockEditableListAdapterItem {
        StockInfo mStockInfo;
        boolean mIsRemove;

        StockEditableListAdapterItem(StockInfo stockInfo, boolean isRemove) {
            mStockInfo = stockInfo;
            mIsRemove = isRemove;
        }
    }

    /**
     * Caches the views of one row together with the original text colors of its three price
     * fields.
     */
    static class ViewHolder {
        TextView mStockNameTextView;
        TextView mStockCodeTextView;
        TextView mStockPriceTextView;
        TextView mStockPriceChangeTextView;
        TextView mStockPriceChangePercentageTextView;
        CheckBox mCheckBox;
        ColorStateList mDefaultPriceColors;
        ColorStateList mDefaultPriceChangeColors;
        ColorStateList mDefaultPriceChangePercentageColors;
    }
}
