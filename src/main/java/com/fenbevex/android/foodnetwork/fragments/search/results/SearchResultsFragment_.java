/*
 * Sets up the search results screen: the builder stores a results config and a list of filter
 * categories as arguments, onCreate restores them into inherited fields, and after each view
 * creation onViewChanged binds seven views (filters bar, did-you-mean container and link,
 * suggestions and results lists, floating button, empty view) and then calls setupView. The config
 * travels as a Serializable and the filter list as parcels, so each side must use the matching
 * Bundle methods and key.
 */
package com.fenbevex.android.foodnetwork.fragments.search.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryPresentation;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.suggestions.SearchResultsConfigPresentation;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.fenbevex.android.foodnetwork.views.SelectedFiltersView;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class SearchResultsFragment_
    extends SearchResultsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's notifier as current for the call means setUp's registration
        // lands on it; the former notifier is restored afterwards, and the arguments are already
        // in fields when super.onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView return null rather than
        // searching a view.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (rootView == null) {
            // Only used when the parent class returns no view; the fragment host attaches the
            // view, so attachToRoot stays false.
            rootView = layoutInflater.inflate(R.layout.fragment_search_results, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All seven bound views plus the root are cleared so the destroyed hierarchy is not kept
        // alive between onDestroyView and the next onViewCreated.
        rootView = null;
        filtersView = null;
        didYouMeanContainer = null;
        suggestionsRecycler = null;
        resultsRecycler = null;
        didYouMeanText = null;
        floatingButton = null;
        emptyView = null;
    }

    private void setUp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placed after super.onViewCreated, so the views are bound for setupView each time a new
        // view is created.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SearchResultsFragment_.FragmentBuilder_ builder() {
        return new SearchResultsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null when setupView runs; a view of
        // another class under one of these ids fails its cast.
        filtersView = ((SelectedFiltersView) hasViews.internalFindViewById(R.id.selected_filters_bar_view));
        didYouMeanContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.did_you_mean_container));
        suggestionsRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.fragment_search_results_suggestions));
        resultsRecycler = ((GridRecyclerView) hasViews.internalFindViewById(R.id.recycler_view_search_results));
        didYouMeanText = ((TextView) hasViews.internalFindViewById(R.id.did_you_mean_link));
        floatingButton = ((FloatingActionButton) hasViews.internalFindViewById(R.id.search_activity_filter_fab));
        emptyView = ((View) hasViews.internalFindViewById(R.id.no_search_results_text_view));
        setupView();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("mSearchResultsConfigPresentation")) {
                // A stored value of another Serializable type fails this cast during onCreate.
                mSearchResultsConfigPresentation = ((SearchResultsConfigPresentation) args_.getSerializable("mSearchResultsConfigPresentation"));
            }
            if (args_.containsKey("mAllFilters")) {
                // Restored as parcels under "mAllFilters", the same key that allFilters writes.
                mAllFilters = args_.getParcelableArrayList("mAllFilters");
            }
        }
    }


    public static class FragmentBuilder_
        extends FragmentBuilder<SearchResultsFragment_.FragmentBuilder_, SearchResultsFragment>
    {


        @Override
        public SearchResultsFragment build() {
            SearchResultsFragment_ fragment_ = new SearchResultsFragment_();
            // Instantiating the subclass is what makes the argument loading and view binding above
            // happen.
            fragment_.setArguments(args);
            return fragment_;
        }

        public SearchResultsFragment_.FragmentBuilder_ searchResultsConfig(SearchResultsConfigPresentation searchResultsConfigPresentation) {
            args.putSerializable("mSearchResultsConfigPresentation", searchResultsConfigPresentation);
            return this;
        }

        public SearchResultsFragment_.FragmentBuilder_ allFilters(ArrayList<FilterCategoryPresentation> allFilters) {
            // The list goes into the Bundle as parcels; a null list is still stored under the key,
            // so loadArguments would then set mAllFilters to null.
            args.putParcelableArrayList("mAllFilters", allFilters);
            return this;
        }
    }
}
