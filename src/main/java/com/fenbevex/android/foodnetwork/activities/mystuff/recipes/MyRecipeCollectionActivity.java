/*
 * Shows the recipes of one saved folder in a grid, backed by a Nucleus presenter that reloads the
 * folder's link on every resume. The folder arrives as the content-item extra and is cast back to
 * FolderPresentation wherever its name, link or sponsored flag is needed. Once data is loaded, the
 * grid gets its column count and an adapter. Taps on recipes open either an external link or the
 * recipe detail screen. The edit menu item starts the edit screen for a result, and a returned
 * title renames the folder and rebuilds the toolbar.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.recipes;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.activities.mystuff.edit.EditMyStuffActivity;
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity;
import com.fenbevex.android.foodnetwork.activities.search.SearchActivity;
import com.fenbevex.android.foodnetwork.adapters.collection.RecipeCollectionAdapter;
import com.fenbevex.android.foodnetwork.models.analytics.factories.MyRecipeCollectionScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.analytics.state.ScreenData;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.FolderPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.util.WebUtils;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;

import javax.inject.Inject;

import nucleus.factory.RequiresPresenter;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_recipe_collection)
@RequiresPresenter(MyRecipeCollectionPresenter.class)
public class MyRecipeCollectionActivity
    extends BaseAnalyticsActivity<MyRecipeCollectionPresenter, RecipeCollectionPresentation> {

  private static final String TAG = MyRecipeCollectionActivity.class.getSimpleName();
  /**
   * Request code that lets onActivityResult tell the edit screen's reply apart from any other
   * result.
   */
  private static final int EDIT_RECIPE_COLLECTION_REQUEST = 12;

  /**
   * These four fields are filled by MyRecipeCollectionActivity_MembersInjector, while the view
   * fields below are bound by AndroidAnnotations from the layout.
   */
  @Inject ConfigPresentationProvider mConfigPresentationProvider;
  @Inject ColumnCountUtils mColumnCountUtils;
  @Inject ViewUtils mViewUtils;
  @Inject WebUtils mWebUtils;

  @ViewById(R.id.grid_recycler) GridRecyclerView mGridRecycler;
  @ViewById(R.id.no_recipes_layout) View mNoRecipesLayout;

  /**
   * Builds the launch intent with the AndroidAnnotations builder, storing the folder as the
   * content-item extra that every other method here reads back.
   */
  public static Intent getIntent(Context context,
      FolderPresentation folderPresentation) {
    return MyRecipeCollectionActivity_.intent(context)
        .mContentItemExtra(folderPresentation).get();
  }

  /**
   * Picks the sponsored-collection event when the folder is flagged sponsored and the plain state
   * event otherwise; both write into the passed builder, which is returned unchanged in identity.
   */
  @Override
  public ScreenData.Builder getScreenData(ScreenData.Builder screenDataBuilder) {
    FolderPresentation folderPresentation = (FolderPresentation) getContentItemExtra();
    MyRecipeCollectionScreenDataFactory factory = mScreenDataFactory.getMyRecipeCollection();
    if (folderPresentation.isSponsored()) {
      factory.getSponsoredCollectionEvent(screenDataBuilder, mPresentation);
    } else {
      factory.getStateEvent(screenDataBuilder, mPresentation);
    }
    return screenDataBuilder;
  }

  /**
   * Runs setUpRecyclerView before setUpRecipes, so the grid's column count is already set when the
   * adapter is attached.
   */
  @Override
  public void onDataLoaded() {
    setUpRecyclerView();
    setUpRecipes();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_my_recipe_collection, menu);
    setUpEditItem(menu);
    return super.onCreateOptionsMenu(menu);
  }

  private void setUpEditItem(Menu menu) {
    MenuItem menuItem = menu.findItem(R.id.menu_edit);
    // Returning true marks the menu click as handled.
    menuItem.setOnMenuItemClickListener(item -> {
      launchEditMyStuffActivity();
      return true;
    });
  }

  private void launchEditMyStuffActivity() {
    FolderPresentation folderPresentation = (FolderPresentation) getContentItemExtra();
    // Passes the current folder name and the loaded presentation to the edit screen; its reply
    // comes back through onActivityResult tagged with EDIT_RECIPE_COLLECTION_REQUEST.
    startActivityForResult(EditMyStuffActivity.createIntent(
        this, folderPresentation.getName(), mPresentation),
        EDIT_RECIPE_COLLECTION_REQUEST);
  }

  /**
   * Both the screen name and the toolbar title are read live from the folder name, so a rename in
   * onActivityResult changes both.
   */
  @Override
  public String getScreenName() {
    FolderPresentation folderPresentation = (FolderPresentation) getContentItemExtra();
    return folderPresentation.getName();
  }

  @Override
  public String getActivityTitle() {
    FolderPresentation folderPresentation = (FolderPresentation) getContentItemExtra();
    return folderPresentation.getName();
  }

  @Override
  public void onViewsCreated() {
    setStatusBarColor(R.color.dark_transparent_black);
  }

  private void setUpRecyclerView() {
    // Takes three integer resources for tablet portrait, tablet landscape and phone; whichever
    // value ColumnCountUtils returns becomes the grid's column count.
    ColumnCountUtils.ColumnCount columnCount = new ColumnCountUtils.ColumnCount(
        R.integer.recipe_tablet_portrait_column_count,
        R.integer.recipe_tablet_landscape_column_count, R.integer.recipe_phone_column_count);
    mGridRecycler.setColumnCount(mColumnCountUtils.getColumnCountFor(columnCount));
  }

  private void setUpRecipes() {
    RecipeCollectionAdapter adapter = new RecipeCollectionAdapter(this, mPresentation);
    adapter.setRecipeOnClickListener((position, presentation) -> {
      // An item typed "external-recipe" opens its link through WebUtils instead of the detail
      // screen; the comparison is exact and case-sensitive.
      if (presentation.getType().equals("external-recipe")) {
        mWebUtils.openLink(Uri.parse(presentation.getLink()));
      } else {
        FolderPresentation folderPresentation = (FolderPresentation)
            getContentItemExtra();

        // The detail screen receives the tapped position, the folder name and the tapped item.
        RecipeDetailActivity.MyStuffRecipeCollectionRecipeBundle bundle =
            new RecipeDetailActivity.MyStuffRecipeCollectionRecipeBundle(position,
                folderPresentation.getName(), presentation);
        Intent intent = RecipeDetailActivity.getIntent(MyRecipeCollectionActivity.this, bundle);
        startActivity(intent);
      }
    });
    mGridRecycler.setAdapter(adapter);
    // Show empty page if we have no recipes.
    mViewUtils.setViewShownOrInvisible(!mPresentation.hasRecipes(), mNoRecipesLayout, true);
  }

  /**
   * Closes this screen, then opens search on the search tab taken from the app config.
   */
  @Click(R.id.search_recipes_button)
  public void onClickSearchRecipes() {
    finish();
    startActivity(SearchActivity.getIntent(this, mConfigPresentationProvider.getConfig().getSearchTab()));
  }

  @Click(R.id.see_top_topics_button)
  public void onClickSeeTopTopics() {
    // Result code 1, which is Activity.RESULT_FIRST_USER, tells the launching activity that this
    // button was used, as distinct from RESULT_OK or RESULT_CANCELED.
    setResult(1);
    finish();
  }

  /**
   * Reloading on every resume refreshes the list after a return from the edit or detail screen.
   */
  @Override
  protected void onResume() {
    super.onResume();
    FolderPresentation folderPresentation = (FolderPresentation) getContentItemExtra();
    getPresenter().loadData(folderPresentation.getLink());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful edit reply is handled: the new title is written into the folder extra,
    // then the status bar and toolbar are set up again so the title from getActivityTitle shows
    // the new name.
    if (resultCode == RESULT_OK) {
      if (requestCode == EDIT_RECIPE_COLLECTION_REQUEST) {
        String title = data.getStringExtra("title");
        FolderPresentation folderPresentation = (FolderPresentation) getContentItemExtra();
        folderPresentation.setName(title);
        onViewsCreated();
        super.setupToolbar();
      }
    }
  }
}
