/*
 * Creates and binds the recipe-directions rows and defers every other row to
 * AdAdapterAdapterDelegator, which this class extends. View types 0, 1 and 2 map to the header,
 * direction and footer holders. Binding picks the RecipeDirectionsAdapterBinder overload that
 * matches the holder's class. Every other type or holder goes to the superclass, both when rows
 * are created and when they are bound. The adapter must implement this binder, which extends
 * AdAdapterBinder.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportAnnotatedAdapter;
import com.hannesdorfmann.annotatedadapter.support.recyclerview.SupportRecyclerAdapterDelegator;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.AdAdapterAdapterDelegator;

/**
 * Generated class that encapsulate boiler plate code necessary for
 * {@link RecipeDirectionsAdapter}.
 */
public class RecipeDirectionsAdapterAdapterDelegator
        extends AdAdapterAdapterDelegator implements SupportRecyclerAdapterDelegator {

    @Override
    public void checkBinderInterfaceImplemented(SupportAnnotatedAdapter adapter) {
        if (!(adapter instanceof RecipeDirectionsAdapterBinder)) {
            throw new RuntimeException("The adapter class RecipeDirectionsAdapter must implement the " +
                    "binder interface RecipeDirectionsAdapterBinder ");
        }
    }

    @Override
    public int getViewTypeCount() {
        // Adds this class's three own types to the count the superclass reports; for example, a
        // superclass count of 1 gives 4.
        return super.getViewTypeCount() + 3;
    }

    @SuppressLint("ResourceType")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(SupportAnnotatedAdapter adapter,
                                                      ViewGroup parent, int viewType) {
        // The concrete adapter is needed for getInflater; a different adapter class throws
        // ClassCastException here.
        RecipeDirectionsAdapter ad = (RecipeDirectionsAdapter) adapter;
        if (viewType == 0) {
            View view = ad.getInflater().inflate(R.layout.item_recipe_detail_directions_header, parent, false);
            return new RecipeDirectionsAdapterHolders.HeaderViewHolder(view);
        } else if (viewType == 1) {
            View view = ad.getInflater().inflate(R.layout.item_recipe_detail_directions, parent, false);
            return new RecipeDirectionsAdapterHolders.DirectionsViewHolder(view);
        } else if (viewType == 2) {
            View view = ad.getInflater().inflate(R.layout.item_recipe_detail_directions_footer, parent, false);
            return new RecipeDirectionsAdapterHolders.FooterViewHolder(view);
        } else {
            // Types other than 0, 1 and 2, for example 3, are created by the superclass.
            return super.onCreateViewHolder(adapter, parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(SupportAnnotatedAdapter adapter,
                                 RecyclerView.ViewHolder vh, int pos) {
        // This cast is the reason checkBinderInterfaceImplemented requires the binder interface.
        RecipeDirectionsAdapterBinder ad = (RecipeDirectionsAdapterBinder) adapter;
        if (vh instanceof RecipeDirectionsAdapterHolders.HeaderViewHolder) {
            ad.bindViewHolder((RecipeDirectionsAdapterHolders.HeaderViewHolder) vh, pos);
        } else if (vh instanceof RecipeDirectionsAdapterHolders.DirectionsViewHolder) {
            ad.bindViewHolder((RecipeDirectionsAdapterHolders.DirectionsViewHolder) vh, pos);
        } else if (vh instanceof RecipeDirectionsAdapterHolders.FooterViewHolder) {
            ad.bindViewHolder((RecipeDirectionsAdapterHolders.FooterViewHolder) vh, pos);
        } else {
            // Holders this class did not create are bound by the superclass, which receives the
            // same adapter and position.
            super.onBindViewHolder(adapter, vh, pos);
        }
    }
}
