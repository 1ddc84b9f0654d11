/*
 * Feeds an expandable list from one ingredients cursor. Each row becomes a group, built as an
 * SlIngredient and drawn from item_sl_ingredient, with its name crossed off when marked.
 */
package com.fenbevex.android.foodnetwork.ui.sl;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.sl.SlIngredient;

/**
 * The ingredients of one recipe (or the user-added items) as a flat list: each ingredient row of
 * the cursor is a group without children, shown crossed off when it is.
 */
class SlIngredientsAdapter extends SlBaseIngredientsAdapter {

    public SlIngredientsAdapter(Context context, Cursor cursor) {
        super(context, cursor);
    }

    @Override
    protected Cursor getChildrenCursor(Cursor groupCursor) {
        // Returning null gives each group no children, so the rows stay a flat list.
        return null;
    }

    @Override
    protected View newGroupView(Context context, Cursor cursor, boolean isExpanded, ViewGroup parent) {
        return getInflater().inflate(R.layout.item_sl_ingredient, parent, false);
    }

    @Override
    protected void bindGroupView(View view, Context context, Cursor cursor, boolean isExpanded) {
        // Reads the cursor's current row, so the cursor must already be positioned on this group.
        SlIngredient ingredient = new SlIngredient(cursor);
        TextView txtIngredient = (TextView) view.findViewById(R.id.txt_ingredient);
        setTextViewCrossedOff(txtIngredient, ingredient.isCrossed());
        txtIngredient.setText(ingredient.getNameAggregated());
    }

    @Override
    protected View newChildView(Context context, Cursor cursor, boolean isLastChild, ViewGroup parent) {
        // Any child row that is requested reuses the group layout, and bindChildView reuses the
        // group binding.
        return newGroupView(context, cursor, false, parent);
    }

    @Override
    protected void bindChildView(View view, Context context, Cursor cursor, boolean isLastChild) {
        bindGroupView(view, context, cursor, false);
    }
}
