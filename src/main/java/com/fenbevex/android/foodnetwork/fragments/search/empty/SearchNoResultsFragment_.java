/*
 * Subclass of SearchNoResultsFragment that runs its setup through the AndroidAnnotations view
 * notifier. onCreate registers this instance with its own notifier and copies mQuery from the
 * arguments. onCreateView keeps the root view, and onViewCreated fires the notifier, so
 * onViewChanged calls the base class's setupView once the view exists. internalFindViewById
 * searches that kept root view.
 */
package com.fenbevex.android.foodnetwork.fragments.search.empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevex.android.foodnetwork.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Reads the query that found nothing from the arguments. Build it through FragmentBuilder_ so the
 * query argument is set.
 */
public class SearchNoResultsFragment_
    extends SearchNoResultsFragment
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
        // Runs before super.onCreate so the query is set when the base class needs it.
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
        // When the base class supplies no view, the no-results layout is inflated here without
        // attaching it to the container.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_search_no_results, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference keeps the destroyed view hierarchy from being held while the
        // fragment instance lives on.
        rootView = null;
    }

    private void setUp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after rootView is set in onCreateView, because onViewChanged calls setupView
        // and lookups go through rootView.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SearchNoResultsFragment_.FragmentBuilder_ builder() {
        return new SearchNoResultsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupView();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // When the arguments or the key are missing, mQuery keeps whatever value it already
            // holds.
            if (args_.containsKey("mQuery")) {
                mQuery = args_.getString("mQuery");
            }
        }
    }


    public static class FragmentBuilder_
        extends FragmentBuilder<SearchNoResultsFragment_.FragmentBuilder_, SearchNoResultsFragment>
    {


        @Override
        public SearchNoResultsFragment build() {
            // Builds the subclass rather than the base class, so onCreate reads the arguments into
            // mQuery.
            SearchNoResultsFragment_ fragment_ = new SearchNoResultsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SearchNoResultsFragment_.FragmentBuilder_ mQuery(String mQuery) {
            // The key must match the one read in loadArguments.
            args.putString("mQuery", mQuery);
            return this;
        }
    }
}
