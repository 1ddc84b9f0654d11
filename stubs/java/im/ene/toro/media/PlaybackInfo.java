// Stand-in for Toro 3.x (not served): where a player stopped (window and position).
package im.ene.toro.media;

public class PlaybackInfo {
  private int resumeWindow;
  private long resumePosition;

  public PlaybackInfo() {
    this(-1, 0);
  }

  public PlaybackInfo(int resumeWindow, long resumePosition) {
    this.resumeWindow = resumeWindow;
    this.resumePosition = resumePosition;
  }

  public int getResumeWindow() {
    return resumeWindow;
  }

  public long getResumePosition() {
    return resumePosition;
  }
}
