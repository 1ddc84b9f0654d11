/*
 * Creates and binds the single checkbox row of AddToMyRecipeCollectionsAdapter. It compares view
 * types with the adapter's collection field and inflates item_my_collection into a
 * CollectionViewHolder. Binding hands that holder to the adapter's binder method. Any other view
 * type or holder class throws IllegalArgumentException.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.fenbevex.android.foodnetwork.R;

/**
 * Generated class that encapsulate boiler plate code necessary for
 * {@link AddToMyRecipeCollectionsAdapter}.
 */
public class AddToMyRecipeCollectionsAdapterAdapterDelegator
        implements SupportRecyclerAdapterDelegator {

    @Override
    public void checkBinderInterfaceImplemented(SupportAnnotatedAdapter adapter) {
        // Binding casts the adapter to AddToMyRecipeCollectionsAdapterBinder, so this check names
        // the requirement before that cast could fail.
        if (!(adapter instanceof AddToMyRecipeCollectionsAdapterBinder)) {
            throw new RuntimeException("The adapter class AddToMyRecipeCollectionsAdapter must implement the "
                    + "binder interface AddToMyRecipeCollectionsAdapterBinder ");
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @SuppressLint("ResourceType")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(SupportAnnotatedAdapter adapter,
                                                      ViewGroup parent, int viewType) {
        AddToMyRecipeCollectionsAdapter ad = (AddToMyRecipeCollectionsAdapter) adapter;
        // The collection field is 0, so view type 0 inflates the row and, for example, 1 throws
        // below.
        if (viewType == ad.collection) {
            // false keeps the inflated row detached from parent while still using its layout
            // parameters; RecyclerView attaches the row itself.
            View view = ad.getInflater().inflate(R.layout.item_my_collection, parent, false);
            return new AddToMyRecipeCollectionsAdapterHolders.CollectionViewHolder(view);
        } else {
            throw new IllegalArgumentException("Unknown view type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(SupportAnnotatedAdapter adapter,
                                 RecyclerView.ViewHolder vh, int pos) {
        AddToMyRecipeCollectionsAdapterBinder ad = (AddToMyRecipeCollectionsAdapterBinder) adapter;
        // Only CollectionViewHolder instances are bound, and onCreateViewHolder creates no other
        // class.
        if (vh instanceof AddToMyRecipeCollectionsAdapterHolders.CollectionViewHolder) {
            ad.bindViewHolder((AddToMyRecipeCollectionsAdapterHolders.CollectionViewHolder) vh, pos);
        } else {
            throw new IllegalArgumentException("Binder method not found for unknown viewholder class " +
                    vh.toString());
        }
    }
}
