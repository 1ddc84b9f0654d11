/*
 * Shows a "you might also like" grid of recipes on a recipe detail screen. Every constructor
 * injects SystemUtils and ColumnCountUtils through the app component. The recycler field is filled
 * later by the subclass RecipeDetailYouMightAlsoLikeCard_ after inflation, and that subclass then
 * calls init. setPresentation builds an adapter for the given items, makes taps open a new detail
 * screen, and turns on paging. onDetachedFromWindow lets go of the adapter again.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity;
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapter;
import com.fenbevex.android.foodnetwork.adapters.collection.RecipeCollectionAdapter;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;

public class RecipeDetailYouMightAlsoLikeCard
        extends LinearLayout
{
    /**
     * Set in every constructor, before inflation, so init can read it safely when it runs after
     * the views are bound.
     */
    SystemUtils mSystemUtils;

    ColumnCountUtils mColumnCountUtils;

    /**
     * Null until the layout is inflated and bound. init, setPresentation and onDetachedFromWindow
     * all dereference it, so they need an inflated card.
     */
    GridRecyclerView mYouMightAlsoLikeRecyclerView;

    private RecipeCollectionAdapter mAdapter;

    public RecipeDetailYouMightAlsoLikeCard(final Context context) {
        super(context);
        App.getComponent().inject(this);
    }

    public RecipeDetailYouMightAlsoLikeCard(final Context context,
                                            final AttributeSet attrs)
    {
        super(context, attrs);
        App.getComponent().inject(this);
    }

    public RecipeDetailYouMightAlsoLikeCard(final Context context,
                                            final AttributeSet attrs,
                                            final int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        App.getComponent().inject(this);
    }

    public RecipeDetailYouMightAlsoLikeCard(final Context context,
                                            final AttributeSet attrs,
                                            final int defStyleAttr,
                                            final int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        App.getComponent().inject(this);
    }

    /**
     * On tablets, the column count comes from ColumnCountUtils. On other devices the recycler
     * keeps whatever column count it already has.
     */
    void init() {
        if (mSystemUtils.isTablet()) {
            // set the number of columns per row
            mYouMightAlsoLikeRecyclerView.setColumnCount(mColumnCountUtils.getColumnCount());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the adapter first means the recycler no longer references the adapter or its
        // click lambda once the card leaves the window.
        mYouMightAlsoLikeRecyclerView.setAdapter(null);
        mAdapter = null;
        super.onDetachedFromWindow();
    }

    public void setPresentation(final AdPresentation adPresentation,
                                final RecipeCollectionPresentation youMightAlsoLikePresentation,
                                final PaginatingAdapter.PositionListener paginatingPositionListener) {
        // Each call builds a fresh adapter that replaces any earlier one.
        // youMightAlsoLikePresentation must be non-null, because its items are read here.
        mAdapter = new RecipeCollectionAdapter(getContext(), adPresentation, youMightAlsoLikePresentation.getItems(), null);
        mAdapter.setRecipeClickListener((position, item) -> {
            // The tapped item goes into a DetailBundle, and the detail activity is started from
            // the card's own context.
            getContext().startActivity(RecipeDetailActivity.createIntent(getContext(), new RecipeDetailActivity.DetailBundle(item)));
        });
        mYouMightAlsoLikeRecyclerView.setSupportAdapter(mAdapter, false);
        // The adapter is marked as having more pages whatever the item count is, and the caller's
        // listener is passed along with that flag.
        mAdapter.setHasMorePages(true, paginatingPositionListener);
    }

    public GridRecyclerView getYouMightAlsoLikeRecyclerView() {
        return mYouMightAlsoLikeRecyclerView;
    }
}
