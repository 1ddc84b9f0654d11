/*
 * Shows TV shows as rows, each with a preview image and an "on now" marker. A tap passes the show
 * and its position to a listener. Every position is view type 0, so rows are ItemViewHolders
 * filled in bindItem; other types fall through to BaseRecyclerAdapter. The click listener is set
 * through a setter and checked on each tap, so it can be set before or after the rows are bound.
 */
package com.fenbevex.android.foodnetwork.adapters.shows;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.models.dto.collection.shows.item.ShowsItemPresentation;
import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;

import java.util.List;

import javax.inject.Inject;

public class ShowsCollectionAdapter extends BaseRecyclerAdapter {

    private static final String TAG = "ShowsCollectionAdapter";

    @Inject
    ImageUtils imageUtils;
    @Inject
    ContentViewUtils contentViewUtils;

    public interface OnShowsCollectionClickListener {
        void onClick(ShowsItemPresentation showsItemPresentation, int position);
    }

    private OnShowsCollectionClickListener clickListener;

    public ShowsCollectionAdapter(Context context, List<ShowsItemPresentation> items) {
        super(context, items);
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
        final ShowsItemPresentation showsItemPresentation = (ShowsItemPresentation) getItem(position);

        // The presentation supplies the visibility value itself, so it alone decides whether the
        // marker shows.
        holder.onNowImage.setVisibility(showsItemPresentation.getOnNowVisibility());
        // The image is loaded into the row through the injected imageUtils. That field must be
        // injected before the first bind, or this line throws NullPointerException.
        imageUtils.loadImage(showsItemPresentation.getPreviewImage(), holder.image);

        // The click handler is set again on every bind. A recycled row therefore reports the show
        // it now displays.
        setItemClickListener(showsItemPresentation, holder.itemView, position);
    }

    private void setItemClickListener(ShowsItemPresentation showsItemPresentation, View itemView, int position) {
        // The lambda captures the bound item object and the position passed to this bind; both go
        // to the listener as they were captured.
        itemView.setOnClickListener(view -> onItemClicked(showsItemPresentation, position, view));
    }

    private void onItemClicked(ShowsItemPresentation showsItemPresentation, int position, View view) {
        // Taps are ignored while no listener is set.
        if (clickListener != null) {
            clickListener.onClick(showsItemPresentation, position);
        }
    }

    public void setOnShowsCollectionClickListener(OnShowsCollectionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class ItemViewHolder extends BaseViewHolder {
        final ImageView image;
        final ImageView onNowImage;

        ItemViewHolder(final ViewGroup parent) {
            super(parent, R.layout.item_show);

            image = itemView.findViewById(R.id.item_show_image);
            // onNowImage is looked up in item_show. If that layout lacks this id, the field is
            // null and bindItem throws NullPointerException.
            onNowImage = itemView.findViewById(R.id.home_card_show_on_tv_now_image);
        }

    }

}
