package com.fenbevex.android.foodnetwork.activities.base;

import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation;
import com.fenbevex.android.foodnetwork.util.PaginablePresentationUtils;

import dagger.MembersInjector;

/**
 * Only sets paginablePresentationUtils; the value is assigned as given, with no null check, so the
 * field stays reachable from this package.
 */
public final class PaginatingContentActivity_MembersInjector<P extends PaginablePresenter<?, ?, ?>, T extends PaginablePresentation<?>, PAGINATING_CONTENT extends PaginablePresentation<?>> implements MembersInjector<PaginatingContentActivity<P, T, PAGINATING_CONTENT>> {
  public static <P extends PaginablePresenter<?, ?, ?>, T extends PaginablePresentation<?>, PAGINATING_CONTENT extends PaginablePresentation<?>> void injectPaginablePresentationUtils(PaginatingContentActivity<P, T, PAGINATING_CONTENT> instance, PaginablePresentationUtils paginablePresentationUtils) {
    instance.paginablePresentationUtils = paginablePresentationUtils;
  }
}
