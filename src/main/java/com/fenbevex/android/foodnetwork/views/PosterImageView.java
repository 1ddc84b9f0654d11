/*
 * Image view that crops to fill and measures its height as exactly half the screen width, whatever
 * height its parent offers. Each constructor injects utilities through the app component first, so
 * mViewUtils is present by the first measure.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

public class PosterImageView extends AppCompatImageView {

    ViewUtils mViewUtils;

    SystemUtils mSystemUtils;

    public PosterImageView(Context context) {
        super(context);
        App.getAppComponent().inject(this);
        // Set after the superclass constructor has read the attributes, so it overrides any
        // scaleType given there.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public PosterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public PosterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        App.getAppComponent().inject(this);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        //set a heightMeasureSpec that is exactly half of the screen width
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mViewUtils.getScreenWidth() / 2, MeasureSpec.EXACTLY));

    }
}
