/*
 * Lets the user search for a stock by typing digits and pick one result to hand back to the
 * calling activity. Each edit, search-key press or refresh tap sends the trimmed keyword to a
 * StockInfoClient. The client's suggestion listener refills the shared mStockList and switches
 * between the results list, an empty view and a network-error panel. StockListAdapter renders
 * mStockList, and tapping a row's name returns that row's code and name with RESULT_OK and
 * finishes. The listener is registered in onCreate and cleared in onDestroy.
 */
package com.cyviren.carspirit.common.action.channel.stock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.carspirit.common.LayoutIds;
import com.cyviren.carspirit.common.StringResources;
import com.cyviren.carspirit.common.ViewIds;
import com.cyviren.carspirit.common.action.channel.stock.StockInfoClient.StockSuggestionInfo;
import com.cyviren.carspirit.common.action.channel.stock.StockInfoClient.StockSuggestionUpdatedListener;

import java.util.ArrayList;
import java.util.List;

public class AddStockActivity extends Activity
{
    ListView                 mStockSuggestionListView = null;
    StockListAdapter         mStockListAdapter        = null;
    ProgressBar              mLoadingProgressBar      = null;
    /**
     * Error panel holding the refresh button. The suggestion callback reads its visibility to
     * decide whether the empty view may be shown.
     */
    View                     mNetworkErrorLinearLayout      = null;
    private EditText         mSearchInputTextView            = null;//搜索框
    /**
     * Backing list for StockListAdapter. Each suggestion callback clears and refills it in place,
     * so the adapter always reads the same object.
     */
    List<StockSuggestionInfo> mStockList                = null;
    /**
     * Raw text of the search box, stored untrimmed; every query trims it. It starts empty, so the
     * refresh button sends an empty keyword if nothing has been typed.
     */
    String                 mSearchKeyword           = "";

    StockInfoClient mStockInfoClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(LayoutIds.activity_search_stock);
        // initView runs before mStockInfoClient is assigned. Its listeners read that field only
        // when they fire, not when they are installed.
        initView();
        mStockList = new ArrayList<StockSuggestionInfo>();
        mStockInfoClient = new StockInfoClient();
        mStockInfoClient.setStockSuggestionListener(new StockSuggestionUpdatedListener(){
            @Override
            public void onStockInfoSuggestionUpdated(List<StockSuggestionInfo> infoList)
            {
                // A null result is treated the same as an empty one: the list ends up empty.
                mStockList.clear();
                if(infoList != null)
                {
                    mStockList.addAll(infoList);                
                }
                mStockListAdapter.notifyDataSetChanged();
                if(mStockList.isEmpty())
                {
                    // The empty view appears only when the error panel is hidden and nothing has
                    // been typed, e.g. an initial empty result. A typed keyword such as "600" with
                    // no matches just hides the list.
                    if(mNetworkErrorLinearLayout.getVisibility() == View.GONE && mSearchKeyword.isEmpty())
                    {
                        View emptyView = findViewById(ViewIds.include_empty);
                        if(emptyView != null)
                        {
                            emptyView.setVisibility(View.VISIBLE);
                            
                        }
                        mStockSuggestionListView.setEmptyView(emptyView);
                    }
                    mStockSuggestionListView.setVisibility(View.GONE);
                }
                else
                {
                    mStockSuggestionListView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStockSuggestionInfoGettingError()
            {
                // With results already on screen, an error only raises a toast and the old rows
                // stay. With none, the empty view is hidden and the error panel becomes the list's
                // empty view.
                if(mStockList != null && !mStockList.isEmpty())
                {
                    Toast.makeText(AddStockActivity.this, StringResources.stock_info_getting_error, Toast.LENGTH_SHORT).show();
                    mNetworkErrorLinearLayout.setVisibility(View.GONE);
                }
                else
                {
                    View emptyView = findViewById(ViewIds.include_empty);
                    if(emptyView != null)
                    {
                        emptyView.setVisibility(View.GONE);
                    }
                    mNetworkErrorLinearLayout.setVisibility(View.VISIBLE);
                    mStockSuggestionListView.setEmptyView(mNetworkErrorLinearLayout);
                }
            }
        });

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if(mStockInfoClient != null)
        {
            // Clears the listener registered in onCreate, whose callbacks touch this activity's
            // views and list.
            mStockInfoClient.setStockSuggestionListener(null);
        }
    }

    private void initView()
    {
        mStockSuggestionListView = (ListView)findViewById(ViewIds.listview_content);
        mStockListAdapter = new StockListAdapter(this);
        mStockSuggestionListView.setAdapter(mStockListAdapter);
        // Stays hidden until a suggestion callback delivers a non-empty result.
        mStockSuggestionListView.setVisibility(View.GONE);

        mLoadingProgressBar = (ProgressBar)findViewById(ViewIds.progressbar_loading);
        mLoadingProgressBar.setVisibility(View.INVISIBLE);

        mNetworkErrorLinearLayout = findViewById(ViewIds.linearlayout_network_error);
        mNetworkErrorLinearLayout.setVisibility(View.GONE);
        
        findViewById(ViewIds.button_refresh).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Re-sends the query for whatever keyword is currently stored.
                mStockInfoClient.getStockInfoSuggestion(mSearchKeyword.trim());
            }
        });
        mSearchInputTextView = (EditText)findViewById(ViewIds.edittext_searchbox_search_input);
        // Limits the keyboard to digits, so keywords are numeric.
        mSearchInputTextView.setInputType(InputType.TYPE_CLASS_NUMBER);
        mSearchInputTextView.addTextChangedListener(new TextWatcher(){

            @Override
            public void  afterTextChanged(Editable editable)
            {
                
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after)
            {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Each text change stores the new text and immediately issues a query for it.
                if(s != null)
                {
                    mSearchKeyword = s.toString();
                    mStockInfoClient.getStockInfoSuggestion(mSearchKeyword.trim());
                }
            }
            
        });

        View closeView = findViewById(ViewIds.imagebutton_close);
        closeView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        mSearchInputTextView.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
            {
                // Only the search action is consumed; other actions return false so default
                // handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    InputMethodManager imm = (InputMethodManager)textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearchInputTextView.getWindowToken(), 0);
                    mStockInfoClient.getStockInfoSuggestion(mSearchKeyword.trim());
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Renders rows straight from the activity's mStockList. Row clicks use the info captured in
     * getView, not getItem or getItemId.
     */
    class StockListAdapter extends BaseAdapter
    {
        private Context      mContext  = null;

        public StockListAdapter(Context context)
        {
            mContext = context;
        }

        @Override
        public int getCount()
        {
            // The adapter is attached in initView before mStockList exists, so a null list counts
            // as zero rows.
            return mStockList != null ? mStockList.size() : 0;
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            // Reuses the recycled row when one is given; otherwise it inflates item_stock without
            // a parent.
            if (view == null)
            {
                // inflate a new view
                view = LayoutInflater.from(mContext).inflate(LayoutIds.item_stock, null);
            }

            final StockSuggestionInfo info = mStockList.get(position);
            
            TextView codeTextView = (TextView)view.findViewById(ViewIds.textview_stock_code);
            codeTextView.setText(info.displayCode);
            
            TextView typeTextView = (TextView)view.findViewById(ViewIds.textview_stock_type);
            String type = getType(info.type);
            typeTextView.setText(type);
            

            TextView nameTextView = (TextView)view.findViewById(ViewIds.textview_stock_name);
            nameTextView.setText(info.name);
            // Only the name view is clickable. It returns the row's code and name as "code" and
            // "name" extras with RESULT_OK, then closes the search.
            nameTextView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent();
                    intent.putExtra("code", info.code);
                    intent.putExtra("name", info.name);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                
            });
            return view;
        }
        
        /**
         * Maps the integer type to its display string. Any value not listed in the switch yields
         * an empty string, which leaves the type label blank.
         */
        private String getType(int type)
        {
            String name = "";
            switch(type)
            {
            case 11:
                name = getString(StringResources.stock_type_11);
                break;
            case 12:
                name = getString(StringResources.stock_type_12);
                break;
            case 13:
                name = getString(StringResources.stock_type_13);
                break;
            case 14:
                name = getString(StringResources.stock_type_14);
                break;
            case 15:
                name = getString(StringResources.stock_type_15);
                break;
            case 21:
                name = getString(StringResources.stock_type_21);
                break;
            case 22:
                name = getString(StringResources.stock_type_22);
                break;
            case 23:
                name = getString(StringResources.stock_type_23);
                break;
            case 24:
                name = getString(StringResources.stock_type_24);
                break;
            case 25:
                name = getString(StringResources.stock_type_25);
                break;
            case 26:
                name = getString(StringResources.stock_type_11);
                break;
            case 31:
                name = getString(StringResources.stock_type_31);
                break;
            case 32:
                name = getString(StringResources.stock_type_32);
                break;
            case 33:
                name = getString(StringResources.stock_type_33);
                break;
            case 41:
                name = getString(StringResources.stock_type_41);
                break;
            case 42:
                name = getString(StringResources.stock_type_42);
                break;
            case 81:
                name = getString(StringResources.stock_type_81);
                break;
            case 82:
                name = getString(StringResources.stock_type_82);
                break;
            }
            return name;
        }
    }


}
