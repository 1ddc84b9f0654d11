/*
 * Header card that shows the recipe poster image and a video tag, and drives a fading app bar from
 * the scroll position of a NestedScrollView. The app bar, the scroll view and the toolbar title
 * are looked up by ids read from styleable attributes in the constructors, and ViewAttributeUtils
 * resolves them on the first attach. After the poster is laid out, its converted height becomes
 * the app bar's fade threshold. A scroll listener then passes each scroll offset to the app bar,
 * and detaching removes that listener.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ViewAttributeUtils;
import com.fenbevex.android.foodnetwork.views.FadingAppbarLayout;
import com.fenbevex.android.foodnetwork.views.VideoTagView;

import org.apache.commons.lang3.StringUtils;

public class RecipeDetailHeaderCard extends RelativeLayout {
    private static final String TAG = "RecipeDetailHeaderCard";
    ImageView mPosterImageView;
    VideoTagView mVideoTagView;
    ImageUtils mImageUtils;
    ContentViewUtils mContentViewUtils;
    ViewAttributeUtils mViewAttributeUtils;
    DensityUtils mDensityUtils;
    /**
     * Found through the attribute ids on the first attach and null until then.
     */
    private NestedScrollView mScrollView;
    /**
     * Held from construction until the first attach, then recycled and set to null so the lookups
     * run only once. The one-argument constructor never sets it.
     */
    private TypedArray mAttrs;
    private FadingAppbarLayout mAppbarLayout;
    private TextView mToolbarTitleTV;
    /**
     * Set only when setPosterImage gets a non-empty URL, and never reset to false.
     */
    private boolean imageSet = false;


    /**
     * Passes the current scroll Y of the scroll view as the offset, with the app bar as its own
     * first argument.
     */
    private ViewTreeObserver.OnScrollChangedListener mScrollObserver = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            mAppbarLayout.onOffsetChanged(mAppbarLayout, mScrollView.getScrollY());
        }
    };

    public RecipeDetailHeaderCard(Context context) {
        super(context);
        App.getAppComponent().inject(this);
    }

    public RecipeDetailHeaderCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
        mAttrs = context.obtainStyledAttributes(attrs, R.styleable.RecipeDetailHeaderCard);
    }

    public RecipeDetailHeaderCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        App.getAppComponent().inject(this);
        mAttrs = context.obtainStyledAttributes(attrs, R.styleable.RecipeDetailHeaderCard);
    }

    public RecipeDetailHeaderCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        App.getAppComponent().inject(this);
        mAttrs = context.obtainStyledAttributes(attrs, R.styleable.RecipeDetailHeaderCard);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The lookups need mAttrs, so they run only on the first attach of a card built with
        // attributes; later attaches reuse the views already found.
        if (mAttrs != null) {
            findAppBar();
            findScrollView();
            findToolbarTitle();
            mAttrs.recycle();
            mAttrs = null;
        }
        // Runs on every attach, so the scroll listener that onDetachedFromWindow removed is added
        // again.
        setAppBarThreshold();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the listener added in setUpScrollView; without this removal the scroll
        // observer would keep calling into a detached card.
        mScrollView.getViewTreeObserver().removeOnScrollChangedListener(mScrollObserver);
        mVideoTagView.setOnClickListener(null);
        super.onDetachedFromWindow();
    }

    public void setVideoTagLabel(String videoTagLabel){
        mContentViewUtils.bindVideoTag(videoTagLabel, mVideoTagView);
    }

    public void setVideoTagLabelOnClickListener(View.OnClickListener listener) {
        mVideoTagView.setOnClickListener(listener);
    }

    // Styleable indices: 0 = app bar, 1 = scroll view, 2 = toolbar title view
    private void findToolbarTitle() {
        // -1 is returned when the attribute is absent; what findView does with that id is left to
        // ViewAttributeUtils.
        int toolbarTitleId = mAttrs.getResourceId(2, -1);
        mToolbarTitleTV = (TextView) mViewAttributeUtils.findView(this, toolbarTitleId);
    }

    private void findScrollView() {
        int scrollViewId = mAttrs.getResourceId(1, -1);
        mScrollView = (NestedScrollView) mViewAttributeUtils.findView(this, scrollViewId);
    }

    private void findAppBar() {
        int id = mAttrs.getResourceId(0, -1);
        mAppbarLayout = (FadingAppbarLayout) mViewAttributeUtils.findView(this, id);
    }

    public void setPosterImage(String imageUrl){
        // A null or empty URL is ignored, so any earlier image and the imageSet flag stay as they
        // were.
        if(!StringUtils.isEmpty(imageUrl)){
            mImageUtils.loadImage(imageUrl, mPosterImageView);
            imageSet = true;
        }
    }

    public boolean isImageSet() {
        return imageSet;
    }

    private void setAppBarThreshold() {
        getPosterImageHeight();
    }

    private void getPosterImageHeight() {
        // Posting moves the height read to a later message on the UI thread, so it sees the
        // laid-out height rather than the zero reported before layout. DensityUtils converts that
        // height before it is used as the threshold.
        mPosterImageView.post(() -> setUpScrollView(mDensityUtils.convertPixels((float) mPosterImageView.getHeight())));
    }

    /**
     * Each call adds the scroll listener again and also sets the toolbar title as the view to fade
     * in.
     */
    private void setUpScrollView(int threshold) {
        mAppbarLayout.setThreshold(threshold);
        mAppbarLayout.setViewsToFadeIn(mToolbarTitleTV);
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(mScrollObserver);
    }
}
