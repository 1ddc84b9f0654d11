/*
 * Reads recipe and recipe-collection data from the local database for the My Stuff screen and
 * turns it into presentations. Both paths look up a Collection using the key from getRecipeLink or
 * getCollectionLink and convert it with the matching transformer; a null collection gives a null
 * presentation. The fetch methods deliver the result on the Android main thread to the view's
 * launchEditMyStuff. hasRecipes and hasRecipeCollections block the caller until the first cached
 * value arrives. The content observables of this presenter emit nothing.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff;

import com.fenbevex.android.foodnetwork.database.DatabaseManager;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyRecipeCollectionsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MyStuffPresenter extends BaseMyStuffPresenter<MyStuffFragment, ContentItem, PaginablePresentation<?>> {
    @Inject
    DatabaseManager mDatabaseManager;

    @Inject
    MyRecipeCollectionsTransformer mMyRecipeCollectionsTransformer;

    @Inject
    RecipeCollectionTransformer mRecipeCollectionTransformer;

    @Override
    public Observable<ContentItem> createObservable() {
        return Observable.empty();
    }

    private Observable<Collection> getCollectionFromCache(String link) {
        // Each lookup keys the database by the link string and asks for a Collection of that type.
        return mDatabaseManager.getByKey(link, Collection.class);
    }

    private Observable<Collection> getMyRecipesFromCache() {
        return getCollectionFromCache(getRecipeLink());
    }

    private Observable<Collection> getMyRecipeCollectionsFromCache() {
        return getCollectionFromCache(getCollectionLink());
    }

    void fetchMyRecipesPresentation() {
        getMyRecipesFromCache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::sendLaunchMyRecipesEdit);
    }

    void fetchMyRecipeCollectionPresentation() {
        getMyRecipeCollectionsFromCache()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::sendLaunchMyRecipeCollections);
    }

    private void sendLaunchMyRecipeCollections(Collection collection) {
        withView(view -> view.launchEditMyStuff(getMyRecipeCollectionsPresentation(collection)));
    }

    /**
     * Returns null for a null collection instead of calling the transformer, so launchEditMyStuff
     * can receive null.
     */
    private MyRecipeCollectionsPresentation getMyRecipeCollectionsPresentation(Collection collection) {
        MyRecipeCollectionsPresentation presentation = null;
        if (collection != null) {
            presentation = mMyRecipeCollectionsTransformer.transform(collection);
        }
        return presentation;
    }

    private void sendLaunchMyRecipesEdit(Collection collection) {
        withView(view -> view.launchEditMyStuff(getMyRecipesPresentation(collection)));
    }

    private RecipeCollectionPresentation getMyRecipesPresentation(Collection collection) {
        RecipeCollectionPresentation presentation = null;
        if (collection != null) {
            // The recipes path passes a true flag to its transformer. The collections transformer
            // takes only the collection.
            presentation = mRecipeCollectionTransformer.transform(collection, true);
        }
        return presentation;
    }

    // Reads the cached collection synchronously.
    boolean hasRecipes() {
        // first() waits on the calling thread, which is the UI thread when called from
        // MyStuffFragment. It throws if the cache observable completes without emitting. A null
        // collection maps to false, so an absent cache entry hides the edit button.
        return getMyRecipesFromCache().map(collection -> {
            RecipeCollectionPresentation presentation = getMyRecipesPresentation(collection);
            return presentation != null && presentation.hasRecipes();
        }).toBlocking().first();
    }

    /**
     * Same rule as hasRecipes, applied to collections: true only when a presentation exists and
     * its hasCollections returns true.
     */
    boolean hasRecipeCollections() {
        return getMyRecipeCollectionsFromCache().map(collection -> {
            MyRecipeCollectionsPresentation presentation = getMyRecipeCollectionsPresentation(collection);
            return presentation != null && presentation.hasCollections();
        }).toBlocking().first();
    }

    @NotNull
    @Override
    public Observable<PaginablePresentation<?>> loadContentObservable() {
        // Emits nothing, so this presenter supplies no paginated content of its own.
        return Observable.empty();
    }
}
