/*
 * Binds HomeRecipeCardView's view fields by resource id once the card's children exist, then calls
 * initViews. Each constructor registers the card with its own OnViewChangedNotifier.
 * onFinishInflate, called by the layout inflater or by the static build methods, fires that
 * notifier once, and onViewChanged then does the lookups. HomeRecipeCardView assigns none of these
 * fields itself, so creating it directly leaves them null.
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

public class HomeRecipeCardView_
        extends HomeRecipeCardView
        implements HasViews, OnViewChangedListener {

    /**
     * Holds only this card as its listener, so notifying it binds this card and nothing else.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards onFinishInflate so that binding and initViews happen once per instance, even if
     * onFinishInflate runs again.
     */
    private boolean alreadyInflated_ = false;

    public HomeRecipeCardView_(Context context) {
        super(context);
        init_();
    }

    public HomeRecipeCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public HomeRecipeCardView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * registerOnViewChangedListener adds to whichever notifier is current, so the card's own
     * notifier is swapped in for the call and the previous one is put back, leaving other
     * registrations unchanged.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * For cards made in code, onFinishInflate is called here directly so that the binding step
     * runs at creation.
     */
    public static HomeRecipeCardView build(Context context) {
        HomeRecipeCardView_ instance = new HomeRecipeCardView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static HomeRecipeCardView build(Context context, AttributeSet attrs) {
        HomeRecipeCardView_ instance = new HomeRecipeCardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static HomeRecipeCardView build(Context context, AttributeSet attrs, int defStyle) {
        HomeRecipeCardView_ instance = new HomeRecipeCardView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Binding happens before super.onFinishInflate, so the fields and initViews are done before
     * the parent's handling runs.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * An id absent from the inflated layout gives null. initViews tolerates a null title, save
     * block or remove layout, and hideTalentImage tolerates a null container, but other missing
     * views fail only when a setter uses them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mTitleTV = ((UnderlineTextView) hasViews.internalFindViewById(R.id.home_card_title_tv));
        mTitleContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_title_container));
        mOnTVNowImage = (hasViews.internalFindViewById(R.id.home_card_show_on_tv_now_image_container));
        mContentAmountContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_content_amount_container));
        mTalentImageContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_talent_image_container));
        mContentAmountTV = ((TextView) hasViews.internalFindViewById(R.id.home_card_content_amount_tv));
        mRecipeImageLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_recipe_image_layout));
        mRecipeCollectionImageLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_layout));
        mVideoCollectionImageLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_video_collection_image_layout));
        mShowImageLayout = ((ImageView) hasViews.internalFindViewById(R.id.home_card_show_image));
        mTalentImage = ((CircleImageView) hasViews.internalFindViewById(R.id.home_card_talent_image));
        mRatingBar = ((LabeledRatingBar) hasViews.internalFindViewById(R.id.home_card_labeled_rating_bar));
        mExternalUrl = ((TextView) hasViews.internalFindViewById(R.id.home_card_external_recipe_url));
        mRecipeImage = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_image));
        mRecipeCollectionImage1 = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_1));
        mRecipeCollectionImage2 = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_2));
        mRecipeCollectionImage3 = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_3));
        mVideoTagView = ((VideoTagView) hasViews.internalFindViewById(R.id.home_card_video_tag_view));
        mRecipeVideoCollectionImage1 = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_1));
        mRecipeVideoCollectionImage2 = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_2));
        mRecipeVideoCollectionImage3 = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_3));
        mRecipeVideoCollectionImage4 = ((ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_4));
        mFolderCollectionAmountContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_folder_collection_amount_container));
        mFolderCollectionContentAmountTv = ((TextView) hasViews.internalFindViewById(R.id.home_card_folder_collection_content_amount_tv));
        mNewFolderCollectionImageContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_new_folder_collection_image_container));
        mNewFolderCollectionTextLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_new_folder_collection_text_layout));
        mShortTagLineTv = ((TextView) hasViews.internalFindViewById(R.id.home_card_short_tag_line_tv));
        mHomeCardRemoveButton = ((ImageButton) hasViews.internalFindViewById(R.id.home_card_remove_button));
        mHomeCardEditLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_edit_layout));
        mHomeCardRemoveLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_remove_layout));
        mHomeCardUndoTv = ((TextView) hasViews.internalFindViewById(R.id.home_card_undo_tv));
        mHomeLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_home_layout));
        mHCollectionLayout = ((ViewGroup) hasViews.internalFindViewById(R.id.home_card_collection_layout));
        mCollectionImage = ((ImageView) hasViews.internalFindViewById(R.id.home_card_collection_image));
        mCollectionTitleTv = ((TextView) hasViews.internalFindViewById(R.id.home_card_collection_title_tv));
        mCollectionAuthorTv = ((TextView) hasViews.internalFindViewById(R.id.home_card_collection_author_tv));
        mCollectionRatingbar = ((LabeledRatingBar) hasViews.internalFindViewById(R.id.home_card_collection_ratingbar));
        mCollectionNowImage = ((ImageView) hasViews.internalFindViewById(R.id.home_card_collection_on_tv_now_image));
        mSaveShareView = ((SaveShareBlockView) hasViews.internalFindViewById(R.id.home_card_save_share_block));
        mRecipeOfTheDayTV = ((TextView) hasViews.internalFindViewById(R.id.home_card_recipe_of_the_day_tv));

        // The show image is reachable under both field names; the alias is set here, after all
        // lookups.
        mShowImage = mShowImageLayout;
        // Runs last, because initViews and the subclass init hook read the fields assigned above.
        initViews();
    }
}
