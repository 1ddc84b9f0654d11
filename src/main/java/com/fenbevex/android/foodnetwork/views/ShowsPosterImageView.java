/*
 * Image view that shows a poster cropped to fill its box and sets its own height from the screen
 * width, not from the image, after each measure pass. Each constructor first fills the two helper
 * fields from the app's Dagger component, so they are set before any measure pass reads them.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

/***
 * A simple height maintaining ImageView
 */
public class ShowsPosterImageView extends AppCompatImageView {

    SystemUtils mSystemUtils;
    ViewUtils mViewUtils;

    public ShowsPosterImageView(Context context) {
        super(context);
        App.getComponent().inject(this);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public ShowsPosterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getComponent().inject(this);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public ShowsPosterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        App.getComponent().inject(this);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measure runs first, and the height is then overwritten. With a 1080 px
        // screen width, a portrait tablet gets 540 px and every other case gets 360 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        //For tablets use a different ratio
        if (mSystemUtils.isTablet() && !mSystemUtils.isLandscape()) {
            mViewUtils.setViewHeight(this, mViewUtils.getScreenWidth() / 2);
        } else {
            mViewUtils.setViewHeight(this, mViewUtils.getScreenWidth() / 3);
        }
    }
}
