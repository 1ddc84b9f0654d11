/*
 * Binds the child views of a recipe collection card and starts its setup once those views are
 * found. Construction registers the instance as a listener on its own OnViewChangedNotifier. The
 * first onFinishInflate call fires that notifier, which runs onViewChanged; that method looks up
 * every child by id into the inherited fields and then calls initViews. The static build methods
 * construct the card and call onFinishInflate themselves, so cards made in code are bound the same
 * way as cards inflated from XML, where Android calls onFinishInflate after inflation.
 */
package com.fenbevex.android.foodnetwork.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar;
import com.fenbevex.android.foodnetwork.views.UnderlineTextView;
import com.fenbevex.android.foodnetwork.views.VideoTagView;
import com.fenbevex.android.foodnetwork.views.saves.SaveShareBlockView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class HomeRecipeCollectionCardView_
        extends HomeRecipeCollectionCardView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards the binding so that repeated onFinishInflate calls, for example build followed by a
     * framework call, look up the views and run initViews only once.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Per-instance notifier whose only listener is this card, so firing it binds this card alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeRecipeCollectionCardView_(Context context) {
        super(context);
        init_();
    }

    public HomeRecipeCollectionCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HomeRecipeCollectionCardView_(
        Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * A card made with new is not inflated, so Android never calls onFinishInflate on it. Calling
     * it here is what fills the view fields before the card is returned.
     */
    public static HomeRecipeCollectionCardView build(
            Context context) {
        HomeRecipeCollectionCardView_ instance = new HomeRecipeCollectionCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Same as the single-argument build, except the attributes are passed to the constructor.
     */
    public static HomeRecipeCollectionCardView build(
            Context context, AttributeSet attrs) {
        HomeRecipeCollectionCardView_ instance = new HomeRecipeCollectionCardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HomeRecipeCollectionCardView build(
            Context context, AttributeSet attrs, int defStyle) {
        HomeRecipeCollectionCardView_ instance = new HomeRecipeCollectionCardView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Binding happens before super.onFinishInflate, so the fields are already set when the
        // parent's own handling runs.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * Registration goes to whichever notifier currently sits in the static slot. This method swaps
     * in the card's own notifier, registers, and then puts the previous one back. Without the
     * restore, this card's notifier would stay current and catch registrations from views built
     * afterwards.
     */
    private void init_() {
        OnViewChangedNotifier onViewChangedNotifier_previous =
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previous);
    }

    /**
     * The cast is unchecked: a view of the wrong type only fails with a ClassCastException where
     * the result is assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * findViewById returns null for any id the card's layout lacks, and casting null succeeds.
     * Fields for sections this card does not use can therefore stay null instead of failing here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.mTitleTV = (UnderlineTextView) hasViews.internalFindViewById(R.id.home_card_title_tv);
        this.mTitleContainer = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_title_container);
        // No explicit cast is written here; the generic return type is inferred from the field's
        // type.
        this.mOnTVNowImage = hasViews.internalFindViewById(R.id.home_card_show_on_tv_now_image_container);
        this.mContentAmountContainer = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_content_amount_container);
        this.mTalentImageContainer = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_talent_image_container);
        this.mContentAmountTV = (TextView) hasViews.internalFindViewById(R.id.home_card_content_amount_tv);
        this.mRecipeImageLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_recipe_image_layout);
        this.mRecipeCollectionImageLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_layout);
        this.mVideoCollectionImageLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_video_collection_image_layout);
        this.mShowImageLayout = (ImageView) hasViews.internalFindViewById(R.id.home_card_show_image);
        this.mTalentImage = (CircleImageView) hasViews.internalFindViewById(R.id.home_card_talent_image);
        this.mRatingBar = (LabeledRatingBar) hasViews.internalFindViewById(R.id.home_card_labeled_rating_bar);
        this.mExternalUrl = (TextView) hasViews.internalFindViewById(R.id.home_card_external_recipe_url);
        this.mRecipeImage = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_image);
        this.mRecipeCollectionImage1 = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_1);
        this.mRecipeCollectionImage2 = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_2);
        this.mRecipeCollectionImage3 = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_3);
        this.mVideoTagView = (VideoTagView) hasViews.internalFindViewById(R.id.home_card_video_tag_view);
        this.mRecipeVideoCollectionImage1 = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_1);
        this.mRecipeVideoCollectionImage2 = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_2);
        this.mRecipeVideoCollectionImage3 = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_3);
        this.mRecipeVideoCollectionImage4 = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_4);
        this.mFolderCollectionAmountContainer = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_folder_collection_amount_container);
        this.mFolderCollectionContentAmountTv = (TextView) hasViews.internalFindViewById(R.id.home_card_folder_collection_content_amount_tv);
        this.mNewFolderCollectionImageContainer = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_new_folder_collection_image_container);
        this.mNewFolderCollectionTextLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_new_folder_collection_text_layout);
        this.mShortTagLineTv = (TextView) hasViews.internalFindViewById(R.id.home_card_short_tag_line_tv);
        this.mHomeCardRemoveButton = (ImageButton) hasViews.internalFindViewById(R.id.home_card_remove_button);
        this.mHomeCardEditLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_edit_layout);
        this.mHomeCardRemoveLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_remove_layout);
        this.mHomeCardUndoTv = (TextView) hasViews.internalFindViewById(R.id.home_card_undo_tv);
        this.mHomeLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_home_layout);
        this.mHCollectionLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_collection_layout);
        this.mCollectionImage = (ImageView) hasViews.internalFindViewById(R.id.home_card_collection_image);
        this.mCollectionTitleTv = (TextView) hasViews.internalFindViewById(R.id.home_card_collection_title_tv);
        this.mCollectionAuthorTv = (TextView) hasViews.internalFindViewById(R.id.home_card_collection_author_tv);
        this.mCollectionRatingbar = (LabeledRatingBar) hasViews.internalFindViewById(R.id.home_card_collection_ratingbar);
        this.mCollectionNowImage = (ImageView) hasViews.internalFindViewById(R.id.home_card_collection_on_tv_now_image);
        this.mSaveShareView = (SaveShareBlockView) hasViews.internalFindViewById(R.id.home_card_save_share_block);
        // mShowImage is set to the same ImageView as mShowImageLayout, so code using either name
        // touches the same view.
        this.mShowImage = this.mShowImageLayout;
        // initViews runs last so that every field above is assigned before setup code reads it.
        // Moving it earlier would expose null fields.
        initViews();
    }
}
