/*
 * Gives an AutoPlayVideoPlayer its VideoPlayerUtils by writing the package-private field from a
 * Provider. injectMembers rejects a null instance and asks the provider for a value on each call;
 * the static helper does the same write without the null check. The assert in the constructor runs
 * only when assertions are enabled.
 */
package com.fenbevex.android.foodnetwork.video.autoplay;

import com.fenbevex.android.foodnetwork.util.VideoPlayerUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoPlayVideoPlayer_MembersInjector implements MembersInjector<AutoPlayVideoPlayer> {
    private final Provider<VideoPlayerUtils> mVideoPlayerUtilsProvider;

    public AutoPlayVideoPlayer_MembersInjector(Provider<VideoPlayerUtils> mVideoPlayerUtilsProvider) {
        assert mVideoPlayerUtilsProvider != null;
        this.mVideoPlayerUtilsProvider = mVideoPlayerUtilsProvider;
    }

    public static MembersInjector<AutoPlayVideoPlayer> create(Provider<VideoPlayerUtils> mVideoPlayerUtilsProvider) {
        return new AutoPlayVideoPlayer_MembersInjector(mVideoPlayerUtilsProvider);
    }

    @Override
    public void injectMembers(AutoPlayVideoPlayer instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mVideoPlayerUtils = mVideoPlayerUtilsProvider.get();
    }

    public static void injectMVideoPlayerUtils(AutoPlayVideoPlayer instance, Provider<VideoPlayerUtils> mVideoPlayerUtilsProvider) {
        instance.mVideoPlayerUtils = mVideoPlayerUtilsProvider.get();
    }
}
