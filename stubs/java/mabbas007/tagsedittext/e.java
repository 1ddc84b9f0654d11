// Stand-in for TagsEditText (com.github.mabbas007:TagsEditText 1.0.5, not served), under the
// shrunk name `e` that the tree subclasses: an EditText whose text is a row of tags, each shown
// as a chip (an ImageSpan whose source is the tag) that is removed when tapped. Listener `f`
// hears tag changes and the end of each edit.
package mabbas007.tagsedittext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class e extends EditText {

  public interface f {
    void onTagsChanged(Collection<String> tags);

    void onEditingFinished();
  }

  private final List<String> tags = new ArrayList<>();
  private f listener;
  private int tagsBackground;

  public e(Context context) {
    super(context);
    init();
  }

  /**
   * The AttributeSet reaches only EditText here, unlike the library, which also reads its own tag
   * attributes from it, such as tag text colour, size and background, so every chip gets the fixed
   * look drawn in chip.
   */
  public e(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public e(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public e(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Only tap handling is set up, so text the user types never becomes a tag here; the library
   * turns typed text into a tag when a separator is entered.
   */
  private void init() {
    setMovementMethod(LinkMovementMethod.getInstance());
  }

  public void setTagsListener(f listener) {
    this.listener = listener;
  }

  public List<String> getTags() {
    return new ArrayList<>(tags);
  }

  public void setTags(CharSequence... newTags) {
    fill(newTags);
  }

  // Both forms fill the tags here, so that a subclass overriding one form does not run through
  // the other.
  private void fill(CharSequence[] newTags) {
    List<String> list = new ArrayList<>();
    if (newTags != null) {
      for (CharSequence tag : newTags) {
        if (tag != null && tag.toString().trim().length() > 0) {
          list.add(tag.toString().trim());
        }
      }
    }
    show(list);
  }

  /** The drawable each chip is drawn on; 0 keeps the plain rounded chip. */
  public void setTagsBackground(int drawableId) {
    tagsBackground = drawableId;
    show(new ArrayList<>(tags));
  }

  public void setTags(String[] newTags) {
    fill(newTags);
  }

  private void show(List<String> list) {
    tags.clear();
    tags.addAll(list);
    SpannableStringBuilder text = new SpannableStringBuilder();
    for (final String tag : list) {
      int start = text.length();
      text.append(tag);
      int end = text.length();
      text.append(' ');
      text.setSpan(new ImageSpan(chip(tag), tag), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // A tap anywhere on the chip removes the tag, where the library removes a tag through its
      // close icon.
      text.setSpan(new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          List<String> left = new ArrayList<>(tags);
          left.remove(tag);
          show(left);
        }
      }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    setText(text);
    if (listener != null) {
      listener.onTagsChanged(new ArrayList<>(tags));
      // Editing is reported as finished after every change to the tags, including setTags and
      // setTagsBackground; the library reports it when the user ends editing.
      listener.onEditingFinished();
    }
  }

  private BitmapDrawable chip(String tag) {
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setTextSize(getTextSize() > 0 ? getTextSize() : 32f);
    textPaint.setColor(Color.WHITE);
    float pad = textPaint.getTextSize() / 2f;
    int width = (int) Math.ceil(textPaint.measureText(tag) + 2 * pad);
    int height = (int) Math.ceil(textPaint.getTextSize() + pad);
    Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    android.graphics.drawable.Drawable background = tagsBackground != 0 ? getContext().getDrawable(tagsBackground) : null;
    if (background != null) {
      background.setBounds(0, 0, width, height);
      background.draw(canvas);
    } else {
      Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
      back.setColor(Color.rgb(0x44, 0x55, 0x66));
      canvas.drawRoundRect(new RectF(0, 0, width, height), height / 2f, height / 2f, back);
    }
    canvas.drawText(tag, pad, height - pad, textPaint);
    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
    drawable.setBounds(0, 0, width, height);
    return drawable;
  }
}
