/*
 * Specialises the add-new-collection listener for the recipe details screen, reporting a
 * createCollection flag of 1 plus the inherited collectionName field, and leaving menu clicks
 * unconsumed.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe;

import com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.collection.AddNewCollectionOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class AddNewCollectionFromRecipeDetailsOnClickListener extends AddNewCollectionOnClickListener {

    @Override
    public ActionData getActionData() {
        return new ActionData.Builder("New Collection")
                .setSection("Recipe Detail")
                .putContextData("createCollection", 1)
                .putContextData("collectionName", collectionName)
                .setModule("Recipe Tools: Collection Modal")
                .setLinkTitle("New Collection")
                .setLinkPosition("-1")
                .setScreenName("Recipe Details Screen")
                .setLinkDetail("on page interaction")
                .build();
    }

    @Override
    public boolean consumeMenuClick() { return false; }

}
