/*
 * Shows the user's selected filters as tags in a TagsEditText and keeps a parallel list of
 * FilterPresentation objects. The view's visibility depends on whether any tags exist. Tag names
 * held by the edit text decide duplicates, counts and visibility. The presentation list is only
 * appended to, removed from or replaced alongside them. A ViewUtils helper is injected in each
 * constructor. Views are wired in init once they are bound.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mabbas007.tagsedittext.TagsEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.selected_filters_bar)
public class SelectedFiltersBarView extends RelativeLayout {
  @Inject
  ViewUtils mViewUtils;
  @ViewById(R.id.filters_selected_edit_text)
  TagsEditText mFiltersSelectedEditText;
  private ArrayList<FilterPresentation> mFilterPresentations = new ArrayList<FilterPresentation>();
  private TagsEditText.TagsSelectionListener mTagsSelectionListener;

  /**
   * Optional listener; a null listener means tag selections only refresh visibility.
   */
  public void setTagsSelectionListener(TagsEditText.TagsSelectionListener listener) {
    mTagsSelectionListener = listener;
  }

  public SelectedFiltersBarView(Context context) {
    super(context);
    // Injection runs before the views are bound, so mViewUtils is set by the time init calls
    // checkVisibility.
    App.getInjector().inject(this);
  }

  public SelectedFiltersBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    App.getInjector().inject(this);
  }

  public ArrayList<FilterPresentation> getFilterPresentations() { return mFilterPresentations; }

  @AfterViews
  public void init() {
    checkVisibility();
    setUpFiltersSelectedEditText();
  }

  private void setUpFiltersSelectedEditText() {
    // Visibility is rechecked before forwarding, since selecting a tag may have changed the tag
    // count.
    mFiltersSelectedEditText.setTagSelectionListener(tag -> {
      checkVisibility();
      if (mTagsSelectionListener != null) {
        mTagsSelectionListener.onTagSelected(tag);
      }
    });
  }

  /**
   * A null list is ignored and leaves the current tags unchanged. The given list is stored, not
   * copied, so later addTag and removeTag calls change the caller's list too.
   */
  public void setTags(ArrayList<FilterPresentation> selectedFilters) {
    if (selectedFilters != null) {
      mFilterPresentations = selectedFilters;
      mFiltersSelectedEditText.setTags(getFiltersAsStringArray(selectedFilters));

      checkVisibility();
    }
  }

  /**
   * Returns true only when the tag count grew. For example, with tags ["Vegan"], adding a filter
   * named "Vegan" is found by name, nothing changes, the count stays 1 and the result is false.
   */
  public boolean addTag(FilterPresentation selectedFilter) {
    int prevSize = getTagsSize();
    if (!isFilterAdded(selectedFilter)) {
      ArrayList<String> updatedTags = new ArrayList<>(getTags());
      updatedTags.add(selectedFilter.getName());
      mFilterPresentations.add(selectedFilter);
      mFiltersSelectedEditText.setTags(updatedTags.toArray(new String[updatedTags.size()]));
      checkVisibility();
    }
    return prevSize < getTagsSize();
  }

  /**
   * Returns true only when the tag count shrank. A filter whose name is not among the tags leaves
   * both lists untouched and returns false.
   */
  public boolean removeTag(FilterPresentation selectedFilter) {
    int prevSize = getTagsSize();
    if (isFilterAdded(selectedFilter)) {
      ArrayList<String> updatedTags = new ArrayList<>(getTags());
      // Removes the first tag with this name.
      updatedTags.remove(selectedFilter.getName());
      mFilterPresentations.remove(selectedFilter);
      mFiltersSelectedEditText.setTags(updatedTags.toArray(new String[updatedTags.size()]));
      checkVisibility();
    }
    return prevSize > getTagsSize();
  }

  public String[] getSelectedFilterNames() {
    return getTags().toArray(new String[getTagsSize()]);
  }

  public boolean isFilterAdded(String filterName) {
    return getTags().contains(filterName);
  }

  private boolean isFilterAdded(FilterPresentation filter) {
    return isFilterAdded(filter.getName());
  }

  private void checkVisibility() {
    // Passes whether any tag exists, so an empty bar is not shown.
    mViewUtils.setViewShownOrInvisible(getTagsSize() != 0, this, true);
  }

  private List<String> getTags() {
    return mFiltersSelectedEditText.getTags();
  }

  private int getTagsSize() {
    return getTags().size();
  }

  private String[] getFiltersAsStringArray(ArrayList<FilterPresentation> filters) {
    ArrayList<String> filterNames = new ArrayList<>();
    for (FilterPresentation filter : filters) {
      filterNames.add(filter.getName());
    }
    return filterNames.toArray(new String[filterNames.size()]);
  }
}
