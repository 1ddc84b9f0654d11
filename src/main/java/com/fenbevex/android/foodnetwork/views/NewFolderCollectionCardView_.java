/*
 * Binds the child views of a NewFolderCollectionCardView to its inherited fields and then runs
 * initViews(). Each constructor registers the instance with its own OnViewChangedNotifier.
 * onFinishInflate, reached from the layout inflater or from a static build method, fires that
 * notifier once, and the notifier calls onViewChanged, which looks up every field by id. No layout
 * is inflated in this class, so the lookups only find children already attached to this view when
 * onFinishInflate runs.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.saves.SaveShareBlockView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class NewFolderCollectionCardView_ extends NewFolderCollectionCardView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes the notify step run once; later calls to onFinishInflate go straight to the
     * superclass.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewFolderCollectionCardView_(Context context) {
        super(context);
        init_();
    }

    public NewFolderCollectionCardView_(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        init_();
    }

    public NewFolderCollectionCardView_(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        init_();
    }

    /**
     * Code-built instances get no inflater callback, so build triggers onFinishInflate itself;
     * since this class inflates nothing, the bindings see only whatever children exist once the
     * constructor has finished.
     */
    public static NewFolderCollectionCardView build(Context context) {
        NewFolderCollectionCardView_ newFolderCollectionCardView = new NewFolderCollectionCardView_(context);
        newFolderCollectionCardView.onFinishInflate();
        return newFolderCollectionCardView;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Fires before super.onFinishInflate(), so the fields are bound and initViews() has
            // run by the time the superclass method executes.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in just for the call and the earlier notifier, returned by replaceNotifier, is
        // restored right after.
        org.androidannotations.api.view.OnViewChangedNotifier onviewchangednotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // findViewById searches this view and its descendants; an absent id yields null, which
        // onViewChanged stores as-is, so any field whose view is missing from the hierarchy stays
        // null.
        return (T) findViewById(i);
    }

    public static NewFolderCollectionCardView build(Context context, AttributeSet attributeset) {
        NewFolderCollectionCardView_ newFolderCollectionCardView = new NewFolderCollectionCardView_(context, attributeset);
        newFolderCollectionCardView.onFinishInflate();
        return newFolderCollectionCardView;
    }

    public static NewFolderCollectionCardView build(Context context, AttributeSet attributeset, int i) {
        NewFolderCollectionCardView_ newFolderCollectionCardView = new NewFolderCollectionCardView_(context, attributeset, i);
        newFolderCollectionCardView.onFinishInflate();
        return newFolderCollectionCardView;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is independent of the others; a view of the wrong class under an id fails
        // with a ClassCastException at the cast on its own line.
        mTitleTV = (UnderlineTextView) hasViews.internalFindViewById(R.id.home_card_title_tv);
        mTitleContainer = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_title_container);
        // No explicit cast here: the generic return type is inferred from the field's declared
        // type.
        mOnTVNowImage = hasViews.internalFindViewById(R.id.home_card_show_on_tv_now_image_container);
        mContentAmountContainer = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_content_amount_container);
        mTalentImageContainer = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_talent_image_container);
        mContentAmountTV = (TextView) hasViews.internalFindViewById(R.id.home_card_content_amount_tv);
        mRecipeImageLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_recipe_image_layout);
        mRecipeCollectionImageLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_layout);
        mVideoCollectionImageLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_video_collection_image_layout);
        mShowImageLayout = (ImageView) hasViews.internalFindViewById(R.id.home_card_show_image);
        mTalentImage = (CircleImageView) hasViews.internalFindViewById(R.id.home_card_talent_image);
        mRatingBar = (LabeledRatingBar) hasViews.internalFindViewById(R.id.home_card_labeled_rating_bar);
        mExternalUrl = (TextView) hasViews.internalFindViewById(R.id.home_card_external_recipe_url);
        mRecipeImage = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_image);
        mRecipeCollectionImage1 = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_1);
        mRecipeCollectionImage2 = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_2);
        mRecipeCollectionImage3 = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_collection_image_3);
        mVideoTagView = (VideoTagView) hasViews.internalFindViewById(R.id.home_card_video_tag_view);
        mRecipeVideoCollectionImage1 = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_1);
        mRecipeVideoCollectionImage2 = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_2);
        mRecipeVideoCollectionImage3 = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_3);
        mRecipeVideoCollectionImage4 = (ImageView) hasViews.internalFindViewById(R.id.home_card_recipe_video_collection_image_4);
        mFolderCollectionAmountContainer = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_folder_collection_amount_container);
        mFolderCollectionContentAmountTv = (TextView) hasViews.internalFindViewById(R.id.home_card_folder_collection_content_amount_tv);
        mNewFolderCollectionImageContainer = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_new_folder_collection_image_container);
        mNewFolderCollectionTextLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_new_folder_collection_text_layout);
        mShortTagLineTv = (TextView) hasViews.internalFindViewById(R.id.home_card_short_tag_line_tv);
        mHomeCardRemoveButton = (ImageButton) hasViews.internalFindViewById(R.id.home_card_remove_button);
        mHomeCardEditLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_edit_layout);
        mHomeCardRemoveLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_remove_layout);
        mHomeCardUndoTv = (TextView) hasViews.internalFindViewById(R.id.home_card_undo_tv);
        mHomeLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_home_layout);
        mHCollectionLayout = (ViewGroup) hasViews.internalFindViewById(R.id.home_card_collection_layout);
        mCollectionImage = (ImageView) hasViews.internalFindViewById(R.id.home_card_collection_image);
        mCollectionTitleTv = (TextView) hasViews.internalFindViewById(R.id.home_card_collection_title_tv);
        mCollectionAuthorTv = (TextView) hasViews.internalFindViewById(R.id.home_card_collection_author_tv);
        mCollectionRatingbar = (LabeledRatingBar) hasViews.internalFindViewById(R.id.home_card_collection_ratingbar);
        mCollectionNowImage = (ImageView) hasViews.internalFindViewById(R.id.home_card_collection_on_tv_now_image);
        mSaveShareView = (SaveShareBlockView) hasViews.internalFindViewById(R.id.home_card_save_share_block);
        // After this line mShowImage and mShowImageLayout refer to the same ImageView, so changes
        // made through either field act on one view.
        mShowImage = mShowImageLayout;
        // initViews() comes last so that it sees every field above already assigned.
        initViews();
    }

}
