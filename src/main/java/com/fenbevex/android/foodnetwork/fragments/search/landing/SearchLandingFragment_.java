/*
 * Subclass of SearchLandingFragment that wires its two list views and config through the
 * AndroidAnnotations view notifier. onCreate registers this instance with its own notifier and
 * copies mSearchConfigPresentation from the arguments. onCreateView keeps the root view, and
 * onViewCreated fires the notifier, so onViewChanged can find the recent and trending lists and
 * then call the base class's setupView. onDestroyView clears the root view and both list fields
 * together.
 */
package com.fenbevex.android.foodnetwork.fragments.search.landing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.landing.SearchLandingConfigPresentation;
import com.fenbevex.android.foodnetwork.views.HeaderRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the recent and trending lists and reads the search landing config from the arguments.
 * Build it through FragmentBuilder_ so the config argument is set.
 */
public class SearchLandingFragment_
    extends SearchLandingFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one while setUp registers the listener. The
        // previous notifier is put back after super.onCreate, so later registrations do not land
        // on this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate so the config field is set when the base class needs it.
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so every lookup gives null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // When the base class supplies no view, the landing layout is inflated here without
        // attaching it to the container.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_search_landing, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // The list fields are cleared along with the view, because onViewChanged assigns them
        // afresh each time a view is created.
        mRecentSearchesRecyclerView = null;
        mTrendingSearchesRecyclerView = null;
    }

    private void setUp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after rootView is set in onCreateView, because the lookups in onViewChanged go
        // through rootView.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SearchLandingFragment_.FragmentBuilder_ builder() {
        return new SearchLandingFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lists are looked up before setupView runs, so the base class sees them set. If the
        // layout has no view with the id, the field becomes null. A view of another type throws
        // ClassCastException.
        mRecentSearchesRecyclerView = ((HeaderRecyclerView) hasViews.internalFindViewById(R.id.search_landing_recent_searches_header_recycler_view));
        mTrendingSearchesRecyclerView = ((HeaderRecyclerView) hasViews.internalFindViewById(R.id.search_landing_trending_searches_header_recycler_view));
        setupView();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // The stored Serializable is cast back to the config type. When the key is missing,
            // the field keeps its current value.
            if (args_.containsKey("mSearchConfigPresentation")) {
                mSearchConfigPresentation = ((SearchLandingConfigPresentation) args_.getSerializable("mSearchConfigPresentation"));
            }
        }
    }


    public static class FragmentBuilder_
        extends FragmentBuilder<SearchLandingFragment_.FragmentBuilder_, SearchLandingFragment>
    {


        @Override
        public SearchLandingFragment build() {
            // Builds the subclass rather than the base class, so onCreate reads the config from
            // the arguments.
            SearchLandingFragment_ fragment_ = new SearchLandingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SearchLandingFragment_.FragmentBuilder_ mSearchConfigPresentation(SearchLandingConfigPresentation mSearchConfigPresentation) {
            // The key must match the one read in loadArguments.
            args.putSerializable("mSearchConfigPresentation", mSearchConfigPresentation);
            return this;
        }
    }
}
