package com.fenbevex.android.foodnetwork.fragments.search.empty;

import android.support.annotation.Nullable;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.empty.SearchNoResultsPresentation;

import icepick.State;

import nucleus.factory.RequiresPresenter;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@RequiresPresenter(SearchNoResultsPresenter.class)
@EFragment(R.layout.fragment_search_no_results)
public class SearchNoResultsFragment extends BaseContentAnalyticsFragment<SearchNoResultsPresenter, SearchNoResultsPresentation> {

    private static final String TAG = SearchNoResultsFragment.class.getSimpleName();

    /**
     * The query that returned no results
     */
    @FragmentArg @State
    String mQuery;

    public String getQuery() {
        return mQuery;
    }

    /**
     * Create the fragment and pass in the query
     */
    public static SearchNoResultsFragment getInstance(String query) {
        // Goes through the builder so the query lands in the fragment arguments; the @State copy
        // keeps it across recreation.
        return SearchNoResultsFragment_.builder().mQuery(query).build();
    }

    @Override
    public String getScreenName() {
        return "Search";
    }

    @Override
    public void setupContent() {
    }

    /**
     * There is nothing to fetch, so loading completes at once with a null presentation. This is
     * why displayItem accepts null.
     */
    @Override
    public void onFragmentCreated() {
        //No additional data needs to be loaded or requested
        displayItem(null);
    }

    /**
     * Notifies the fragment that data has loaded successfully
     */
    @Override
    public void displayItem(@Nullable SearchNoResultsPresentation data) {
        // Analytics are sent after the base handling, once for each load, with the query that
        // found nothing.
        super.displayItem(data);
        //Send analytics
        getPresenter().sendAnalytics(mQuery);
    }

    @Override
    public void hideLoading() {
    }
}
