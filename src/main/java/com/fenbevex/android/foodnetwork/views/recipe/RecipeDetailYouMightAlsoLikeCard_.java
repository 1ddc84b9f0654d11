/*
 * Binds the recycler view of a RecipeDetailYouMightAlsoLikeCard and then runs the card's init.
 * Constructors register the card with a private notifier. onFinishInflate inflates the layout
 * once, fires the notifier, and onViewChanged stores the recycler and calls init. The build
 * factories call onFinishInflate themselves, so a card created in code is fully bound when it is
 * returned.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenbevex.android.foodnetwork.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class RecipeDetailYouMightAlsoLikeCard_
    extends RecipeDetailYouMightAlsoLikeCard
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes a second onFinishInflate call skip inflation, so children are not added twice and init
     * does not run again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecipeDetailYouMightAlsoLikeCard_(Context context) {
        super(context);
        init_();
    }

    public RecipeDetailYouMightAlsoLikeCard_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RecipeDetailYouMightAlsoLikeCard_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public RecipeDetailYouMightAlsoLikeCard_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * Cards created in code never get the XML inflation callback, so it is triggered here.
     */
    public static RecipeDetailYouMightAlsoLikeCard build(Context context) {
        RecipeDetailYouMightAlsoLikeCard_ instance = new RecipeDetailYouMightAlsoLikeCard_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The card is passed as the parent, so the children go straight into it. The notifier
            // has to fire only after this step.
            inflate(getContext(), 2131558604, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The class-level notifier is swapped for this card's notifier during registration and then
     * put back, so other views' listeners are not affected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A view of the wrong type fails at the field assignment in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    public static RecipeDetailYouMightAlsoLikeCard build(Context context, AttributeSet attrs) {
        RecipeDetailYouMightAlsoLikeCard_ instance = new RecipeDetailYouMightAlsoLikeCard_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RecipeDetailYouMightAlsoLikeCard build(Context context, AttributeSet attrs, int defStyleAttr) {
        RecipeDetailYouMightAlsoLikeCard_ instance = new RecipeDetailYouMightAlsoLikeCard_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static RecipeDetailYouMightAlsoLikeCard build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        RecipeDetailYouMightAlsoLikeCard_ instance = new RecipeDetailYouMightAlsoLikeCard_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Stays null if the id is absent from the inflated layout.
        mYouMightAlsoLikeRecyclerView = hasViews.internalFindViewById(R.id.recipe_detail_you_might_also_like_recycler_view);
        // init runs only here, after the recycler field is set. Calling it any earlier, such as
        // from a constructor, would dereference a null recycler.
        init();
    }

}
