/*
 * Dagger members injector that writes a ViewUtils obtained from its provider into the
 * package-private mViewUtils field of a RecipeDetailDirectionsCard.
 */
package com.fenbevex.android.foodnetwork.views.recipe;

import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipeDetailDirectionsCard_MembersInjector
    implements MembersInjector<RecipeDetailDirectionsCard>
{

    private final Provider<ViewUtils> mViewUtilsProvider;

    public RecipeDetailDirectionsCard_MembersInjector(Provider<ViewUtils> mViewUtilsProvider) {
        this.mViewUtilsProvider = mViewUtilsProvider;
    }

    public static MembersInjector<RecipeDetailDirectionsCard> create(Provider<ViewUtils> mViewUtilsProvider) {
        return new RecipeDetailDirectionsCard_MembersInjector(mViewUtilsProvider);
    }

    @Override
    public void injectMembers(RecipeDetailDirectionsCard instance) {
        // It calls get() once per injection, so whether cards share one ViewUtils depends on how
        // the provider is scoped.
        injectMViewUtils(instance, mViewUtilsProvider.get());
    }

    /**
     * Static, so the field can be set without going through a Provider; it assigns as given and
     * does not check for null.
     */
    public static void injectMViewUtils(RecipeDetailDirectionsCard instance, ViewUtils mViewUtils) {
        instance.mViewUtils = mViewUtils;
    }

}
