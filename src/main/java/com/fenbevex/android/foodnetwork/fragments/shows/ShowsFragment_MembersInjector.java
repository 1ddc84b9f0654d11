package com.fenbevex.android.foodnetwork.fragments.shows;

import com.fenbevex.android.foodnetwork.util.ColumnCountUtils;

import dagger.MembersInjector;

public final class ShowsFragment_MembersInjector implements MembersInjector<ShowsFragment> {

    /**
     * Assigns the field directly, so columnCountUtils must stay visible to this package.
     */
    public static void injectColumnCountUtils(ShowsFragment instance, ColumnCountUtils columnCountUtils) {
        instance.columnCountUtils = columnCountUtils;
    }

}
