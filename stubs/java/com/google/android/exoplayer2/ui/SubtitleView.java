// Stand-in for ExoPlayer's UI module (not served): the view that shows captions. It keeps the
// cues last set and shows their text, one cue a line.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.exoplayer2.text.Cue;
import java.util.Collections;
import java.util.List;

public class SubtitleView extends FrameLayout {
  private final TextView textView;
  private List<Cue> cues = Collections.emptyList();

  public SubtitleView(Context context) {
    this(context, null);
  }

  public SubtitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    textView = new TextView(context);
    addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
  }

  public void setCues(List<Cue> cues) {
    this.cues = cues == null ? Collections.<Cue>emptyList() : cues;
    StringBuilder text = new StringBuilder();
    for (Cue cue : this.cues) {
      if (cue.text == null) continue;
      if (text.length() > 0) text.append('\n');
      text.append(cue.text);
    }
    textView.setText(text);
  }

  public List<Cue> getCues() {
    return cues;
  }
}
