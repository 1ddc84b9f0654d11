/*
 * Subclass that inflates the header card's layout into itself and binds the poster image and video
 * tag fields of RecipeDetailHeaderCard. Each constructor registers this instance with its own
 * OnViewChangedNotifier, and onFinishInflate inflates once and then notifies, so that
 * onViewChanged can find the children by id. The static build methods create an instance and call
 * onFinishInflate themselves for cards made in code. No init step follows the binding; the rest of
 * the setup waits for the parent class's onAttachedToWindow.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.VideoTagView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class RecipeDetailHeaderCard_
    extends RecipeDetailHeaderCard
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice when build() has already called onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecipeDetailHeaderCard_(Context context) {
        super(context);
        init_();
    }

    public RecipeDetailHeaderCard_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public RecipeDetailHeaderCard_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public RecipeDetailHeaderCard_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    public static RecipeDetailHeaderCard build(Context context) {
        RecipeDetailHeaderCard_ instance_ = new RecipeDetailHeaderCard_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates the layout with this resource id into this card as root.
            inflate(getContext(), 2131558596, this);
            // This must come after inflation, since onViewChanged looks up the new children.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier just long enough to register with it, then restores
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a type mismatch surfaces as a ClassCastException at the
        // assignment in onViewChanged.
        return ((T) findViewById(id));
    }

    public static RecipeDetailHeaderCard build(Context context, AttributeSet attrs) {
        RecipeDetailHeaderCard_ instance_ = new RecipeDetailHeaderCard_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static RecipeDetailHeaderCard build(Context context, AttributeSet attrs, int defStyleAttr) {
        RecipeDetailHeaderCard_ instance_ = new RecipeDetailHeaderCard_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    public static RecipeDetailHeaderCard build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        RecipeDetailHeaderCard_ instance_ = new RecipeDetailHeaderCard_(context, attrs, defStyleAttr, defStyleRes);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields must be bound before attach, because onAttachedToWindow posts on
        // mPosterImageView and setVideoTagLabel binds into mVideoTagView.
        mVideoTagView = ((VideoTagView) hasViews.internalFindViewById(R.id.recipe_detail_header_video_tag_view));
        mPosterImageView = hasViews.internalFindViewById(R.id.recipe_detail_poster_image);
    }

}
