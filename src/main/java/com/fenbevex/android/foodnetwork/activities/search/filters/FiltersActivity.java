/*
 * Shows the search filter categories that are not yet applied, lets the user pick one, and hands
 * the choice back to the caller through setResult before finishing. The
 * FilterCategoriesPresentation carried by the launching intent is read twice. It is read once to
 * load the already selected filters into SelectedFiltersView, and once to build the list that
 * FilterUtils prunes for FilterCategoriesAdapter. Picking a filter, tapping a selected tag and
 * tapping clear all each set RESULT_OK with a single distinct extra, so the caller can tell them
 * apart by which extra is present.
 */
package com.fenbevex.android.foodnetwork.activities.search.filters;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.adapters.search.filters.FilterCategoriesAdapter;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.interfaces.analytics.search.FilterAppliedOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.collection.filters.FilterCategoriesPresentation;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation;
import com.fenbevex.android.foodnetwork.util.FilterUtils;
import com.fenbevex.android.foodnetwork.views.FiltersDecorator;
import com.fenbevex.android.foodnetwork.views.SelectedFiltersView;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(FiltersPresenter.class)
public class FiltersActivity extends BaseAnalyticsActivity<FiltersPresenter, ContentItem> {

    private static final String TAG = "FiltersActivity";
    /**
     * Result extra key that holds the FilterPresentation the user picked from the list.
     */
    public static String EXTRA_FILTERS = "filters";
    /**
     * Result extra key that holds the name of the selected tag the user tapped.
     */
    public static String EXTRA_TAG_TO_BE_DELETED = "tag_to_be_deleted";
    /**
     * Result extra key set to true when the user tapped clear all.
     */
    public static String EXTRA_CLEAR_ALL_SELECTED = "clear_all_selected";

    /**
     * Source label passed to createSearchFiltersData when the screen analytics data is built.
     */
    String source;

    SelectedFiltersView selectedFiltersView;

    RecyclerView recyclerView;

    FilterUtils filterUtils;

    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Builds the launch intent through FiltersActivity_'s builder, carrying the presentation that
     * getContentItemExtra() later returns and the analytics source.
     */
    public static Intent createIntent(Context context, final FilterCategoriesPresentation filterCategoriesPresentation, String source) {
        return FiltersActivity_.createIntentBuilder(context).presentation(filterCategoriesPresentation).source(source).get();
    }

    @Override
    public ScreenData.Builder customizeScreenData(ScreenData.Builder builder) {
        return screenDataFactory.getSearchScreenDataFactory().createSearchFiltersData(builder, source);
    }

    @Override
    public String getActionBarTitle() {
        return getString(R.string.activity_filters);

    }

    @Override
    public String getScreenName() {
        return "Search Filters";
    }

    /** The graph fills this screen's own fields and those of its bases (BaseActivity's call names only the base). */
    @Override
    public void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    /**
     * Sets the screen up in a fixed order. itemDecoration must exist before setupRecyclerView
     * attaches it, and initPresenter wires SelectedFiltersView before the list can report a
     * choice. displayItem gets null because the list is built from the intent extra and not from a
     * loaded item.
     */
    public void unregisterNetworkReceiver() {
        setStatusBarColor(R.color.white);
        itemDecoration = new FiltersDecorator(this, R.dimen.divider_height, R.color.dividerGray);
        initPresenter();
        setupRecyclerView();
        displayItem(null);
    }

    @Override
    public void handleHomeButton() {

    }

    /**
     * Wires SelectedFiltersView so that tapping a tag ends the screen with that tag to delete and
     * clear all ends it with the clear flag. It then shows the intent's already selected filters
     * as tags.
     */
    private void initPresenter() {
        selectedFiltersView.setClearAllBackground(R.drawable.layout_border);
        selectedFiltersView.setTagSelectionListener(this::finishWithTagDeleted);
        selectedFiltersView.setClearAllListener(this::subscribeNetworkTimer);
        FilterCategoriesPresentation filterCategoriesPresentation = getContentItemExtra();
        selectedFiltersView.addFilters(filterCategoriesPresentation.getSelectedFilters());
    }

    private void finishWithTagDeleted(String tagDeleted) {
        setResult(RESULT_OK, createTagDeletedResult(tagDeleted));
        finish();
    }

    private void subscribeNetworkTimer() {
        setResult(RESULT_OK, unsubscribeNetwork());
        finish();
    }

    /**
     * Computes the selected filter names once and feeds the same array to getRemainingFilterNames
     * and removeSelectedFilters. removeEmptyCategories then gets both resulting lists before the
     * adapter is built, so the adapter sees them only after that pass.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        FilterCategoriesPresentation filterCategoriesPresentation = getContentItemExtra();
        ArrayList<FilterCategoryPresentation> filterCategories = filterCategoriesPresentation.getCurrentFilterCategories();
        String[] selectedFiltersArray = filterUtils.getFilterNames(filterCategoriesPresentation.getSelectedFilters());
        ArrayList enabledCategories = filterUtils.getRemainingFilterNames(selectedFiltersArray, filterCategories);
        ArrayList<FilterCategoryPresentation> removeSelectedFilters = filterUtils.removeSelectedFilters(selectedFiltersArray, filterCategories);
        filterUtils.removeEmptyCategories(removeSelectedFilters, enabledCategories);
        FilterCategoriesAdapter filterCategoriesAdapter = new FilterCategoriesAdapter(this, removeSelectedFilters, enabledCategories);
        filterCategoriesAdapter.setOnFiltersSelectionListener(new FilterAppliedOnClickListener() {
            @Override
            public void onFiltersSelected(String category, FilterPresentation selections) {
                // The picked filter is added to the tag view and the base listener's
                // onFiltersSelected runs before the screen ends with the filter as EXTRA_FILTERS.
                selectedFiltersView.addFilter(selections);
                super.onFiltersSelected(category, selections);
                setResult(RESULT_OK, createFilterResult(selections));
                finish();
            }

            @Override
            public List<FilterPresentation> selectedFilters() {
                // Answers with the tag view's current list, so the adapter checks against what is
                // shown on screen.
                return selectedFiltersView.getSelectedFilters();
            }
        });
        recyclerView.setAdapter(filterCategoriesAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Removing before adding keeps a single copy of the decoration if this method runs again
        // on the same RecyclerView.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
    }

    private Intent unsubscribeNetwork() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CLEAR_ALL_SELECTED, true);
        return intent;
    }

    private Intent createTagDeletedResult(String tagDeleted) {
        Intent result = new Intent();
        result.putExtra(EXTRA_TAG_TO_BE_DELETED, tagDeleted);
        return result;
    }

    private Intent createFilterResult(FilterPresentation selections) {
        Intent result = new Intent();
        result.putExtra(EXTRA_FILTERS, selections);
        return result;
    }
}
