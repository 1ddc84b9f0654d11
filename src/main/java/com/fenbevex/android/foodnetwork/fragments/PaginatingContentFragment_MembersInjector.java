package com.fenbevex.android.foodnetwork.fragments;

import com.fenbevex.android.foodnetwork.activities.base.PaginablePresenter;
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation;
import com.fenbevex.android.foodnetwork.util.PaginablePresentationUtils;

import dagger.MembersInjector;

/**
 * Dagger injector for the generic paginating fragment. It assigns the field directly, so that
 * field must stay non-private and reachable from this package.
 */
public final class PaginatingContentFragment_MembersInjector<
    P extends PaginablePresenter<?, ?, ?>, T extends PaginablePresentation<?>,
    PAGINATING_CONTENT extends PaginablePresentation<?>>
    implements MembersInjector<PaginatingContentFragment<P, T, PAGINATING_CONTENT>> {

  /**
   * Stores the given utils on the instance with no null check, so a null argument is stored as is.
   */
  public static <P extends PaginablePresenter<?, ?, ?>, T extends PaginablePresentation<?>,
          PAGINATING_CONTENT extends PaginablePresentation<?>>
      void injectPresentationUtils(
          PaginatingContentFragment<P, T, PAGINATING_CONTENT> instance,
          PaginablePresentationUtils presentationUtils) {
    instance.presentationUtils = presentationUtils;
  }
}
