/*
 * Card that shows a single text label, styled with a corner radius, an elevation and a background
 * colour read from resources.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

public class VideoTagView extends CardView {

    /**
     * Null until a subclass looks it up after inflation, so setLabel depends on that lookup having
     * happened.
     */
    TextView mLabel;

    public VideoTagView(Context context) {
        super(context);
    }

    public VideoTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called once the label is bound. The dimensions come back in pixels, already scaled for the
     * screen density.
     */
    void init() {

        //Set styling of card
        float radius = getDimension(2131165708);
        float elevation = getDimension(2131165721);

        setCardElevation(elevation);
        setRadius(radius);
        setCardBackgroundColor(ContextCompat.getColor(getContext(), 2131099926));
    }

    private float getDimension(int resId) {
        return getResources().getDimension(resId);
    }

    public void setLabel(String labelText) {
        mLabel.setText(labelText);
    }

}
