/*
 * Caches a filter category row's title and its tag-entry field, found once per inflated row so the
 * binder can fill them directly.
 */
package com.fenbevex.android.foodnetwork.adapters.search.filters;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

import mabbas007.tagsedittext.TagsEditText;

public class FilterCategoriesAdapterHolders {

  /**
   * The private constructor keeps this grouping class from being instantiated outside itself.
   */
  private FilterCategoriesAdapterHolders() {
  }

  @SuppressLint("ResourceType")
  public static class ItemViewHolder extends RecyclerView.ViewHolder {

    public  TextView  title;

    public  TagsEditText  filters;

    public ItemViewHolder(View view) {
      super(view);
      title = (TextView) view.findViewById(R.id.category_title_text_view);
      // The cast throws ClassCastException if the view with this id is not a TagsEditText; a
      // missing id gives null instead.
      filters = (TagsEditText) view.findViewById(R.id.filters_edit_text);
    }
  }
}
