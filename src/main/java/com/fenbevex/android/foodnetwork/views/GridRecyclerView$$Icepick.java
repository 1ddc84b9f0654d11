/*
 * Saves and restores GridRecyclerView's mLayoutManagerState through a Bundle, nested around the
 * state saved by the parent injector. save wraps the parent state first and then adds the field;
 * restore reads the field and then hands the parent state back up.
 */
package com.fenbevex.android.foodnetwork.views;

import android.os.Bundle;
import android.os.Parcelable;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

// Injector for GridRecyclerView
public class GridRecyclerView$$Icepick<T extends GridRecyclerView> extends Injector.View<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    /**
     * The helper is built with this class's name and the BUNDLERS map, which nothing in this class
     * fills.
     */
    private static final Injector.Helper H = new Injector.Helper("com.fenbevex.android.foodnetwork.views.GridRecyclerView$$Icepick.", BUNDLERS);

    public GridRecyclerView$$Icepick() {
    }

    @Override
    public Parcelable restore(T target, Parcelable state) {
        // The cast expects the Bundle that save returned.
        Bundle bundle = (Bundle)state;
        target.mLayoutManagerState = (Parcelable)H.getParcelable(bundle, "mLayoutManagerState");
        // Passes the nested parent state up so the view's superclass restores its own part.
        return super.restore(target, H.getParent(bundle));
    }

    @Override
    public Parcelable save(T target, Parcelable state) {
        Bundle bundle = H.putParent(super.save(target, state));
        H.putParcelable(bundle, "mLayoutManagerState", target.mLayoutManagerState);
        return bundle;
    }
}
