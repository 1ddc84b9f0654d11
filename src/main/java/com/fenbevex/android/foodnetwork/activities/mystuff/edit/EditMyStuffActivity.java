/*
 * Edit mode for one of five kinds of saved content: a recipe collection, one board's contents, the
 * list of boards, videos, or the list of recipe collections. The runtime type of the content item
 * extra decides which adapter is built and which Save listener is attached. Save sends the
 * selected ids to EditMyStuffPresenter, or simply finishes when nothing is selected. The presenter
 * reports back through onSaveSucceeded, unsubscribeNetwork, onRenameSucceeded and onRenameFailed.
 * For board contents the title can also be renamed through a dialog. mTitle holds the current
 * title, survives recreation through the Icepick state class, and is returned to the caller on
 * finish.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.cunoraz.gifview.library.GifView;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.activities.search.SearchActivity;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.adapters.collection.RecipeCollectionAdapter;
import com.fenbevex.android.foodnetwork.adapters.mystuff.BoardContentsAdapter;
import com.fenbevex.android.foodnetwork.adapters.mystuff.MyBoardsAdapter;
import com.fenbevex.android.foodnetwork.adapters.mystuff.MyRecipeCollectionsAdapter;
import com.fenbevex.android.foodnetwork.adapters.mystuff.VideosAdapter;
import com.fenbevex.android.foodnetwork.fragments.mystuff.analytics.DeleteBoardAnalyticsClickListener;
import com.fenbevex.android.foodnetwork.fragments.mystuff.analytics.DeleteItemFromBoardAnalyticsClickListener;
import com.fenbevex.android.foodnetwork.fragments.mystuff.analytics.DeleteItemFromRecipeBoxConfirmationAnalyticsClickListener;
import com.fenbevex.android.foodnetwork.fragments.mystuff.analytics.EditBoardNameAnalyticsClickListener;
import com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.box.DeleteRecipeFromRecipeBoxOnClickListener;
import com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.collection.DeleteCollectionOnClickListener;
import com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.collection.RemoveRecipeFromCollectionOnClickListener;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardContentsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyVideosPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.EditMyStuffPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPresentation;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.ViewExtensionsKt;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.fenbevex.android.foodnetwork.views.OrigamiLoaderView;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(EditMyStuffPresenter.class)
public class EditMyStuffActivity extends BaseAnalyticsActivity<EditMyStuffPresenter, EditMyStuffPresentation> {
    private static final String logTag = "EditMyStuffActivity";

    GridRecyclerView recyclerView;
    OrigamiLoaderView loaderView;
    View emptyView;
    GifView gifView;
    /**
     * These three fields are set by EditMyStuffActivity_MembersInjector and stay null until
     * injection runs.
     */
    ViewUtils viewUtils;
    ConfigPresentationProvider configPresentationProvider;
    ColumnCountUtils columnCountUtils;

    /**
     * The rename dialog, if one is showing, kept so onDestroy can dismiss it; dismissDialog sets
     * it back to null.
     */
    private MaterialDialog dialog;

    /**
     * Null until onCreateOptionsMenu runs, which is why showProgress and hideProgress check it
     * before touching it.
     */
    private MenuItem saveItem;
    /**
     * Set from the launch intent. A rename updates it at once, before the server replies, and
     * onRenameFailed puts the old value back.
     */
    @State
    String mTitle;

    /**
     * The runtime type of contentItem selects the mode; an extra that matches none of the five
     * types makes the screen log an error and finish.
     */
    public static Intent createIntent(Context context, String title, ContentItem contentItem) {
        return EditMyStuffActivity_.intent(context).mTitle(title).contentItemExtra(contentItem).get();
    }

    @Override
    public String getActionBarTitle() {
        // A null or empty title falls back to a fixed string resource.
        return StringUtils.isNotEmpty(mTitle) ? mTitle : getString(2131886216);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void handleHomeButton() {
        // Do nothing
    }

    /**
     * Tints the status bar, then builds the adapter for the extra's type. It runs again from
     * onSaveSucceeded just before the activity finishes. An unrecognized extra finishes with the
     * usual RESULT_OK title result, and the gif is started in every branch, including that one.
     */
    public void unregisterNetworkReceiver() {
        setStatusBarColor(2131099754);
        if (isRecipeCollection()) {
            setupRecipeCollections();
        } else if (isBoardContents()) {
            setupBoardContents();
        } else if (isMyBoards()) {
            setupBoards();
        } else if (isMyVideos()) {
            setupVideos();
        } else if (isMyRecipeCollections()) {
            setupMyRecipeCollections();
        } else {
            Log.e(logTag, "Unknown content type, wrong extras?");
            finish();
        }
        ViewExtensionsKt.playGif(gifView);
    }

    /**
     * Each of these five checks is an instanceof test on the extra, so a null extra makes all of
     * them false.
     */
    private boolean isBoardContents() {
        return getContentItemExtra() instanceof BoardContentsPresentation;
    }

    private boolean isRecipeCollection() {
        return getContentItemExtra() instanceof RecipeCollectionPresentation;
    }

    private boolean isMyBoards() {
        return getContentItemExtra() instanceof MyBoardsPresentation;
    }

    private boolean isMyVideos() {
        return getContentItemExtra() instanceof MyVideosPresentation;
    }

    private boolean isMyRecipeCollections() { return getContentItemExtra() instanceof MyRecipeCollectionsPresentation; }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any rename dialog that is still open so it is not left behind after the
        // activity is destroyed.
        dismissDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131623938, menu);
        setupSaveItem(menu);
        setupEditTitleItem(menu);
        return true;
    }

    private void setupEditTitleItem(Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_edit_title);
        item.setOnMenuItemClickListener(getEditTitleClickListener());
        // Rename is offered only for board contents, because renameBoard needs the id of a
        // BoardContentsPresentation.
        item.setVisible(isBoardContents());
    }

    private void setupSaveItem(Menu menu) {
        saveItem = menu.findItem(R.id.menu_save);
        saveItem.setOnMenuItemClickListener(getSaveClickListener());
    }

    private MenuItem.OnMenuItemClickListener getEditTitleClickListener() {
        return item -> onEditTitleClick(item);
    }

    private boolean onEditTitleClick(MenuItem item) {
        showRenameDialog();
        return true;
    }

    private MenuItem.OnMenuItemClickListener getSaveClickListener() {
        // The checks run in this order: board contents, recipe collection, boards, videos.
        // Anything else, including the list of recipe collections, gets the collections listener.
        return isBoardContents() ? getBoardContentsSaveListener() : isRecipeCollection() ? getRecipeCollectionSaveListener() : isMyBoards() ? getBoardsSaveListener() : isMyVideos() ? getVideosSaveListener() : getCollectionsSaveListener();
    }

    private MenuItem.OnMenuItemClickListener getVideosSaveListener() {
        return item -> onVideosSaveClick(item);
    }

    private boolean onVideosSaveClick(MenuItem item) {
        // Every Save handler returns true so the click counts as handled.
        deleteVideos(recyclerView.getAdapter());
        return true;
    }

    private MenuItem.OnMenuItemClickListener getBoardsSaveListener() {
        return item -> onBoardsSaveClick(item);
    }

    private boolean onBoardsSaveClick(MenuItem item) {
        deleteBoards(recyclerView.getAdapter());
        return true;
    }

    private MenuItem.OnMenuItemClickListener getCollectionsSaveListener() {
        return item -> onCollectionsSaveClick(item);
    }

    private boolean onCollectionsSaveClick(MenuItem item) {
        deleteCollections(recyclerView.getAdapter());
        return true;
    }

    private MenuItem.OnMenuItemClickListener getRecipeCollectionSaveListener() {
        // Supplies the adapter's removeLoadedConfiguration ids and sends the click to
        // deleteRecipes, which reads the same adapter again.
        return new DeleteRecipeFromRecipeBoxOnClickListener() {
            @Override
            public List<String> getPurgedRecipes() {
                return ((RecipeCollectionAdapter) recyclerView.getAdapter()).removeLoadedConfiguration();
            }

            @Override
            public void onClick() {
                deleteRecipes(recyclerView.getAdapter());
            }

            @Override
            public boolean consumeMenuClick() {
                return true;
            }
        };
    }

    private MenuItem.OnMenuItemClickListener getBoardContentsSaveListener() {
        // Same pattern for board contents: the selected content ids come from the adapter, and the
        // click goes to deleteRecipes, which takes the board-cards branch.
        return new RemoveRecipeFromCollectionOnClickListener() {
            @Override
            public List<String> selectedRecipeIds() {
                return ((BoardContentsAdapter) recyclerView.getAdapter()).getSelectedContentIds();
            }

            @Override
            public void onClick() {
                BaseRecyclerAdapter adapter = recyclerView.getAdapter();
                deleteRecipes(adapter);
            }

            @Override
            public boolean consumeMenuClick() {
                return true;
            }
        };
    }

    private void deleteVideos(BaseRecyclerAdapter adapter) {
        VideosAdapter videosAdapter = (VideosAdapter) adapter;
        // With a selection, the ids go through deleteItems with boardContents false, so the
        // presenter's deleteRecipes and the recipe-box delete link handle videos too. The
        // analytics event fires when the request starts, not when it succeeds.
        if (videosAdapter.hasSelection()) {
            deleteItems(videosAdapter.getSelectedIds(), false);
            new DeleteItemFromRecipeBoxConfirmationAnalyticsClickListener() {
                @Override
                public TYPE getType() {
                    return TYPE.VIDEOS;
                }
            }.track();
        } else {
            // Nothing selected: leave right away, still returning the title through finish.
            finish();
        }
    }

    private void deleteCollections(BaseRecyclerAdapter adapter) {
        MyRecipeCollectionsAdapter collectionsAdapter = (MyRecipeCollectionsAdapter) adapter;
        if (collectionsAdapter.hasSelectedItems()) {
            // Collections take the same recipe-box delete path as videos, tagged COLLECTIONS for
            // analytics.
            deleteItems(collectionsAdapter.getSelectedIds(), false);
            new DeleteItemFromRecipeBoxConfirmationAnalyticsClickListener() {
                @Override
                public TYPE getType() {
                    return TYPE.COLLECTIONS;
                }
            }.track();
        } else {
            finish();
        }
    }

    private void deleteRecipes(BaseRecyclerAdapter adapter) {
        List<String> ids;
        boolean containsRecipes;
        // Two adapter types reach this method. The board contents Save listener passes a
        // BoardContentsAdapter; every other caller is assumed to pass a RecipeCollectionAdapter,
        // and any other type fails the cast.
        if (adapter instanceof BoardContentsAdapter) {
            BoardContentsAdapter contentsAdapter = (BoardContentsAdapter) adapter;
            ids = contentsAdapter.getSelectedContentIds();
            containsRecipes = contentsAdapter.hasSelectedContent();
        } else {
            RecipeCollectionAdapter collectionAdapter = (RecipeCollectionAdapter) adapter;
            ids = collectionAdapter.removeLoadedConfiguration();
            // For the recipe collection adapter, the boolean returned by getPresentation decides
            // whether anything is deleted.
            containsRecipes = collectionAdapter.getPresentation();
        }
        if (containsRecipes) {
            // true selects the board-cards endpoint, which needs the board id; false uses the
            // recipe box delete link.
            deleteItems(ids, isBoardContents());
            if (isRecipeCollection()) {
                new DeleteItemFromRecipeBoxConfirmationAnalyticsClickListener() {
                    @Override
                    public TYPE getType() {
                        return TYPE.RECIPES;
                    }
                }.track();
            } else if (isBoardContents()) {
                new DeleteItemFromBoardAnalyticsClickListener() {
                }.track();
            }
        } else {
            finish();
        }
    }

    private void deleteBoards(BaseRecyclerAdapter adapter) {
        MyBoardsAdapter boardsAdapter = (MyBoardsAdapter) adapter;
        if (boardsAdapter.hasSelectedBoards()) {
            // deleteBoard reads the selected ids from the adapter again through getBoardsAdapter,
            // so it does not take them from here.
            deleteBoard();
            new DeleteBoardAnalyticsClickListener() {
            }.track();
        } else {
            finish();
        }
    }

    public void onRenameSucceeded() {
        // mTitle already holds the new name from renameBoard, so rebuilding the toolbar shows it
        // through getActionBarTitle.
        super.setupToolbar();
        Log.d(logTag, "Renaming Collection succeeded");
    }

    public void onSaveSucceeded() {
        // Called by the presenter when any delete succeeds. It rebuilds the adapter from the
        // extra, then finishes with RESULT_OK and the title.
        unregisterNetworkReceiver();
        finish();
    }

    private void showProgress() {
        loaderView.show();
        if (saveItem != null) {
            saveItem.setEnabled(false);
            // Alpha 122 out of 255 dims the icon to about half, while the disabled item blocks a
            // second request until hideProgress runs.
            saveItem.getIcon().setAlpha(122);
        }
    }

    private void setupVideos() {
        MyVideosPresentation presentation = (MyVideosPresentation) getContentItemExtra();
        VideosAdapter adapter = new VideosAdapter(this, presentation.getItems());
        adapter.setEditEventListener(getVideoEditListener());
        adapter.setEditEnabled(true);
        recyclerView.setSupportAdapter(adapter);
        recyclerView.setColumnCount(columnCountUtils.getColumnCount());
        // The empty view is shown when there are no videos. Unlike the other setups, this one does
        // not call hideProgress.
        viewUtils.setViewShownOrInvisible(!presentation.hasVideos(), emptyView, true);
    }

    private void setupBoards() {
        MyBoardsPresentation presentation = (MyBoardsPresentation) getContentItemExtra();
        // Copying the items gives the adapter its own list, so changes the adapter makes to it do
        // not reach the presentation's list.
        List<BoardPresentation> items = new ArrayList<>(presentation.getItems());
        MyBoardsAdapter adapter = new MyBoardsAdapter(this, items);
        adapter.setEditEventListener(getBoardEditListener());
        adapter.setEditEnabled(true);
        recyclerView.setSupportAdapter(adapter);
        recyclerView.setColumnCount(columnCountUtils.getColumnCount());
        viewUtils.setViewShownOrInvisible(!presentation.hasBoards(), emptyView, true);
    }

    private void setupBoardContents() {
        BoardContentsPresentation boardContentPresentation = (BoardContentsPresentation) getContentItemExtra();
        BoardContentsAdapter adapter = new BoardContentsAdapter(this, boardContentPresentation.getItems());
        // Edit mode shows only the items passed in and does not load further pages.
        adapter.setHasMorePages(false, null);
        adapter.setEditEnabled(true);
        recyclerView.setSupportAdapter(adapter);
        recyclerView.setColumnCount(columnCountUtils.getColumnCount());
        hideProgress();
        viewUtils.setViewShownOrInvisible(!boardContentPresentation.hasContent(), emptyView, true);
    }

    private void setupRecipeCollections() {
        RecipeCollectionPresentation collectionPresentation = (RecipeCollectionPresentation) getContentItemExtra();
        RecipeCollectionAdapter adapter = new RecipeCollectionAdapter(this, null,
                collectionPresentation.getItems(), null);
        adapter.setHasMorePages(false, null);
        adapter.setEditEnabled(true);
        recyclerView.setSupportAdapter(adapter);
        recyclerView.setColumnCount(columnCountUtils.getColumnCount());
        hideProgress();
        viewUtils.setViewShownOrInvisible(!collectionPresentation.hasRecipes(), emptyView, true);
    }

    private void setupMyRecipeCollections() {
        MyRecipeCollectionsPresentation collectionsPresentation = (MyRecipeCollectionsPresentation) getContentItemExtra();
        MyRecipeCollectionsAdapter adapter = new MyRecipeCollectionsAdapter(this, collectionsPresentation.getItems());
        adapter.setEditEnabled(true);
        recyclerView.setSupportAdapter(adapter);
        recyclerView.setColumnCount(columnCountUtils.getColumnCount());
        hideProgress();
        viewUtils.setViewShownOrInvisible(!collectionsPresentation.hasCollections(), emptyView, true);
    }

    private VideosAdapter.EditEventListener getVideoEditListener() {
        return new VideosAdapter.EditEventListener() {
            // Removing or undoing a video has no effect at activity level; deletion happens only
            // when Save reads the adapter's selection.
            @Override
            public void onVideoRemoved(VideoPresentation item) {
            }

            @Override
            public void onVideoUndone(VideoPresentation item) {
            }
        };
    }

    private MyBoardsAdapter.EditEventListener getBoardEditListener() {
        // Both overrides only delegate to DeleteCollectionOnClickListener.
        return new DeleteCollectionOnClickListener() {
            @Override
            public void onUndo(BoardPresentation item) {
                super.onUndo(item);
            }

            @Override
            public void onRemove(BoardPresentation item) {
                super.onRemove(item);
            }
        };
    }

    private void deleteItems(List<String> recipeIds, boolean boardContents) {
        // Disables Save before the request starts. hideProgress, called from unsubscribeNetwork,
        // re-enables it on failure; on success the activity finishes.
        showProgress();
        if (boardContents) {
            // boardContents true requires the extra to be a BoardContentsPresentation, or this
            // cast fails.
            BoardContentsPresentation boardContentPresentation = (BoardContentsPresentation) getContentItemExtra();
            getPresenter().deleteBoardCards(boardContentPresentation.getId(), recipeIds);
        } else {
            getPresenter().deleteRecipes(recipeIds);
        }
    }

    private void deleteBoard() {
        showProgress();
        getPresenter().deleteFolders(getBoardsAdapter().getSelectedIds());
    }

    private MyBoardsAdapter getBoardsAdapter() {
        return (MyBoardsAdapter) recyclerView.getAdapter();
    }

    private void renameBoard(String newName) {
        // Equal names, including both null, send no request; the keyboard is hidden either way.
        // Example: mTitle "Dinner" and newName "Lunch" sends the rename request with old name
        // "Dinner", then sets mTitle to "Lunch" at once.
        if (!StringUtils.equals(newName, mTitle)) {
            BoardContentsPresentation boardContentPresentation = (BoardContentsPresentation) getContentItemExtra();
            getPresenter().renameBoard(boardContentPresentation.getId(), mTitle, newName);
            mTitle = newName;
        }
        KeyboardHelper.hideKeyboard(this);
    }

    private void showRenameDialog() {
        int color = ContextCompat.getColor(this, 2131099697);
        // The input starts with the current title and an empty hint; the positive button calls the
        // input callback with the entered text.
        dialog = new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .title(2131886156)
                .inputType(1)
                .input("", mTitle, getRenameInputCallback())
                .negativeText(android.R.string.cancel).positiveColor(color).negativeColor(color).show();

        EditText editText = dialog.getInputEditText();
        // The watcher gets the input field and the title from before any edit.
        editText.addTextChangedListener(new BoardNameTextWatcher(editText, mTitle));
    }

    private MaterialDialog.InputCallback getRenameInputCallback() {
        return new EditBoardNameAnalyticsClickListener() {
            @Override
            public boolean validateName(CharSequence input) {
                String newName = input.toString();
                // The result is only whether the name changed; renameBoard makes its own equality
                // check. Example: mTitle "Dinner" and input "Dinner" returns false and sends
                // nothing, while input "Lunch" returns true and starts the rename.
                boolean renamed = !StringUtils.equals(mTitle, newName);
                renameBoard(newName);
                return renamed;
            }

            @Override
            public boolean consumeMenuClick() {
                return false;
            }
        };
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so that a second call does nothing.
            dialog = null;
        }
    }

    void unsubscribeNetwork() {
        // Called by the presenter on any delete failure and through onRenameFailed. It re-enables
        // Save and shows an error snackbar, and the screen stays open so the user can try again.
        hideProgress();
        showSnackbar(getString(2131886411));
    }

    public void onRenameFailed(String oldName) {
        unsubscribeNetwork();
        // oldName is the title captured when the rename was requested, so the optimistic update is
        // undone.
        mTitle = oldName;
        setupToolbar();
    }

    private void hideProgress() {
        loaderView.hide();
        if (saveItem != null) {
            saveItem.setEnabled(true);
            saveItem.getIcon().setAlpha(255);
        }
    }

    public void subscribeNetworkTimer() {
        // Finishing first sets the RESULT_OK title result; the search screen then opens on the tab
        // from the current config.
        finish();
        startActivity(SearchActivity.createIntent(this, configPresentationProvider.getConfig().getSearchTab()));
    }

    public void dismissSnackbar() {
        // Calls super.finish directly, skipping the override, so the caller gets result code 1
        // with no title extra.
        setResult(1);
        super.finish();
    }

    @Override
    public void finish() {
        // Every exit through this method, including those with no selection, hands the caller
        // RESULT_OK with the current title under "title".
        setResult(Activity.RESULT_OK, buildResultIntent());
        super.finish();
    }

    private Intent buildResultIntent() {
        // The title may be null when the activity was launched without one.
        Intent intent = new Intent();
        intent.putExtra("title", mTitle);

        return intent;
    }
}
