// Stand-in for Adobe's Media SDK (MediaHeartbeat, not served): a tracking session that accepts
// every call and sends nothing.
package com.adobe.primetime.va.simple;

import java.util.Map;

public class MediaHeartbeat {

  public enum Event {
    AdBreakStart, AdBreakComplete, AdStart, AdComplete, ChapterStart, ChapterComplete
  }

  /** Supplies playhead and QoS to the heartbeat. */
  public interface MediaHeartbeatDelegate {
    MediaObject getQoSObject();

    Double getCurrentPlaybackTime();
  }

  /**
   * The delegate is never called here, while the real heartbeat polls it for playhead and QoS
   * during a session.
   */
  public MediaHeartbeat(MediaHeartbeatDelegate delegate, MediaHeartbeatConfig config) {}

  private static MediaObject media(String kind) {
    MediaObject object = new MediaObject();
    object.put("type", kind);
    return object;
  }

  public static MediaObject createMediaObject(String name, String mediaId, Double length, String streamType) {
    return media("media").put("name", name).put("id", mediaId).put("length", length).put("streamType", streamType);
  }

  public static MediaObject createQoSObject(long bitrate, double startupTime, double fps, long droppedFrames) {
    return media("qos").put("bitrate", bitrate).put("startupTime", startupTime)
        .put("fps", fps).put("droppedFrames", droppedFrames);
  }

  public static MediaObject createAdBreakObject(String name, Long position, Double startTime) {
    return media("adBreak").put("name", name).put("position", position).put("startTime", startTime);
  }

  public static MediaObject createAdObject(String name, String adId, Long position, Double length) {
    return media("ad").put("name", name).put("id", adId).put("position", position).put("length", length);
  }

  public static MediaObject createChapterObject(String name, Long position, Double length, Double startTime) {
    return media("chapter").put("name", name).put("position", position).put("length", length).put("startTime", startTime);
  }

  public void trackSessionStart(MediaObject mediaInfo, Map<String, String> contextData) {}

  public void trackPlay() {}

  public void trackPause() {}

  public void trackComplete() {}

  public void trackSessionEnd() {}

  public void trackEvent(Event event, MediaObject info, Map<String, String> contextData) {}
}
