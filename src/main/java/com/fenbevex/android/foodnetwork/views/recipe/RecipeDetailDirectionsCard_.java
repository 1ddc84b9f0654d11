/*
 * Subclass that inflates the directions card's layout into itself and binds the view fields of
 * RecipeDetailDirectionsCard. Each constructor registers this instance as the listener of its own
 * OnViewChangedNotifier, and onFinishInflate inflates once and then notifies, which calls
 * onViewChanged to look up the views and run init(). The static build methods construct an
 * instance and call onFinishInflate themselves, because a view created in code gets no inflation
 * callback. When the card comes from XML, the framework makes that call instead.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenbevex.android.foodnetwork.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class RecipeDetailDirectionsCard_
    extends RecipeDetailDirectionsCard
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating a second time, for example when build() has already run
     * onFinishInflate and the method is called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecipeDetailDirectionsCard_(Context context) {
        super(context);
        init_();
    }

    public RecipeDetailDirectionsCard_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RecipeDetailDirectionsCard_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public RecipeDetailDirectionsCard_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static RecipeDetailDirectionsCard build(Context context) {
        RecipeDetailDirectionsCard_ instance_ = new RecipeDetailDirectionsCard_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates the layout with this resource id and attaches its children to this card as
            // their root.
            inflate(getContext(), 2131558593, this);
            // This must follow inflation, because onViewChanged finds the children by id.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier swaps the shared current notifier and returns the previous one.
        // Registering in between ties this listener to this instance's own notifier, and restoring
        // the previous one leaves other views' registrations as they were.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a field of the wrong type fails with a ClassCastException at
        // the assignment in onViewChanged, not here.
        return ((T) findViewById(id));
    }

    public static RecipeDetailDirectionsCard build(Context context, AttributeSet attrs) {
        RecipeDetailDirectionsCard_ instance_ = new RecipeDetailDirectionsCard_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static RecipeDetailDirectionsCard build(Context context, AttributeSet attrs, int defStyleAttr) {
        RecipeDetailDirectionsCard_ instance_ = new RecipeDetailDirectionsCard_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    public static RecipeDetailDirectionsCard build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        RecipeDetailDirectionsCard_ instance_ = new RecipeDetailDirectionsCard_(context, attrs, defStyleAttr, defStyleRes);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields are filled before init(), which uses mDirectionsRecyclerView; an id
        // missing from the layout leaves its field null.
        mCopyRightTV = hasViews.internalFindViewById(R.id.recipe_detail_directions_footer_tv);
        mDirectionsWatchHowToMakeTV = hasViews.internalFindViewById(R.id.recipe_detail_directions_watch_how_to_make_tv);
        mDirectionsRecyclerView = hasViews.internalFindViewById(R.id.recipe_detail_directions_recycler_view);
        init();
    }

}
