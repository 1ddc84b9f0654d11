/*
 * Spinner adapter for birth year entries that shows each Item's label instead of its toString. An
 * entry with value 0 is drawn grey, and position 0 cannot be selected.
 */
package com.fenbevex.android.foodnetwork.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenbevex.android.foodnetwork.R;

public class BirthYearSpinnerAdapter extends ArrayAdapter<BirthYearSpinnerAdapter.Item> {

    private Context context;

    public BirthYearSpinnerAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Every entry, including the empty first one, is counted.
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        return applyItemStyle(view, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        return applyItemStyle(view, position);
    }

    /**
     * ArrayAdapter has already set the text from toString, so the label replaces it here. Value 0
     * is drawn in black_transparent_54 and any other value in black. The resource passed to the
     * constructor must inflate a TextView, or this cast fails.
     */
    private View applyItemStyle(View view, int position) {
        final TextView textView = (TextView) view;
        final Item item = getItem(position);
        if (item != null) {
            textView.setText(item.getLabel());
            textView.setTextColor(ContextCompat.getColor(
                    context,
                    item.getValue() == 0 ? R.color.black_transparent_54 : R.color.black));
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disable the first item in the list so the empty item cannot be clicked on.
        return position != 0;
    }

    /**
     * Pairs a numeric year value with the text shown; value 0 marks the greyed entry.
     */
    public static class Item {

        int value;
        String label;

        public Item(final int value, final String label) {
            this.value = value;
            this.label = label;
        }

        public int getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }
}
