// Stand-in for TagsEditText (not served), under its real name: the tags field (see `e`) that
// also reports a tag the user removed to its TagsSelectionListener.
package mabbas007.tagsedittext;

import android.content.Context;
import android.util.AttributeSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TagsEditText extends e {

  public interface TagsSelectionListener {
    void onTagSelected(String tag);
  }

  private final List<String> lastTags = new ArrayList<>();
  private TagsSelectionListener selectionListener;

  public TagsEditText(Context context) {
    super(context);
    listen();
  }

  public TagsEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    listen();
  }

  public TagsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    listen();
  }

  private void listen() {
    setTagsListener(new f() {
      @Override
      public void onTagsChanged(Collection<String> tags) {
        List<String> removed = new ArrayList<>(lastTags);
        removed.removeAll(tags);
        lastTags.clear();
        lastTags.addAll(tags);
        if (removed.size() == 1 && selectionListener != null) {
          selectionListener.onTagSelected(removed.get(0));
        }
      }

      @Override
      public void onEditingFinished() {}
    });
  }

  public void setTagSelectionListener(TagsSelectionListener listener) {
    selectionListener = listener;
  }
}
