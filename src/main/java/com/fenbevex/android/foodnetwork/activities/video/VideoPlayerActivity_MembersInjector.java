package com.fenbevex.android.foodnetwork.activities.video;

import dagger.MembersInjector;

/**
 * Dagger members injector for VideoPlayerActivity. The VideoPlayerActivity that stands now is the Kotlin class, which takes
 * its collaborators from Koin and declares no injected fields, so there is nothing to write.
 */
public final class VideoPlayerActivity_MembersInjector implements MembersInjector<VideoPlayerActivity> {
  public VideoPlayerActivity_MembersInjector() {
  }

  public static MembersInjector<VideoPlayerActivity> create() {
    return new VideoPlayerActivity_MembersInjector();
  }

  @Override
  public void injectMembers(VideoPlayerActivity instance) {
  }
}
