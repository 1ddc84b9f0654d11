/*
 * Shows the search landing screen: a list of recent search strings and a list of trending ones,
 * each under its own header. The config presentation arrives as a fragment argument and is kept
 * across recreation. setupContent writes both header texts from it. onFragmentCreated, which is
 * rerun on every onResume, asks the presenter to load the config's trending link. When the result
 * arrives, displayItem builds one adapter per list and hides any list with no items. Taps go to
 * showDidYouMean through a recent or trending listener chosen by the list's icon.
 */
package com.fenbevex.android.foodnetwork.fragments.search.landing;

import android.support.annotation.DrawableRes;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.search.SearchListingAdapter;
import com.fenbevex.android.foodnetwork.fragments.search.SearchFragment;
import com.fenbevex.android.foodnetwork.interfaces.analytics.search.RecentSearchOnClickListener;
import com.fenbevex.android.foodnetwork.interfaces.analytics.search.TrendingSearchOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.landing.SearchLandingPresentation;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.landing.SearchLandingConfigPresentation;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.views.HeaderRecyclerView;

import icepick.State;

import java.util.List;

import javax.inject.Inject;

import nucleus.factory.RequiresPresenter;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

/**
 * Nucleus creates a SearchLandingPresenter for this fragment, and getPresenter() returns it.
 */
@RequiresPresenter(SearchLandingPresenter.class)
@EFragment(R.layout.fragment_search_landing)
public class SearchLandingFragment extends SearchFragment<SearchLandingPresenter, SearchLandingPresentation> {

    private static final String TAG = SearchLandingFragment.class.getSimpleName();

    /**
     * Must be non-null: setUpHeaders and onFragmentCreated dereference it with no check, so getInstance
     * needs a real presentation.
     */
    @FragmentArg @State
    SearchLandingConfigPresentation mSearchConfigPresentation;

    /**
     * Bound once the layout is inflated. setUpHeaders and setAdapter use these views, so they can
     * only run after binding.
     */
    @ViewById(R.id.search_landing_recent_searches_header_recycler_view)
    HeaderRecyclerView mRecentSearchesRecyclerView;

    @ViewById(R.id.search_landing_trending_searches_header_recycler_view)
    HeaderRecyclerView mTrendingSearchesRecyclerView;

    /**
     * Set by SearchLandingFragment_MembersInjector. setAdapter needs it to show or hide each list.
     */
    @Inject
    ViewUtils mViewUtils;

    public SearchLandingConfigPresentation getSearchConfigPresentation() {
        return mSearchConfigPresentation;
    }

    /**
     * Create the fragment and pass in the search config presentation
     */
    public static SearchLandingFragment getInstance(SearchLandingConfigPresentation presentation) {
        return SearchLandingFragment_.builder().mSearchConfigPresentation(presentation).build();
    }

    /**
     * Calling onFragmentCreated on each resume requests the trending link again, so returning to
     * this screen reloads both lists.
     */
    @Override
    public void onResume() {
        super.onResume();
        onFragmentCreated();
    }

    @Override
    public String getScreenName() {
        return "Search Landing";
    }

    /**
     * Screen data is whatever the factory's state event builds from the builder; this fragment
     * adds no fields of its own.
     */
    @Override
    public ScreenData.Builder buildScreenData(ScreenData.Builder builder) {
        return getScreenDataFactory().getStateEvent(builder);
    }

    @Override
    public void setupContent() {
        //Setup headers
        setUpHeaders();
    }

    /**
     * Sets only the header texts. The list contents arrive later, through displaySearches.
     */
    private void setUpHeaders() {
        mRecentSearchesRecyclerView.setHeaderText(mSearchConfigPresentation.getRecentSearchesHeader());
        mTrendingSearchesRecyclerView.setHeaderText(mSearchConfigPresentation.getTrendingHeader());
    }

    /**
     * Shows an error toast when loading fails
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        toastUtils.showToast(R.string.error);
    }

    /**
     * The superclass step runs first. Then the presenter loads the config's trending link, and its
     * mapResults turns the response into the presentation this fragment displays.
     */
    @Override
    public void onFragmentCreated() {
        super.onFragmentCreated();
        getPresenter().loadContent(mSearchConfigPresentation.getTrendingLink());
    }

    /**
     * Notifies the fragment that data has loaded successfully
     */
    @Override
    public void displayItem(@NotNull SearchLandingPresentation data) {
        super.displayItem(data);

        //Display the searches
        displaySearches(data);
    }

    /**
     * Displays the trending and recent searches
     */
    public void displaySearches(SearchLandingPresentation presentation) {
        // Each list gets its own icon, recent_icon or trending_icon. getOnClickListener compares
        // the icon id to choose the listener, so these values also decide which listener class
        // handles taps.
        setAdapter(mRecentSearchesRecyclerView, presentation.getRecentSearches(), R.drawable.recent_icon);
        setAdapter(mTrendingSearchesRecyclerView, presentation.getTrendingSearches(), R.drawable.trending_icon);
    }

    private void setAdapter(HeaderRecyclerView recyclerView, List<String> searches, @DrawableRes int icon) {
        recyclerView.setAdapter(getListingAdapter(searches, icon));
        // A list's recycler view is shown only when that list has at least one search, and is
        // hidden when it is empty.
        mViewUtils.setViewShownOrInvisible(!searches.isEmpty(), recyclerView, true);
    }

    private SearchListingAdapter getListingAdapter(List<String> searches, @DrawableRes int icon) {
        // A new adapter is built on every display, so each reload replaces the previous adapter
        // instead of updating it.
        SearchListingAdapter searchListingAdapter = new SearchListingAdapter(getContext(), searches);
        searchListingAdapter.setIcon(icon);
        searchListingAdapter.setOnSearchClickListener(getOnClickListener(icon));
        return searchListingAdapter;
    }

    private SearchListingAdapter.OnSearchClickListener getOnClickListener(int icon) {
        //Pick the listener type by the search icon
        SearchListingAdapter.OnSearchClickListener listener;
        // Any icon other than recent_icon, not only trending_icon, gets the trending listener.
        if (icon == R.drawable.recent_icon) {
            listener = new RecentSearchOnClickListener() {
                @Override
                public void onItemClick(int position, String query) {
                    // The listener class's own click handling runs first, then the fragment shows
                    // the did-you-mean step for the tapped query.
                    super.onItemClick(position, query);
                    SearchLandingFragment.this.showDidYouMean(query);
                }
            };
        } else {
            listener = new TrendingSearchOnClickListener() {
                @Override
                public void onItemClick(int position, String query) {
                    super.onItemClick(position, query);
                    SearchLandingFragment.this.showDidYouMean(query);
                }
            };
        }
        return listener;
    }
}
