/*
 * Reports the removal of recipes from a collection, using the count and ids of the recipes the
 * subclass returns from selectedRecipeIds.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.collection;

import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;
import com.fenbevex.android.foodnetwork.util.ListUtils;

import java.util.List;

import javax.inject.Inject;

public abstract class RemoveRecipeFromCollectionOnClickListener
    extends BaseAnalyticsOnClickListener {

  @Inject ListUtils listUtils;

  // The base injects itself through the graph's overload for the base, which leaves listUtils
  // empty; this class's own overload fills it.
  public RemoveRecipeFromCollectionOnClickListener() { App.getAppComponent().inject(this); }

  public abstract List<String> selectedRecipeIds();

  @Override public ActionData getActionData() {
    // selectedRecipeIds is read once, and that one list feeds both values. For example, two ids
    // give removeFromCollection 2, and the same ids go to joinWithTransform with a comma and an
    // identity transform. A null list throws here.
    List<String> ids = selectedRecipeIds();
    return new ActionData.Builder("Remove Recipe Confirmation Button").page("Featured Recipe List")
        .put("removeFromCollection", ids.size())
        .put("removedRecipeID", listUtils.joinWithTransform(ids, ",", str -> str)).build();
  }
}
