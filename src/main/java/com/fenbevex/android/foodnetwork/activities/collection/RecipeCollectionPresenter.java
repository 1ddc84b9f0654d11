/*
 * Loads a recipe collection for its activity and reports save actions to analytics.
 * createObservable fetches the collection at mPath and maps it through the transformer, keeping
 * the result in currentPresentation. The analytics builders later read that cached title for their
 * page and content names. toggleSave passes both trackers to SaveManager as callbacks, and sharing
 * and save status are handed to ShareManager and SaveManager.
 */
package com.fenbevex.android.foodnetwork.activities.collection;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveManager;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveView;
import com.fenbevex.android.foodnetwork.util.saves.share.ShareManager;
import com.fenbevex.android.foodnetwork.util.saves.share.SharingCardBundle;

import kotlin.Unit;

import rx.Observable;

public class RecipeCollectionPresenter extends ContentPresenter<RecipeCollectionActivity, RecipeCollectionPresentation> {

    private static final String TAG2 = RecipeCollectionPresenter.class.getSimpleName();
    protected AnalyticsManager analyticsManager;
    protected RecipeCollectionTransformer recipeCollectionTransformer;
    ShareManager shareManager;
    SaveManager saveManager;
    ConfigPresentationProvider configPresentationProvider;
    MyBoardsTransformer myBoardsTransformer;

    /**
     * Set on each emission of createObservable. Both tracking methods dereference it, so a
     * collection must have loaded before either runs.
     */
    private RecipeCollectionPresentation currentPresentation;

    @SuppressWarnings("unchecked")
    @Override
    public Observable<RecipeCollectionPresentation> createObservable() {
        // mPath both picks the API instance and serves as the request path. The map step runs
        // transformCollection on each emitted Collection.
        return apiManager.getApi(mPath)
                .getCollection(mPath)
                .map(this::transformCollection);

    }

    private RecipeCollectionPresentation transformCollection(Collection collection) {
        currentPresentation = recipeCollectionTransformer.transform(collection);
        return currentPresentation;
    }

    /**
     * Sends the remove-from-collection action. With a title of "Weeknight Pasta", the page and
     * content names both become "Weeknight Pasta:Collection".
     */
    private Unit loadContentObservable() {
        analyticsManager.trackAction(new ActionData.Builder("Remove Recipe Collection")
                .addContextData("deleteRecipes", 1)
                .setSection("Recipe List")
                .setPageName(currentPresentation.getTitle() + ":Collection")
                .setModuleName("Recipe List")
                .setLinkName("Remove Recipe Collection")
                .setContentName(currentPresentation.getTitle() + ":Collection")
                .setInteraction("Remove from Recipe Box:Recipe List")
                .build());

        // Returns Unit so the method reference fits a Kotlin function type that returns Unit.
        return Unit.INSTANCE;
    }

    /**
     * Uses the same page and content naming as above. totalCollections is sent as the
     * collectionsCount context value, and addToCollection is fixed at 1.
     */
    private Unit trackAddToCollection(int totalCollections) {
        analyticsManager.trackAction(new ActionData.Builder("Add Recipe Collection to Board")
                .addContextData("addToCollection", 1)
                .addContextData("collectionsCount", totalCollections)
                .setSection("Recipe List")
                .setPageName(currentPresentation.getTitle() + ":Collection")
                .setModuleName("Collection Page: Collection Modal")
                .setLinkName("Add to Collection")
                .setContentName(currentPresentation.getTitle() + ":Collection")
                .setInteraction("On Page Interaction:Add to Collection")
                .build());

        return Unit.INSTANCE;
    }

    public void toggleSave(SaveView view) {
        // The null second argument and the two trackers are passed straight through; SaveManager
        // decides when each tracker runs.
        saveManager.save(view, null, this::loadContentObservable, this::trackAddToCollection);

    }

    public Observable<SharingCardBundle> getSharingCard(RecipeCollectionPresentation path) {
        return shareManager.createSharingCard(path);
    }

    public void loadSaveState(SaveView view) {
        saveManager.showStatus(view);
    }
}
