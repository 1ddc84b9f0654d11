/*
 * Defines the header and ingredient holders for the recipe-ingredients list. Each holder caches
 * its child views once, when the row is created, and the private constructor leaves the outer
 * class as a grouping only.
 */
package com.fenbevex.android.foodnetwork.adapters.recipe;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.views.MarginCheckBox;

/**
 * Generated class that contains all the holders.
 */
public class RecipeIngredientsAdapterHolders {

  private RecipeIngredientsAdapterHolders() {
    // can't instantiate this class
  }

  @SuppressLint("ResourceType")
  public static class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView tv;

    public HeaderViewHolder(View view) {
      super(view);
      tv = (TextView) view.findViewById(R.id.item_recipe_detail_ingredient_header_tv);
    }
  }

  @SuppressLint("ResourceType")
  public static class IngredientViewHolder extends RecyclerView.ViewHolder {

    public MarginCheckBox checkBox;

    public View divider;

    public IngredientViewHolder(View view) {
      super(view);
      // Each lookup returns null if the inflated layout has no view with that id, and the checkbox
      // cast also fails if the view found is of another type.
      checkBox = (MarginCheckBox) view.findViewById(R.id.item_recipe_detail_ingredient_check_box);
      divider = view.findViewById(R.id.item_recipe_detail_ingredient_divider);
    }
  }
}
