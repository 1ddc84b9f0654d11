/*
 * Fills the ViewUtils and SystemUtils fields of a PosterImageView from providers stored at
 * construction. injectMembers fetches a value from each provider on every call, view utilities
 * first, and passes it to a static setter that can also be called on its own.
 */
package com.fenbevex.android.foodnetwork.views;

import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PosterImageView_MembersInjector
    implements MembersInjector<PosterImageView>
{

    private final Provider<SystemUtils> mSystemUtilsProvider;
    private final Provider<ViewUtils> mViewUtilsProvider;

    /**
     * Takes ViewUtils first and SystemUtils second, the reverse of the field declarations; because
     * the generic types differ, passing them in swapped order does not compile.
     */
    public PosterImageView_MembersInjector(Provider<ViewUtils> provider, Provider<SystemUtils> provider1) {
        mViewUtilsProvider = provider;
        mSystemUtilsProvider = provider1;
    }

    public static MembersInjector<PosterImageView> create(Provider<ViewUtils> provider, Provider<SystemUtils> provider1) {
        return new PosterImageView_MembersInjector(provider, provider1);
    }

    public void injectMembers(PosterImageView posterImageView) {
        injectMViewUtils(posterImageView, mViewUtilsProvider.get());
        injectMSystemUtils(posterImageView, mSystemUtilsProvider.get());
    }

    public static void injectMViewUtils(PosterImageView posterImageView, ViewUtils viewUtils) {
        posterImageView.mViewUtils = viewUtils;
    }

    public static void injectMSystemUtils(PosterImageView posterImageView, SystemUtils systemUtils) {
        posterImageView.mSystemUtils = systemUtils;
    }

}
