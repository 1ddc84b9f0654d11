package com.fenbevex.android.foodnetwork.fragments;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import nucleus.presenter.Presenter;

public final class BaseTopLevelFragment_MembersInjector<P extends Presenter, T extends ContentItem>
    implements MembersInjector<BaseTopLevelFragment<P, T>> {
  private final Provider<DensityUtils> densityUtilsProvider;
  private final Provider<ViewUtils> viewUtilsProvider;

  public BaseTopLevelFragment_MembersInjector(Provider<DensityUtils> densityUtilsProvider,
      Provider<ViewUtils> viewUtilsProvider) {
    this.densityUtilsProvider = densityUtilsProvider;
    this.viewUtilsProvider = viewUtilsProvider;
  }

  public static <P extends Presenter, T extends ContentItem> MembersInjector<BaseTopLevelFragment<P, T>> create(
      Provider<DensityUtils> densityUtilsProvider, Provider<ViewUtils> viewUtilsProvider) {
    return new BaseTopLevelFragment_MembersInjector<P, T>(densityUtilsProvider, viewUtilsProvider);
  }

  @Override
  public void injectMembers(BaseTopLevelFragment<P, T> instance) {
    injectDensityUtils(instance, densityUtilsProvider.get());
    injectViewUtils(instance, viewUtilsProvider.get());
  }

  public static <P extends Presenter, T extends ContentItem> void injectDensityUtils(
      BaseTopLevelFragment<P, T> instance, DensityUtils densityUtils) {
    instance.densityUtils = densityUtils;
  }

  public static <P extends Presenter, T extends ContentItem> void injectViewUtils(
      BaseTopLevelFragment<P, T> instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }
}
