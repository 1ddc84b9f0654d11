// Stand-in for androidx.slice:slice-builders (not served): builds a list slice for a uri from a
// header and grid rows.
package androidx.slice.builders;

import android.content.Context;
import android.net.Uri;
import androidx.slice.Slice;
import java.util.ArrayList;
import java.util.List;

public class ListBuilder {
  public static final long INFINITY = -1;
  public static final int ICON_IMAGE = 0;
  public static final int SMALL_IMAGE = 1;
  public static final int LARGE_IMAGE = 2;

  private final Context context;
  private final Uri uri;
  private final long ttl;
  private final List<Object> items = new ArrayList<>();

  public ListBuilder(Context context, Uri uri, long ttl) {
    this.context = context;
    this.uri = uri;
    this.ttl = ttl;
  }

  public ListBuilder setHeader(HeaderBuilder header) {
    items.add(0, header);
    return this;
  }

  public ListBuilder addGridRow(GridRowBuilder row) {
    items.add(row);
    return this;
  }

  public long getTtl() {
    return ttl;
  }

  /**
   * The ttl is not carried into the Slice here, so a built slice has no expiry, whereas the
   * library turns the ttl into the slice's expiry.
   */
  public Slice build() {
    return new Slice(uri, new ArrayList<>(items));
  }

  public static class HeaderBuilder {
    private CharSequence title;
    private CharSequence subtitle;
    private SliceAction primaryAction;

    public HeaderBuilder setTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public HeaderBuilder setSubtitle(CharSequence subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public HeaderBuilder setPrimaryAction(SliceAction action) {
      this.primaryAction = action;
      return this;
    }

  }
}
