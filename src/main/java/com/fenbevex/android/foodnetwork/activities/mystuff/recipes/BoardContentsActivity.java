/*
 * Shows the contents of one saved board (recipes, collections and videos) in a grid, with an
 * empty-state layout when there is nothing to show. onResume calls loadContent, which shows the
 * loader and asks BoardContentsPresenter to load the link of the board taken from the intent
 * extra; handleHomeButton then sizes the grid, builds the adapter from mPresentation and hides the
 * loader. Edits go through EditMyStuffActivity with request code 12, and any RESULT_OK return
 * schedules a reload two seconds later, which onPause cancels. The intent extra must be a
 * BoardPresentation, since several methods cast it.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.recipes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cunoraz.gifview.library.GifView;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity;
import com.fenbevex.android.foodnetwork.activities.mystuff.edit.EditMyStuffActivity;
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity;
import com.fenbevex.android.foodnetwork.activities.search.SearchActivity;
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity;
import com.fenbevex.android.foodnetwork.adapters.mystuff.BoardContentsAdapter;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData;
import com.fenbevex.android.foodnetwork.models.analytics.factories.MyRecipeCollectionScreenDataFactory;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeRecipeCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardContentsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.item.RecipeCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.ViewExtensionsKt;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.util.WebUtils;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.fenbevex.android.foodnetwork.views.OrigamiLoaderView;

import java.util.concurrent.TimeUnit;

import nucleus.factory.RequiresPresenter;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@RequiresPresenter(BoardContentsPresenter.class)
public class BoardContentsActivity extends BaseAnalyticsActivity<BoardContentsPresenter,
        BoardContentsPresentation> {

    private static final String TAG = "BoardContentsActivity";
    /**
     * These view fields are assigned by BoardContentsActivity_.onViewChanged once setContentView
     * runs, and are null before that.
     */
    GridRecyclerView recipesGrid;

    View noRecipesLayout;

    TextView emptyTitleView;

    TextView emptySubtitleView;

    Button emptyActionButton;

    Button secondaryButton;

    OrigamiLoaderView loaderView;

    GifView gifView;

    /**
     * Holds the delayed reload scheduled in onActivityResult; it is null when no reload is
     * pending.
     */
    private Subscription dataUpdateSubscription;

    /**
     * These four helpers are set by BoardContentsActivity_MembersInjector.
     */
    ColumnCountUtils columnCountUtils;
    ConfigPresentationProvider configProvider;
    ViewUtils viewUtils;
    WebUtils webUtils;

    /**
     * The board is stored as the content-item extra, which BoardContentsActivity_ reads back when
     * the screen is created.
     */
    public static Intent createIntent(Context context, BoardPresentation boardPresentation) {
        return BoardContentsActivity_.createIntentBuilder(context).setContentItem(boardPresentation).get();
    }

    /** The graph fills this screen's own fields and those of its bases (BaseActivity's call names only the base). */
    @Override
    public void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    @Override
    public ScreenData.Builder customizeScreenData(final ScreenData.Builder screenDataBuilder) {
        BoardPresentation boardPresentation = (BoardPresentation) getContentItemExtra();
        MyRecipeCollectionScreenDataFactory collectionScreenDataFactory =
                screenDataFactory.getMyRecipeCollectionScreenDataFactory();
        // Sponsored boards get sponsored screen data and all others get recipe-box data; the
        // factory fills the same builder, which is then returned.
        if (boardPresentation.isSponsored()) {
            collectionScreenDataFactory.buildSponsoredScreenData(screenDataBuilder,
                    boardPresentation);
        } else {
            collectionScreenDataFactory.buildRecipeBoxScreenData(screenDataBuilder,
                    boardPresentation);
        }
        return screenDataBuilder;
    }

    /**
     * Fills the empty-state views through the private initPresenter of this class, then sets the
     * status bar color. It runs after view binding in BoardContentsActivity_ and again after each
     * RESULT_OK return.
     */
    public void unregisterNetworkReceiver() {
        initPresenter();
        setStatusBarColor(2131099754);
    }

    @Override
    public String getScreenName() {
        return ((BoardPresentation) getContentItemExtra()).getName();
    }

    private void unsubscribeNetwork() {
        // Three integer resource IDs are handed to columnCountUtils, which picks the column count
        // applied to the grid.
        ColumnCountUtils.ColumnCount columnCount = new ColumnCountUtils.ColumnCount(
                2131427351, 2131427350,
                2131427349);
        recipesGrid.setColumnCount(columnCountUtils.getColumnCountFor(columnCount));
    }

    private void subscribeNetworkTimer() {
        // The adapter is built from the loaded items; the cast assumes mPresentation holds a
        // BoardContentsPresentation.
        BoardContentsAdapter adapter = new BoardContentsAdapter(
                this,
                ((BoardContentsPresentation) mPresentation).getItems()
        );
        // No paging: the whole board comes from the single load.
        adapter.setHasMorePages(false, null);
        adapter.setRecipeClickListener((position, recipeCollectionItemPresentation) ->
                onRecipeClick(position, recipeCollectionItemPresentation));
        // The cast fixes the lambda's target type as CollectionClickListener.
        adapter.setCollectionClickListener((BoardContentsAdapter.CollectionClickListener)
                collectionItemPresentation -> onCollectionClick(collectionItemPresentation));
        adapter.setVideoClickListener(this::onVideoClick);
        recipesGrid.setSupportAdapter(adapter, false);
        // noRecipesLayout is passed the negation of hasContent(), so the empty state is asked to
        // appear exactly when the board has no content.
        viewUtils.setViewShownOrInvisible(!mPresentation.hasContent(), noRecipesLayout, true);
    }

    @Override
    public void handleHomeButton() {
        // The column count is set before the adapter is attached, and the loader is hidden only
        // after the grid is filled.
        unsubscribeNetwork();
        subscribeNetworkTimer();
        loaderView.hide();
    }

    @Override
    public String getActionBarTitle() {
        return ((BoardPresentation) getContentItemExtra()).getName();
    }

    private void onRecipeClick(final int position,
            final RecipeCollectionItemPresentation recipeCollectionItemPresentation) {
        // An item of type "external-recipe" opens its link through webUtils; any other type opens
        // RecipeDetailActivity with the board name attached.
        if (recipeCollectionItemPresentation.getType()
                .equals("external-recipe")) {
            webUtils.openLink(Uri.parse(recipeCollectionItemPresentation.getLink()));
        } else {
            startActivity(RecipeDetailActivity.createIntent(this,
                    new RecipeDetailActivity.BoardBundle(mPresentation.getName(),
                            recipeCollectionItemPresentation)));
        }
    }

    private void onCollectionClick(final HomeRecipeCollectionItemPresentation
            collectionItemPresentation) {
        // Request code 0 is not renamed in onActivityResult, but a RESULT_OK from this screen
        // still triggers the delayed reload.
        startActivityForResult(RecipeCollectionActivity.newIntent(this,
                new RecipeCollectionActivity.BoardBundle(
                        mPresentation.getName(), collectionItemPresentation)), 0);
    }

    private void onVideoClick(final VideoPresentation videoPresentation) {
        startActivity(
                VideoPlayerActivity.newIntent(this,
                        new VideoPlayerActivity.BoardBundle(mPresentation.getName(), videoPresentation)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Content is reloaded on every resume, so returning from a detail screen refreshes the
        // board.
        loadContent();
    }

    /**
     * A pending delayed reload is dropped here; onResume loads content again.
     */
    @Override
    public void onPause() {
        if (dataUpdateSubscription != null) {
            dataUpdateSubscription.unsubscribe();
            dataUpdateSubscription = null;
        }
        super.onPause();
    }

    @Override
    public void loadContent() {
        super.loadContent();

        if (loaderView != null) {
            loaderView.show();
        }

        // The presenter loads from the board's link, not from its name.
        BoardPresentation boardPresentation = (BoardPresentation) getContentItemExtra();
        getPresenter().loadContent(boardPresentation.getLink());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK does nothing. For code 12 the new board name is read
        // from the "title" extra and stored in the content-item extra before the empty state is
        // rebuilt and the loader shown. Observable.just("") then waits two seconds and delivers on
        // the main thread to onDataUpdated, which calls loadContent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12) {
                // Get the Title of the board
                String name = data.getStringExtra("title");
                ((BoardPresentation) getContentItemExtra()).setName(name);
            }

            unregisterNetworkReceiver();

            loaderView.show();

            dataUpdateSubscription = Observable.just("")
                    .delay(2L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Action1<String>) text -> {
                        onDataUpdated(text);
                    });

            // The toolbar is set up again last, after any rename has been stored in the extra.
            super.setupToolbar();
        }
    }

    private void openEditActivity() {
        // Editing is ignored until a presentation has loaded, since the edit screen is given
        // mPresentation.
        if (mPresentation != null) {
            startActivityForResult(
                    EditMyStuffActivity.createIntent(this,
                            ((BoardPresentation) getContentItemExtra()).getName(), mPresentation),
                    12);
        }
    }

    /**
     * This private method is distinct from BoardContentsActivity_'s private initPresenter; private
     * methods do not override, so this one only fills the empty-state texts, buttons and gif.
     */
    private void initPresenter() {
        ViewExtensionsKt.playGif(gifView);
        emptyTitleView.setText(2131886299);
        emptyTitleView.setVisibility(View.VISIBLE);
        emptySubtitleView.setText(2131886302);
        emptySubtitleView.setVisibility(View.VISIBLE);
        emptyActionButton.setText(2131886320);
        emptyActionButton.setOnClickListener(this::onEmptyActionClick);
        emptyActionButton.setVisibility(View.VISIBLE);
        secondaryButton.setText(2131886322);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
        secondaryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The edit item's listener is wired after the menu resource is inflated, because findItem
        // needs the inflated items.
        getMenuInflater().inflate(2131623939, menu);
        setupMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void setupMenu(final Menu menu) {
        menu.findItem(R.id.menu_edit).setOnMenuItemClickListener(this::onEditMenuClick);
    }

    private boolean onEditMenuClick(final MenuItem menuItem) {
        openEditActivity();
        return true;
    }

    private void onEmptyActionClick(final View view) {
        // Opens search on the configured search tab and closes this screen.
        startActivity(SearchActivity.createIntent(this, configProvider.getConfig().searchTab));
        finish();
    }

    private void onSecondaryClick(final View view) {
        // Result code 1 is distinct from RESULT_OK (-1), so a caller can tell this exit from a
        // save.
        setResult(1);
        finish();
    }

    /**
     * The delivered string is ignored; the board is simply reloaded.
     */
    private void onDataUpdated(final String name) {
        loadContent();
    }
}
