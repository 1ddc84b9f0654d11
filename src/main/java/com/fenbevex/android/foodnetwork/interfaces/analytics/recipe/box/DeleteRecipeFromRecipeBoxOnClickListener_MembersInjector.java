/*
 * Sets the ListUtils field of a delete-recipe listener; only the static injectListUtils does this,
 * since injectMembers throws.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics.recipe.box;

import com.fenbevex.android.foodnetwork.util.ListUtils;

import dagger.MembersInjector;

public final class DeleteRecipeFromRecipeBoxOnClickListener_MembersInjector
        implements MembersInjector<DeleteRecipeFromRecipeBoxOnClickListener> {
    @Override
    public void injectMembers(DeleteRecipeFromRecipeBoxOnClickListener instance) {
        // Members are injected through the static setters below.
        throw new UnsupportedOperationException();
    }

    /**
     * Assigns the given instance as is, with no null check, so a ready ListUtils must be passed
     * before the listener tracks a click.
     */
    public static void injectListUtils(
            DeleteRecipeFromRecipeBoxOnClickListener instance,
            ListUtils listUtils)
    {
        instance.listUtils = listUtils;
    }

}
