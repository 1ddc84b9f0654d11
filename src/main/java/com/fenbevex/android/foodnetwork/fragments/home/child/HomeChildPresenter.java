/*
 * Loads one home tab's collection and drives the save and share flows for HomeChildFragment,
 * reporting them to analytics. createObservable fetches mPath through apiManager and transforms
 * it, keeping the result in presentation. saveCard stores the card's saveable item and passes
 * saveManager callbacks that track removal and add-to-board. Their labels use that item and the
 * tab name from setTabName2, so both must be set before saveManager calls back. Share data is
 * fetched on the io scheduler and delivered to the fragment on the main thread.
 */
package com.fenbevex.android.foodnetwork.fragments.home.child;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.fenbevex.android.foodnetwork.adapters.home.SaveShareCard;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.SavedImageUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.StringExtensionsKt;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveManager;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveView;
import com.fenbevex.android.foodnetwork.util.saves.share.SaveableItem;
import com.fenbevex.android.foodnetwork.util.saves.share.ShareManager;
import com.fenbevex.android.foodnetwork.util.saves.share.SharingCardBundle;
import com.fenbevex.android.foodnetwork.views.home.HomeCardView;

import kotlin.Unit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomeChildPresenter extends ContentPresenter<HomeChildFragment, HomeChildPresentation> {

    private static final String TAG = HomeChildPresenter.class.getSimpleName();

    SaveManager saveManager;
    HomeChildTransformer homeChildTransformer;
    MyBoardsTransformer myBoardsTransformer;
    RecipeDetailTransformer recipeDetailTransformer;
    SavedImageUtils savedImageUtils;
    ConfigPresentationProvider configPresentationProvider;
    protected SessionUtils sessionUtils;
    ShareManager shareManager;

    protected AnalyticsManager analyticsManager;

    private CompositeSubscription subscriptions;
    private HomeChildPresentation presentation;
    /**
     * Starts empty, so until setTabName2 runs every label takes its non-Top-Picks branch;
     * getCategoryLabel, for example, yields ":Category".
     */
    private String tabName = "";
    /**
     * Item of the card passed to the last saveCard; both save tracking callbacks read its type.
     */
    private SaveableItem saveableItem;

    /**
     * Injects through this class's own component method, which also fills apiManager and the
     * event bus of the base.
     */
    @Override
    protected void inject() {
        App.getComponent().inject(this);
    }

    /**
     * The fragment calls this before each saveCard, so the card and the analytics labels get the
     * current tab.
     */
    public void setTabName2(String tabName) {
        this.tabName = tabName;
    }

    @Override
    public Observable<HomeChildPresentation> createObservable() {
        // apiManager is asked for the proxy that serves mPath, which then fetches that same path.
        return apiManager.proxyForPath(mPath)
                .fetchCollection(mPath)
                .map(this::transformPresentation);
    }

    private HomeChildPresentation transformPresentation(Collection collection) {
        // Kept so trackLoggedOutSave can read the tab's type after loading.
        presentation =  homeChildTransformer.transform(collection);
        return presentation;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // saveItem adds its share requests here, so destroying the presenter cancels any that are
        // still running.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = null;
    }

    public void saveItem(HomeChildItemPresentation presentation) {
        // shareManager.share runs on the io scheduler. A result goes to requestShare on the main
        // thread, and an error goes only to loadCachedItem, which logs it.
        subscriptions.add(shareManager.share(presentation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::requestShare, HomeChildPresenter::loadCachedItem));
    }

    private void requestShare(SharingCardBundle shareCardDetails) {
        // withView hands the bundle to the fragment, which opens the share sheet in
        // onShareRequested.
        withView(fragment -> showShareDialog(shareCardDetails, fragment));
    }

    private static void showShareDialog(SharingCardBundle shareCardDetails, HomeChildFragment homeFragment) {
        homeFragment.onShareRequested(shareCardDetails);
    }

    private static void loadCachedItem(Throwable throwable) {
        Log.e(TAG, " ", throwable);
    }

    void saveCard(SaveShareCard cardView, Fragment fragment) {
        // The item is stored before saving so the tracking callbacks can read its type.
        saveableItem = cardView.getSaveableItem();
        if (cardView instanceof HomeCardView) {
            ((HomeCardView) cardView).setTabName(tabName);
        }

       // The third argument runs on removal and the fourth on add to board; the fourth receives a
       // Number, which is narrowed to int.
       saveManager.save(cardView,
                fragment,
                this::loadContentObservable,
                collectionCount -> trackAddToCollection(collectionCount.intValue()));
    }

    void handleSaveResult(int requestCode, int resultCode, SaveView view, Fragment fragment) {
        // The card may be null when no save was pending; saveManager decides when to call
        // trackLoggedOutSave.
        saveManager.onActivityResult(requestCode, resultCode, view, fragment, this::trackLoggedOutSave);
    }

    private Unit loadContentObservable() {
        // Tracks a removal. The event and action names are "Remove " plus the item type as
        // rewritten by replaceDashAndCapitalizeAll, and with tabName "Top Picks" the link name is
        // "Remove from Recipe Box:Top Picks". Returns Unit so it fits the Kotlin function type
        // saveManager expects.
        analyticsManager.trackAction(new ActionData.Builder("Remove " + StringExtensionsKt.replaceDashAndCapitalizeAll(saveableItem.getType()))
                .putData("deleteRecipes", 1)
                .siteSection("Featured")
                .subSection(getAnalyticsSection())
                .pageName(getAnalyticsPageName())
                .category(getCategoryLabel())
                .module(getAnalyticsLocation())
                .actionName("Remove " + StringExtensionsKt.replaceDashAndCapitalizeAll(saveableItem.getType()))
                .pageCategory(getCategoryLabel())
                .linkName("Remove from Recipe Box:" + tabName)
                .build());
        return Unit.INSTANCE;
    }

    private Unit trackAddToCollection(int collectionsCount) {
        // Tracks an add to board with the count saveManager reported, alongside a fixed action
        // name and link name.
        ActionData.Builder saveBuilder = new ActionData.Builder("Add " + StringExtensionsKt.replaceDashAndCapitalizeAll(saveableItem.getType()) + " to Board")
                .putData("addToCollection", 1)
                .putData("collectionsCount", collectionsCount)
                .siteSection("Featured")
                .subSection(getAnalyticsSection())
                .pageName(getAnalyticsPageName())
                .module(getCollectionModalName())
                .category(getCategoryLabel())
                .actionName("Add to Collection")
                .pageCategory(getCategoryLabel())
                .linkName("On Page Interaction:Add to Collection");

        analyticsManager.trackAction(saveBuilder.build());
        return Unit.INSTANCE;
    }

    private Unit trackLoggedOutSave() {
        // Uses fixed Top Picks and Sign Up labels whatever the tab, and names the action after the
        // type of the loaded presentation.
        ActionData.Builder logInOnSaveBuilder = new ActionData.Builder("Logged Out User Taps Save").putData("contentSiteSection", "Featured")
                .putData("contentSubSection", "Top Picks")
                .putData("contentPageType", "Sign Up")
                .putData("contentPageName", "Sign Up")
                .module("Sign Up Interstitial")
                .putData("LocURL", "Top Picks")
                .actionName("Save " + StringExtensionsKt.replaceDashAndCapitalize(presentation.getType()))
                .linkName("Sign Up from Top Picks");

        analyticsManager.trackAction(logInOnSaveBuilder.build());
        return Unit.INSTANCE;
    }

    /**
     * Each label helper compares tabName exactly with "Top Picks". For "Top Picks", section, page,
     * location, modal and category are "Top Picks", "Featured Landing", "Featured:Top Picks",
     * "Featured: Collection Modal" and "Top Picks". For a tab named "Desserts" they are "Category
     * Page", "Category Page", "Category Bar", "Category Page: Collection Modal" and
     * "Desserts:Category".
     */
    private String getAnalyticsSection() {
        return tabName.equals("Top Picks") ? tabName : "Category Page";
    }

    private String getAnalyticsPageName() {
        return tabName.equals("Top Picks") ? "Featured Landing" : "Category Page";
    }

    private String getAnalyticsLocation() {
        return tabName.equals("Top Picks") ? "Featured:Top Picks" : "Category Bar";
    }

    private String getCollectionModalName() {
        return (tabName.equals("Top Picks") ? "Featured" : "Category Page") + ": Collection Modal";
    }

    private String getCategoryLabel() {
        return tabName.equals("Top Picks") ? tabName : tabName + ":Category";
    }
}
