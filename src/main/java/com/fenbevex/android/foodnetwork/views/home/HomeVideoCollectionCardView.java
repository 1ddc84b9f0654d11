/*
 * Card for a video collection. init reveals the content-count layout and the four-image layout,
 * and the setters fill the count text and load one image per slot. The views and mImageUtils come
 * from the superclass, so these methods need view binding and injection to have happened first.
 */
package com.fenbevex.android.foodnetwork.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * HomeVideoCard type for video collections
 */
public class HomeVideoCollectionCardView
        extends HomeCardView {
    /**
     * Constructor
     */
    public HomeVideoCollectionCardView(
            final Context _Context) {
        super(_Context);
    }

    /**
     * Constructor
     */
    public HomeVideoCollectionCardView(
            final Context _Context,
            final AttributeSet _Attrs) {
        super(_Context, _Attrs);
    }

    /**
     * Constructor
     */
    public HomeVideoCollectionCardView(
            final Context _Context,
            final AttributeSet _Attrs,
            final int _DefStyleAttr) {
        super(_Context, _Attrs, _DefStyleAttr);
    }

    /**
     * Configures the card to display.
     */
    @Override
    public void init() {

        // Only these two sections are made visible; every other section keeps whatever visibility
        // it already had.
        mContentAmountContainer.setVisibility(View.VISIBLE);
        mVideoCollectionImageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Displays the content amount text.
     */
    public void setAmountText(String _Amount) {
        mContentAmountTV.setText(_Amount);
    }

    /**
     * Displays the images for the collection.
     */
    public void setImages(String _URL1, String _URL2, String _URL3, String _URL4) {
        // Each URL goes to its own slot in order, so _URL1 goes to slot 1 and _URL4 to slot 4. The
        // last argument is false for all four.
        mImageUtils.loadImage(_URL1, mRecipeVideoCollectionImage1, false);
        mImageUtils.loadImage(_URL2, mRecipeVideoCollectionImage2, false);
        mImageUtils.loadImage(_URL3, mRecipeVideoCollectionImage3, false);
        mImageUtils.loadImage(_URL4, mRecipeVideoCollectionImage4, false);
    }
}
