/*
 * Adds a presentation item and screen analytics to BaseFragment. displayItem stores the item and
 * reports a screen event, onActivityCreated replays displayItem for an item set before a fresh
 * start, and mPresentation survives recreation through Icepick's @State handling. Analytics go out
 * through the hosting BaseAnalyticsActivity, which can reshape the builder through applyScreenData
 * before sending. They are skipped when the fragment has no activity or no screen name. The three
 * public service fields are filled by BaseContentAnalyticsFragment_MembersInjector.
 */
package com.fenbevex.android.foodnetwork.fragments;

import android.os.Bundle;
import android.util.Log;

import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.interfaces.ContentView;
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.ContentItemModel;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;

import icepick.State;

import nucleus.presenter.Presenter;

public abstract class BaseContentAnalyticsFragment<P extends Presenter, T extends ContentItem> extends BaseFragment<P> implements ContentView<T> {
    @State public T mPresentation;

    public ScreenDataFactory screenDataFactory;
    public AnalyticsManager analyticsManager;
    public ContentItemUtils contentItemUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onFragmentCreated();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a fresh creation replays displayItem; when saved state exists the item came back
        // from the Bundle, and no second screen event is sent for it.
        if (savedInstanceState == null && mPresentation != null) {
            displayItem(mPresentation);
        }
    }

    @Override
    public void displayItem(T data) {
        this.mPresentation = data;
        sendScreenAnalytics();
    }

    private BaseAnalyticsActivity getAnalyticsActivity() {
        return (BaseAnalyticsActivity) getActivity();
    }

    protected void sendScreenAnalytics() {
        if (getScreenName() != null) {
            // mPresentation is cast to ContentItemModel, so an item of another ContentItem type
            // throws ClassCastException here, while a null item passes the cast unchanged.
            sendScreenData(analyticsManager.createScreenBuilder(getScreenName(), contentItemUtils.hasVideos((ContentItemModel) mPresentation)));
        } else {
            Log.e("Fabric", "Value for screenName is null, not sending analytics for this screen");
        }
    }

    protected void sendScreenData(ScreenData.Builder screenData) {
        BaseAnalyticsActivity fragmentActivity = (BaseAnalyticsActivity) getActivity();
        // A detached fragment has no activity, so the event is dropped instead of throwing.
        if (fragmentActivity != null) {
            fragmentActivity.sendAnalytics(applyScreenData(screenData));
        }
    }

    public void setActivityFlag(boolean enabled) {
        BaseAnalyticsActivity activity = getAnalyticsActivity();
        if (activity != null) {
            activity.setAnalyticsEnabled(enabled);
        }
    }

    // Called at the end of onCreate
    public abstract void onFragmentCreated();

    public T getPresentation() {
        return mPresentation;
    }
}
