/*
 * Exposes ListBuilder under another name and adds no behavior of its own.
 */
package androidx.slice.builders

import android.content.Context
import android.net.Uri

class ListBuilderDsl(context: Context, uri: Uri, ttl: Long) : ListBuilder(context, uri, ttl)
