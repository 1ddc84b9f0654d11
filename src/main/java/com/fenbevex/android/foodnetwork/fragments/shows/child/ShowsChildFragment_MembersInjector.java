package com.fenbevex.android.foodnetwork.fragments.shows.child;

import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;

import dagger.MembersInjector;

public final class ShowsChildFragment_MembersInjector implements MembersInjector<ShowsChildFragment> {

    /**
     * Assigns columnCountUtils directly, so that field must stay visible within this package.
     */
    public static void injectColumnCountUtils(ShowsChildFragment instance, ColumnCountUtils columnCountUtils) {
        instance.columnCountUtils = columnCountUtils;
    }

}
