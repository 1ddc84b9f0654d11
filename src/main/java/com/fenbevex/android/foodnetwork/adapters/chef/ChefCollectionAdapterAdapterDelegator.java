/*
 * Routes view holder creation and binding for the chef list, which has a single row type.
 * onCreateViewHolder inflates item_chef into an ItemViewHolder, and onBindViewHolder passes that
 * holder to the adapter, which must implement ChefCollectionAdapterBinder.
 * checkBinderInterfaceImplemented enforces that requirement so the later casts hold.
 */
package com.fenbevex.android.foodnetwork.adapters.chef;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.fenbevex.android.foodnetwork.R;

public class ChefCollectionAdapterAdapterDelegator implements SupportRecyclerAdapterDelegator {

    /**
     *
     * @param adapter The adapter to add to the delegator methods for - must be of type ChefCollectionAdapter
     */
    @Override
    public void checkBinderInterfaceImplemented(SupportAnnotatedAdapter adapter) {
        // Failing here reports a missing binder up front instead of as a ClassCastException during
        // binding.
        if (!(adapter instanceof ChefCollectionAdapterBinder)) {
            throw new RuntimeException("The adapter class ChefCollectionAdapter must implement the binder interface ChefCollectionAdapterBinder ");
        }
    }

    @Override
    public int getViewTypeCount() {
        // Only view type 0 exists, matching the single case in onCreateViewHolder.
        return 1;
    }

  	/*
  	  ~~~~~~~~~~~~~~~~~ onCreateViewHolder ~~~~~~~~~~~~~~~~
    */

    @Override
    @SuppressLint("ResourceType")
    public RecyclerView.ViewHolder onCreateViewHolder(SupportAnnotatedAdapter adapter, ViewGroup parent, int viewType) {
        ChefCollectionAdapter ad = (ChefCollectionAdapter) adapter;
        View view;
        RecyclerView.ViewHolder vh;

        switch(viewType) {
    	/*
    	  ~~~~~~~~~~~~~~~~ ItemViewHolder ~~~~~~~~~~~~~~~~
    	*/
            case 0:
                // Passing parent with attachToRoot false gives the row layout params from the
                // RecyclerView without adding it, since RecyclerView attaches rows itself.
                view = ad.getInflater().inflate(R.layout.item_chef, parent, false);
                vh = new ChefCollectionAdapterHolders.ItemViewHolder(view);
                break;
            default:
                throw new IllegalArgumentException("Unknown view type " + viewType);
        }

        return vh;
    }

  	/*
  	  ~~~~~~~~~~~~~~~~~ onBindViewHolder ~~~~~~~~~~~~~~~~
  	 */

    @Override
    public void onBindViewHolder(SupportAnnotatedAdapter adapter, final RecyclerView.ViewHolder vh, int position) {
        // This cast is valid only for adapters that passed checkBinderInterfaceImplemented.
        ChefCollectionAdapterBinder binder = (ChefCollectionAdapterBinder) adapter;


        if (vh instanceof ChefCollectionAdapterHolders.ItemViewHolder) {
            binder.bindViewHolder((ChefCollectionAdapterHolders.ItemViewHolder) vh, position);
        } else {
            throw new IllegalArgumentException("Binder method not found for unknown viewholder class " + vh.toString());
        }
    }
}
