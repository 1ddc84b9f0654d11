/*
 * Mutable holder for one video playback event that TrackingHelper.trackVideoEvent turns into
 * analytics context data.
 */
package com.fenbevex.android.foodnetwork.omniture;

public class VideoEvent
{
	public int mCurrentPosition;

	public int mTotalDuration;

	public String mVideoTitle;

	public String mEventKey;
}
