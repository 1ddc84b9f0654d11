/*
 * Reports an analytics action for a view or menu-item click, then runs the subclass's click logic.
 * Both entry points go through track(), which builds ActionData only when shouldTrack() holds and
 * sends it through the injected manager.
 */
package com.fenbevex.android.foodnetwork.interfaces.analytics;

import android.view.MenuItem;
import android.view.View;

import com.fenbevex.android.foodnetwork.analytics.AnalyticsManager;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.models.analytics.ActionData;

public abstract class BaseAnalyticsOnClickListener implements MenuItem.OnMenuItemClickListener, View.OnClickListener {

    protected AnalyticsManager mManager;

    public BaseAnalyticsOnClickListener() { App.getAppComponent().inject(this); }

    @Override
    public void onClick(View v) {
        track();
    }

    public void track() {
        if (shouldTrack()) {
            mManager.trackAction(getActionData());
        }

        // Runs whether or not anything was reported, and always after the report is sent.
        onClick();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        track();

        return consumeMenuClick();
    }

    public abstract void onClick();

    public Boolean shouldTrack() { return Boolean.TRUE; }

    public abstract boolean consumeMenuClick();

    public abstract ActionData getActionData();

}
