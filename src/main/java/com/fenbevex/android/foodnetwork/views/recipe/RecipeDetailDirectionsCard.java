/*
 * Shows a recipe's directions as a vertical list inside a card, with a "watch how to make" text
 * view that is visible only when the recipe has video. The view fields are filled from outside
 * before init() runs, and setPresentation then sets the header and builds a
 * RecipeDirectionsAdapter from the presentation's directions and its after-directions ad data.
 * Detaching clears the click listener and the adapter, so a reattached card shows no list until
 * setPresentation is called again.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.adapters.recipe.RecipeDirectionsAdapter;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

public class RecipeDetailDirectionsCard extends LinearLayout {
    /**
     * Recreated on every setPresentation call and dropped on detach, so it is null before the
     * first presentation and after detach.
     */
    private RecipeDirectionsAdapter mAdapter;

    /**
     * These package-private fields are assigned from outside this class: the views by the
     * subclass's onViewChanged and mViewUtils by the members injector, so they cannot be made
     * private.
     */
    RecyclerView mDirectionsRecyclerView;

    TextView mDirectionsWatchHowToMakeTV;

    TextView mCopyRightTV;

    ViewUtils mViewUtils;

    public RecipeDetailDirectionsCard(Context context) {

        // Each constructor runs injection here, which fills mViewUtils; the view fields are still
        // null at this point.
        super(context);
        App.getAppComponent().inject(this);
    }

    public RecipeDetailDirectionsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
    }

    public RecipeDetailDirectionsCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        App.getAppComponent().inject(this);
    }

    public RecipeDetailDirectionsCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        App.getAppComponent().inject(this);
    }

    /**
     * Runs only after the view fields are bound, and turning off nested scrolling keeps the
     * RecyclerView from taking part in nested scrolling with its parent.
     */
    void init(){

        ViewCompat.setNestedScrollingEnabled(mDirectionsRecyclerView, false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releasing the caller's listener and the adapter on detach drops references this card
        // would otherwise hold.
        mDirectionsWatchHowToMakeTV.setOnClickListener(null);
        mDirectionsRecyclerView.setAdapter(null);
        mAdapter = null;
        super.onDetachedFromWindow();
    }

    /**
     * Both steps read the same presentation, which must not be null.
     */
    public void setPresentation(RecipeDetailPresentation presentation){
        setUpDirectionsHeader(presentation);
        setUpDirectionsList(presentation);
    }

    public void setDirectionsVideoLinkOnClickListener(View.OnClickListener listener) {
        mDirectionsWatchHowToMakeTV.setOnClickListener(listener);
    }

    private void setUpDirectionsList(RecipeDetailPresentation presentation){
        // The adapter receives the ad data together with the directions; getAdPresentation() must
        // not return null here.
        mAdapter = new RecipeDirectionsAdapter(getContext(), presentation.getAdPresentation().getAfterDirections(), presentation.getDirections());
        mDirectionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDirectionsRecyclerView.setAdapter(mAdapter);
    }

    private void setUpDirectionsHeader(RecipeDetailPresentation presentation){
        // Visibility follows hasVideo(); how the view is hidden and what the trailing true means
        // are decided in ViewUtils.
        mViewUtils.setViewShownOrInvisible(presentation.hasVideo(), mDirectionsWatchHowToMakeTV, true);
    }

}
