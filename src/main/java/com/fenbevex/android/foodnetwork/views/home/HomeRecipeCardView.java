/*
 * Recipe card built on HomeCardView that adds a recipe-of-the-day label. Its setters load the
 * talent and recipe images through ImageUtils and bind the rating bar through ContentViewUtils.
 * Its view fields are assigned by HomeRecipeCardView_, which then runs initViews.
 */
package com.fenbevex.android.foodnetwork.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.adapters.home.saves.HomeItemPresentationWrapper;
import com.fenbevex.android.foodnetwork.models.dto.collection.rating.RatingPresentation;

import org.apache.commons.lang3.StringUtils;

public class HomeRecipeCardView extends HomeCardView {
    protected TextView mRecipeOfTheDayTV;

    public HomeRecipeCardView(Context context) {
        super(context);
    }

    public HomeRecipeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecipeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Nothing extra needs setting up, so initViews does only the base-class steps.
     */
    @Override
    public void init() {

    }

    public void setRecipeOfTheDay(String recipeOfTheDay) {
        // Visibility follows StringUtils.isEmpty on the value. The text is set either way, so a hidden
        // label still holds the last value.
        mViewUtils.setViewShownOrInvisible(!StringUtils.isEmpty(recipeOfTheDay), mRecipeOfTheDayTV, true);
        mRecipeOfTheDayTV.setText(recipeOfTheDay);
    }

    public void setTalentImage(String imageUrl) {
        mImageUtils.loadImage(imageUrl, mTalentImage);
    }

    public void setImage(String imageUrl) {
        mImageUtils.loadImage(imageUrl, mRecipeImage);
    }

    public void setBarRating(final RatingPresentation ratingPresentation) {
        mContentViewUtils.bindRating(ratingPresentation, mRatingBar);
    }

    /**
     * Same cast of the view tag as the base class; it returns null until setItem has been called.
     */
    @Override
    public HomeItemPresentationWrapper homeItemWrapper() {
        return ((HomeItemPresentationWrapper) getTag());
    }

}
