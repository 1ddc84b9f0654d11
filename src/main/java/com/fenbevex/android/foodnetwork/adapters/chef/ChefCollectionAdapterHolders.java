/*
 * Holds the view holder for a chef row, which looks up the row's image and name views once when
 * the holder is created so binding can set them directly.
 */
package com.fenbevex.android.foodnetwork.adapters.chef;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

/**
 * these are generated, dont edit it
 */
public class ChefCollectionAdapterHolders {
    private ChefCollectionAdapterHolders() {
        /* this is a util class */
    }


    @SuppressLint("ResourceType")
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public TextView name;

        public ItemViewHolder(View itemView) {
            super(itemView);


            // findViewById returns null if item_chef lacks these ids, which would leave the field
            // null.
            this.image = (ImageView) itemView.findViewById(R.id.item_chef_talent_image);
            this.name = (TextView) itemView.findViewById(R.id.item_chef_talent_name);

        }

    }
}
