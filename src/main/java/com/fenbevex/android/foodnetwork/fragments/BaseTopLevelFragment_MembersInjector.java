package com.fenbevex.android.foodnetwork.fragments;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import nucleus.presenter.Presenter;

public final class BaseTopLevelFragment_MembersInjector<P extends Presenter, T extends ContentItem>
    implements MembersInjector<BaseTopLevelFragment<P, T>> {
  public static <P extends Presenter, T extends ContentItem> void injectDensityUtils(
      BaseTopLevelFragment<P, T> instance, DensityUtils densityUtils) {
    instance.densityUtils = densityUtils;
  }

  public static <P extends Presenter, T extends ContentItem> void injectViewUtils(
      BaseTopLevelFragment<P, T> instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }
}
