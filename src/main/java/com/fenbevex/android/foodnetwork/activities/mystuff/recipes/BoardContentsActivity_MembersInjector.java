/*
 * A Dagger members injector for BoardContentsActivity. It holds four providers, and injectMembers
 * fetches one value from each and writes it into the activity's package-visible columnCountUtils,
 * configProvider, viewUtils and webUtils fields. The static inject methods each set a single field
 * without touching the providers. The activity uses these fields for grid sizing, the search
 * button, the empty-state toggle and external links, so injection must be complete before those
 * paths run.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.recipes;

import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentationProvider;
import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.util.WebUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This is a {@link MembersInjector} implementation for {@link BoardContentsActivity}.
 *
 * @see MembersInjector
 */
public final class BoardContentsActivity_MembersInjector implements MembersInjector<BoardContentsActivity> {

  private final Provider<ColumnCountUtils> columnCountUtilsProvider;

  /**
   * Unlike the others, this field has no Provider suffix in its name; it supplies the
   * ConfigPresentationProvider.
   */
  private final Provider<ConfigPresentationProvider> configProvider;

  private final Provider<ViewUtils> viewUtilsProvider;

  private final Provider<WebUtils> webUtilsProvider;

  public BoardContentsActivity_MembersInjector(Provider<ColumnCountUtils> columnCountUtilsProvider,
      Provider<ConfigPresentationProvider> configProvider,
      Provider<ViewUtils> viewUtilsProvider,
      Provider<WebUtils> webUtilsProvider) {
    this.columnCountUtilsProvider = columnCountUtilsProvider;
    this.configProvider = configProvider;
    this.viewUtilsProvider = viewUtilsProvider;
    this.webUtilsProvider = webUtilsProvider;
  }

  @Override
  public void injectMembers(final BoardContentsActivity boardContentsActivity) {

    // Each provider is asked for its value at injection time, in this fixed order.
    injectColumnCountUtils(boardContentsActivity, columnCountUtilsProvider.get());
    injectConfigProvider(boardContentsActivity, configProvider.get());
    injectViewUtils(boardContentsActivity, viewUtilsProvider.get());
    injectWebUtils(boardContentsActivity, webUtilsProvider.get());
  }

  public static void injectColumnCountUtils(BoardContentsActivity instance,
      ColumnCountUtils columnCountUtils) {
    instance.columnCountUtils = columnCountUtils;
  }

  public static void injectConfigProvider(BoardContentsActivity instance,
      ConfigPresentationProvider configProvider) {
    instance.configProvider = configProvider;
  }

  public static void injectViewUtils(BoardContentsActivity instance, ViewUtils viewUtils) {
    instance.viewUtils = viewUtils;
  }

  public static void injectWebUtils(BoardContentsActivity instance, WebUtils webUtils) {
    instance.webUtils = webUtils;
  }
}
