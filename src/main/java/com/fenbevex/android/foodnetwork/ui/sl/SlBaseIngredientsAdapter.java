/*
 * Shared base for the shopping-list tree adapters. It holds the context, a layout inflater and two
 * ingredient content URIs built once in the constructor, and it has a helper that turns
 * strike-through on or off for a text view. Subclasses supply the group and child views and the
 * child cursors.
 */
package com.fenbevex.android.foodnetwork.ui.sl;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.CursorTreeAdapter;
import android.widget.TextView;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.db.SlContentProvider;
import com.fenbevex.android.foodnetwork.model.sl.SlIngredient;

public abstract class SlBaseIngredientsAdapter extends CursorTreeAdapter {

    private static final String TAG = SlAllIngredientsAdapter.class.getSimpleName();

    private final LayoutInflater mInflater;
    private final Uri mIngredientsUri;
    private final Uri mIngredientsUriDistinct;
    private Context mContext;

    public SlBaseIngredientsAdapter(Context context, Cursor cursor) {
        // CursorTreeAdapter takes the cursor first; the group cursor may be null and be set later.
        super(cursor, context);

        mContext = context;

        mInflater = LayoutInflater.from(context);

        // Both URIs come from the same entity and differ only in the boolean passed; the subclass
        // picks one for each query.
        mIngredientsUri = SlContentProvider.getContentUri(SlIngredient.class, false);
        Log.v(TAG, "Ingredient URI: " + mIngredientsUri);

        mIngredientsUriDistinct = SlContentProvider.getContentUri(SlIngredient.class, true);
        Log.v(TAG, "Ingredient URI (Distinct): " + mIngredientsUriDistinct);
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public Uri getIngredientsUriDistinct() {
        return mIngredientsUriDistinct;
    }

    public Uri getIngredientsUri() {
        return mIngredientsUri;
    }

    protected void setTextViewCrossedOff(TextView textView, boolean crossedOff) {
        if (crossedOff) {
            // Only the strike-through bit is set or cleared; other paint flags on the view are
            // kept.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
