/*
 * Top-level fragment whose setupView runs the parent's setup, then sets the standard toolbar
 * height (64 dp on tablets, 56 otherwise) and collapses the toolbar, so each screen built on it
 * starts with a collapsed app bar.
 */
package com.fenbevex.android.foodnetwork.fragments;

import android.util.Log;

import com.fenbevex.android.foodnetwork.interfaces.ContentView;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;

import nucleus.presenter.Presenter;

public abstract class BaseTopLevelFixedToolbarFragment<P extends Presenter, T extends ContentItem>
        extends BaseTopLevelFragment<P, T>
        implements ContentView<T> {

    @Override
    public void setupView() {
        super.setupView();
        adjustToolbarHeight();
        collapseToolbar();
        Log.e("Change", "disabling toolbar");
    }
}
