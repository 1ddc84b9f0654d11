package com.fenbevex.android.foodnetwork.views.saves;

import android.content.Context;
import android.util.AttributeSet;

import com.fenbevex.android.foodnetwork.views.home.HomeCardView;

/**
 * A saved recipe collection's card (my_recipe_collection_list_item): the my-stuff adapters fill its title, count and three images themselves and drive the base card's edit mode.
 * MyRecipeCollectionCardView_ binds the card's views and then runs the base initViews().
 */
public class MyRecipeCollectionCardView extends HomeCardView {

    public MyRecipeCollectionCardView(Context context) {
        super(context);
    }

    public MyRecipeCollectionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecipeCollectionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base card already wires the edit overlay and the save/share block; this card shows
     * nothing beyond that, its content is set by the adapter.
     */
    @Override
    protected void init() {
    }
}
