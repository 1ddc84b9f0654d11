/*
 * Prepares the filters activity around its superclass onCreate: launch extras are copied into
 * fields first, then content is set and view fields are bound. While onCreate runs, viewNotifier
 * replaces the static current notifier, so registerOnViewChangedListener attaches this activity to
 * it. The prior notifier is restored before setContentView. Each setContentView overload then
 * makes viewNotifier call onViewChanged, which binds toolbar, selectedFiltersView and recyclerView
 * and then calls unregisterNetworkReceiver and setupToolbar. IntentBuilder_ writes the extra keys
 * that initPresenter reads.
 */
package com.fenbevex.android.foodnetwork.activities.search.filters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.views.SelectedFiltersView;
import com.urbanairship.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class FiltersActivity_
        extends FiltersActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before initFromIntent, whose static registration goes to whichever
        // notifier is current; restoring the previous one afterwards keeps later registrations off
        // this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Called before super.onCreate, so mContentItemExtra and source are already filled when
        // the superclass runs, while every view field is still null until setContentView below.
        initFromIntent(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2131558433);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void initFromIntent(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initPresenter();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    public static IntentBuilder_ createIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        selectedFiltersView = ((SelectedFiltersView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.selected_filters_bar_view));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.recycler_view_filter_categories));
        unregisterNetworkReceiver();
        setupToolbar();
    }

    private void initPresenter() {
        // Only keys that are present are copied; a null Bundle or a missing key leaves the field
        // as it was.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mContentItemExtra")) {
                mContentItemExtra = ((ContentItem) extras_.getSerializable("mContentItemExtra"));
            }
            if (extras_.containsKey("mCurrentQuery")) {
                source = extras_.getString("mCurrentQuery");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading keeps the fields in step with the new intent, but a key the new intent lacks
        // keeps its earlier value.
        super.setIntent(newIntent);
        initPresenter();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, FiltersActivity_.class);
        }

        /**
         * The key matches the one initPresenter reads into mContentItemExtra.
         */
        public IntentBuilder_ presentation(ContentItem contentItem) {
            return ((IntentBuilder_) super.extra("mContentItemExtra", contentItem));
        }

        /**
         * Read back by initPresenter into source.
         */
        public IntentBuilder_ source(String currentQuery) {
            return ((IntentBuilder_) super.extra("mCurrentQuery", currentQuery));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A non-Activity context has no caller to receive a result, so the intent is started
            // plainly and requestCode goes unused.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
