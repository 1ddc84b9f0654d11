package com.fenbevex.android.foodnetwork.activities.video;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils;
import com.fenbevex.android.foodnetwork.util.SharingUtils;
import com.fenbevex.android.foodnetwork.util.VideoAnalyticsManager;
import com.fenbevex.android.foodnetwork.util.VideoPlayerUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.video.MediaSessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for VideoPlayerActivity, covering eight fields. Adding or removing an
 * injected field on the activity changes the fields, constructor, create, injectMembers and
 * setters here together.
 */
public final class VideoPlayerActivity_MembersInjector implements MembersInjector<VideoPlayerActivity> {
  private final Provider<VideoPlayerUtils> videoPlayerUtilsProvider;
  private final Provider<VideoAnalyticsManager> videoAnalyticsManagerProvider;
  private final Provider<MediaSessionManager> mediaSessionManagerProvider;
  private final Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider;
  private final Provider<ConfigPresentationProvider> configPresentationProviderProvider;
  private final Provider<SessionUtils> sessionUtilsProvider;
  private final Provider<ViewUtils> viewUtilsProvider;
  private final Provider<SharingUtils> sharingUtilsProvider;

  /**
   * Private so instances come only from create, which passes the providers in the same order as
   * the fields.
   */
  private VideoPlayerActivity_MembersInjector(Provider<VideoPlayerUtils> videoPlayerUtilsProvider,
      Provider<VideoAnalyticsManager> videoAnalyticsManagerProvider,
      Provider<MediaSessionManager> mediaSessionManagerProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<ConfigPresentationProvider> configPresentationProviderProvider,
      Provider<SessionUtils> sessionUtilsProvider,
      Provider<ViewUtils> viewUtilsProvider,
      Provider<SharingUtils> sharingUtilsProvider) {
    this.videoPlayerUtilsProvider = videoPlayerUtilsProvider;
    this.videoAnalyticsManagerProvider = videoAnalyticsManagerProvider;
    this.mediaSessionManagerProvider = mediaSessionManagerProvider;
    this.sharedPreferencesUtilsProvider = sharedPreferencesUtilsProvider;
    this.configPresentationProviderProvider = configPresentationProviderProvider;
    this.sessionUtilsProvider = sessionUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
    this.sharingUtilsProvider = sharingUtilsProvider;
  }

  public static MembersInjector<VideoPlayerActivity> create(
      Provider<VideoPlayerUtils> videoPlayerUtilsProvider,
      Provider<VideoAnalyticsManager> videoAnalyticsManagerProvider,
      Provider<MediaSessionManager> mediaSessionManagerProvider,
      Provider<SharedPreferencesUtils> sharedPreferencesUtilsProvider,
      Provider<ConfigPresentationProvider> configPresentationProviderProvider,
      Provider<SessionUtils> sessionUtilsProvider,
      Provider<ViewUtils> viewUtilsProvider,
      Provider<SharingUtils> sharingUtilsProvider) {
    return new VideoPlayerActivity_MembersInjector(videoPlayerUtilsProvider,
        videoAnalyticsManagerProvider, mediaSessionManagerProvider, sharedPreferencesUtilsProvider,
        configPresentationProviderProvider, sessionUtilsProvider, viewUtilsProvider,
        sharingUtilsProvider);
  }

  /**
   * Each get() runs just before its own field is set, so this order is the order in which
   * dependencies are obtained. Nothing on the activity is read in between.
   */
  @Override
  public void injectMembers(VideoPlayerActivity instance) {
    injectVideoPlayerUtils(instance, videoPlayerUtilsProvider.get());
    injectVideoAnalyticsManager(instance, videoAnalyticsManagerProvider.get());
    injectMediaSessionManager(instance, mediaSessionManagerProvider.get());
    injectSharedPreferencesUtils(instance, sharedPreferencesUtilsProvider.get());
    injectConfigPresentationProvider(instance, configPresentationProviderProvider.get());
    injectSessionUtils(instance, sessionUtilsProvider.get());
    injectViewUtils(instance, viewUtilsProvider.get());
    injectSharingUtils(instance, sharingUtilsProvider.get());
  }

  /**
   * The static setters let a caller inject one field with a ready instance, e.g. a test supplying
   * its own VideoPlayerUtils without any providers.
   */
  public static void injectVideoPlayerUtils(VideoPlayerActivity instance,
      VideoPlayerUtils videoPlayerUtils) {
    instance.videoPlayerUtils = videoPlayerUtils;
  }

  public static void injectVideoAnalyticsManager(VideoPlayerActivity instance,
      VideoAnalyticsManager videoAnalyticsManager) {
    instance.videoAnalyticsManager = videoAnalyticsManager;
  }

  public static void injectMediaSessionManager(VideoPlayerActivity instance,
      MediaSessionManager mediaSessionManager) {
    instance.mediaSessionManager = mediaSessionManager;
  }

  public static void injectSharedPreferencesUtils(VideoPlayerActivity instance,
      SharedPreferencesUtils sharedPreferencesUtils) {
    instance.sharedPreferencesUtils = sharedPreferencesUtils;
  }

  public static void injectConfigPresentationProvider(VideoPlayerActivity instance,
      ConfigPresentationProvider configPresentationProvider) {
    instance.configPresentationProvider = configPresentationProvider;
  }

  public static void injectSessionUtils(VideoPlayerActivity instance, SessionUtils sessionUtils) {
    instance.sessionUtils = sessionUtils;
  }

  public static void injectViewUtils(VideoPlayerActivity instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectSharingUtils(VideoPlayerActivity instance, SharingUtils sharingUtils) {
    instance.sharingUtils = sharingUtils;
  }
}
