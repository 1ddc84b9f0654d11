package com.fenbevex.android.foodnetwork.activities;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.gigya.GigyaAPIManager;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.FragmentUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.NavSettingsUtils;
import com.fenbevex.android.foodnetwork.util.NavTabUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

/**
 * Dagger members injector for MainActivity. Each method writes one field directly, so those fields
 * must stay non-private for this class to compile. Values are stored as given, without null
 * checks. A null binding therefore leaves its field null until the activity uses it.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public static void injectViewUtils(MainActivity instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectFragmentUtils(MainActivity instance, FragmentUtils fragmentUtils) {
    instance.fragmentUtils = fragmentUtils;
  }

  public static void injectDensityUtils(MainActivity instance, DensityUtils densityUtils) {
    instance.densityUtils = densityUtils;
  }

  public static void injectImageUtils(MainActivity instance, ImageUtils imageUtils) {
    instance.imageUtils = imageUtils;
  }

  public static void injectNavTabUtils(MainActivity instance, NavTabUtils navTabUtils) {
    instance.navTabUtils = navTabUtils;
  }

  public static void injectNavSettingsUtils(MainActivity instance, NavSettingsUtils navSettingsUtils) {
    instance.navSettingsUtils = navSettingsUtils;
  }

  public static void injectGigyaAPIManager(MainActivity instance, GigyaAPIManager gigyaAPIManager) {
    instance.gigyaAPIManager = gigyaAPIManager;
  }

  public static void injectEventTrackingManager(MainActivity instance, EventTrackingManager eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }
}
