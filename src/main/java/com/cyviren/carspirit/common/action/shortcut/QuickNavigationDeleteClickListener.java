/*
 * Deletes every checked location in the quick navigation activity from the action's data provider.
 * It then leaves edit mode, refreshes the POI search so the list reloads, and shows a success
 * toast.
 */
package com.cyviren.carspirit.common.action.shortcut;

import android.view.View;
import android.widget.Toast;

import com.cyviren.carspirit.common.StringResources;
import com.cyviren.vdrivo.datasearch.SearchController;

class QuickNavigationDeleteClickListener implements View.OnClickListener
{
    final QuickNavigationActionActivity activity;
    
    QuickNavigationDeleteClickListener(QuickNavigationActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) 
    {
        for ( LocationItem item : activity.itemViews )
        {
            // Only selected rows are removed, each by its point. When the action or its provider
            // is missing, nothing is deleted but the remaining steps still run.
            if ( item.selected ) 
            {
                //proceed deleting
                if ( this.activity.action != null && this.activity.action.getDataProvider() != null )
                {
                    this.activity.action.getDataProvider().removeEntry( item.data.getPoint() );
                }
            }
        }
        
        // Edit mode ends and the toast shows even when no row was selected.
        this.activity.exitEditMode();
        
        SearchController manager = this.activity.action.getPoiSearch();
        if ( manager != null )
        {
            manager.onRefresh();
        }
        
        Toast.makeText(this.activity, StringResources.delete_success, Toast.LENGTH_SHORT).show();
    }
}
