/*
 * Wraps a progress bar and a text label in a RelativeLayout, with methods to tint the spinner,
 * set, show or hide the label, and show or hide the whole view. Neither field is assigned in this
 * class, so they must be set before init() or any label method is called.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class OrigamiLoaderView extends RelativeLayout {

    ProgressBar mProgressBar;

    TextView mLoaderTV;

    public OrigamiLoaderView(Context context) {
        super(context);
    }

    public OrigamiLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {

        // SRC_ATOP paints the color resource over the indeterminate drawable only where the
        // drawable is opaque, keeping its shape and transparency.
        mProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), 2131099716), PorterDuff.Mode.SRC_ATOP);

    }

    public void setText(int resId) {

        mLoaderTV.setText(resId);

    }

    public void showLoaderTV() {
        mLoaderTV.setVisibility(View.VISIBLE);
    }

    public void hideLoaderTV() {
        mLoaderTV.setVisibility(View.GONE);
    }

    public void hide() {

        // GONE, unlike INVISIBLE, also drops the view from layout so it takes no space.
        setVisibility(View.GONE);

    }

    public void show() {

        setVisibility(View.VISIBLE);

    }
}
