/*
 * Dagger members injector for SavesPresenter that stores providers for SessionUtils and
 * EventTrackingManager and, in injectMembers, copies one value from each into the presenter's
 * sessionUtils and eventTrackingManager fields.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.util.SessionUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injector for {@link SavesPresenter}.
 */
public final class SavesPresenter_MembersInjector implements MembersInjector<SavesPresenter> {
  private final Provider<SessionUtils> sessionUtilsProvider;

  private final Provider<EventTrackingManager> eventTrackingManagerProvider;

  public SavesPresenter_MembersInjector(Provider<SessionUtils> sessionUtilsProvider, Provider<EventTrackingManager> eventTrackingManagerProvider) {
    this.sessionUtilsProvider = sessionUtilsProvider;
    this.eventTrackingManagerProvider = eventTrackingManagerProvider;
  }

  public static MembersInjector<SavesPresenter> create(Provider<SessionUtils> sessionUtilsProvider, Provider<EventTrackingManager> eventTrackingManagerProvider) {
    return new SavesPresenter_MembersInjector(sessionUtilsProvider, eventTrackingManagerProvider);
  }

  /**
   * Session utilities are written first, then the tracking manager; if the first provider throws,
   * the second field is left untouched for this call.
   */
  @Override
  public void injectMembers(SavesPresenter instance) {
    injectSessionUtils(instance, sessionUtilsProvider.get());
    injectEventTrackingManager(instance, eventTrackingManagerProvider.get());
  }


  /**
   * Static, so one field can be set without an injector; the field must be non-private because the
   * assignment reaches into SavesPresenter directly.
   */
  public static void injectSessionUtils(SavesPresenter savesPresenter, SessionUtils sessionUtils) {
    savesPresenter.sessionUtils = sessionUtils;
  }

  public static void injectEventTrackingManager(SavesPresenter savesPresenter, EventTrackingManager eventTrackingManager) {
    savesPresenter.eventTrackingManager = eventTrackingManager;
  }
}
