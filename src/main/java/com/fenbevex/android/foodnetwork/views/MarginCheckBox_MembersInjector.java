/*
 * Fills the two utility fields of a MarginCheckBox from providers held since construction.
 * injectMembers asks each provider for a value at call time, attribute utilities first, and passes
 * it to a static setter. The static setters can also be called directly to set one field without a
 * provider.
 */
package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.ViewAttributeUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarginCheckBox_MembersInjector
    implements MembersInjector<MarginCheckBox>
{

    private final Provider<ViewAttributeUtils> mViewAttributeUtilsProvider;
    private final Provider<ViewUtils> mViewUtilsProvider;

    public MarginCheckBox_MembersInjector(Provider<ViewAttributeUtils> provider, Provider<ViewUtils> provider1) {
        mViewAttributeUtilsProvider = provider;
        mViewUtilsProvider = provider1;
    }

    public static MembersInjector<MarginCheckBox> create(Provider<ViewAttributeUtils> provider, Provider<ViewUtils> provider1) {
        return new MarginCheckBox_MembersInjector(provider, provider1);
    }

    /**
     * Calls get() on each provider every time it runs, so whether repeated injections share
     * instances is up to the providers.
     */
    public void injectMembers(MarginCheckBox marginCheckBox) {
        injectMViewAttributeUtils(marginCheckBox, mViewAttributeUtilsProvider.get());
        injectMViewUtils(marginCheckBox, mViewUtilsProvider.get());
    }

    public static void injectMViewAttributeUtils(MarginCheckBox marginCheckBox, ViewAttributeUtils viewAttributeUtils) {
        marginCheckBox.mViewAttributeUtils = viewAttributeUtils;
    }

    public static void injectMViewUtils(MarginCheckBox marginCheckBox, ViewUtils viewUtils) {
        marginCheckBox.mViewUtils = viewUtils;
    }

}
