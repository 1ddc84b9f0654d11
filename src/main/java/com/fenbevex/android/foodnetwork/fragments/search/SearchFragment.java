/*
 * Holds the behaviour shared by the pages inside the search screen. On creation it subscribes to
 * the shared SearchCriteriaInteractor, so each criteria value reaches the subclass's
 * onCriteriaChanged, and it drops that subscription on destroy. Before screen data is sent, it
 * checks whether the content sub-section differs from what the analytics manager holds. It also
 * routes progress, query, filter and paging requests to the host SearchActivity.
 */
package com.fenbevex.android.foodnetwork.fragments.search;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.activities.search.BaseSearchPresenter;
import com.fenbevex.android.foodnetwork.activities.search.SearchActivity;
import com.fenbevex.android.foodnetwork.activities.search.SearchCriteria;
import com.fenbevex.android.foodnetwork.activities.search.SearchCriteriaInteractor;
import com.fenbevex.android.foodnetwork.activities.search.di.SearchComponentProvider;
import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment;
import com.fenbevex.android.foodnetwork.interfaces.ContentView;
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData;
import com.fenbevex.android.foodnetwork.models.analytics.factories.SearchScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation;

import org.apache.commons.lang3.StringUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Base class for the fragments shown inside {@link SearchActivity}.
 */

public abstract class SearchFragment<P extends BaseSearchPresenter, T extends ContentItem>
        extends BaseContentAnalyticsFragment<P, T> implements ContentView<T> {

    /**
     * While this is true, onFragmentCreated shows the activity's progress indicator before a
     * search runs.
     */
    protected boolean autoRefresh = true;
    /**
     * Must be set before onCreate subscribes to it;
     * SearchFragment_MembersInjector.injectSearchCriteriaInteractor writes it.
     */
    public SearchCriteriaInteractor searchCriteriaInteractor;
    protected Subscription subscription;
    /**
     * Kept in a field so that a single listener object is handed to subscribe.
     */
    private Action1<SearchCriteria> criteriaListener = this::onCriteriaChanged;

    /**
     * Called with each criteria value the interactor delivers while the subscription is live.
     */
    protected abstract void onCriteriaChanged(SearchCriteria criteria);

    protected abstract void registerEventBus();

    @Override
    protected void injectDependencies() {
        // In SearchResultsFragment this performs dependency injection; BaseFragment.onCreate runs
        // it before the event bus is registered.
        registerEventBus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate comes first because it runs injectDependencies, which fills
        // searchCriteriaInteractor in subclasses such as SearchResultsFragment; subscribing
        // earlier would dereference null.
        subscription = searchCriteriaInteractor.subscribe(criteriaListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // subscription is assigned only in onCreate, so this relies on onCreate having completed.
        subscription.unsubscribe();
    }

    @Override
    public void onFragmentCreated() {
        if (autoRefresh) {
            // Requires the fragment to be attached to a SearchActivity at this point; a null
            // activity throws here.
            getSearchActivity().showProgress();
        }
    }

    @Override
    public void sendScreenData(ScreenData.Builder builder) {
        // The same builder goes to buildScreenData for the comparison and then to
        // super.sendScreenData. A subclass's buildScreenData therefore changes what is sent only
        // if it modifies that builder in place; a returned new builder is used for the comparison
        // alone.
        setActivityFlag(isSubSectionChanged(buildScreenData(builder)));
        super.sendScreenData(builder);
    }

    /**
     * Lets a search page add its own screen data; by default the builder is sent as given.
     */
    public ScreenData.Builder buildScreenData(ScreenData.Builder builder) {
        return builder;
    }

    /**
     * Returns false when both sides match, including when both are null. For example, a held value
     * of "Desserts" against a built "Desserts" gives false, while "Desserts" against null gives
     * true.
     */
    private boolean isSubSectionChanged(ScreenData.Builder screenDataBuilder) {
        // Negates StringUtils.equals applied to the contentSubSection value held by analyticsManager
        // and the one the builder produces.
        return !StringUtils.equals(analyticsManager.getScreenValue("contentSubSection"),
                (String) screenDataBuilder.build().get("contentSubSection"));
    }

    @Override
    public void displayItem(T items) {
        super.displayItem(items);
        hideActivityProgress();
    }

    @Override
    public void hideLoading() {
        hideActivityProgress();
    }

    /**
     * Null-checked, so hiding progress is a no-op once the fragment is detached.
     */
    private void hideActivityProgress() {
        if (getSearchActivity() != null) {
            getSearchActivity().hideProgress();
        }
    }

    /**
     * The host activity when it provides the search component, else null (injection is then
     * skipped).
     */
    public SearchComponentProvider getSearchComponentProvider() {
        return getActivity() instanceof SearchComponentProvider ? (SearchComponentProvider) getActivity() : null;
    }

    public SearchActivity getSearchActivity() {
        // Unchecked cast: returns null when detached and throws ClassCastException if the host is
        // another activity type.
        return (SearchActivity) getActivity();
    }

    public SearchScreenDataFactory getScreenDataFactory() {
        return screenDataFactory.getSearchScreenDataFactory();
    }

    public void showDidYouMean(String rawQuery) {
        SearchActivity activity = getSearchActivity();
        if (activity != null) {
            activity.setQuery(rawQuery, true);
        }
    }

    protected SearchCriteria getSearchCriteria() {
        return searchCriteriaInteractor.getLatestValue();
    }

    public SearchCriteriaInteractor getSearchCriteriaInteractor() {
        return searchCriteriaInteractor;
    }

    public void applyFilter(FilterPresentation filterPresentation) {
        SearchActivity activity = getSearchActivity();
        if (activity != null) {
            activity.addFilter(filterPresentation);
        }
    }

    protected void resetPagination() {
        SearchActivity activityCallback = getSearchActivity();
        if (activityCallback != null) {
            // Asks the activity to show page index 0.
            activityCallback.showPage(0);
        }
    }

    protected void reloadSearch() {
        SearchActivity activity = getSearchActivity();
        if (activity != null) {
            activity.showFilters();
        }
    }
}
