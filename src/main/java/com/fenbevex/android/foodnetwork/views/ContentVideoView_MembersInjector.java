/*
 * Supplies a ContentVideoView with its VideoPlayerUtils through Dagger's MembersInjector contract.
 * create wraps a provider, and injectMembers takes one instance and writes it into the view's
 * field, which the caption logic reads later.
 */
package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.VideoPlayerUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentVideoView_MembersInjector implements MembersInjector<ContentVideoView> {
  private final Provider<VideoPlayerUtils> mVideoPlayerUtilsProvider;

  public ContentVideoView_MembersInjector(Provider<VideoPlayerUtils> mVideoPlayerUtilsProvider) {
    this.mVideoPlayerUtilsProvider = mVideoPlayerUtilsProvider;
  }

  public static MembersInjector<ContentVideoView> create(
      Provider<VideoPlayerUtils> mVideoPlayerUtilsProvider) {
    return new ContentVideoView_MembersInjector(mVideoPlayerUtilsProvider);
  }

  @Override
  public void injectMembers(ContentVideoView instance) {
    // Provider.get runs on every injection, so whether views share one instance depends on how the
    // provider is scoped.
    injectMVideoPlayerUtils(instance, mVideoPlayerUtilsProvider.get());
  }

  public static void injectMVideoPlayerUtils(ContentVideoView instance,
      VideoPlayerUtils mVideoPlayerUtils) {
    instance.mVideoPlayerUtils = mVideoPlayerUtils;
  }
}
