/*
 * Adds a collection card row type to the paginating delegator it extends. View type 0 is handled
 * here, and every other type falls through to the superclass, both when creating holders and when
 * binding them. The adapter must implement RecipeCollectionAdapterBinder, which itself extends
 * PaginatingAdapterBinder.
 */
package com.fenbevex.android.foodnetwork.adapters.collection;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapterAdapterDelegator;

public class RecipeCollectionAdapterAdapterDelegator extends PaginatingAdapterAdapterDelegator implements SupportRecyclerAdapterDelegator {

    /**
     *
     * @param adapter The adapter to add to the delegator methods for - must be of type RecipeCollectionAdapter
     */
    @Override
    public void checkBinderInterfaceImplemented(SupportAnnotatedAdapter adapter) {
        // Throws before any binding happens so that the cast in onBindViewHolder cannot fail
        // later.
        if (!(adapter instanceof RecipeCollectionAdapterBinder)) {
            throw new RuntimeException("The adapter class RecipeCollectionAdapter must implement the binder interface RecipeCollectionAdapterBinder ");
        }
    }

    @Override
    public int getViewTypeCount() {
        // Counts the superclass's types plus this one, so a superclass count of 1 returns 2.
        return super.getViewTypeCount() + 1;
    }

  	/*
  	  ~~~~~~~~~~~~~~~~~ onCreateViewHolder ~~~~~~~~~~~~~~~~
    */

    @Override
    @SuppressLint("ResourceType")
    public RecyclerView.ViewHolder onCreateViewHolder(SupportAnnotatedAdapter adapter, ViewGroup parent, int viewType) {
        RecipeCollectionAdapter ad = (RecipeCollectionAdapter) adapter;
        View view;
        RecyclerView.ViewHolder vh;

        switch(viewType) {
    	/*
    	  ~~~~~~~~~~~~~~~~ ItemViewHolder ~~~~~~~~~~~~~~~~
    	*/
            case 0:
                // Inflates against parent without attaching, so the card gets RecyclerView layout
                // params.
                view = ad.getInflater().inflate(R.layout.item_collection_card, parent, false);
                vh = new RecipeCollectionAdapterHolders.ItemViewHolder(view);
                break;
            default:
                // Any type other than 0 is delegated, so unknown types are handled by whatever the
                // superclass does with them.
                vh = super.onCreateViewHolder(adapter, parent, viewType);
                break;
        }

        return vh;
    }

  	/*
  	  ~~~~~~~~~~~~~~~~~ onBindViewHolder ~~~~~~~~~~~~~~~~
  	 */

    @Override
    public void onBindViewHolder(SupportAnnotatedAdapter adapter, final RecyclerView.ViewHolder vh, int position) {
        RecipeCollectionAdapterBinder binder = (RecipeCollectionAdapterBinder) adapter;


        if (vh instanceof RecipeCollectionAdapterHolders.ItemViewHolder) {
            binder.bindViewHolder((RecipeCollectionAdapterHolders.ItemViewHolder) vh, position);
        } else {
            // Holders that this class did not create are bound by the superclass.
            super.onBindViewHolder(adapter, vh, position);
        }
    }
}
