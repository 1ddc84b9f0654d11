/*
 * Callback that a host activity implements to hear when playback has ended.
 */
package com.fenbevex.android.foodnetwork.videoplayer;

public interface VideoPlayerActivityI {
    void onVideoComplete();
}
