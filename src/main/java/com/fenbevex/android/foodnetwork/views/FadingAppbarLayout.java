package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import javax.inject.Inject;

/**
 * App bar that fades given views in and out as its vertical offset changes. Distances come from a
 * dp threshold.
 */
public class FadingAppbarLayout extends AppBarLayout implements
        AppBarLayout.OnOffsetChangedListener {
    private static final int DEFAULT_THRESHOLD = 60;
    private View[] mViewsToFadeIn;
    private View[] mViewsToFadeOut;
    private int mThreshold = DEFAULT_THRESHOLD;
    @Inject DensityUtils mDensityUtils;
    @Inject ViewUtils mViewUtils;

    public FadingAppbarLayout(Context context) {
        super(context);
        // Injection happens in the constructor, so both utilities are set before any offset
        // callback.
        App.getComponent().inject(this);
    }

    public FadingAppbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getComponent().inject(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        addOnOffsetChangedListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Keeps the view arrays so fading resumes when the layout is attached again.
        removeOnOffsetChangedListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, final int verticalOffset) {
        // Both distances are recomputed on every offset change, so setThreshold takes effect on
        // the next scroll. With the default of 60 dp, fadeDistance is 120 dp and fadeInDistance is
        // 60 dp, both converted to pixels.
        int fadeDistance = mDensityUtils.dpToPx(mThreshold * 2);
        fadeInViews(verticalOffset, fadeDistance);
        fadeOutViews(verticalOffset, fadeDistance);
    }

    private void fadeInViews(int verticalOffset, int fadeDistance) {
        // Either array may be null; that direction is then skipped.
        if (mViewsToFadeIn != null) {
            int fadeInDistance = mDensityUtils.dpToPx(mThreshold);
            mViewUtils.fadeInViews(verticalOffset, fadeDistance, fadeInDistance, mViewsToFadeIn);
        }
    }

    private void fadeOutViews(int verticalOffset, int fadeDistance) {
        if (mViewsToFadeOut != null) {
            mViewUtils.fadeOutViews(verticalOffset, fadeDistance, mViewsToFadeOut);
        }
    }

    /**
     * Sets views that will be faded in as the AppBarLayout scrolls
     *
     * @param viewsToFadeIn array of views to fade in
     */
    public void setViewsToFadeIn(View... viewsToFadeIn) {
        mViewsToFadeIn = viewsToFadeIn;
    }

    /**
     * Sets views that will be faded out as the AppBarLayout scrolls
     *
     * @param viewsToFadeOut array of views to fade out
     */
    public void setViewsToFadeOut(View... viewsToFadeOut) {
        mViewsToFadeOut = viewsToFadeOut;
    }

    /**
     * Sets the scroll threshold used to fade the views. The default value is
     * {@value #DEFAULT_THRESHOLD}.
     *
     * @param dp scroll threshold in dp
     */
    public void setThreshold(int dp) {
        mThreshold = dp;
    }
}
