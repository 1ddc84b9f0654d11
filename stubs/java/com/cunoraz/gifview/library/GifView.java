// Stand-in for GifView (com.github.Cutta:GifView 1.4, not served): a View that plays the animated
// GIF named by its app:gif attribute, drawn frame by frame scaled to the view.
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import java.io.InputStream;

public class GifView extends View {
  private Movie movie;
  private long movieStart;
  private boolean playing;

  public GifView(Context context) {
    this(context, null);
  }

  public GifView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    int gif = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "gif", 0);
    if (gif != 0) {
      load(gif);
    }
  }

  private void load(int movieResourceId) {
    try (InputStream stream = getResources().openRawResource(movieResourceId)) {
      movie = Movie.decodeStream(stream);
    } catch (Exception e) {
      movie = null;
    }
  }

  /** Starts the movie from the start. */
  public void play() {
    playing = true;
    movieStart = 0;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (movie == null || movie.width() == 0 || movie.height() == 0) {
      return;
    }
    long now = SystemClock.uptimeMillis();
    if (movieStart == 0) {
      movieStart = now;
    }
    int duration = movie.duration() == 0 ? 1000 : movie.duration();
    movie.setTime(playing ? (int) ((now - movieStart) % duration) : 0);
    canvas.save();
    canvas.scale(getWidth() / (float) movie.width(), getHeight() / (float) movie.height());
    movie.draw(canvas, 0, 0);
    canvas.restore();
    if (playing) {
      postInvalidateOnAnimation();
    }
  }
}
