/*
 * A Dagger members injector that sets BoardContentsPresenter's transformer field from a single
 * provider. injectMembers fetches a BoardContentsTransformer each time it runs, and the static
 * injectTransformer lets a caller set the field directly.
 */
package com.fenbevex.android.foodnetwork.activities.mystuff.recipes;

import com.fenbevex.android.foodnetwork.models.dto.collection.mystuff.BoardContentsTransformer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * This is a {@link MembersInjector} implementation for {@link BoardContentsPresenter}.
 *
 * @see MembersInjector
 */
public final class BoardContentsPresenter_MembersInjector implements MembersInjector<BoardContentsPresenter> {

  private final Provider<BoardContentsTransformer> transformerProvider;

  public BoardContentsPresenter_MembersInjector(
      Provider<BoardContentsTransformer> transformerProvider) {
    this.transformerProvider = transformerProvider;
  }

  @Override
  public void injectMembers(final BoardContentsPresenter boardContentsPresenter) {

    // The transformer is fetched from its provider on each injection.
    injectTransformer(boardContentsPresenter, transformerProvider.get());
  }

  public static void injectTransformer(BoardContentsPresenter instance,
      BoardContentsTransformer transformer) {
    instance.transformer = transformer;
  }
}
