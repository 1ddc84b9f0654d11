package com.fenbevex.android.foodnetwork.fragments.mystuff;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.util.SessionUtils;

import dagger.MembersInjector;

/**
 * Injector for {@link SavesPresenter}.
 */
public final class SavesPresenter_MembersInjector implements MembersInjector<SavesPresenter> {

  /**
   * Writes sessionUtils straight onto the presenter. The field has to stay visible to this
   * package, and nothing here rejects null.
   */
  public static void injectSessionUtils(SavesPresenter savesPresenter, SessionUtils sessionUtils) {
    savesPresenter.sessionUtils = sessionUtils;
  }

  public static void injectEventTrackingManager(SavesPresenter savesPresenter, EventTrackingManager eventTrackingManager) {
    savesPresenter.eventTrackingManager = eventTrackingManager;
  }
}
