/*
 * Builds one Search-page filter event from the subclass's selected filters. Each
 * FilterPresentation becomes a Filter of its parent category and name, each Filter formats as
 * category:name, and listUtils combines them with a pipe separator. isCancelAction picks the key,
 * so applied and canceled filters share one payload format.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.search;

import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.models.dto.collection.search.filter.FilterPresentation;
import com.fenbevex.android.foodnetwork.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class BaseFilterAnalyticsOnClickListener extends BaseAnalyticsOnClickListener {

  @Inject ListUtils listUtils;

  // The base injects itself through the graph's overload for the base, which leaves listUtils
  // empty; this class's own overload fills it.
  public BaseFilterAnalyticsOnClickListener() { App.getAppComponent().inject(this); }

  @Override public ActionData getActionData() {
    return new ActionData.Builder("Search Filter Applied").page("Search")
        .put(actionName(), joinFilters()).build();
  }

  private String joinFilters() {
    // For example, parent category Cuisine with name Italian formats as Cuisine:Italian before it
    // is handed to joinWithTransform.
    return listUtils.joinWithTransform(toFilters(selectedFilters()), "|", Filter::format);
  }

  /**
   * selectedFilters must not return null. An empty list yields an empty list, and the input order
   * is kept.
   */
  private List<Filter> toFilters(List<FilterPresentation> filters) {
    List<Filter> list = new ArrayList<>();
    for (FilterPresentation presentation : filters) {
      list.add(new Filter(presentation.getParentCategory(), presentation.getName()));
    }
    return list;
  }

  private String actionName() {
    // The value is the joined filters either way, and only the key changes.
    return isCancelAction() ? "cancelFilter" : "searchFilters";
  }

  public abstract List<FilterPresentation> selectedFilters();

  public abstract boolean isCancelAction();

  public static class Filter {

    private String category;
    private String name;

    public Filter(String category, String name) {
      this.category = category;
      this.name = name;
    }

    public String format() {
      return category + ":" + name;
    }
  }
}
