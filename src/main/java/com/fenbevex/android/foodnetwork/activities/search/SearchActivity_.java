/*
 * Extends the search activity with view injection and the loading of two optional extras: a
 * ContentItem and a starting query string. onCreate registers the activity on its own
 * OnViewChangedNotifier and reads both extras before the superclass's onCreate runs. The later
 * setContentView call fires onViewChanged, which binds the toolbar, search view and loader view,
 * then sets up the toolbar. IntentBuilder_ writes both extras under the keys that readIntentExtras
 * reads.
 */
package com.fenbevex.android.foodnetwork.activities.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.views.OrigamiLoaderView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class SearchActivity_ extends SearchActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Returns a builder for intents that start this activity.
     */
    public static SearchActivity_.IntentBuilder_ newIntentBuilder(final Context context) {
        return new SearchActivity_.IntentBuilder_(context);
    }

    @Override
    public void setIntent(final Intent intent) {
        super.setIntent(intent);
        // Reloading here keeps both fields in step with the new intent. Each key is checked on its
        // own, so an intent carrying only a query leaves the previous mContentItemExtra in place.
        readIntentExtras();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views found while this notifier is active are injected in onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Done before super.onCreate so the superclass sees both extras. It also runs while this
        // activity's notifier is current, so the listener is registered on it.
        registerListenerAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged. searchView, origamiLoaderView and toolbar are null until this
        // call returns.
        setContentView(2131558447);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void registerListenerAndLoadExtras(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = (Toolbar) hasViews.internalFindViewById(com.urbanairship.R.id.toolbar);
        searchView = (SearchView) hasViews.internalFindViewById(R.id.search_view);
        origamiLoaderView = (OrigamiLoaderView) hasViews.internalFindViewById(R.id.search_origami_loader_view);
        // Called only after the three fields are set, so toolbar setup can rely on toolbar.
        unregisterNetworkReceiver();
        setupToolbar();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mContentItemExtra")) {
                mContentItemExtra = (ContentItem) extras_.getSerializable("mContentItemExtra");
            }
            // For example, an intent built with withStartingQuery alone has only this key.
            // mStartingQuery is then set, while mContentItemExtra keeps whatever it held before.
            if (extras_.containsKey("mStartingQuery")) {
                mStartingQuery = extras_.getString("mStartingQuery");
            }
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<SearchActivity_.IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, SearchActivity_.class);
        }

        public SearchActivity_.IntentBuilder_ withContentItem(ContentItem contentItem) {
            return super.extra("mContentItemExtra", contentItem);
        }

        public SearchActivity_.IntentBuilder_ withStartingQuery(String startingQuery) {
            // A null query is still stored under the key. containsKey is then true and getString
            // returns null, so mStartingQuery becomes null.
            return super.extra("mStartingQuery", startingQuery);
        }
    }
}
