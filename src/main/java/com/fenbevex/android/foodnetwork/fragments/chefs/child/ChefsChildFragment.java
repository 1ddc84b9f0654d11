/*
 * Shows a paginated grid of one chef's recipes for a chosen sort and opens recipe detail when a
 * recipe is tapped. On creation it asks the presenter to load the sort's link. Every presentation
 * delivered to displayItem builds a new RecipeCollectionAdapter, which asks this fragment for the
 * next page through onLoadMore. The chef name and sort selection survive state saves, and both go
 * into the bundle that opens a recipe.
 */
package com.fenbevex.android.foodnetwork.fragments.chefs.child;

import android.os.Bundle;
import android.view.View;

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
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.fenbevex.android.foodnetwork.views.OrigamiLoaderView;

import icepick.State;

import nucleus.factory.RequiresPresenter;

@Deprecated
@RequiresPresenter(ChefsChildPresenter.class)
public class ChefsChildFragment
    extends PaginatingContentFragment<ChefsChildPresenter, RecipeCollectionPresentation,
    RecipeCollectionPresentation> {

  /**
   * Set by ChefsChildFragment_MembersInjector, after the fields of PaginatingContentFragment and
   * its base classes have been filled.
   */
  DensityUtils densityUtils;
  ViewUtils viewUtils;
  ColumnCountUtils columnCountUtils;

  GridRecyclerView recyclerView;

  OrigamiLoaderView loaderView;

  @State
  String mChefName;

  /**
   * Dereferenced without a null check in openRecipe and onFragmentCreated, so it must be set
   * before either runs.
   */
  @State
  SortPresentationModel mSortPresentation;

  private static final String TAG = "ChefsChildFragment";

  /** The graph fills this fragment's own fields too (the base form fills only the base's). */
  @Override
  protected void injectDependencies() {
    App.getAppComponent().inject(this);
  }

  @Override
  public void setupContent() {
    updateColumnCount();
  }

  private void updateColumnCount() {
    recyclerView.setColumnCount(columnCountUtils.getColumnCount());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public PaginatingAdapter getAdapter() {
    // Returns null until setupAdapter has set an adapter on the grid. It casts whatever adapter
    // the grid currently holds.
    return (PaginatingAdapter) recyclerView.getAdapter();
  }

  private void setupAdapter() {
    final RecipeCollectionAdapter adapter = new RecipeCollectionAdapter(getContext(), mPresentation,
        true);
    adapter.setTalentImageVisible(false);
    // Each time the adapter asks for more pages, onLoadMore runs. It ignores the page number it
    // receives and calls loadNextPage, so which page comes next is decided by the base fragment,
    // not by the adapter.
    adapter.setHasMorePages(true, this::onLoadMore);
    adapter.setRecipeClickListener(this::openRecipe);
    recyclerView.setSupportAdapter(adapter);
    // The loader is hidden once the adapter is in place, whether or not the presentation has any
    // items.
    loaderView.hide();
  }

  private void onLoadMore(int page) {
    loadNextPage();
  }

  /**
   * Packs the chef name, the sort name, the tapped position and the tapped item into a ChefBundle,
   * so the detail screen receives the recipe together with its place in this list.
   */
  private void openRecipe(int position, RecipeCollectionItemPresentation presentation) {
    startActivity(RecipeDetailActivity.newIntent(getContext()
            , new RecipeDetailActivity.ChefBundle(mChefName, mSortPresentation.getSortName(), position,
            presentation)));
  }

  @Override
  public void onFragmentCreated() {
    // The sort's link is the source loaded into the first page.
    getPresenter().loadContent(mSortPresentation.getLink());
  }

  @Override
  public void displayItem(RecipeCollectionPresentation presentation) {
    // Calls super first because setupAdapter hands mPresentation to the new adapter. The adapter
    // is built again on every displayItem call.
    super.displayItem(presentation);
    setupAdapter();
  }

  @Override
  public void hideLoading() {
    // Hides the loader view only. It does not call the base hideLoading.
    loaderView.hide();
  }

  @Override
  public String getScreenName() {
    return null;
  }
}
