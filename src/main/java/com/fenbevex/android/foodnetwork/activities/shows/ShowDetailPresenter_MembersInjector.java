package com.fenbevex.android.foodnetwork.activities.shows;

import com.fenbevex.android.foodnetwork.analytics.EventTrackingManager;
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.detail.ShowDetailTransformer;

import dagger.MembersInjector;

/**
 * Both injectors write package-private fields. Transformer and eventTrackingManager must be set
 * before createObservable runs, since both are used there.
 */
public final class ShowDetailPresenter_MembersInjector implements MembersInjector<ShowDetailPresenter> {
  public static void injectTransformer(ShowDetailPresenter instance, ShowDetailTransformer transformer) {
    instance.transformer = transformer;
  }

  public static void injectEventTrackingManager(ShowDetailPresenter instance,
      EventTrackingManager eventTrackingManager) {
    instance.eventTrackingManager = eventTrackingManager;
  }
}
