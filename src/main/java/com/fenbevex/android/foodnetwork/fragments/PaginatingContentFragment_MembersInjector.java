/*
 * Fills the dependency fields of a PaginatingContentFragment from seven providers. The
 * constructor, or the static create method, stores the providers. After that, each injectMembers
 * call takes one value from every provider and writes them in base-class order: first the three
 * BaseFragment fields, then the three BaseContentAnalyticsFragment fields, and last the fragment's
 * own mPaginablePresentationUtils. The static injectPresentationUtils is also called from
 * ChefsChildFragment_MembersInjector, so a subclass injector can set this field without holding an
 * instance of this class.
 */
package com.fenbevex.android.foodnetwork.fragments;

import com.fenbevex.android.foodnetwork.activities.base.PaginablePresenter;
import com.fenbevex.android.foodnetwork.models.dto.PaginablePresentation;
import com.fenbevex.android.foodnetwork.util.PaginablePresentationUtils;

import dagger.MembersInjector;
import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.models.analytics.factories.ScreenDataFactory;
import com.fenbevex.android.foodnetwork.util.ContentItemUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * The three type parameters only mirror the fragment's own. Nothing in this class reads them, so
 * one implementation serves every parameterization of the fragment.
 */
public final class PaginatingContentFragment_MembersInjector<
    P extends PaginablePresenter<?, ?, ?>, T extends PaginablePresentation<?>,
    PAGINATING_CONTENT extends PaginablePresentation<?>>
    implements MembersInjector<PaginatingContentFragment<P, T, PAGINATING_CONTENT>> {
  private final Provider<SystemUtils> systemUtilsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ToastUtils> toastUtilsProvider;

  private final Provider<ScreenDataFactory> screenDataFactoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ContentItemUtils> contentItemUtilsProvider;

  private final Provider<PaginablePresentationUtils> presentationUtilsProvider;

  public PaginatingContentFragment_MembersInjector(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<PaginablePresentationUtils> presentationUtilsProvider) {
    this.systemUtilsProvider = systemUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.toastUtilsProvider = toastUtilsProvider;
    this.screenDataFactoryProvider = screenDataFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.contentItemUtilsProvider = contentItemUtilsProvider;
    this.presentationUtilsProvider = presentationUtilsProvider;
  }

  /**
   * A static factory with the same effect as the constructor. The type parameters are inferred
   * where it is called, so callers need not spell them out.
   */
  public static <
    P extends PaginablePresenter<?, ?, ?>, T extends PaginablePresentation<?>,
    PAGINATING_CONTENT extends PaginablePresentation<?>> MembersInjector<PaginatingContentFragment<P, T, PAGINATING_CONTENT>> create(Provider<SystemUtils> systemUtilsProvider, Provider<EventBus> eventBusProvider, Provider<ToastUtils> toastUtilsProvider, Provider<ScreenDataFactory> screenDataFactoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<ContentItemUtils> contentItemUtilsProvider, Provider<PaginablePresentationUtils> presentationUtilsProvider) {
    return new PaginatingContentFragment_MembersInjector<>(systemUtilsProvider, eventBusProvider, toastUtilsProvider, screenDataFactoryProvider, analyticsManagerProvider, contentItemUtilsProvider, presentationUtilsProvider);
  }

  @Override
  public void injectMembers(PaginatingContentFragment<P, T, PAGINATING_CONTENT> instance) {
    // get() runs on each provider once per injectMembers call. Whether two fragments end up
    // sharing a value therefore depends on how each provider is bound, not on this class.
    BaseFragment_MembersInjector.injectSystemUtils(instance, systemUtilsProvider.get());
    BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseFragment_MembersInjector.injectToastUtils(instance, toastUtilsProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectScreenDataFactory(instance, screenDataFactoryProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    BaseContentAnalyticsFragment_MembersInjector.injectContentItemUtils(instance, contentItemUtilsProvider.get());
    // The field declared on PaginatingContentFragment itself is written after all the inherited
    // ones.
    injectPresentationUtils(instance, presentationUtilsProvider.get());
  }

  /**
   * Public and static so that subclass injectors can reuse it. It assigns with no null check, so
   * passing null leaves the field null.
   */
  public static <P extends PaginablePresenter<?, ?, ?>, T extends PaginablePresentation<?>,
          PAGINATING_CONTENT extends PaginablePresentation<?>>
      void injectPresentationUtils(
          PaginatingContentFragment<P, T, PAGINATING_CONTENT> instance,
          PaginablePresentationUtils presentationUtils) {
    instance.mPaginablePresentationUtils = presentationUtils;
  }
}
