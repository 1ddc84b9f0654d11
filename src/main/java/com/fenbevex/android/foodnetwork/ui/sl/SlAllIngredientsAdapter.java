/*
 * Turns a cursor of aisles into an expandable list whose children are the ingredients of each
 * aisle, queried one group at a time. The group cursor comes from outside through setGroupCursor.
 * getChildrenCursor builds a selection from the aisle id and the removed flag, adds the crossed
 * flag when setHideCrossedOff(true) was called, and runs one of two reusable loaders.
 * bindGroupView runs that same query to hide the header of an aisle with no matching ingredients,
 * and getGroupView keeps every group expanded.
 */
package com.fenbevex.android.foodnetwork.ui.sl;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.sl.SlAisle;
import com.fenbevex.android.foodnetwork.model.sl.SlIngredient;

class SlAllIngredientsAdapter extends SlBaseIngredientsAdapter {

    private static final String TAG = SlAllIngredientsAdapter.class.getSimpleName();

    /**
     * Base child selection used by both loaders; its single placeholder is filled with the aisle
     * id on each call.
     */
    private String mSelect;
    /**
     * Field initializers run after the super constructor, so getContext() already returns the
     * context here. This loader serves every aisle except "unsorted" and queries the distinct
     * ingredient URI.
     */
    private CursorLoader mCursorLoader = new CursorLoader(getContext());
    /**
     * Serves only the "unsorted" aisle and queries the plain ingredient URI.
     */
    private CursorLoader mCursorLoaderUnsorted;
    /**
     * Read on each getChildrenCursor call, so a change affects only child cursors fetched after
     * it.
     */
    private boolean mHideCrossedOff;

    public SlAllIngredientsAdapter(Context context, Cursor c) {
        super(context, c);

        mCursorLoader.setUri(getIngredientsUriDistinct());

        mSelect = SlIngredient.Column.AISLE_ID.name() + " = ? AND "
                + SlIngredient.Column.REMOVED.name() + " = 0";

        mCursorLoader.setSortOrder(SlIngredient.Column.NAME.name());

        mCursorLoaderUnsorted = new CursorLoader(getContext());
        mCursorLoaderUnsorted.setUri(getIngredientsUri());

        mCursorLoaderUnsorted.setSortOrder(SlIngredient.Column.NAME.name());
    }

    public void setHideCrossedOff(boolean hide) {
        mHideCrossedOff = hide;
    }

    @Override
    protected Cursor getChildrenCursor(Cursor cursor) {
        SlAisle aisle = new SlAisle(cursor);

        // Appending to a local leaves mSelect as it was, so turning hiding off restores the base
        // selection on the next call; with hiding on the result is "AISLE_ID = ? AND REMOVED = 0
        // AND CROSSED = 0".
        String select = mSelect;
        if (mHideCrossedOff) {
            select += " AND " + SlIngredient.Column.CROSSED.name() + " = 0";
        }


        Cursor c;
        // The aisle id picks the loader; both get the same selection and the aisle id as its
        // argument, and they differ only in URI.
        if (aisle.getId().equals("unsorted")) {
            mCursorLoaderUnsorted.setSelection(select);
            mCursorLoaderUnsorted.setSelectionArgs(new String[]{aisle.getId()});

            // loadInBackground is called directly, so the query runs on the calling thread and the
            // loader's start and stop lifecycle is not used.
            c = mCursorLoaderUnsorted.loadInBackground();
        } else {
            mCursorLoader.setSelection(select);
            mCursorLoader.setSelectionArgs(new String[]{aisle.getId()});

            c = mCursorLoader.loadInBackground();
        }

        // Moved to the first row so a caller that reads without moving sees the first ingredient;
        // an empty result cannot be positioned and stays as it is.
        if (c != null) {
            c.moveToFirst();
        }

        return c;
    }

    @Override
    protected View newGroupView(Context context, Cursor cursor, boolean isExpanded,
            ViewGroup parent) {
        return getInflater()
                .inflate(R.layout.item_sl_aisle, parent, false);
    }

    @Override
    protected void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {
        SlAisle aisle = new SlAisle(cursor);

        ((TextView) view.findViewById(R.id.txt_aisle)).setText(aisle.getName());

        // Runs the child query only to count its rows, then closes that cursor because nothing
        // else keeps it.
        Cursor c = getChildrenCursor(cursor);
        int count = c.getCount();
        c.close();
        // Example: with hiding on, an aisle whose ingredients are all crossed off counts 0, so its
        // title and the unsorted notice are both hidden.
        if (count > 0) {
            view.findViewById(R.id.txt_aisle).setVisibility(View.VISIBLE);

            if (aisle.getId().equals("unsorted")) {
                view.findViewById(R.id.txt_unsorted_notice).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.txt_unsorted_notice).setVisibility(View.GONE);
            }
        } else {
            view.findViewById(R.id.txt_aisle).setVisibility(View.GONE);
            view.findViewById(R.id.txt_unsorted_notice).setVisibility(View.GONE);
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        ExpandableListView listView = (ExpandableListView) parent;
        // Expanding each group as it is drawn keeps all aisles open, and the user cannot collapse
        // one.
        listView.expandGroup(groupPosition);

        return super.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    protected View newChildView(Context context, Cursor cursor, boolean isLastChild,
            ViewGroup parent) {
        return getInflater()
                .inflate(R.layout.item_sl_ingredient, parent, false);
    }

    @Override
    protected void bindChildView(View view, Context context, Cursor cursor, boolean isLastChild) {
        SlIngredient ingredient = new SlIngredient(cursor);

        TextView txtIngredient = (TextView) view.findViewById(R.id.txt_ingredient);

        // Called on every bind so that a recycled row loses any strike-through left over from a
        // crossed item.
        setTextViewCrossedOff(txtIngredient, ingredient.isCrossed());

        txtIngredient.setText(ingredient.getNameAggregated());
    }
}
