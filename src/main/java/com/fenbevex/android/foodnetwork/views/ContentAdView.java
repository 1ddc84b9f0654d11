/*
 * Layout that holds a Google Mobile Ads PublisherAdView and loads an ad into it when asked. show()
 * creates the ad view only when the children have no usable one, and loadAd() then attaches a
 * failure listener and starts a request. The ad view is found each time by scanning the children
 * instead of being kept in a field. The constructors inject mViewUtils through the app component,
 * and setShowDivider() uses it to show or hide mDivider.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

public class ContentAdView extends LinearLayout {

    private static final String TAG = "ContentAdView";

    View mDivider;

    ViewUtils mViewUtils;

    public ContentAdView(Context context) {
        super(context);
        App.getAppComponent().inject(this);
    }

    public ContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
    }

    public ContentAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        App.getAppComponent().inject(this);
    }

    public ContentAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        App.getAppComponent().inject(this);
    }

    public void init() {
        // The background uses the same color resource as each ad view created below, so the
        // container and the ad area match.
        setBackgroundColor(ContextCompat.getColor(getContext(), 2131099930));
    }

    public void show(AdPresentation presentation, AdLoadFailListener adLoadFailListener) {
        // An ad view that already has both a unit id and a size is reused, so repeated show()
        // calls reload it instead of adding more ad views.
        if (!isLoaded(presentation)) {
            // Index 1 puts the ad after the first existing child; ViewGroup.addView throws if the
            // layout has no child yet.
            addView(createPublisherAdView(presentation), 1);
        }

        loadAd(adLoadFailListener);
    }

    private void loadAd(AdLoadFailListener adLoadFailListener) {
        PublisherAdView adView = getAdView();
        // The listener is replaced on every load, so only the latest caller's failure callback is
        // reported.
        adView.setAdListener(sendFailure(adLoadFailListener));
        PublisherAdRequest request = new PublisherAdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(request);
    }

    private AdListener sendFailure(final ContentAdView.AdLoadFailListener adLoadFailListener) {
        // Only load failure is handled here; other ad events keep AdListener's empty defaults, and
        // a null listener means failures go unreported.
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (adLoadFailListener != null)
                    adLoadFailListener.onFailToLoad();
            }
        };
    }

    private PublisherAdView createPublisherAdView(AdPresentation presentation) {
        PublisherAdView adView = new PublisherAdView(getContext());
        // Full width, with the height wrapping the ad's content.
        adView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.setAdUnitId(presentation.getAdUnitId());
        adView.setBackgroundColor(ContextCompat.getColor(getContext(), 2131099930));
        adView.setAdSizes(presentation.getAdSize());
        return adView;
    }

    public void setShowDivider(boolean showDivider) {
        mViewUtils.setViewShown(showDivider, mDivider);
    }

    private boolean isLoaded(AdPresentation presentation) {
        return presentation != null && hasId() && hasSize();
    }

    private boolean hasSize() {
        PublisherAdView adView = getAdView();
        return adView != null && adView.getAdSize() != null;
    }

    private boolean hasId() {
        PublisherAdView adView = getAdView();
        return adView != null && adView.getAdUnitId() != null;
    }

    /**
     * Returns the first PublisherAdView among the direct children, or null if none has been added,
     * in which case hasId() and hasSize() are false.
     */
    private PublisherAdView getAdView() {
        int count = getChildCount();

        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            if (child instanceof PublisherAdView) {
                return (PublisherAdView) child;
            }
        }
        return null;
    }

    public interface AdLoadFailListener {
        void onFailToLoad();
    }

}
