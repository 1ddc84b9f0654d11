/*
 * Reports analytics for naming a new collection. When the dialog delivers its input, the name is
 * saved, the inherited click path runs, and then the subclass hook receives the raw input.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.collection;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class AddNewCollectionOnClickListener extends BaseAnalyticsOnClickListener implements MaterialDialog.InputCallback {

  /**
   * Null until the first non-null input, and a null input leaves the last name in place.
   */
  protected String collectionName;

  @Override public ActionData getActionData() {
    return new ActionData.Builder("Add A New Collection").page("Featured Recipe List")
        .put("createCollection", 1).put("collectionName", collectionName).build();
  }

  @Override public void onInput(MaterialDialog dialog, CharSequence input) {
    // The name is stored before onClick(null) so that getActionData, if called during that call,
    // sees this input rather than the previous one.
    storeCollectionName(input);
    onClick(null);
    onCollectionNamed(input);
  }

  private void storeCollectionName(CharSequence input) {
    if (input != null) {
      collectionName = input.toString();
    }
  }

  public abstract void onCollectionNamed(CharSequence collectionName);

  @Override public void onClick() {
  }
}
