/*
 * Shows recipe reviews in a RecyclerView, one card per review, each with a rating, the review
 * text, the reviewer's picture and name, and a date. Every position reports view type 0, so
 * onCreateViewHolder builds an ItemViewHolder and bindItemViewHolder sends it to bindItem. Any
 * other type is handed to BaseRecyclerAdapter. bindItem reads the RecipeReviewItemPresentation at
 * the position and calls imageUtils and contentViewUtils directly. The injected fields are not set
 * by the constructor, so they must be filled before the first row is bound.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.models.dto.collection.recipe.reviews.RecipeReviewItemPresentation;
import com.fenbevex.android.foodnetwork.util.ContentViewUtils;
import com.fenbevex.android.foodnetwork.util.ImageUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar;

import java.util.List;

import javax.inject.Inject;

public class RecipeReviewsAdapter extends BaseRecyclerAdapter {

    private static final String TAG = "RecipeReviewsAdapter";

    @Inject
    ImageUtils imageUtils;
    @Inject
    ViewUtils viewUtils;
    @Inject
    ContentViewUtils contentViewUtils;

    public RecipeReviewsAdapter(Context context, List<RecipeReviewItemPresentation> reviewsList) {
        super(context, reviewsList);
    }

    @Override
    public int getViewType(int position) {
        // There is only one card layout, so every position maps to type 0. A second layout needs
        // another number here and a matching case in both switches below.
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
        // The cast holds because the constructor accepts only a List of
        // RecipeReviewItemPresentation.
        final RecipeReviewItemPresentation recipeReviewItemPresentation = (RecipeReviewItemPresentation) getItem(position);

        // The rating is drawn by contentViewUtils into the LabeledRatingBar, and the picture is
        // fetched through imageUtils; the three text fields are plain setText calls.
        contentViewUtils.bindRating(recipeReviewItemPresentation.getRatingPresentation(), holder.ratingBar);
        holder.text.setText(recipeReviewItemPresentation.getText());
        imageUtils.loadImage(recipeReviewItemPresentation.getImageUrl(), holder.userImage);
        holder.userName.setText(recipeReviewItemPresentation.getDisplayName());
        holder.date.setText(recipeReviewItemPresentation.getTimestamp());
    }

    /**
     * Holds the views of one review card. They are looked up once, in the constructor, so
     * rebinding a recycled card needs no further findViewById calls.
     */
    static class ItemViewHolder extends BaseViewHolder {
        final LabeledRatingBar ratingBar;
        final TextView text;
        final ImageView userImage;
        final TextView userName;
        final TextView date;

        ItemViewHolder(final ViewGroup parent) {
            super(parent, R.layout.recipe_review_card_layout_main);
            // itemView is only usable after the super call has received the card layout.
            // findViewById returns null for an id the layout lacks, and bindItem would then throw
            // NullPointerException.
            ratingBar = itemView.findViewById(R.id.recipe_review_labeled_rating_bar);
            text = itemView.findViewById(R.id.recipe_review_text);
            userImage = itemView.findViewById(R.id.recipe_review_user_image);
            userName = itemView.findViewById(R.id.recipe_review_user_name_tv);
            date = itemView.findViewById(R.id.recipe_review_date_tv);
        }

    }

}
