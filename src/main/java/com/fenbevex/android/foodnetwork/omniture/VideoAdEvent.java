/*
 * Mutable holder for one video ad event; TrackingHelper.trackVideoAdEvent reads its title and
 * event key.
 */
package com.fenbevex.android.foodnetwork.omniture;

public class VideoAdEvent
{
  public int    mCurrentPosition;

  public int    mTotalDuration;

  public String mVideoAdTitle;

  public String mEventKey;
}
