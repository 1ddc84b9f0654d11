// Stand-in for androidx.slice:slice-core (not served): a ContentProvider that answers slice
// uris with onBindSlice and maps intents to slice uris; it serves no table rows.
package androidx.slice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * Answers slice uris through onBindSlice in subclasses, with onCreate handing off to
 * onCreateSliceProvider, while table queries, inserts, updates and deletes change nothing.
 */
public abstract class SliceProvider extends ContentProvider {

  public abstract boolean onCreateSliceProvider();

  public abstract Slice onBindSlice(Uri sliceUri);

  public Uri onMapIntentToUri(Intent intent) {
    throw new UnsupportedOperationException("This provider has not implemented intent to uri mapping");
  }

  @Override
  public final boolean onCreate() {
    return onCreateSliceProvider();
  }

  @Override
  public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public final String getType(Uri uri) {
    return "vnd.android.slice";
  }

  @Override
  public final Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public final int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
