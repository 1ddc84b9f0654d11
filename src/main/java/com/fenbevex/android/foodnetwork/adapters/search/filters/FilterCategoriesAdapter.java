/*
 * Shows search filter categories, each as a row of selectable tags, and reports a tapped tag as a
 * FilterPresentation together with its category name. A row's view type comes from its category's
 * getTypeInt. Only type 1 is built and bound here, as an ItemViewHolder; every other type goes to
 * BaseRecyclerAdapter. enabledFilters runs parallel to the category list: the String array at a
 * row's position is passed to that row's CategoryTagsView as the filters already enabled.
 */
package com.fenbevex.android.foodnetwork.adapters.search.filters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.adapters.BaseRecyclerAdapter;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterCategoryPresentation;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation;
import com.fenbevex.android.foodnetwork.util.FilterUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;
import com.fenbevex.android.foodnetwork.views.CategoryTagsView;

import java.util.List;

import javax.inject.Inject;

public class FilterCategoriesAdapter extends BaseRecyclerAdapter {

    private static final String TAG = "FilterCategoriesAdapter";

    @Inject
    ViewUtils viewUtils;
    @Inject
    FilterUtils filterUtils;

    /**
     * Indexed by adapter position. It needs an entry at every position that holds a type 1
     * category, or bindItem throws IndexOutOfBoundsException.
     */
    private List<String[]> enabledFilters;

    public interface OnFiltersSelectionListener {
        void onFiltersSelected(String headerTitle, FilterPresentation filter);
    }

    private OnFiltersSelectionListener listener;

    public FilterCategoriesAdapter(Context context, List<FilterCategoryPresentation> filterCategories, List<String[]> enabledFilters) {
        super(context, filterCategories);
        this.enabledFilters = enabledFilters;
    }

    public void setOnFiltersSelectionListener(OnFiltersSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewType(int position) {
        FilterCategoryPresentation filterCategory = (FilterCategoryPresentation) getItem(position);
        // Each category picks its own row type. For example, a category returning 1 gets a tag
        // row, while one returning 0 is left to the base adapter and never reaches bindItem.
        return filterCategory.getTypeInt();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new ItemViewHolder(parent);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int viewType, int position) {
        switch (viewType) {
            case 1:
                bindItem((ItemViewHolder) holder, position);
                break;
            default:
                super.bindItemViewHolder(holder, viewType, position);
        }
    }

    public void bindItem(ItemViewHolder holder, int position) {
        final FilterCategoryPresentation filterCategory = (FilterCategoryPresentation) getItem(position);

        // The enabled filters are passed along with the category, so the tag view can show earlier
        // selections when the row is bound again.
        holder.categoryTags.setCategoryWithEnabledFilters(filterCategory, enabledFilters.get(position));

        // The lambda captures this row's category, so a tag is resolved against the category it
        // was shown for.
        holder.categoryTags.setTagSelectionListener(tag -> onTagSelected(filterCategory, tag));

    }

    private void onTagSelected(FilterCategoryPresentation filterCategory, String tag) {
        // The tag string is matched back to a filter by name. If the category returns null for
        // that name, or no listener is set, nothing is reported.
        FilterPresentation filterPresentation = filterCategory.getFilterWithName(tag);

        if (listener != null && filterPresentation != null) {
            listener.onFiltersSelected(filterCategory.getName(), filterPresentation);
        }
    }

    static class ItemViewHolder extends BaseViewHolder {
        final CategoryTagsView categoryTags;

        ItemViewHolder(final ViewGroup parent) {
            super(parent, R.layout.item_filters_category_category);
            categoryTags = (CategoryTagsView) itemView.findViewById(R.id.new_filter_category);
        }

    }

}
