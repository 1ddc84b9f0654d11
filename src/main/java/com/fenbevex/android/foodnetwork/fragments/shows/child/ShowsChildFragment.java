/*
 * Grid of recipes for one show under one sort option, loaded page by page. newInstance gives the
 * show name and sort model to a generated builder. When the fragment is created, the presenter
 * loads the sort model's link. Each displayItem then rebuilds a recipe adapter whose end-of-list
 * callback requests the next page. Tapping a recipe opens recipe detail with the show name, sort
 * name, position and item.
 */
package com.fenbevex.android.foodnetwork.fragments.shows.child;

import androidx.core.widget.NestedScrollView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity;
import com.fenbevex.android.foodnetwork.adapters.PaginatingAdapter;
import com.fenbevex.android.foodnetwork.adapters.collection.RecipeCollectionAdapter;
import com.fenbevex.android.foodnetwork.fragments.PaginatingContentFragment;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentationModel;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.fenbevex.android.foodnetwork.views.OrigamiLoaderView;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(ShowChildPresenter.class)
public class ShowsChildFragment extends PaginatingContentFragment<ShowChildPresenter, RecipeCollectionPresentation, RecipeCollectionPresentation> {
    
    private static final String TAG = ShowsChildFragment.class.getSimpleName();
    
    String showName;
    
    /**
     * Set by the builder; onFragmentCreated and openRecipeDetail both dereference it, so it must
     * not be null.
     */
    SortPresentationModel sortModel;
    
    NestedScrollView scrollView;
    
    GridRecyclerView recyclerView;
    
    OrigamiLoaderView loaderView;
    
    ColumnCountUtils columnCountUtils;
    
    /** The graph fills this fragment's own fields too (the base form fills only the base's). */
    @Override
    protected void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    public static ShowsChildFragment newInstance(final String showName, final SortPresentationModel sortPresentationModel) {
        return ShowsChildFragment_
                .builder()
                .sortModel(sortPresentationModel)
                .showName(showName)
                .build();
    }
    
    @Override
    public void setupContent() {
        applyColumnCount();
    }
    
    @Override
    public void onFragmentCreated() {
        // The link comes from the sort option, so each sort choice loads its own list.
        getPresenter().loadContent(sortModel.getLink());
    }
    
    @Override
    public void displayItem(final RecipeCollectionPresentation showChildPresenter) {
        super.displayItem(showChildPresenter);
        loaderView.hide();
        // Builds a fresh adapter from mPresentation after the base class has handled the new page.
        setupAdapter();
    }
    
    private void applyColumnCount() {
        // Unlike ShowsFragment, this takes the count straight from columnCountUtils without
        // passing a ColumnCount.
        recyclerView.setColumnCount(columnCountUtils.getColumnCount());
    }
    
    private void setupAdapter() {
        RecipeCollectionAdapter adapter = new RecipeCollectionAdapter(getContext(), mPresentation, true);
        // Always reports that more pages exist, so reaching the end of the list keeps asking for
        // the next page.
        adapter.setHasMorePages(true, this::loadMore);
        adapter.setRecipeClickListener(this::openRecipeDetail);
        recyclerView.setSupportAdapter(adapter);
        loaderView.hide();
    }
    
    /**
     * The position is ignored; loadNextPage decides which page comes next.
     */
    private void loadMore(int position) {
        loadNextPage();
    }
    
    private void openRecipeDetail(int position, final RecipeCollectionItemPresentation recipeCollectionItemPresentation) {
        startActivity(RecipeDetailActivity.newIntent(getContext(), new RecipeDetailActivity.ShowBundle(showName, sortModel.getSortName(), position, recipeCollectionItemPresentation)));
    }
    
    /**
     * Each call shows the no-more-entries toast and touches no loader view.
     */
    @Override
    public void hideLoading() {
        toastUtils.showToast(R.string.NO_MORE_ENTRY);
    }
    
    @Override
    public PaginatingAdapter getAdapter() {
        // Casts whatever adapter the grid holds. It relies on setupAdapter having set one, and the
        // cast fails for any adapter that is not a PaginatingAdapter.
        return (PaginatingAdapter) recyclerView.getAdapter();
    }
    
    public SortPresentationModel getSortModel() {
        return sortModel;
    }
    
    @Override
    public String getScreenName() {
        return null;
    }
    
}
