/*
 * Shows one home tab as a grid of cards and routes taps from them. onFragmentCreated shows a
 * loader and asks HomeChildPresenter to load the collection behind mItemPresentation's link;
 * displayItem then binds a fresh HomeChildTabItemAdapter and hides the loader. Saves go to the
 * presenter with the tapped card, which is kept in pendingSaveShareCard until onActivityResult
 * hands it back. Shares run the other way: the presenter calls onShareRequested once share data is
 * ready. Video autoplay is enabled half a second after the fragment is both resumed and visible to
 * the user, and disabled as soon as either ends.
 */
package com.fenbevex.android.foodnetwork.fragments.home.child;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.fenbevex.android.foodnetwork.activities.collection.RecipeCollectionActivity;
import com.fenbevex.android.foodnetwork.activities.recipe.RecipeDetailActivity;
import com.fenbevex.android.foodnetwork.activities.shows.ShowDetailActivity;
import com.fenbevex.android.foodnetwork.activities.video.VideoPlayerActivity;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.adapters.home.HomeChildTabItemAdapter;
import com.fenbevex.android.foodnetwork.adapters.home.OnSaveShareClickListener;
import com.fenbevex.android.foodnetwork.adapters.home.SaveShareCard;
import com.fenbevex.android.foodnetwork.adapters.home.saves.HomeItemPresentationWrapper;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.analytics.saveshare.HomeShareDialogAnalyticsClickListener;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.fragments.BaseContentAnalyticsFragment;
import com.fenbevex.android.foodnetwork.interfaces.analytics.ShareAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeChildPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeRecipeItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeShowItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.home.child.HomeVideoItemPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.item.home.HomeCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.models.events.LogoutEvent;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SharingUtils;
import com.fenbevex.android.foodnetwork.util.SnackBarUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveManager;
import com.fenbevex.android.foodnetwork.util.saves.share.SharingCardBundle;
import com.fenbevex.android.foodnetwork.util.saves.share.SharingCardData;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.fenbevex.android.foodnetwork.views.OrigamiLoaderView;
import com.fenbevex.android.foodnetwork.views.home.HomeVideoCardView;

import icepick.State;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import nucleus.factory.RequiresPresenter;

import org.androidannotations.annotations.AfterViews;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Names the presenter class, so getPresenter() here returns a HomeChildPresenter.
 */
@RequiresPresenter(HomeChildPresenter.class)
public class HomeChildFragment extends BaseContentAnalyticsFragment<HomeChildPresenter, HomeChildPresentation> {

    private static final String TAG = HomeChildFragment.class.getSimpleName();
    private HomeItemPresentationWrapper homeItemWrapper = null;

    private CompositeSubscription subscriptions;

    /**
     * Saved and restored by HomeChildFragment$$Icepick, so the link read in onFragmentCreated
     * survives recreation of the fragment from saved state.
     */
    @State
    HomeCollectionItemPresentation mItemPresentation;

    /**
     * Also kept by the Icepick helper; every navigation bundle carries it, and onSaveClick hands
     * it to the presenter for analytics labels.
     */
    @State
    String mTabName;

    int tabPosition;

    GridRecyclerView recyclerView;

    /**
     * May be null; showLoader and hideLoader check it before use.
     */
    OrigamiLoaderView loaderView;

    /**
     * Filled together by HomeChildFragment_MembersInjector, each from its own provider.
     */
    ToastUtils toastUtils;
    SaveManager saveManager;
    SessionUtils sessionUtils;
    protected SnackBarUtils snackBarUtils;
    ColumnCountUtils columnCountUtils;
    SharingUtils sharingUtils;
    EventTrackingManager eventTrackingManager;

    /**
     * The view that snackbars from showSnackBar are anchored to.
     */
    View anchorView;

    /**
     * mItemPresentation must be non-null, because onFragmentCreated reads its link to load the
     * content.
     */
    public static HomeChildFragment newInstance(HomeCollectionItemPresentation itemPresentation, String tabName, int tabPosition) {
        return HomeChildFragment_.builder()
                .mItemPresentation(itemPresentation)
                .mTabName(tabName)
                .tabPosition(tabPosition)
                .build();
    }

    private boolean isAutoPlayMuted;

    @Override
    public String getScreenName() {
        return null;
    }

    /**
     * Starts at -1 and is saved and restored as an int by the Icepick helper.
     */
    @State
    int mSaveUnsaveItemPosition = -1;

    /**
     * Last value given to setUserVisibleHint. Because it starts false, onResume schedules no
     * autoplay until a hint marks the fragment visible.
     */
    private boolean isUserVisible = false;
    /**
     * The pending delayed enable, if any. scheduleAutoPlay cancels it before creating a new one,
     * so at most one is pending.
     */
    private Subscription autoPlaySubscription;
    /**
     * Card of the latest save tap; onActivityResult passes it to the presenter and then clears it.
     */
    protected SaveShareCard pendingSaveShareCard = null;

    /**
     * Injects through this class's own component method, which also fills the fields of the base
     * classes; the base's call only reaches them through BaseFragment's static type.
     */
    @Override
    protected void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Autoplay is scheduled only while this flag is true. While it is true, a tap on a video
        // card toggles mute instead of opening the player. Tablets have no autoplay view on their
        // video cards (HomeVideoCardView.init), so autoplay is off there.
        isAutoPlayMuted = !systemUtils.isTablet();
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
        subscriptions = null;
    }

    @AfterViews
    public void setUpViews() {
        // Runs once the views are bound, so recyclerView is set by the time setupContent touches
        // it.
        setupContent();
    }

    @Override
    public void setupContent() {
        // integer resources for the single, double and triple column layouts
        ColumnCountUtils.ColumnCount columnCount = new ColumnCountUtils.ColumnCount(
                2131427343,
                2131427342,
                2131427341);
        // columnCountUtils picks one of the three values, which becomes the grid's column count.
        recyclerView.setColumnCount(columnCountUtils.getColumnCountFor(columnCount));
        recyclerView.setNestedScrollingEnabledCompat(true);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        // Tells the RecyclerView that adapter changes never alter its own size, so item updates
        // such as notifyItemChanged skip relayout of the list itself.
        recyclerView.setHasFixedSize(true);
    }

    private void bindItems(HomeChildPresentation homePresentation) {
        // Builds a new adapter on every displayItem call, after the super call there. The ad
        // presentation is read from the base field mPresentation, while the items come from the
        // argument.
        HomeChildTabItemAdapter adapter = new HomeChildTabItemAdapter((AppCompatActivity)getActivity(), mPresentation.getAdPresentation(), saveManager, homePresentation.getItems());
        adapter.setRecipeCollectionClickListener(this::openCollection);
        adapter.setRecipeClickListener(this::openRecipe);
        adapter.setSaveShareClickListener(new OnSaveShareClickListener() {
            @Override public void onShareClick(SaveShareCard item) {
                // A share tap shows a snackbar, then asks the presenter for share data, which
                // comes back through onShareRequested. The request is skipped when getPresenter()
                // returns null.
                showSnackBar(2131886423);
                HomeChildPresenter presenter = getPresenter();
                if (presenter != null) {
                    presenter.saveItem(item.homeItemWrapper().getItem());
                }
            }

            @Override public void onSaveClick(SaveShareCard item) {
                // The tab name must reach the presenter before saveCard, which copies it onto
                // HomeCardView cards and uses it in its analytics callbacks. The card is kept
                // afterwards so onActivityResult can return it to the presenter.
                getPresenter().setTabName2(mTabName);
                getPresenter().saveCard(item, HomeChildFragment.this);
                pendingSaveShareCard = item;
            }
        });
        adapter.setVideoClickListener(createVideoClickListener());
        adapter.setShowsCollectionClickListener(createShowsClickListener());
        adapter.setSaveListener(new HomeChildTabItemAdapter.OnSaveListener() {
            @Override public void onUnsave(SaveShareCard cardView, HomeChildItemPresentation saveableItem) {
                // Redraws just the card whose save state changed, found by its index in the bound
                // list.
                adapter.notifyItemChanged(homePresentation.getItems().indexOf(saveableItem));
            }

            @Override public void onSaved(SaveShareCard cardView, HomeChildItemPresentation saveableItem) {
                adapter.notifyItemChanged(homePresentation.getItems().indexOf(saveableItem));
            }

            @Override public void onError(int errorId) {

            }
        });

        recyclerView.setSupportAdapter(adapter, false);
        recyclerView.getLayoutManager().setAutoMeasureEnabled(true);
        // The loader shown in onFragmentCreated stays until the first presentation is bound here.
        hideLoader();
    }

    private void openCollection(HomeChildCollectionItemPresentation item) {
        // Each destination gets the tab name along with the item; openRecipe and onVideoClick both
        // build a RecipeDetailActivity.HomeBundle.
        startActivity(RecipeCollectionActivity.newIntent(getContext(), new RecipeCollectionActivity.HomeBundle(mTabName, item)));
    }

    private void openRecipe(HomeRecipeItemPresentation item) {
        startActivity(RecipeDetailActivity.newIntent(getContext(), new RecipeDetailActivity.HomeBundle(mTabName, item)));

    }

    void showSnackBar(@StringRes int resourceId) {
        snackBarUtils.makeSnackbarFromResource(resourceId, anchorView, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to the presenter with the pending card,
        // which may be null. Clearing the card afterwards stops a later result from reusing a
        // stale one.
        getPresenter().handleSaveResult(requestCode, resultCode, pendingSaveShareCard, this);
        pendingSaveShareCard = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay resumes only if the last visibility hint was true; the adapter is then told to
        // redraw every card.
        if (isUserVisible) {
            scheduleAutoPlay(true);
        }
        refreshAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disables autoplay and drops any pending enable, so nothing turns autoplay on while
        // paused.
        pauseAutoPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isUserVisible = isVisibleToUser;


        // A hint that arrives while the fragment is not resumed only records the flag, and
        // onResume acts on it later. Example: a tab hidden 300 ms after being shown cancels the
        // 500 ms enable, so autoplay never turns on.
        if (isResumed()) {
            if (isUserVisible) {
                scheduleAutoPlay(true);
            } else {
                pauseAutoPlay();
            }
        }
    }

    @Override
    public void onFragmentCreated() {
        showLoader();
        // The loader is shown first so it covers the whole load until bindItems hides it.
        getPresenter().loadContent(mItemPresentation.getLink());
    }

    private void showLoader() {
        if (loaderView != null) {
            loaderView.show();
            loaderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        toastUtils.showToast(2131886227);
    }

    @Override
    public void displayItem(HomeChildPresentation presentation) {
        // The base handles the presentation before bindItems builds the adapter from it.
        super.displayItem(presentation);
        bindItems(presentation);
    }

    private void hideLoader() {
        if (loaderView != null) {
            loaderView.hide();
            loaderView.setVisibility(View.GONE);
        }
    }

    /**
     * Always cancels the pending enable first, so repeated calls from onResume and
     * setUserVisibleHint never stack. A new enable is scheduled only when enable is true and
     * isAutoPlayMuted is set, which onCreate leaves false on tablets.
     */
    private void scheduleAutoPlay(boolean enable) {
        if (autoPlaySubscription != null) {
            autoPlaySubscription.unsubscribe();
            autoPlaySubscription = null;
        }
        if (enable && isAutoPlayMuted) {
            // Emits once after 500 ms. Observable.delay runs on RxJava's computation scheduler, so
            // observeOn moves the view call back to the main thread.
            autoPlaySubscription = Observable.just((Object) null)
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Action1<Object>) tick -> {
                        recyclerView.setAutoPlayEnabled(true);
                    });
        }
    }

    private void pauseAutoPlay() {
        // scheduleAutoPlay(false) only cancels, so autoplay is switched off here directly.
        scheduleAutoPlay(false);
        recyclerView.setAutoPlayEnabled(false);
    }

    private HomeChildTabItemAdapter.OnShowsCollectionClickListener createShowsClickListener() {
        return (HomeShowItemPresentation item) -> {
            openShow(item);
        };
    }

    private void openShow(HomeShowItemPresentation showItem) {
        // Shows on TV now open with OnTVNowBundle, which also carries the tab name; all others
        // open with DetailBundle and the item alone.
        if (showItem.isOnTVNow()) {
            startActivity(ShowDetailActivity.Companion.createIntent(getActivity(), new ShowDetailActivity.OnTVNowBundle(showItem, mTabName)));
        } else {
            startActivity(ShowDetailActivity.Companion.createIntent(getActivity(), new ShowDetailActivity.DetailBundle(showItem)));
        }
    }

    private HomeChildTabItemAdapter.OnVideoClickListener createVideoClickListener() {
        return new HomeChildTabItemAdapter.OnVideoClickListener() {
            @Override
            public void onVideoCardClick(HomeVideoItemPresentation video, HomeVideoCardView cardView) {
                // The same flag that gates autoplay decides whether a card tap toggles mute or
                // opens the player with the video and tab name.
                if (isAutoPlayMuted) {
                    cardView.toggleMute();
                } else {
                    startActivity(VideoPlayerActivity.newIntent(getContext(), new VideoPlayerActivity.HomeBundle(video, mTabName)));
                }
            }

            @Override
            public void onVideoClick(HomeVideoItemPresentation video) {
                startActivity(RecipeDetailActivity.newIntent(getContext(), new RecipeDetailActivity.HomeBundle(mTabName, video)));
            }
        };
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        refreshAdapter();
    }

    private void refreshAdapter() {
        // The adapter is null until the first bind, for example on a resume before content loads,
        // and then nothing is redrawn.
        BaseRecyclerAdapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onShareRequested(SharingCardBundle shareCardDetails) {
        FragmentActivity activity = getActivity();
        // The card item is read from the bundle before the activity check; with no activity, such
        // as after detaching, nothing is shared.
        SharingCardData item = shareCardDetails.getCardItem();

        if (activity != null) {

            // For each share target, the last argument builds an analytics listener from the
            // bundle, the target's name and the callback to run.
            sharingUtils.shareImageWithText(activity, item.getSubject(),
                    item.getTextBody(),
                    item.getEmailBody(),
                    shareCardDetails.getImageUri(),
                    (socialShare, shareCallback) -> createShareAnalyticsListener(shareCardDetails, socialShare, shareCallback));
        }
    }

    private ShareAnalyticsOnClickListener createShareAnalyticsListener(SharingCardBundle shareCardDetails, String socialShare, Function0 shareCallback) {
        // Asset type and source name are read from the card item on every call, while the share
        // target is fixed when the listener is created.
        return new HomeShareDialogAnalyticsClickListener(shareCallback) {
            @Override public String getAssetType() {
                return shareCardDetails.getCardItem().getType();
            }

            @Override public String getSocialShare() {
                return socialShare;
            }

            @Override public String getSourceName() {
                return shareCardDetails.getCardItem().getName();
            }
        };
    }
}
