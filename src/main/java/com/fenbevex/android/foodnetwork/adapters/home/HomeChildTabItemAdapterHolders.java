/*
 * Holds one view holder per home row type, each wrapping a single custom card view that is looked
 * up by id when the holder is created. The delegator builds these holders from their inflated
 * layouts and later tells them apart by class when binding, so each holder class must stay
 * distinct.
 */
package com.fenbevex.android.foodnetwork.adapters.home;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.home.HomeRecipeCardView;
import com.fenbevex.android.foodnetwork.views.home.HomeRecipeCollectionCardView;
import com.fenbevex.android.foodnetwork.views.home.HomeShowCardView;
import com.fenbevex.android.foodnetwork.views.home.HomeVideoCardView;
import com.fenbevex.android.foodnetwork.views.home.HomeVideoCollectionCardView;

/**
 * these are generated, dont edit it
 */
public class HomeChildTabItemAdapterHolders {
    /**
     * The constructor is private so the class serves only as a namespace for the nested holders.
     */
    private HomeChildTabItemAdapterHolders() {
        /* this is a util class */
    }


    @SuppressLint("ResourceType")
    public static class RecipeViewHolder extends RecyclerView.ViewHolder {

        public HomeRecipeCardView card;

        public RecipeViewHolder(View itemView) {
            super(itemView);


            // The cast assumes that recipe_card in item_recipe is a HomeRecipeCardView;
            // findViewById yields null if the id is absent.
            this.card = (HomeRecipeCardView) itemView.findViewById(R.id.recipe_card);

        }

    }

    @SuppressLint("ResourceType")
    public static class RecipeCollectionViewHolder extends RecyclerView.ViewHolder {

        public HomeRecipeCollectionCardView card;

        public RecipeCollectionViewHolder(View itemView) {
            super(itemView);


            // Same lookup pattern, using recipe_collection_card from item_recipe_collection.
            this.card = (HomeRecipeCollectionCardView) itemView.findViewById(R.id.recipe_collection_card);

        }

    }

    @SuppressLint("ResourceType")
    public static class VideoCollectionViewHolder extends RecyclerView.ViewHolder {

        public HomeVideoCollectionCardView card;

        public VideoCollectionViewHolder(View itemView) {
            super(itemView);


            // video_collection_card comes from item_video_collection, and video_card below comes
            // from item_video.
            this.card = (HomeVideoCollectionCardView) itemView.findViewById(R.id.video_collection_card);

        }

    }

    @SuppressLint("ResourceType")
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        public HomeVideoCardView card;

        public VideoViewHolder(View itemView) {
            super(itemView);


            this.card = (HomeVideoCardView) itemView.findViewById(R.id.video_card);

        }

    }

    @SuppressLint("ResourceType")
    public static class ShowViewHolder extends RecyclerView.ViewHolder {

        public HomeShowCardView card;

        public ShowViewHolder(View itemView) {
            super(itemView);


            // show_card comes from item_show; as with the other holders, a missing id leaves card
            // null and a view of the wrong type throws ClassCastException here.
            this.card = (HomeShowCardView) itemView.findViewById(R.id.show_card);

        }

    }
}
