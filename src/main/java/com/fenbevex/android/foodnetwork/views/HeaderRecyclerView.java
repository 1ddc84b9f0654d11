package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.ViewAttributeUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

/**
 * A view that displays a list of items, with an optional text view used as a header.
 * Set the header text via the {@link #setHeaderText(String)} method.
 */
public class HeaderRecyclerView extends FrameLayout {
    private static final String TAG = "HeaderRecyclerView";

    protected RecyclerView mRecyclerView;
    protected TextView mHeader;
    protected ScrollView mScrollView;

    /**
     * Obtained in the constructor and recycled in setAttributes, so it is readable only until init
     * runs. A second init would read a recycled TypedArray.
     */
    private final TypedArray mAttrs;

    ViewUtils mViewUtils;
    ViewAttributeUtils mViewAttributesUtils;

    public HeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
        mAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.HeaderRecyclerView);
    }

    public void init() {
        // init reads mRecyclerView, mHeader and mScrollView, so they must be set before it runs.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        setAttributes();

        disableNestedScrolling();

    }

    /**
     * Disables nested scrolling on both the Recycler View and the Scroll View.
     */
    private void disableNestedScrolling() {
        ViewCompat.setNestedScrollingEnabled(mRecyclerView, false);
        ViewCompat.setNestedScrollingEnabled(mScrollView, false);
    }

    private void setAttributes() {
        // The numbers are indices into R.styleable.HeaderRecyclerView.
        mViewAttributesUtils.applyTextSize(mAttrs, mHeader, 6);
        mViewAttributesUtils.applyTextColorDefault(mAttrs, mHeader, 5);
        mViewAttributesUtils.applyPaddingViaUtils(mAttrs, mHeader, 1, 3, 2, 0);

        mViewAttributesUtils.applyPadding(mAttrs, mHeader, 1, 3, 2, 0);

        // No reads of mAttrs may follow this call.
        mAttrs.recycle();
    }

    /**
     * Sets the header text
     */
    public void setHeaderText(String headerText){
        mHeader.setText(headerText);
    }

    /**
     * Sets the adapter and hides/shows the recycler view based on the size of the adapter.
     */
    public void setAdapter(RecyclerView.Adapter adapter){
        mRecyclerView.setAdapter(adapter);
        // adapter must not be null. An adapter with no items hides the list.
        mViewUtils.setViewShownOrInvisible(adapter.getItemCount() != 0, mRecyclerView, true);
    }
}
