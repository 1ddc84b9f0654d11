/*
 * Sets up the search suggestions fragment: the builder, reached through newBuilder, stores one
 * suggestions config as a Serializable argument, onCreate restores it into an inherited field, and
 * after each view creation onViewChanged binds the suggestions recycler and calls setupView. The
 * argument key is the same string on both sides.
 */
package com.fenbevex.android.foodnetwork.fragments.search.suggestions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.suggestions.SearchSuggestionsConfigPresentation;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class SearchSuggestionsFragment_
    extends SearchSuggestionsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setUp registers this fragment while its own notifier is the current one, then the
        // previous notifier is put back; the config field is set before super.onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No root view exists before onCreateView or after onDestroyView, so lookups return null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (rootView == null) {
            // Inflated only when the parent returns no view, with attachToRoot false since the
            // host attaches the view.
            rootView = layoutInflater.inflate(R.layout.fragment_search_suggestions, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // The recycler and root are released with the view and bound again by onViewChanged.
        recyclerView = null;
    }

    private void setUp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, once per newly created view.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static SearchSuggestionsFragment_.FragmentBuilder_ newBuilder() {
        return new SearchSuggestionsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks this id, recyclerView is null when setupView runs.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view_search_suggestions));
        setupView();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Without this key, or with no arguments at all, the field keeps whatever value it
            // had.
            if (args_.containsKey("mSearchSuggestionConfigPresentation")) {
                mSearchSuggestionConfigPresentation = ((SearchSuggestionsConfigPresentation) args_.getSerializable("mSearchSuggestionConfigPresentation"));
            }
        }
    }


    public static class FragmentBuilder_
        extends FragmentBuilder<SearchSuggestionsFragment_.FragmentBuilder_, SearchSuggestionsFragment>
    {


        @Override
        public SearchSuggestionsFragment build() {
            SearchSuggestionsFragment_ fragment_ = new SearchSuggestionsFragment_();
            // The subclass is instantiated so that argument loading and view binding happen.
            fragment_.setArguments(args);
            return fragment_;
        }

        public SearchSuggestionsFragment_.FragmentBuilder_ mSearchSuggestionConfigPresentation(SearchSuggestionsConfigPresentation searchSuggestionConfigPresentation) {
            args.putSerializable("mSearchSuggestionConfigPresentation", searchSuggestionConfigPresentation);
            return this;
        }
    }
}
