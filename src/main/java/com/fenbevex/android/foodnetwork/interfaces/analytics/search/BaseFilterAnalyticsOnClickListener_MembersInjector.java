/*
 * Fills the package-private listUtils field of BaseFilterAnalyticsOnClickListener through the
 * static injectListUtils, because injectMembers always throws UnsupportedOperationException.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.search;

import com.fenbevex.android.foodnetwork.util.ListUtils;

import dagger.MembersInjector;

public final class BaseFilterAnalyticsOnClickListener_MembersInjector
    implements MembersInjector<BaseFilterAnalyticsOnClickListener> {
  @Override
  public void injectMembers(BaseFilterAnalyticsOnClickListener instance) {
    // Members are injected through the static setters below.
    throw new UnsupportedOperationException();
  }

  public static void injectListUtils(
      BaseFilterAnalyticsOnClickListener instance, ListUtils listUtils) {
    // Assigns the given instance directly, with no null check.
    instance.listUtils = listUtils;
  }
}
