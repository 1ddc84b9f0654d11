/*
 * Builds ConfigTransformer objects for dependency injection from seventeen providers, one for each
 * argument of the ConfigTransformer constructor, covering the navigation helpers and the tab,
 * settings, ad and other config transformers. The constructor only stores the providers. get()
 * hands them to the static provideInstance(), which resolves each one and passes the results to
 * the constructor in the same order. create() wraps a given set of providers in a new factory,
 * while newConfigTransformer() skips providers and takes ready objects. Apart from the stored
 * providers, the factory holds no state and caches no transformer.
 */
package com.fenbevex.android.foodnetwork.models.dto.config;

import com.fenbevex.android.foodnetwork.models.dto.collection.ad.placement.AdPlacementTransformer;
import com.fenbevex.android.foodnetwork.models.dto.collection.freewheel.FreeWheelTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.kochava.KochavaTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.recipebox.ConfigRecipeBoxTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.feedback.FeedbackTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.privacypolicy.PrivacyPolicyTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.shareapp.ShareAppTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.termsofuse.TermsOfUseTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.settings.videoheartbeat.VideoHeartBeatConfigTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.ChefsTabTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.HomeTabTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.MyStuffTabTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.ShowsTabTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.search.SearchTabTransformer;
import com.fenbevex.android.foodnetwork.models.dto.config.useriq.UserIqTransformer;
import com.fenbevex.android.foodnetwork.util.NavSettingsUtils;
import com.fenbevex.android.foodnetwork.util.NavTabUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigTransformer_Factory implements Factory<ConfigTransformer> {
  /**
   * Each field holds an unresolved provider, so a dependency is fetched only when a
   * ConfigTransformer is built, not when the factory is made. The fields follow the order of the
   * ConfigTransformer constructor parameters.
   */
  private final Provider<NavTabUtils> mNavTabUtilsProvider;

  private final Provider<NavSettingsUtils> mNavSettingsUtilsProvider;

  private final Provider<HomeTabTransformer> mHomeTabTransformerProvider;

  private final Provider<ChefsTabTransformer> mChefsTabTransformerProvider;

  private final Provider<ShowsTabTransformer> mShowsTabTransformerProvider;

  private final Provider<MyStuffTabTransformer> mMyStuffTabTransformerProvider;

  private final Provider<SearchTabTransformer> mSearchTabTransformerProvider;

  private final Provider<ShareAppTransformer> mShareAppTransformerProvider;

  /**
   * The provider named for user feedback supplies FeedbackTransformer, which becomes the ninth
   * constructor argument.
   */
  private final Provider<FeedbackTransformer> mUserFeedbackTransformerProvider;

  private final Provider<PrivacyPolicyTransformer> mPrivacyPolicyTransformerProvider;

  private final Provider<TermsOfUseTransformer> mTermsOfUseTransformerProvider;

  private final Provider<VideoHeartBeatConfigTransformer> mVideoHeartBeatConfigTransformerProvider;

  private final Provider<AdPlacementTransformer> mAdPlacementTransformerProvider;

  private final Provider<FreeWheelTransformer> mFreeWheelTransformerProvider;

  private final Provider<ConfigRecipeBoxTransformer> mConfigRecipeBoxTransformerProvider;

  /**
   * This provider and the next supply KochavaTransformer and UserIqTransformer, the sixteenth and
   * seventeenth ConfigTransformer arguments.
   */
  private final Provider<KochavaTransformer> kochavaTransformerProvider;

  private final Provider<UserIqTransformer> userIqTransformerProvider;

  /**
   * Takes the providers in the same order as the ConfigTransformer constructor. All seventeen
   * types differ, so passing two of them in swapped positions fails to compile instead of mixing
   * up dependencies.
   */
  public ConfigTransformer_Factory(Provider<NavTabUtils> mNavTabUtilsProvider,
      Provider<NavSettingsUtils> mNavSettingsUtilsProvider,
      Provider<HomeTabTransformer> mHomeTabTransformerProvider,
      Provider<ChefsTabTransformer> mChefsTabTransformerProvider,
      Provider<ShowsTabTransformer> mShowsTabTransformerProvider,
      Provider<MyStuffTabTransformer> mMyStuffTabTransformerProvider,
      Provider<SearchTabTransformer> mSearchTabTransformerProvider,
      Provider<ShareAppTransformer> mShareAppTransformerProvider,
      Provider<FeedbackTransformer> mUserFeedbackTransformerProvider,
      Provider<PrivacyPolicyTransformer> mPrivacyPolicyTransformerProvider,
      Provider<TermsOfUseTransformer> mTermsOfUseTransformerProvider,
      Provider<VideoHeartBeatConfigTransformer> mVideoHeartBeatConfigTransformerProvider,
      Provider<AdPlacementTransformer> mAdPlacementTransformerProvider,
      Provider<FreeWheelTransformer> mFreeWheelTransformerProvider,
      Provider<ConfigRecipeBoxTransformer> mConfigRecipeBoxTransformerProvider,
      Provider<KochavaTransformer> kochavaTransformerProvider,
      Provider<UserIqTransformer> userIqTransformerProvider) {
    // These are plain assignments: no provider is called and none is checked for null, so a null
    // provider shows up as a NullPointerException on the first get().
    this.mNavTabUtilsProvider = mNavTabUtilsProvider;
    this.mNavSettingsUtilsProvider = mNavSettingsUtilsProvider;
    this.mHomeTabTransformerProvider = mHomeTabTransformerProvider;
    this.mChefsTabTransformerProvider = mChefsTabTransformerProvider;
    this.mShowsTabTransformerProvider = mShowsTabTransformerProvider;
    this.mMyStuffTabTransformerProvider = mMyStuffTabTransformerProvider;
    this.mSearchTabTransformerProvider = mSearchTabTransformerProvider;
    this.mShareAppTransformerProvider = mShareAppTransformerProvider;
    this.mUserFeedbackTransformerProvider = mUserFeedbackTransformerProvider;
    this.mPrivacyPolicyTransformerProvider = mPrivacyPolicyTransformerProvider;
    this.mTermsOfUseTransformerProvider = mTermsOfUseTransformerProvider;
    this.mVideoHeartBeatConfigTransformerProvider = mVideoHeartBeatConfigTransformerProvider;
    this.mAdPlacementTransformerProvider = mAdPlacementTransformerProvider;
    this.mFreeWheelTransformerProvider = mFreeWheelTransformerProvider;
    this.mConfigRecipeBoxTransformerProvider = mConfigRecipeBoxTransformerProvider;
    this.kochavaTransformerProvider = kochavaTransformerProvider;
    this.userIqTransformerProvider = userIqTransformerProvider;
  }

  /**
   * Each call builds a new ConfigTransformer and calls get() on all seventeen providers again.
   * Whether the dependencies themselves are new objects depends on how each provider is bound.
   */
  @Override
  public ConfigTransformer get() {
    return provideInstance(mNavTabUtilsProvider, mNavSettingsUtilsProvider, mHomeTabTransformerProvider, mChefsTabTransformerProvider, mShowsTabTransformerProvider, mMyStuffTabTransformerProvider, mSearchTabTransformerProvider, mShareAppTransformerProvider, mUserFeedbackTransformerProvider, mPrivacyPolicyTransformerProvider, mTermsOfUseTransformerProvider, mVideoHeartBeatConfigTransformerProvider, mAdPlacementTransformerProvider, mFreeWheelTransformerProvider, mConfigRecipeBoxTransformerProvider, kochavaTransformerProvider, userIqTransformerProvider);
  }

  /**
   * Used by get(), and callable by code that holds the providers but no factory. Java evaluates
   * arguments left to right, so providers are resolved from mNavTabUtilsProvider through
   * userIqTransformerProvider. If, for example, the sixth provider throws, the first five have
   * already been called, the rest are not, and no ConfigTransformer is built.
   */
  public static ConfigTransformer provideInstance(Provider<NavTabUtils> mNavTabUtilsProvider,
      Provider<NavSettingsUtils> mNavSettingsUtilsProvider,
      Provider<HomeTabTransformer> mHomeTabTransformerProvider,
      Provider<ChefsTabTransformer> mChefsTabTransformerProvider,
      Provider<ShowsTabTransformer> mShowsTabTransformerProvider,
      Provider<MyStuffTabTransformer> mMyStuffTabTransformerProvider,
      Provider<SearchTabTransformer> mSearchTabTransformerProvider,
      Provider<ShareAppTransformer> mShareAppTransformerProvider,
      Provider<FeedbackTransformer> mUserFeedbackTransformerProvider,
      Provider<PrivacyPolicyTransformer> mPrivacyPolicyTransformerProvider,
      Provider<TermsOfUseTransformer> mTermsOfUseTransformerProvider,
      Provider<VideoHeartBeatConfigTransformer> mVideoHeartBeatConfigTransformerProvider,
      Provider<AdPlacementTransformer> mAdPlacementTransformerProvider,
      Provider<FreeWheelTransformer> mFreeWheelTransformerProvider,
      Provider<ConfigRecipeBoxTransformer> mConfigRecipeBoxTransformerProvider,
      Provider<KochavaTransformer> kochavaTransformerProvider,
      Provider<UserIqTransformer> userIqTransformerProvider) {
    // If the ConfigTransformer constructor gains, loses or reorders a parameter, this call, the
    // fields, the factory constructor, get(), create() and newConfigTransformer() must all change
    // with it.
    return new ConfigTransformer(mNavTabUtilsProvider.get(), mNavSettingsUtilsProvider.get(), mHomeTabTransformerProvider.get(), mChefsTabTransformerProvider.get(), mShowsTabTransformerProvider.get(), mMyStuffTabTransformerProvider.get(), mSearchTabTransformerProvider.get(), mShareAppTransformerProvider.get(), mUserFeedbackTransformerProvider.get(), mPrivacyPolicyTransformerProvider.get(), mTermsOfUseTransformerProvider.get(), mVideoHeartBeatConfigTransformerProvider.get(), mAdPlacementTransformerProvider.get(), mFreeWheelTransformerProvider.get(), mConfigRecipeBoxTransformerProvider.get(), kochavaTransformerProvider.get(), userIqTransformerProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the video factories, which hand out one shared
   * INSTANCE, because this factory carries its own providers. Two calls with the same providers
   * give two independent factories that resolve those providers separately.
   */
  public static ConfigTransformer_Factory create(Provider<NavTabUtils> mNavTabUtilsProvider,
      Provider<NavSettingsUtils> mNavSettingsUtilsProvider,
      Provider<HomeTabTransformer> mHomeTabTransformerProvider,
      Provider<ChefsTabTransformer> mChefsTabTransformerProvider,
      Provider<ShowsTabTransformer> mShowsTabTransformerProvider,
      Provider<MyStuffTabTransformer> mMyStuffTabTransformerProvider,
      Provider<SearchTabTransformer> mSearchTabTransformerProvider,
      Provider<ShareAppTransformer> mShareAppTransformerProvider,
      Provider<FeedbackTransformer> mUserFeedbackTransformerProvider,
      Provider<PrivacyPolicyTransformer> mPrivacyPolicyTransformerProvider,
      Provider<TermsOfUseTransformer> mTermsOfUseTransformerProvider,
      Provider<VideoHeartBeatConfigTransformer> mVideoHeartBeatConfigTransformerProvider,
      Provider<AdPlacementTransformer> mAdPlacementTransformerProvider,
      Provider<FreeWheelTransformer> mFreeWheelTransformerProvider,
      Provider<ConfigRecipeBoxTransformer> mConfigRecipeBoxTransformerProvider,
      Provider<KochavaTransformer> kochavaTransformerProvider,
      Provider<UserIqTransformer> userIqTransformerProvider) {
    return new ConfigTransformer_Factory(mNavTabUtilsProvider, mNavSettingsUtilsProvider, mHomeTabTransformerProvider, mChefsTabTransformerProvider, mShowsTabTransformerProvider, mMyStuffTabTransformerProvider, mSearchTabTransformerProvider, mShareAppTransformerProvider, mUserFeedbackTransformerProvider, mPrivacyPolicyTransformerProvider, mTermsOfUseTransformerProvider, mVideoHeartBeatConfigTransformerProvider, mAdPlacementTransformerProvider, mFreeWheelTransformerProvider, mConfigRecipeBoxTransformerProvider, kochavaTransformerProvider, userIqTransformerProvider);
  }

  /**
   * Builds a ConfigTransformer from dependencies that are already resolved, with no providers
   * involved. The result matches provideInstance() after every provider has been called, and null
   * arguments reach the constructor unchecked.
   */
  public static ConfigTransformer newConfigTransformer(NavTabUtils mNavTabUtils,
      NavSettingsUtils mNavSettingsUtils, HomeTabTransformer mHomeTabTransformer,
      ChefsTabTransformer mChefsTabTransformer, ShowsTabTransformer mShowsTabTransformer,
      MyStuffTabTransformer mMyStuffTabTransformer, SearchTabTransformer mSearchTabTransformer,
      ShareAppTransformer mShareAppTransformer, FeedbackTransformer mUserFeedbackTransformer,
      PrivacyPolicyTransformer mPrivacyPolicyTransformer,
      TermsOfUseTransformer mTermsOfUseTransformer,
      VideoHeartBeatConfigTransformer mVideoHeartBeatConfigTransformer,
      AdPlacementTransformer mAdPlacementTransformer,
      FreeWheelTransformer mFreeWheelTransformer,
      ConfigRecipeBoxTransformer mConfigRecipeBoxTransformer,
      KochavaTransformer kochavaTransformer, UserIqTransformer userIqTransformer) {
    return new ConfigTransformer(mNavTabUtils, mNavSettingsUtils, mHomeTabTransformer, mChefsTabTransformer, mShowsTabTransformer, mMyStuffTabTransformer, mSearchTabTransformer, mShareAppTransformer, mUserFeedbackTransformer, mPrivacyPolicyTransformer, mTermsOfUseTransformer, mVideoHeartBeatConfigTransformer, mAdPlacementTransformer, mFreeWheelTransformer, mConfigRecipeBoxTransformer, kochavaTransformer, userIqTransformer);
  }
}
