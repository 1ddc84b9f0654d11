/*
 * Adds an inflation hook to GridRecyclerView so that its init() runs once. Each constructor
 * registers this view as a listener on its own notifier. The first onFinishInflate fires that
 * notifier, which calls onViewChanged and then init(). The static build methods construct the view
 * and call onFinishInflate themselves, for views created in code rather than inflated from layout.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// ===================
// Generated Container
// ===================
public class GridRecyclerView_ extends GridRecyclerView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set on the first onFinishInflate, so a second call does not run init() again.
     */
    private boolean alreadyInflated_ = false;

    public GridRecyclerView_(Context context) {
        super(context);
        init_();
    }

    public GridRecyclerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public GridRecyclerView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * Notifies the view-changed listeners only on the first call.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static GridRecyclerView build(Context context, AttributeSet attrs, int defStyle) {
        GridRecyclerView_ instance = new GridRecyclerView_(context, attrs, defStyle);
        // A view built in code is never inflated, so without this call init() would never run.
        instance.onFinishInflate();
        return instance;
    }

    public static GridRecyclerView build(Context context, AttributeSet attrs) {
        GridRecyclerView_ instance = new GridRecyclerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static GridRecyclerView build(Context context) {
        GridRecyclerView_ instance = new GridRecyclerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this view's notifier is swapped
        // in for the call and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after the superclass constructor has already injected the utilities that
        // setUpRecyclerView needs.
        init();
    }

    @Override
    public<T extends View> T internalFindViewById(int id_) {
        // Unchecked cast to whatever view type the caller expects; a wrong type fails only where
        // the result is used.
        return ((T) findViewById(id_));
    }

}
