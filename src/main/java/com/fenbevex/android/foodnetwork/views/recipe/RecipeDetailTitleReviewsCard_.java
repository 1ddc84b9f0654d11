/*
 * Binds the child views of a RecipeDetailTitleReviewsCard when the card is built in code or
 * inflated from XML. Each constructor registers the card with its own OnViewChangedNotifier.
 * onFinishInflate then inflates the layout into the card and fires that notifier, so onViewChanged
 * stores six child views in the parent's fields. The static build factories call onFinishInflate
 * themselves, because nothing else would for a card created in code.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class RecipeDetailTitleReviewsCard_
    extends RecipeDetailTitleReviewsCard
    implements HasViews, OnViewChangedListener
{

    /**
     * Set by the first onFinishInflate call. Any later call skips inflation and the view lookup
     * and only runs the parent's handler, so children are never added twice.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Holds only the listener that init_ registers, which is this card. It is fired once, right
     * after inflation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecipeDetailTitleReviewsCard_(Context context) {
        super(context);
        init_();
    }

    public RecipeDetailTitleReviewsCard_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RecipeDetailTitleReviewsCard_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public RecipeDetailTitleReviewsCard_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * A card made with new gets no XML inflation callback. Calling onFinishInflate here inflates
     * the layout and fills the view fields before the caller receives the card.
     */
    public static RecipeDetailTitleReviewsCard build(Context context) {
        RecipeDetailTitleReviewsCard_ instance = new RecipeDetailTitleReviewsCard_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The card is passed as the parent, so the inflated children are attached directly to
            // it. notifyViewChanged must come after this step, or the lookups in onViewChanged
            // would find nothing.
            inflate(getContext(), 2131558603, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including repeated ones, so the parent's own finish-inflate work
        // still happens after the child fields are set.
        super.onFinishInflate();
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current at class level. This
        // notifier is therefore swapped in, the card is registered, and the previous notifier is
        // put back, so registrations made elsewhere are left alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: T is decided by the field each result is assigned to. A view of
        // the wrong type under an id therefore fails with ClassCastException at that assignment in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    public static RecipeDetailTitleReviewsCard build(Context context, AttributeSet attrs) {
        RecipeDetailTitleReviewsCard_ instance = new RecipeDetailTitleReviewsCard_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static RecipeDetailTitleReviewsCard build(Context context, AttributeSet attrs, int defStyleAttr) {
        RecipeDetailTitleReviewsCard_ instance = new RecipeDetailTitleReviewsCard_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static RecipeDetailTitleReviewsCard build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        RecipeDetailTitleReviewsCard_ instance = new RecipeDetailTitleReviewsCard_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once, from notifyViewChanged after inflation. An id that is absent from the
        // inflated layout leaves its field null, because findViewById returns null.
        mConstraintLayout = hasViews.internalFindViewById(R.id.recipe_detail_title_reviews_card_constraint_layout);
        mTitleTV = hasViews.internalFindViewById(R.id.recipe_detail_title_tv);
        mShowTV = hasViews.internalFindViewById(R.id.recipe_detail_show_tv);
        mRatingBar = hasViews.internalFindViewById(R.id.recipe_detail_labeled_rating_bar);
        mTalentIV = hasViews.internalFindViewById(R.id.recipe_detail_talent_image);
        mRecipeByTV = hasViews.internalFindViewById(R.id.recipe_detail_recipe_by_tv);
    }

}
