/*
 * Shows search suggestions for the current query in a RecyclerView. The config set through
 * newInstance, and kept in saved state, supplies the suggest link that onFragmentCreated sends
 * with the query to SearchSuggestionsPresenter.search. The presenter's result arrives in
 * displayItem, which builds a SearchListingAdapter from the searches and the current query. A
 * change of criteria runs the same request again.
 */
package com.fenbevex.android.foodnetwork.fragments.search.suggestions;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.activities.search.SearchCriteria;
import com.fenbevex.android.foodnetwork.activities.search.di.SearchComponentProvider;
import com.fenbevex.android.foodnetwork.adapters.search.SearchListingAdapter;
import com.fenbevex.android.foodnetwork.fragments.search.SearchFragment;
import com.fenbevex.android.foodnetwork.interfaces.analytics.search.SearchSuggestionOnClickListener;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.suggestions.SearchSuggestionsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.suggestions.SearchSuggestionsConfigPresentation;

import icepick.State;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(SearchSuggestionsPresenter.class)
public class SearchSuggestionsFragment extends SearchFragment<SearchSuggestionsPresenter, SearchSuggestionsPresentation> {

    private static final String TAG = SearchSuggestionsFragment.class.getSimpleName();

    @State
    SearchSuggestionsConfigPresentation mSearchSuggestionConfigPresentation;

    RecyclerView recyclerView;

    public SearchSuggestionsFragment() {
        // Set in the constructor, so the value is already in place before any lifecycle callback
        // runs.
        autoRefresh = false;
    }

    @Override
    public void registerEventBus() {
        SearchComponentProvider searchComponentProvider = getSearchComponentProvider();
        // Injection is skipped when no component provider is available, and the injected members
        // then stay unset.
        if(searchComponentProvider != null) {
            searchComponentProvider.getSearchComponent().inject(this);
        }
    }

    public static SearchSuggestionsFragment newInstance(SearchSuggestionsConfigPresentation searchSuggestionsConfigPresentation) {
        // The builder sets the config that onFragmentCreated dereferences, so a null config passed
        // here causes a failure there.
        return SearchSuggestionsFragment_.newBuilder()
                .mSearchSuggestionConfigPresentation(searchSuggestionsConfigPresentation)
                .build();
    }

    @Override
    public void setupView() {
        super.setupView();
        setTitleRes(2131886227);
    }

    @Override
    public void onFragmentCreated() {
        super.onFragmentCreated();
        // Both the config and getSearchCriteria() must be non-null at this point.
        getPresenter().search(mSearchSuggestionConfigPresentation.getSuggestLink(), getSearchCriteria().getQuery());
    }

    @Override
    public void setupContent() {
        // recyclerView must already be bound at this point; only the layout manager is set here,
        // and the adapter comes with each displayItem.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void displayItem(SearchSuggestionsPresentation searchFilterSuggestListPresentation) {
        super.displayItem(searchFilterSuggestListPresentation);

        // Each result gets a new adapter, which replaces the previous one rather than updating it.
        SearchListingAdapter adapter = new SearchListingAdapter(getContext(), searchFilterSuggestListPresentation.getSearches());
        adapter.setQuery(getSearchCriteria().getQuery());
        adapter.setOnSearchClickListener(new SearchSuggestionOnClickListener() {
            @Override
            public void onItemClick(int position, String url) {
                // The listener's base behaviour runs first, and then the clicked URL goes to
                // showDidYouMean.
                super.onItemClick(position, url);
                SearchSuggestionsFragment.this.showDidYouMean(url);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCriteriaChanged(SearchCriteria searchCriteria) {
        // The searchCriteria argument is not used, because onFragmentCreated reads the query again
        // from getSearchCriteria().
        onFragmentCreated();
    }

    @Override
    public String getScreenName() {
        return "Search";
    }
}
