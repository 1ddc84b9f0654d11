// Stand-in for androidx.slice:slice-core (not served): the content a SliceProvider binds for a
// uri, kept as the builders' parts (header, rows) in the order they were added.
package androidx.slice;

import android.net.Uri;
import java.util.Collections;
import java.util.List;

public final class Slice {
  private final Uri uri;
  private final List<Object> items;

  public Slice(Uri uri, List<Object> items) {
    this.uri = uri;
    this.items = Collections.unmodifiableList(items);
  }

  public Uri getUri() {
    return uri;
  }

  public List<Object> getItems() {
    return items;
  }
}
