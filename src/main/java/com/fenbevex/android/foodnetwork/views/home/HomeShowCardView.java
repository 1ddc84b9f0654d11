/*
 * Card variant for a show: init reveals the content-amount block and the show image, and the card
 * offers setters for the amount text, the show image URL and the on-TV-now badge.
 */
package com.fenbevex.android.foodnetwork.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HomeShowCardView extends HomeCardView {

    public HomeShowCardView(Context context) {
        super(context);
    }

    public HomeShowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeShowCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        mContentAmountContainer.setVisibility(VISIBLE);
        mShowImageLayout.setVisibility(VISIBLE);
    }

    public void setOnTvNowVisibility(int visibility) {
        // Showing the badge hides the save/share block. Any other value leaves that block alone,
        // so hiding the badge later does not bring the block back.
        if (visibility == View.VISIBLE) {
            mSaveShareView.setVisibility(View.GONE);
        }
        mOnTVNowImage.setVisibility(visibility);
    }

    public void setAmountText(String amount) {
        mContentAmountTV.setText(amount);
    }

    public void setImage(String imageUrl) {
        mImageUtils.loadImage(imageUrl, mShowImage);
    }
}
