/*
 * Loads a recipe, and separately the recipe collection shown alongside it, and records recipe
 * views. createObservable fetches the collection at mPath and transforms it into a
 * RecipeDetailPresentation. For logged-in users it then posts a view, either alone or as one batch
 * together with views saved while offline. A failed single post or a failed load queues the view
 * locally instead. setRecipeCollectionPath starts a second load under restartable id 3, whose
 * result reaches RecipeDetailActivity.onCollectionLoaded. The presentation passed to
 * setPresentation feeds the remove and add-to-board analytics.
 */
package com.fenbevex.android.foodnetwork.activities.recipe;

import android.util.Log;

import com.fenbevex.android.foodnetwork.activities.base.PaginablePresenter;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.api.ApiProxy;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.collection.RecipeCollectionTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewItemTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.AddViewRequest;
import com.fenbevex.android.foodnetwork.models.dto.requests.recipebox.add.BulkView;
import com.fenbevex.android.foodnetwork.models.dto.responses.recipebox.AddToRecipeBoxResponseTransformer;
import com.fenbevex.android.foodnetwork.models.dto.responses.recipebox.RecipeBoxTransformer;
import com.fenbevex.android.foodnetwork.util.DateUtils;
import com.fenbevex.android.foodnetwork.util.FileUtils;
import com.fenbevex.android.foodnetwork.util.OfflineUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils;
import com.fenbevex.android.foodnetwork.util.dev.FeatureRegistry;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveManager;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveView;

import icepick.State;

import java.util.List;

import kotlin.Unit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RecipeDetailPresenter
        extends PaginablePresenter<RecipeDetailActivity, RecipeDetailPresentation, RecipeCollectionPresentation> {

    private static final String TAG = RecipeDetailPresenter.class.getSimpleName();
    FileUtils fileUtils;
    RecipeDetailTransformer recipeDetailTransformer;
    RecipeCollectionTransformer recipeCollectionTransformer;
    RecipeReviewsTransformer reviewsTransformer;
    RecipeReviewItemTransformer reviewItemTransformer;
    SessionUtils sessionUtils;
    EventTrackingManager eventTrackingManager;
    ConfigPresentationProvider configProvider;
    OfflineUtils offlineUtils;
    DateUtils dateUtils;
    RecipeBoxTransformer recipeBoxTransformer;
    MyBoardsTransformer myBoardsTransformer;
    AddToRecipeBoxResponseTransformer addToRecipeBoxTransformer;
    @State
    String mCheckRecipeBoxLink;
    @State
    String mPresentationId;
    @State
    String mRecipeBoxId;
    @State
    String mTitle;
    @State
    String mRecipeCollectionPath;
    SaveManager saveManager;
    ReviewsOnModerationRepository reviewsOnModerationRepository;
    FeatureRegistry featureRegistry;
    SharedPreferencesUtils preferencesUtils;
    protected AnalyticsManager analyticsManager;
    /**
     * Set by setPresentation; trackRemoveRecipe and trackAddToBoard read its name, so it must be
     * set before SaveManager calls them.
     */
    private RecipeDetailPresentation presentation;

    /**
     * apiManager chooses the proxy for the path, and the same path is then fetched through it.
     */
    private Observable<Collection> fetchCollection(final String path) {
        return apiManager.getApiProxy(path)
                .fetchCollection(path);
    }

    /**
     * Also keeps the id and title that queueView records for offline views.
     */
    public void setRecipeInfo(String path, String presentationId, String title) {
        super.loadContent(path);
        mPresentationId = presentationId;
        mTitle = title;
    }

    @Override
    public Observable<RecipeDetailPresentation> createObservable() {
        // doOnNext runs trackRecipeView on each presentation before the subscriber sees it, so
        // every successful load posts or queues one view.
        return fetchCollection(mPath).map(this::transformToPresentation)
                .doOnNext((Action1<RecipeDetailPresentation>) this::trackRecipeView);
    }

    private RecipeDetailPresentation transformToPresentation(final Collection collection) {
        return recipeDetailTransformer.transform(collection);
    }

    @Override
    protected boolean handleError(final RecipeDetailActivity view, final Throwable e) {
        // A failed load still queues a view for this recipe, using mPresentationId and mTitle.
        handleViewError(e);
        return false;
    }

    private void trackRecipeView(final RecipeDetailPresentation presentation) {
        // Views are posted or queued here only for logged-in users.
        if (sessionUtils.isLoggedIn()) {
            final String addViewUrl = configProvider.getConfig().getRecipeBox().getAddView();
            final ApiProxy apiProxy = apiManager.getApiProxy(addViewUrl);
            if (offlineUtils.hasRecipeViews()) {
                // The current view is queued before getRecipeViews is read, so the list that is
                // sent is read after it was saved. If the batch fails, the error is only printed
                // and the queue stays for a later attempt.
                queueView();
                addSubscription(apiProxy
                        .bulkUpdateRecipeBox(addViewUrl, new BulkView(offlineUtils.getRecipeViews()))
                        .subscribe(this::onBatchViewAdded, (Action1<Throwable>) Throwable::printStackTrace));
            } else {
                // With nothing queued, only this view is sent, using the presentation's id and
                // name; a failure queues it through handleViewError.
                addSubscription(apiProxy
                        .addItemsWithDate(addViewUrl, presentation.getId(), presentation.getName())
                        .subscribe(RecipeDetailPresenter::onViewAdded, this::handleViewError));
            }
        }
    }

    private void onBatchViewAdded(final Object o) {
        Log.d(TAG, "Successfully added batch recipe views");
        // Clearing only after a successful batch keeps the queued views when the post fails.
        offlineUtils.clearViews();
    }

    private static void onViewAdded(final Object o) {
        Log.d(TAG, "Successfully added recipe view");
    }

    /**
     * Shared by the single-view post and, through handleError, by load failures.
     */
    private void handleViewError(final Throwable throwable) {
        throwable.printStackTrace();
        // Queue the offline view
        queueView();
    }

    private void queueView() {
        // Uses mPresentationId and mTitle from setRecipeInfo rather than the loaded presentation,
        // stamped with dateUtils' current date.
        offlineUtils.saveRecipeView(new AddViewRequest(mPresentationId, mTitle, dateUtils.getCurrentDate()));
    }

    @Override
    public Observable<RecipeCollectionPresentation> loadContentObservable() {
        // Fetches the next page of the list from the path the paging base class provides.
        return loadCollectionFromPath(getNextPagePath());
    }

    private Observable<RecipeCollectionPresentation> loadCurrentCollection() {
        return loadCollectionFromPath(mRecipeCollectionPath);
    }

    private RecipeCollectionPresentation transformCollection(final Collection collection) {
        return recipeCollectionTransformer.transform(collection);
    }

    private Observable<RecipeCollectionPresentation> loadCollectionFromPath(final String path) {
        return fetchCollection(path)
                .map(this::transformCollection);
    }

    void setRecipeCollectionPath(final String path) {
        // Stored first because the observable factory reads it when the restartable starts.
        mRecipeCollectionPath = path;
        restartCollectionLoader();
        // Must use the same id, 3, that restartCollectionLoader registers.
        startRestartable(3);
    }

    private void restartCollectionLoader() {
        // Registers id 3: the factory builds the collection load, its result goes to
        // onCollectionLoaded and any error goes to onCollectionError.
        restartableLatestCache(
                3,
                this::createCollectionObservable,
                RecipeDetailActivity::onCollectionLoaded,
                RecipeDetailPresenter::onCollectionError);
    }

    private Observable createCollectionObservable() {
        // observeOn makes onCollectionLoaded and onCollectionError run on the main thread, where
        // the view is touched.
        return loadCurrentCollection()
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void onCollectionError(RecipeDetailActivity activity, Throwable throwable) {
        throwable.printStackTrace();

        activity.onCollectionLoadFailed();
    }

    /**
     * Puts each selected ingredient on its own line, and the block replaces every
     * "{saved_ingredients_text}" in the share text. For ["2 eggs", "1 cup milk"] the insert is
     * "\n2 eggs\n1 cup milk"; an empty list replaces the placeholder with nothing.
     */
    String buildIngredientsShareText(final RecipeDetailPresentation presentation, final List<String> selectedIngredients) {
        final StringBuilder sb = new StringBuilder();
        for (final String ing : selectedIngredients) {
            sb.append("\n").append(ing);
        }
        return presentation.getSaveIngredientsShareText().replace("{saved_ingredients_text}", sb.toString());
    }

    public void setPresentation(RecipeDetailPresentation presentation) {
        this.presentation = presentation;

        // Tracked each time a presentation is set, with its name, talents and shows.
        eventTrackingManager.trackRecipe(
                presentation.getName(),
                presentation.getTalents(),
                presentation.getShows());
    }

    private boolean isTutorialShown() {
        // Reads the "tutorial" flag, which is false until showTutorialIfNeeded first stores true.
        return preferencesUtils.getBoolean("tutorial", false);
    }

    void showTutorialIfNeeded() {

        if (!isTutorialShown()) {

            // The flag is stored right after the view is asked, so the view's dismissSnackbar is
            // requested only while the stored preference is still false.
            subscribe(RecipeDetailActivity::dismissSnackbar);
            preferencesUtils.putBoolean("tutorial", true);
        }
    }

    void showSaveOptions(SaveView saveView) {

        // Passes null for the second argument. The removal and add-to-board callbacks send
        // analytics, and the board count arrives as size and is cast to int.
        saveManager.save(saveView,
                null,
                this::trackRemoveRecipe,
                size -> this.trackAddToBoard((int) size));
    }

    private Unit trackRemoveRecipe() {

        ActionData removeRecipeAction = new ActionData.Builder("Remove Recipe")
                .addContextData("deleteRecipes", "1")
                .pageName("Recipe Detail")
                .pageTitle(presentation.getName() + ":Recipe")
                .module("Recipe Tools")
                .linkTitle("Remove Recipe")
                .contentTitle(presentation.getName() + ":Recipe")
                .linkLocation("Remove from Recipe Box:Recipe Details")
                .build();

        analyticsManager.trackAction(removeRecipeAction);
        // The Kotlin callback type needs a Unit result, so Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }

    private Unit trackAddToBoard(int size) {

        // collectionsCount carries the board count that SaveManager passes in.
        ActionData addToBoardAction =
                new ActionData.Builder("Add Recipe to Board")
                        .addContextData("addToCollection", "1")
                        .addContextData("collectionsCount", size)
                        .pageName("Recipe Detail")
                        .pageTitle(presentation.getName() + ":Recipe")
                        .module("Recipe Tools: Collection Modal")
                        .linkTitle("Add to Collection")
                        .contentTitle(presentation.getName() + ":Recipe")
                        .linkLocation("On Page Interaction:Add to Collection")
                        .build();

        analyticsManager.trackAction(addToBoardAction);
        return Unit.INSTANCE;
    }

    void saveRecipeView(SaveView saveView) {
        // Only asks SaveManager to show the saved status on saveView.
        saveManager.showStatus(saveView);
    }
}
