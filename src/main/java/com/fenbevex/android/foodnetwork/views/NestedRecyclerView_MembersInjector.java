/*
 * Sets the ViewUtils field of a NestedRecyclerView from a provider stored at construction;
 * injectMembers fetches a value from the provider on each call and hands it to the static setter,
 * which can also be used on its own.
 */
package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NestedRecyclerView_MembersInjector
    implements MembersInjector<NestedRecyclerView>
{

    private final Provider<ViewUtils> mViewUtilsProvider;

    public NestedRecyclerView_MembersInjector(Provider<ViewUtils> provider) {
        mViewUtilsProvider = provider;
    }

    public static MembersInjector<NestedRecyclerView> create(Provider<ViewUtils> provider) {
        return new NestedRecyclerView_MembersInjector(provider);
    }

    public void injectMembers(NestedRecyclerView nestedRecyclerView) {
        injectMViewUtils(nestedRecyclerView, mViewUtilsProvider.get());
    }

    public static void injectMViewUtils(NestedRecyclerView nestedRecyclerView, ViewUtils viewUtils) {
        nestedRecyclerView.mViewUtils = viewUtils;
    }

}
