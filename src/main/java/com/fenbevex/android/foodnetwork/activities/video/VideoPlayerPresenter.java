/*
 * Drives the video screen: sets up a FreeWheel ad context, requests pre-roll ads, plays them and
 * then tells VideoPlayerActivity to play the main content, and also loads video and recipe
 * details, saves, shares and reports analytics. loadContentObservable must run first, since it
 * fills freeWheelPresentation, adContext and adConstants, which requestAds and the ad tracking
 * calls read. An ad request ends in one of three ways: a successful response, a failed one, or a
 * five-second timer. The mLoaded flag lets only the first of these act. Network work runs on the
 * io scheduler, and results come back on the Android main thread, where they reach the activity
 * through the inherited subscribe call.
 */
package com.fenbevex.android.foodnetwork.activities.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.fragments.ContentPresenter;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.models.dto.collection.Collection;
import com.fenbevex.android.foodnetwork.models.dto.collection.freewheel.FreeWheelPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.MyBoardsTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.RecipeDetailTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoDetailsPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoDetailsPresentationTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.video.VideoPlayerPresentation;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveManager;
import com.fenbevex.android.foodnetwork.util.saves.saves.SaveView;
import com.fenbevex.android.foodnetwork.util.saves.share.ShareManager;
import com.fenbevex.android.foodnetwork.util.saves.share.SharingCardBundle;
import com.fenbevex.android.foodnetwork.views.ContentVideoView;

import icepick.State;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.request.config.AdRequestConfiguration;
import tv.freewheel.ad.request.config.SiteSectionConfiguration;
import tv.freewheel.ad.request.config.VideoAssetConfiguration;

public class VideoPlayerPresenter extends ContentPresenter<VideoPlayerActivity, VideoPlayerPresentation> {
    private static final String TAG = "VideoPlayerPresenter";

    protected AnalyticsManager analyticsManager;
    VideoDetailsPresentationTransformer videoDetailsTransformer;
    RecipeDetailTransformer recipeDetailTransformer;
    MyBoardsTransformer myBoardsTransformer;
    EventTrackingManager eventTrackingManager;
    ConfigPresentationProvider configPresentationProvider;
    Context context;
    SaveManager saveManager;
    ShareManager shareManager;

    private IAdContext adContext;
    private IConstants adConstants;
    private FreeWheelPresentation freeWheelPresentation;
    /**
     * Set when requestAds starts and never cleared in this class, so a presenter submits at most
     * one ad request.
     */
    private volatile boolean adRequestStarted;
    /**
     * Holds the pending five-second timer so it can be cancelled when it is restarted or once it
     * has fired.
     */
    private Subscription timeoutSubscription;
    /**
     * Filled by showVideoDetails. The save analytics read its name, so they depend on a successful
     * details load first.
     */
    private VideoDetailsPresentation videoDetails;

    /**
     * Set by whichever of the ad response and the timeout arrives first. Icepick saves it with the
     * presenter, so after a restore with it set, both handlers do nothing.
     */
    @State
    boolean mLoaded;

    /**
     * Despite its name, this builds no observable. It reads the FreeWheel settings from the app
     * config, points the AdManager instance at the configured network and opens a fresh ad
     * context. Calling it again replaces adContext and adConstants, and listeners added earlier
     * stay on the old context.
     */
    public void loadContentObservable() {
        freeWheelPresentation = configPresentationProvider.getConfig().getFreeWheel();
        IAdManager adManager = AdManager.getInstance(context);
        adManager.setNetwork(freeWheelPresentation.getNetworkId());

        adContext = adManager.newContext();
        adConstants = adContext.getConstants();
    }

    void requestAds(Activity activity, ContentVideoView contentVideoView, FrameLayout videoControlsFrameLayout) {
        // Any call after the first returns here without touching the ad context.
        if (adRequestStarted) {
            return;
        }
        adRequestStarted = true;
        AdRequestConfiguration adRequestConfiguration = createAdRequestConfiguration();
        adRequestConfiguration.setSiteSectionConfiguration(createSiteSectionConfiguration());
        // The asset duration is read from the content view at this moment and converted from
        // milliseconds, so 90500 becomes 90.5 seconds.
        adRequestConfiguration.setVideoAssetConfiguration(createVideoAssetConfiguration(contentVideoView));

        startAdRequest(activity, videoControlsFrameLayout, adRequestConfiguration);
    }

    private SiteSectionConfiguration createSiteSectionConfiguration() {
        return new SiteSectionConfiguration(freeWheelPresentation.getSiteSection(), IConstants.IdType.CUSTOM);
    }

    private AdRequestConfiguration createAdRequestConfiguration() {
        return new AdRequestConfiguration(freeWheelPresentation.getServerUrl(), freeWheelPresentation.getProfile());
    }

    private VideoAssetConfiguration createVideoAssetConfiguration(ContentVideoView contentVideoView) {
        return new VideoAssetConfiguration(freeWheelPresentation.getAssetId(), IConstants.IdType.CUSTOM, millisToSeconds(contentVideoView.getDuration()),
                IConstants.VideoAssetDurationType.EXACT, IConstants.VideoAssetAutoPlayType.ATTENDED);
    }

    private void startAdRequest(Activity activity, FrameLayout adContainer, AdRequestConfiguration config) {
        adContext.setActivity(activity);
        adContext.registerVideoDisplayBase(adContainer);
        // The listener and timer are set before the request is submitted, so a response that
        // arrives at once is still caught. The 3.0 goes to the SDK call as is, apart from the
        // five-second timer started here.
        listenForRequestComplete();
        adContext.submitRequestWithConfiguration(config, 3.0);
    }

    private void listenForRequestComplete() {
        startRequestTimeout();
        adContext.addEventListener(adConstants.EVENT_REQUEST_COMPLETE(), this::onAdRequestComplete);
    }

    private void onAdRequestComplete(IEvent iEvent) {
        if (!mLoaded) { // Prevents displaying multiple ads
            mLoaded = true;
            // The success value is turned into text and parsed with Boolean.valueOf, so only text
            // reading true, in any letter case, counts as success. The event type must also match
            // the request-complete event.
            String success = iEvent.getData().get(adConstants.INFO_KEY_SUCCESS()).toString();
            if (adConstants.EVENT_REQUEST_COMPLETE().equals(iEvent.getType()) && Boolean.valueOf(success)) {
                Log.d(TAG, "Ad Request completed successfully");
                // On success, slots are played only once the activity is ready, and the ad-loaded
                // event is tracked right away.
                listenForSlots();
                eventTrackingManager.trackAdLoaded();
            } else {
                Log.e(TAG, "Ad Request failed. Playing main content.");
                showMainContent();
            }
        }
    }

    // Falls back to the main content if no ad response arrives within five seconds
    private void startRequestTimeout() {
        if (timeoutSubscription != null) {
            timeoutSubscription.unsubscribe();
        }

        // The timer is observed on the main thread, so showMainContent runs there when no response
        // came in time.
        timeoutSubscription = Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRequestTimeout);
    }

    /**
     * Switches to the main content only when no ad response came first. In both cases it
     * unsubscribes the timer, which has already emitted its single value.
     */
    private void onRequestTimeout(Long ignored) {
        if (!mLoaded) { // Prevents displaying multiple ads
            mLoaded = true;
            showMainContent();
        }
        timeoutSubscription.unsubscribe();
    }

    /**
     * Dividing by a double keeps the fraction: 1500 ms gives 1.5, not 1.
     */
    private double millisToSeconds(long millis) {
        return millis / 1000.0;
    }

    private void listenForSlots() {
        adContext.addEventListener(adConstants.EVENT_SLOT_ENDED(), this::onSlotEvent);
        // subscribe, inherited from ContentPresenter, is handed a callback that receives the
        // activity, so playback starts from there rather than right away.
        subscribe(this::onActivityReadyForAds);
    }

    private void onActivityReadyForAds(VideoPlayerActivity activity) {
        playNextAdSlot();
    }

    private void onSlotEvent(IEvent event) {
        // The slot's custom ID is taken from the event data, cast to String and used to look the
        // slot up again in the ad context.
        String slotName = (String) event.getData().get(adConstants.INFO_KEY_CUSTOM_ID());
        ISlot slot = adContext.getSlotByCustomId(slotName);
        // Only a slot whose time position class is the pre-roll class, the value playNextAdSlot queries with,
        // switches to the main content. A null slot is ignored.
        if (isTargetSlot(slot)) {
            showMainContent();
        }
    }

    private boolean isTargetSlot(ISlot adSlot) {
        return adSlot != null && adSlot.getTimePositionClass() == adConstants.TIME_POSITION_CLASS_PREROLL();
    }

    private void playNextAdSlot() {
        // The first slot in the returned list is removed and played. An empty list
        // goes straight to the main content.
        ArrayList<ISlot> mPrerollSlot = adContext.getSlotsByTimePositionClass(adConstants.TIME_POSITION_CLASS_PREROLL());
        if (mPrerollSlot.size() > 0) {
            mPrerollSlot.remove(0).play();
            // After a slot starts, the activity is told an ad is playing. No further slot is
            // chained from here; only the end of a pre-roll slot, seen in onSlotEvent, moves on.
            subscribe(VideoPlayerActivity::onAdStarted);
        } else {
            showMainContent();
        }
    }

    private void showMainContent() {
        subscribe(VideoPlayerActivity::playMainContent);
    }

    void trackAdStart() {
        // Every ad tracking and control call below is dropped while adConstants is null, that is,
        // before loadContentObservable has run. adConstants is taken from adContext there, so a
        // non-null adConstants also means adContext is set, which sendAdEvent relies on.
        if (adConstants != null) {
            sendAdEvent(adConstants.l());
        }
    }

    void trackAdComplete() {
        if (adConstants != null) {
            sendAdEvent(adConstants.k());
        }
    }

    void trackAdPause() {
        if (adConstants != null) {
            sendAdEvent(adConstants.i());
        }
    }

    void trackAdResume() {
        if (adConstants != null) {
            sendAdEvent(adConstants.m());
        }
    }

    void trackAdSkip() {
        if (adConstants != null) {
            sendAdEvent(adConstants.j());
        }
    }

    void muteAd() {
        if (adConstants != null) {
            sendAdControl(adConstants.g());
        }
    }

    void unmuteAd() {
        if (adConstants != null) {
            sendAdControl(adConstants.f());
        }
    }

    void trackAdClick() {
        if (adConstants != null) {
            sendAdEvent(adConstants.n());
        }
    }

    private void sendAdEvent(int type) {
        adContext.c(type);
    }

    /**
     * Checks adContext itself as well, unlike sendAdEvent.
     */
    private void sendAdControl(int type) {
        if (adContext != null) {
            adContext.b(type);
        }
    }

    /**
     * Passes the counts through unchanged as strings, tagged as a full video.
     */
    public void trackFullVideoEvent(String playCount, String completeCount,
                                    String averagePlaySeconds, String videoId) {
        eventTrackingManager.trackVideoEvent(playCount, completeCount, averagePlaySeconds, videoId, EventTrackingManager.VideoType.FULL_VIDEO);
    }

    /**
     * No scheduler is set here; each caller adds io and main-thread scheduling. The same slug is
     * passed to both request and getCollection.
     */
    private Observable<VideoDetailsPresentation> fetchVideoDetails(String slug) {
        return apiManager.request(slug)
                .getCollection(slug)
                .map(this::transformVideoDetails);
    }

    private VideoDetailsPresentation transformVideoDetails(Collection collection) {
        return videoDetailsTransformer.transform(collection);
    }

    /**
     * Errors are only logged, so complete runs only after a successful load, once the activity has
     * received the details.
     */
    public void loadVideoDetails(String slug, Runnable complete) {
        fetchVideoDetails(slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoDetailsPresentation -> showVideoDetails(complete, videoDetailsPresentation),
                        VideoPlayerPresenter::logVideoDetailsError);
    }

    /**
     * The details are stored for the save analytics, then the linked recipe is fetched. The recipe
     * request starts without waiting for the activity to bind the details.
     */
    private void showVideoDetails(Runnable complete, VideoDetailsPresentation videoDetailsPresentation) {
        subscribe(videoPlayerActivity -> bindVideoDetails(videoDetailsPresentation, complete, videoPlayerActivity));
        this.videoDetails = videoDetailsPresentation;
        fetchRecipe(videoDetailsPresentation);
    }

    private static void bindVideoDetails(VideoDetailsPresentation videoDetailsPresentation, Runnable complete,
                                         VideoPlayerActivity videoPlayerActivity) {
        videoPlayerActivity.showVideoDetails(videoDetailsPresentation);
        complete.run();
    }

    private static void logVideoDetailsError(Throwable throwable) {
        Log.e(VideoPlayerPresenter.TAG, " ", throwable);
    }

    private void fetchRecipe(VideoDetailsPresentation videoDetails) {
        // Skipped when there are no details, no recipe link, or a self link that is null or empty,
        // since TextUtils.isEmpty covers both cases.
        if (videoDetails == null || videoDetails.getLinks().getRecipe() == null
                || TextUtils.isEmpty(videoDetails.getLinks().getRecipe().getSelf())) {
            return;
        }
        final String slug = videoDetails.getLinks().getRecipe().getSelf();
        apiManager.request(slug)
                .getCollection(slug)
                .map(this::transformRecipeDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recipeDetailPresentation -> showRecipeDetails(slug, recipeDetailPresentation),
                        VideoPlayerPresenter::logRecipeError);
    }

    private RecipeDetailPresentation transformRecipeDetails(Collection collection) {
        return recipeDetailTransformer.transform(collection);
    }

    private static void bindRecipeDetails(RecipeDetailPresentation recipeDetailPresentation, String slug, VideoPlayerActivity videoPlayerActivity) {
        videoPlayerActivity.showRecipe(recipeDetailPresentation, slug);
    }

    private void showRecipeDetails(String slug, RecipeDetailPresentation recipeDetailPresentation) {
        subscribe(videoPlayerActivity -> bindRecipeDetails(recipeDetailPresentation, slug, videoPlayerActivity));
    }

    private static void logRecipeError(Throwable throwable) {
        Log.e(VideoPlayerPresenter.TAG, " ", throwable);
    }

    /**
     * Returns Unit because SaveManager takes it as a Kotlin function. It reads videoDetails, so
     * details must be loaded first; a video named Pasta gives the title Pasta:Video.
     */
    private Unit trackRemoveVideo() {
        analyticsManager.trackAction(new ActionData.Builder("Remove Video")
                .addContextData("deleteRecipes", "1")
                .pageType("Video Page")
                .pageTitle(videoDetails.getName() + ":Video")
                .section("Video Page")
                .actionName("Remove Video")
                .contentTitle(videoDetails.getName() + ":Video")
                .actionDetail("Remove from Recipe Box:Video Page")
                .build()
        );
        return Unit.INSTANCE;
    }

    private Unit trackAddToBoard(int collecionAdditions) {
        // Follows the same pattern for board additions. The count is sent as text, so 3 boards
        // sends collectionsCount "3", and these titles carry a space, as in Pasta :Video.
        analyticsManager.trackAction(new ActionData.Builder("Add Video to Board")
                .addContextData("addToCollection", "1")
                .addContextData("collectionsCount", Integer.toString(collecionAdditions))
                .pageTitle(videoDetails.getName() + " :Video")
                .section("Video Page: Collection Modal")
                .actionName("Add to Collection")
                .contentTitle(videoDetails.getName() + " :Video")
                .actionDetail("On Page Interaction:Add to Collection")
                .build()
        );
        return Unit.INSTANCE;
    }

    public void saveVideo(SaveView saveView) {
        // Passes null as the second argument along with the two analytics callbacks. The value
        // given to the add callback is cast to int before use.
        saveManager.save(saveView, null,
                this::trackRemoveVideo,
                s -> trackAddToBoard((int) s));
    }

    private static void showShareProgress(VideoPlayerActivity videoPlayerActivity) {
        videoPlayerActivity.showProgressDialog(2131886423);
    }

    public void shareVideo(String slug) {
        // The progress dialog is requested before the fetch starts. The sharing card is shown on
        // success, while a failure is only logged.
        subscribe(VideoPlayerPresenter::showShareProgress);
        // ShareManager turns the fetched details into a share bundle within the same io chain.
        fetchVideoDetails(slug)
                .flatMap(shareManager::shareVideo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSharingCard, VideoPlayerPresenter::logShareError);
    }

    private void showSharingCard(SharingCardBundle sharingCardBundle) {
        subscribe(videoPlayerActivity -> bindSharingCard(sharingCardBundle, videoPlayerActivity));
    }

    private static void bindSharingCard(SharingCardBundle sharingCardBundle, VideoPlayerActivity videoPlayerActivity) {
        videoPlayerActivity.showSharingCard(sharingCardBundle);
    }

    private static void logShareError(Throwable throwable) {
        Log.e(VideoPlayerPresenter.TAG, " ", throwable);
    }

    public void removeSave(SaveView saveView) {
        // Delegates straight to SaveManager.showStatus with the same view.
        saveManager.showStatus(saveView);
    }

    @Override
    public Observable<VideoPlayerPresentation> createObservable() {
        return null;
    }
}
