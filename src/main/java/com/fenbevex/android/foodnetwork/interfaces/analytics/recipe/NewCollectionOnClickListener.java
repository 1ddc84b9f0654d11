/*
 * Base for click listeners that report creating a new collection. getActionData returns an
 * ActionData with fixed screen, module, link and target values, plus the collection name a
 * subclass supplies.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe;

import android.support.annotation.NonNull;

import com.fenbevex.android.foodnetwork.interfaces.analytics.BaseAnalyticsOnClickListener;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

/**
 * Should be used to track OnClick event - after creating a new collection
 */

public abstract class NewCollectionOnClickListener extends BaseAnalyticsOnClickListener
{
    /**
     * Reported under createCollection, so each event counts exactly one created collection.
     */
    private static final int ALLOWED_COLLECTIONS_CREATED_AT_ONCE = 1;

    @NonNull
    @Override
    public ActionData getActionData()
    {
        // The location is fixed here rather than read from the previous screen. createCollection
        // is passed as an int, whereas the remove listener converts its count to a string.
        return new ActionData.Builder("New Collection")
                .setScreen("Recipe Detail")
                .setModuleName("Recipe Tools: Collection Modal")
                .setLinkTitle("New Collection")
                .setLinkPosition("-1")
                .setLocUrl("Recipe Details Screen")
                .setTargetUrl("on page interaction")
                .set("createCollection", ALLOWED_COLLECTIONS_CREATED_AT_ONCE)
                .set("collectionName", getCollectionName())
                .build();
    }

    /**
     * Gets the collectionName property for onClick tracking
     *
     * @return the collectionName property
     */
    public abstract String getCollectionName();
}
