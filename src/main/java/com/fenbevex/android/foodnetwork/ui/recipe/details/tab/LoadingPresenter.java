/*
 * Adds nothing to the base presenter: the loading container is only shown and hidden, with the
 * default title state.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.details.tab;

import android.content.Context;
import android.view.View;

public class LoadingPresenter extends BaseTabPresenter {

    public LoadingPresenter(Context context, View contentView, TabTitleCallbacks tabTitleCallbacks) {
        super(context, contentView, tabTitleCallbacks);
    }

}
