/*
 * Shows search results for the current SearchCriteria inside the search screen. Each criteria
 * change rebuilds the filter chips, then either resets paging for empty criteria or asks
 * SearchResultsPresenter to search with the config's link, query and filters. displayItem switches
 * between the results list and the empty state, shows a did-you-mean line or suggestion chips, and
 * toggles the filter button. Later pages arrive through showPaginationInfo, are merged into
 * mPresentation and are appended to the adapter.
 */
package com.fenbevex.android.foodnetwork.fragments.search.results;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity;
import com.fenbevex.android.foodnetwork.activities.search.SearchActivity;
import com.fenbevex.android.foodnetwork.activities.search.SearchCriteria;
import com.fenbevex.android.foodnetwork.activities.search.di.SearchComponentProvider;
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapter;
import com.fenbevex.android.foodnetwork.adapters.collection.RecipeCollectionAdapter;
import com.fenbevex.android.foodnetwork.adapters.search.SuggestionsAdapter;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.fragments.search.SearchFragment;
import com.fenbevex.android.foodnetwork.interfaces.PaginableContentView;
import com.fenbevex.android.foodnetwork.interfaces.analytics.search.FilterCanceledOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData;
import com.fenbevex.android.foodnetwork.models.analytics.factories.SearchScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.ad.presentations.AdPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.results.SearchResultsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.suggestions.SearchResultsConfigPresentation;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.FilterUtils;
import com.fenbevex.android.foodnetwork.util.PaginablePresentationUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.fenbevex.android.foodnetwork.views.SelectedFiltersView;

import icepick.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(SearchResultsPresenter.class)
public class SearchResultsFragment extends SearchFragment<SearchResultsPresenter, SearchResultsPresentation>
        implements PaginableContentView<SearchResultsPresentation, SearchResultsPresentation> {

  /**
   * Kept across recreation by the Icepick helper under the key "mAllFilters" as a parcelable list;
   * newInstance passes it to the fragment's builder.
   */
  @State
  ArrayList<FilterCategoryPresentation> mAllFilters;
  @SuppressWarnings("FieldCanBeLocal")
  SelectedFiltersView filtersView;
  @SuppressWarnings("FieldCanBeLocal")
  FloatingActionButton floatingButton;
  @SuppressWarnings("FieldCanBeLocal")
  View emptyView;
  GridRecyclerView resultsRecycler;
  RecyclerView suggestionsRecycler;
  LinearLayout didYouMeanContainer;
  TextView didYouMeanText;
  /**
   * Supplies the search link used by onFragmentCreated, so it must be set, through newInstance or
   * restored state, before a search runs.
   */
  @State
  SearchResultsConfigPresentation mSearchResultsConfigPresentation;

  ColumnCountUtils columnCountUtils;
  ViewUtils viewUtils;
  FilterUtils filterUtils;
  PaginablePresentationUtils paginablePresentationUtils;
  EventTrackingManager eventTrackingManager;

  /**
   * Set true by showPaginationInfo after it merges a page, and reset to false when non-empty
   * criteria start a new search; while true, displayItem merges its argument with mPresentation
   * before showing it.
   */
  @State
  boolean mRequiresStateRestoration = false;

  private static final String TAG = SearchResultsFragment.class.getSimpleName();

  private void onSuggestionClicked(String suggestion) {
    getSearchCriteriaInteractor().setSearchQuery(suggestion);
  }

  /**
   * Tapping a suggestion term writes it as the new query on the shared criteria interactor.
   */
  private final SuggestionsAdapter.SuggestionTermClickListener suggestionClickListener = suggestion -> SearchResultsFragment.this.onSuggestionClicked(suggestion);

  @SuppressWarnings("unchecked")
  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Clears the item list on the live presentation before the base class saves, so any state
    // saved from it carries no items; the on-screen presentation also loses its items at this
    // point.
    if (mPresentation != null) {
      ((SearchResultsPresentation) mPresentation).setItems(new ArrayList());
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getPresenter may return null here; when a presenter is present, it loads the stored results
    // that showSearchHistory receives.
    SearchResultsPresenter presenter = getPresenter();
    if (presenter != null) {
      presenter.loadSearchHistory();
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static SearchResultsFragment newInstance(SearchResultsConfigPresentation searchResultsConfig,
                                                  ArrayList<FilterCategoryPresentation> allFilters){
    // Both values are handed to the builder of SearchResultsFragment_.
    return SearchResultsFragment_.builder().searchResultsConfig(searchResultsConfig).allFilters(allFilters).build();
  }

  @Override
  public void registerEventBus() {
    // Despite its name, this injects the fragment through the activity's search component. When
    // the host provides none, nothing is injected and the utility fields stay null.
    SearchComponentProvider searchComponentProvider = getSearchComponentProvider();
    if (searchComponentProvider != null) {
      searchComponentProvider.getSearchComponent().inject(this);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // After recreation, re-displays a presentation that is already present; a fresh creation waits
    // for a search instead.
    if (savedInstanceState != null && mPresentation != null) {
      displayItem(mPresentation);
    }
  }

  @Override
  public void onCriteriaChanged(SearchCriteria criteria) {
    // Chips are rebuilt before the criteria decide between resetting paging and searching.
    setupFilters();
    handleCriteria(criteria);
  }

  @Override
  public void onFragmentCreated() {
    super.onFragmentCreated();
    // Beyond the base progress call, does nothing while no criteria have been emitted; otherwise
    // mSearchResultsConfigPresentation must be non-null.
    SearchCriteria criteria = getSearchCriteria();
    if (criteria != null) {
      getPresenter().searchWithFilters(
              mSearchResultsConfigPresentation.getSearchLink(),
              criteria.getQuery(),
              criteria.getFilters());
      if (resultsRecycler != null) {
        // Clears the recycler's stored scroll state once a new search has been requested.
        resultsRecycler.clearScrollState();
      }
    }
  }

  private void handleCriteria(SearchCriteria criteria) {
    // Empty criteria only return to page 0. Any other criteria drop the restoration flag and start
    // a fresh search through onFragmentCreated, which also shows progress while autoRefresh is
    // true.
    if (criteria.isEmpty()) {
      resetPagination();
    } else {
      mRequiresStateRestoration = false;
      onFragmentCreated();
    }
  }

  @Override
  public ScreenData.Builder buildScreenData(ScreenData.Builder screenDataBuilder) {
    SearchScreenDataFactory screenDataFactory = getScreenDataFactory();
    // Visible chips choose the filtered variant, which also records the selected filter names
    // joined by Arrays.toString; for example, names Vegan and Quick become "[Vegan, Quick]".
    return hasVisibleFilters()
            ? screenDataFactory.createFilteredSearchResultsData(
              screenDataBuilder,
              Arrays.toString(getSearchCriteria().getSelectedFilterNames()),
              getSearchCriteria().getQuery(),
              mPresentation)
            : screenDataFactory.createSearchResultsData(
                    screenDataBuilder,
                    getSearchCriteria().getQuery(),
                    mPresentation);
  }

  @Override
  public void displayItem(SearchResultsPresentation resultsPresentation) {
    // Clears the activity flag first; SearchFragment.sendScreenData sets it again from the
    // sub-section comparison.
    setActivityFlag(false);
    // Here the incoming presentation is the first argument and mPresentation the second, the
    // reverse of the call in showPaginationInfo.
    if(mRequiresStateRestoration){
      // The true flag is passed on the restoration path, and false in showPaginationInfo.
      paginablePresentationUtils.updatePresentation(resultsPresentation, (PaginablePresentation) mPresentation, true);
    }
    // updateFilterButton reads the argument, while showResults and updateSuggestions read
    // mPresentation.
    super.displayItem(resultsPresentation);

    updateFilterButton(resultsPresentation);
    updateResultsView(resultsPresentation);
  }

  private void updateFilterButton(SearchResultsPresentation resultsPresentation) {
    // The button is shown only when filterUtils reports enabled filters for the selected names
    // against the result's filters; otherwise it is made invisible.
    final boolean isFiltersAndHasEnabledFilters
            = filterUtils.hasEnabledFilters(getSearchCriteria().getSelectedFilterNames(), resultsPresentation.getFilters());
    viewUtils.setViewShownOrInvisible(isFiltersAndHasEnabledFilters, floatingButton, true);
  }

  private void updateResultsView(SearchResultsPresentation resultsPresentation) {
    // Unboxed in the if, so getHasResults must not return null.
    Boolean isResultFound = resultsPresentation.getHasResults();

    if (isResultFound) {
      showResults();
    } else {
      showEmptyState();
    }
    // Suggestions are refreshed in both branches; search tracking runs only when criteria exist.
    updateSuggestions();

    SearchCriteria criteria = getSearchCriteria();

    if (criteria != null) {
      eventTrackingManager.trackSearch(criteria, resultsPresentation);
    }
  }

  private boolean hasVisibleFilters() {
    // A filtersView that is not yet bound counts as no visible filters.
    return filtersView != null && filtersView.getVisibility() == View.VISIBLE;
  }

  @Override
  public void hideLoading() {
    // After the base hides progress, emptyView is cast to TextView, so it must be one; it gets the
    // same string resource that onLoadMore shows as a message.
    super.hideLoading();
    ((TextView) emptyView).setText(2131886227);
  }

  @Override
  public String getScreenName() {
    // For a query of "pasta" this gives "Search:pasta"; criteria must already exist.
    return "Search:" + getSearchCriteria().getQuery();
  }

  @Override
  public void setupContent() {
    // Wiring the listeners here means the views must be bound before setupContent runs.
    floatingButton.setOnClickListener(SearchResultsFragment.this::onFabClicked);
    setupFilters();
    setupDidYouMeanClick();
    setupColumnCount();
  }

  private void onFabClicked(View view) {
    reloadSearch();
  }

  @Override
  public void applyFilter(FilterPresentation filterPresentation) {
    // Unlike the base version, which goes through the activity, this adds the chip locally and
    // re-applies the current criteria, which may start a new search.
    filtersView.addFilter(filterPresentation);
    SearchCriteria criteria = getSearchCriteria();
    handleCriteria(criteria);
  }

  private void setupColumnCount() {
    ColumnCountUtils.ColumnCount columnCount = new ColumnCountUtils.ColumnCount(
            2131427351,
            2131427350,
            2131427349);
    // The recycler's column count is whatever columnCountUtils returns for these three resource
    // values.
    resultsRecycler.setColumnCount(columnCountUtils.getColumnCountFor(columnCount));
  }

  private void setupDidYouMeanClick() {
    didYouMeanText.setOnClickListener(SearchResultsFragment.this::onDidYouMeanClicked);
  }

  private void onDidYouMeanClicked(View view) {
    SearchActivity activityCallback = (SearchActivity) getActivity();
    if (activityCallback != null) {
      // Applies the suggestion to the activity and the interactor, hides the line and clears the
      // suggestion, so a later updateSuggestions does not show it again.
      String didYouMean = mPresentation.getDidYouMean();
      activityCallback.setQuery(didYouMean, true);
      didYouMeanContainer.setVisibility(View.GONE);
      getSearchCriteriaInteractor().updateQuery(didYouMean);
      mPresentation.setDidYouMean("");
    }
  }

  private void setupFilters() {
    // Chips are rebuilt from the current criteria; this is called from both setupContent and
    // onCriteriaChanged.
    filtersView.addFilters(getSearchCriteria().getFilters());
    filtersView.setClearAllListener(SearchResultsFragment.this::onClearAll);
    // Removing a chip deletes that filter from the interactor; selectedFilters asks the interactor
    // for its filters on each call.
    filtersView.setTagSelectionListener(new FilterCanceledOnClickListener() {
      @Override
      public void onTagSelected(String filterName) {
        super.onTagSelected(filterName);
        getSearchCriteriaInteractor().removeFilter(filterName);
      }

      @Override
      public List<FilterPresentation> selectedFilters() {
        return getSearchCriteriaInteractor().getFilters();
      }
    });
  }

  private void onClearAll() {
    getSearchCriteriaInteractor().clearFilters();
  }

  private void showResults() {
    viewUtils.showView(resultsRecycler);
    viewUtils.hideViews(emptyView);
    // A new adapter is built on every results display from mPresentation's ad data and items.
    RecipeCollectionAdapter adapter = new RecipeCollectionAdapter(
            getContext(),
            mPresentation.getAdPresentation(),
            ((SearchResultsPresentation) mPresentation).getItems(),
            null);
    // The presentation's threshold and setAnalyticsPosition are handed to the adapter as its
    // pagination configuration.
    adapter.addPaginationConfiguration(new PaginatingAdapter.PaginationConfiguration(
            mPresentation.getAnalyticsPositionThreshold(),
            SearchResultsFragment.this::setAnalyticsPosition));
    // More pages are always assumed; the adapter's load-more callback ignores its item count and
    // asks the presenter for the next page.
    adapter.setHasMorePages(true, SearchResultsFragment.this::onLoadMore);

    // The presenter's stored searches are replaced, while showPaginationInfo only adds to them.
    getPresenter().replaceSearches(mPresentation);

    adapter.setRecipeClickListener(SearchResultsFragment.this::onRecipeClicked);

    resultsRecycler.setSupportAdapter(adapter, false);
  }

  /**
   * The stored results of the last search (SearchResultsPresenter.loadSearchHistory): they fill the
   * results list while no search has shown its results yet.
   */
  public void showSearchHistory(List<RecipeCollectionItemPresentation> searches) {
    // All three conditions must hold: no presentation yet, a bound recycler and a non-empty list;
    // otherwise the call is ignored.
    if (mPresentation == null && resultsRecycler != null && !searches.isEmpty()) {
      viewUtils.showView(resultsRecycler);
      viewUtils.hideViews(emptyView);
      // No ad presentation and no pagination are configured for history.
      RecipeCollectionAdapter adapter = new RecipeCollectionAdapter(getContext(), (AdPresentation) null, searches, null);
      adapter.setRecipeClickListener(SearchResultsFragment.this::onRecipeClicked);
      resultsRecycler.setSupportAdapter(adapter, false);
    }
  }

  private void onLoadMore(int currentItemCount) {
    loadNextPage();
  }

  private void onRecipeClicked(int position, RecipeCollectionItemPresentation presentation) {
    SearchCriteria criteria = getSearchCriteria();

    // Tracks the tap only when criteria exist, then opens recipe detail with the current query and
    // the tapped item.
    if (criteria != null) {
      eventTrackingManager.trackAction(criteria, mPresentation, presentation, position);
    }

    startActivity(
            RecipeDetailActivity.newIntent(getActivity(),
                    new RecipeDetailActivity.SearchBundle(
                            SearchResultsFragment.this.getSearchCriteria().getQuery(),
                            presentation)));
  }

  private void showEmptyState() {
    viewUtils.hideViews(resultsRecycler);
    viewUtils.showView(emptyView);
  }

  private void setAnalyticsPosition(int position) {
    // Emits only while the stored count differs from the maximum. The count is then set to the
    // reported position rather than increased, so emission stops once a reported position equals
    // the maximum; for example, with a maximum of 3, a position of 3 sends once and then no more.
    if (mPresentation.getAnalyticsPositionEmissionCount()
            != mPresentation.getAnalyticsPositionEmissionMax()) {
      mPresentation.setAnalyticsPositionEmissionCount(position);
      sendScreenAnalytics();
    }
  }

  private void updateSuggestions() {
    String didYouMeanQuery = mPresentation.getDidYouMean();
    ArrayList<Collection.SuggestionTerm> suggestionTerms =
            ((SearchResultsPresentation) mPresentation).getSuggestions();
    boolean shouldShowSuggestions = shouldShowSuggestions(mPresentation);
    FragmentActivity activity = getActivity();

    // A did-you-mean value wins over suggestions: it replaces the "{did_you_mean}" token in the
    // loaded string, so "lasagna" takes the token's place, and the suggestion list is hidden.
    if (!TextUtils.isEmpty(didYouMeanQuery)) {
      String didYouMeanMessage = getString(2131886212);
      didYouMeanMessage = didYouMeanMessage.replace("{did_you_mean}", didYouMeanQuery);
      didYouMeanText.setText(didYouMeanMessage);
      viewUtils.setViewShown(true, didYouMeanContainer);

      viewUtils.hideViews(suggestionsRecycler);
    } else if (shouldShowSuggestions && activity != null) {
      // Reached only with an attached activity, which the horizontal layout manager needs; without
      // one, suggestions are hidden by the else branch.
      viewUtils.showView(suggestionsRecycler);
      RecyclerView.LayoutManager layoutManager =
              new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
      SuggestionsAdapter adapter =
              new SuggestionsAdapter(suggestionTerms, suggestionClickListener);
      suggestionsRecycler.setLayoutManager(layoutManager);
      suggestionsRecycler.setAdapter(adapter);
    } else {
      viewUtils.hideViews(suggestionsRecycler);
    }
  }

  private boolean shouldShowSuggestions(SearchResultsPresentation results) {
    // True only with no did-you-mean, at least one suggestion and no filters in the criteria; for
    // example, two suggestions with one filter applied show nothing.
    return TextUtils.isEmpty(results.getDidYouMean())
            && results.getSuggestions() != null
            && results.getSuggestions().size() > 0
            && getSearchCriteria().areFiltersEmpty();
  }

  public PaginatingAdapter getPaginatingAdapter() {
    // Returns null while no adapter is set; any other adapter type throws ClassCastException.
    return (PaginatingAdapter) resultsRecycler.getAdapter();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void showPaginationInfo(SearchResultsPresentation resultsPresentation) {
    // Marks that mPresentation now holds merged pages, so the next displayItem merges again.
    mRequiresStateRestoration = true;
    paginablePresentationUtils.updatePresentation(((PaginablePresentation) mPresentation), resultsPresentation, false);

    PaginatingAdapter adapter = getPaginatingAdapter();
    if (adapter != null) {
      // A page of results is recorded with the presenter and appended, while a null page clears
      // the list; while no adapter is set, neither happens.
      if (resultsPresentation !=  null) {
        getPresenter().saveSearches(resultsPresentation);

        adapter.addPage(resultsPresentation.getItems());
      } else {
        adapter.clearItems();
      }
    }
  }

  /**
   * Removes the adapter's loading row, then shows the errorMessage string through the host
   * activity.
   */
  @Override
  public void onLoadMore() {
    PaginatingAdapter paginatingAdapter = getPaginatingAdapter();
    if (paginatingAdapter != null) {
      paginatingAdapter.hideLoadingItemAndRefresh();
    }
    String errorMessage = getString(2131886227);
    getMessageHandler().showMessage(errorMessage);
  }

  // the host screen shows the message (a snackbar)
  private com.fenbevex.android.foodnetwork.app.base.BaseActivity getMessageHandler() {
    // requireActivity throws IllegalStateException when detached, and the cast requires the host
    // to extend BaseActivity.
    return (com.fenbevex.android.foodnetwork.app.base.BaseActivity) requireActivity();
  }

  public void loadNextPage() {
    // Asks the presenter for the page at the presentation's next-page path.
    getPresenter().loadNextPage(mPresentation.getNextPagePath());
  }

  public void updateItems(List<RecipeCollectionItemPresentation> presentationList){
    // Copies the list into a new ArrayList, then runs the full display path again; ignored while
    // there is no presentation.
    if(mPresentation != null){
      ((SearchResultsPresentation) mPresentation).setItems(new ArrayList<>(presentationList));
      displayItem(mPresentation);
    }
  }
}
