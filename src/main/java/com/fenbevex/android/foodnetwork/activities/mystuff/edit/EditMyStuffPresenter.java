/*
 * Runs the network calls of the edit screen: deleting recipes or board cards, deleting board
 * folders, and renaming a board. Each endpoint is built from the recipe box section of the current
 * config. Each request method registers a restartable under a fixed id and starts it at once. The
 * result is observed on the Android main thread and delivered to an activity callback:
 * onSaveSucceeded for deletes and onRenameSucceeded for renames on success, and unsubscribeNetwork
 * or onRenameFailed on error.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.edit;

import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.EditMyStuffPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.models.dto.config.recipebox.RecipeBoxPresentation;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class EditMyStuffPresenter extends ContentPresenter<EditMyStuffActivity, EditMyStuffPresentation> {
    ConfigPresentationProvider configPresentationProvider;
    RecipeCollectionTransformer recipeCollectionTransformer;
    MyBoardsTransformer myBoardsTransformer;

    @Override
    public Observable<EditMyStuffPresentation> createObservable() {
        // The screen gets its content from the intent extra, so the presenter has nothing to load
        // and emits an empty stream.
        return Observable.empty();
    }

    /* package */ void deleteRecipes(List<String> recipeIds) {
        requestDeleteRecipes(loadContentObservable().getDeleteRecipeLink(), recipeIds);
    }

    /* package */ void deleteBoardCards(String id, List<String> recipeIds) {
        // Example: a boards link "…/boards" and id "42" give "…/boards/42/cards/delete".
        requestDeleteRecipes(loadContentObservable().getBoardsLink() + "/" + id + "/cards/delete", recipeIds);
    }

    private void requestDeleteRecipes(String deleteLink, List<String> recipeIds) {
        // Recipe and board-card deletes share restartable id 3; folder deletes use 4 and renames
        // use 0.
        restartable(3, () -> deleteRecipesObservable(deleteLink, recipeIds),
                (activity, object) -> onDeleteRecipesSuccess(activity, object),
                (activity, throwable) -> onDeleteRecipesError(activity, throwable));
        start(3);
    }

    private Observable<Boolean> deleteRecipesObservable(String link, List recipeIds) {
        // observeOn moves delivery to the main thread, so the activity callbacks can update views
        // directly.
        return apiManager.proxyForPath(link).removeFromRecipeBox(link, recipeIds).observeOn(AndroidSchedulers.mainThread());
    }

    private static void onDeleteRecipesSuccess(EditMyStuffActivity activity, Boolean result) {
        activity.onSaveSucceeded();
    }

    private static void onDeleteRecipesError(EditMyStuffActivity activity, Throwable throwable) {
        activity.unsubscribeNetwork();
    }

    /* package */ void deleteFolders(List<String> folderIds) {
        // The link is read when the method is called, not when the restartable re-subscribes.
        String deleteLink = loadContentObservable().getDeleteFoldersLink();
        restartable(4, () -> deleteFoldersObservable(deleteLink, folderIds),
                (activity, object) -> onDeleteFoldersSuccess(activity, object),
                (activity, throwable) -> onDeleteFoldersError(activity, throwable));
        start(4);
    }

    private Observable<Boolean> deleteFoldersObservable(String link, List folderIds) {
        // ApiProxy.updateRecipeBox is the proxy's folder delete (ApiService.deleteFolders).
        return apiManager.proxyForPath(link).updateRecipeBox(link, folderIds).observeOn(AndroidSchedulers.mainThread());
    }

    private static void onDeleteFoldersSuccess(EditMyStuffActivity activity, Boolean result) {
        activity.onSaveSucceeded();
    }

    private static void onDeleteFoldersError(EditMyStuffActivity activity, Throwable throwable) {
        activity.unsubscribeNetwork();
    }

    /* package */ void renameBoard(String boardId, String oldName, String newName) {
        // Example: boards link "…/boards" and boardId "42" give "…/boards/42".
        String renameLink = loadContentObservable().getBoardsLink() + "/" + boardId;
        restartable(0, () -> renameBoardObservable(renameLink, newName),
                (activity, object) -> onRenameSuccess(activity, object),
                (activity, throwable) -> onRenameError(oldName, activity, throwable));
        start(0);
    }

    private Observable<Collection.Item> renameBoardObservable(String renameLink, String newName) {
        return apiManager.proxyForPath(renameLink).renameRecipeBoxFolder(renameLink, newName).observeOn(AndroidSchedulers.mainThread());
    }

    private static void onRenameSuccess(EditMyStuffActivity activity, Collection.Item object) {
        activity.onRenameSucceeded();
    }

    private static void onRenameError(String oldTitle, EditMyStuffActivity activity, Throwable throwable) {
        activity.onRenameFailed(oldTitle);
    }

    /**
     * Reads the recipe box section of the current config on every call, so each request uses the
     * config as it is at that moment.
     */
    private RecipeBoxPresentation loadContentObservable() {
        return configPresentationProvider.getConfig().getRecipeBox();
    }
}
