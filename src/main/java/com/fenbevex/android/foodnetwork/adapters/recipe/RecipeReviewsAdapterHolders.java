/*
 * Caches the views of one recipe review row, each looked up once when the row is inflated, so a
 * binder can set the rating, review text, user image, user name and date without repeated lookups.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.LabeledRatingBar;

public class RecipeReviewsAdapterHolders {

  /**
   * The private constructor keeps this grouping class from being instantiated outside itself.
   */
  private RecipeReviewsAdapterHolders() {
  }

  @SuppressLint("ResourceType")
  public static class ItemViewHolder extends RecyclerView.ViewHolder {

    public  LabeledRatingBar  ratingBar;

    public  TextView  text;

    public  ImageView  image;

    public  TextView  usernameTV;

    public  TextView  dateTV;

    public ItemViewHolder(View view) {
      super(view);
      // findViewById returns null for an id the layout lacks, which would surface only when a
      // binder uses that field.
      ratingBar = (LabeledRatingBar) view.findViewById(R.id.recipe_review_labeled_rating_bar);
      text = (TextView) view.findViewById(R.id.recipe_review_text);
      image = (ImageView) view.findViewById(R.id.recipe_review_user_image);
      usernameTV = (TextView) view.findViewById(R.id.recipe_review_user_name_tv);
      dateTV = (TextView) view.findViewById(R.id.recipe_review_date_tv);
    }
  }
}
