/*
 * Card variant for a recipe collection: init reveals the content-amount block, and the card lets
 * callers set the amount text and load three image URLs into the three collection image views
 * through the shared image loader, each call passing the same true flag.
 */
package com.fenbevex.android.foodnetwork.views.home;

import android.content.Context;
import android.util.AttributeSet;

public class HomeRecipeCollectionCardView extends HomeCardView {

    public HomeRecipeCollectionCardView(Context context) {
        super(context);
    }

    public HomeRecipeCollectionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecipeCollectionCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        mContentAmountContainer.setVisibility(VISIBLE);
    }

    /**
     * The text is shown exactly as given; nothing here formats or pluralises it.
     */
    public void setAmountText(String amount) {
        mContentAmountTV.setText(amount);
    }

    /**
     * Loads the three collection images into their views.
     */
    public void setImages(String url1, String url2, String url3) {
        mImageUtils.loadImage(url1, mRecipeCollectionImage1, true);
        mImageUtils.loadImage(url2, mRecipeCollectionImage2, true);
        mImageUtils.loadImage(url3, mRecipeCollectionImage3, true);
    }
}
