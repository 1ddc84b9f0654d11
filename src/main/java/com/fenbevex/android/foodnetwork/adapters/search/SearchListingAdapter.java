/*
 * Lists search strings, one row each, with the current query highlighted in the text and an
 * optional icon shared by all rows. Every position is view type 0, so rows are built as
 * ItemViewHolder and filled in bindItem; other types fall through to BaseRecyclerAdapter. The
 * query, the icon and the click listener are stored by setters and read only at bind time. A
 * change to any of them therefore shows only in rows bound after it.
 */
package com.fenbevex.android.foodnetwork.adapters.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.TextUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import java.util.List;

import javax.inject.Inject;

public class SearchListingAdapter extends BaseRecyclerAdapter {

    private static final String TAG = "SearchListingAdapter";

    @Inject
    ImageUtils imageUtils;
    @Inject
    ViewUtils viewUtils;
    @Inject
    TextUtils textUtils;

    /**
     * Null means no highlighting, and the row shows the string unchanged.
     */
    private String query;
    /**
     * An int field starts at 0, so until setIcon is called the icon is shown with resource id 0.
     */
    private int iconResId;

    public interface OnSearchClickListener {
        void onItemClick(int position, String text);
    }

    private OnSearchClickListener listener;

    public SearchListingAdapter(Context context, List<String> searchList) {
        super(context, searchList);
    }

    @Override
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ItemViewHolder(parent);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int viewType, int position) {
        switch (viewType) {
            case 0:
                bindItem((ItemViewHolder) holder, position);
                break;
            default:
                super.bindItemViewHolder(holder, viewType, position);
        }
    }

    public void bindItem(ItemViewHolder holder, int position) {
        final String searchText = (String) getItem(position);

        setHighlightedText(holder.text, searchText);
        // With iconResId -1 the icon view is hidden; any other value shows it. The resource is
        // applied either way.
        viewUtils.setViewShown(iconResId != -1, holder.icon);
        holder.icon.setImageResource(iconResId);

        // Each bind sets a new click listener on the row, capturing the position and text of that
        // bind. A recycled row therefore reports its current string.
        holder.itemView.setOnClickListener(view -> onItemClicked(position, searchText, view));
    }

    private void onItemClicked(int position, String searchText, View view) {
        // Clicks are dropped while no listener is set.
        if (listener != null) {
            listener.onItemClick(position, searchText);
        }
    }

    private void setHighlightedText(TextView textView, String text) {
        // The styling is done entirely by textUtils.highlightText, which gets the row text and the
        // query. Its result is set on the TextView as returned.
        if (query != null) {
            textView.setText(textUtils.highlightText(text, query));

        } else {
            textView.setText(text);
        }
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * The row icon, the same for every row; -1 hides it.
     */
    public void setIcon(int iconResId) {
        this.iconResId = iconResId;
    }

    static class ItemViewHolder extends BaseViewHolder {
        final ImageView icon;
        final TextView text;

        ItemViewHolder(final ViewGroup parent) {
            super(parent, R.layout.item_search_listing);

            icon = itemView.findViewById(R.id.search_listing_icon_image);
            text = itemView.findViewById(R.id.search_listing_text);
        }
    }

}
