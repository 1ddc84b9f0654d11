/*
 * Base for the app's nucleus fragments. onCreate wraps the presenter factory so each new presenter
 * gets an injection attempt, restores Icepick state, fills the fragment's own fields through
 * injectDependencies and registers with the EventBus; onDestroy unregisters it.
 * onSaveInstanceState writes the @State fields that onCreate reads back. The remaining methods
 * forward toolbar, title, paging and analytics calls to the hosting activity, casting it to
 * BaseActivity or BaseAnalyticsActivity, so the fragment must live in such an activity. Subclasses
 * supply setupContent, called from setupView, and getScreenName.
 */
package com.fenbevex.android.foodnetwork.fragments;

import android.os.Bundle;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.fenbevex.android.foodnetwork.activities.base.BaseActivity;
import com.fenbevex.android.foodnetwork.activities.base.BaseAnalyticsActivity;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.di.AppComponent;
import com.fenbevex.android.foodnetwork.interfaces.OnHomeKeyPressed;
import com.fenbevex.android.foodnetwork.models.analytics.ScreenData;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;

import icepick.Icepick;

import nucleus.factory.PresenterFactory;
import nucleus.presenter.Presenter;
import nucleus.view.NucleusSupportFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends Presenter> extends NucleusSupportFragment<P> {
    private static final String TAG = "BaseFragment";

    public SystemUtils systemUtils;

    protected EventBus eventBus;
    protected ToastUtils toastUtils;

    protected void injectDependencies() {
        App.getAppComponent().inject(this);
    }

    /**
     * The presenter that nucleus makes and the fragment keeps is injected through the graph's
     * overload for its own class, as BaseActivity does for its presenter; the presenter's inject()
     * names the base overload alone, which leaves the fields its class declares empty.
     */
    private void initPresenter() {
        PresenterFactory<P> presenterFactory = getPresenterFactory();
        if (presenterFactory != null) {
            // The wrapper replaces the factory nucleus holds but keeps the captured original, so
            // the presenter itself still comes from the subclass's factory.
            setPresenterFactory(() -> {
                P presenter = presenterFactory.createPresenter();
                try {
                    // getMethod looks for a public inject overload whose parameter is exactly the
                    // presenter's runtime class; an overload for a superclass does not match and
                    // falls to the NoSuchMethodException branch.
                    AppComponent.class.getMethod("inject", presenter.getClass()).invoke(App.getAppComponent(), presenter);
                } catch (NoSuchMethodException e) {
                    // no overload for its class: the presenter's own inject() fills the base's fields
                } catch (ReflectiveOperationException e) {
                    // Other reflection failures, including an exception thrown inside inject, are
                    // rethrown unchecked, so presenter creation fails visibly.
                    throw new RuntimeException(e);
                }
                return presenter;
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The factory must be wrapped before super.onCreate hands control to nucleus, so a
        // presenter made during onCreate already passes through the wrapper.
        initPresenter();
        try {
            super.onCreate(savedInstanceState);
            // If super.onCreate or the restore throws IllegalArgumentException, the rest of the
            // try is skipped and only a log line remains, so @State fields keep their current
            // values.
            Icepick.restoreInstanceState(this, savedInstanceState);
        }catch (IllegalArgumentException e){
            Log.e(TAG, "Ignoring State");
        }

        // Injection must come before registerEventBus, which calls eventBus.register and would
        // throw a NullPointerException on an unset eventBus.
        injectDependencies();
        registerEventBus();
    }

    public void setupView() {
        setupContent();
    }

    public void setTitleRes(int title) {
        setTitle(getString(title));
    }

    protected BaseActivity getBaseActivity(){
        return (BaseActivity)getActivity();
    }

    public void setTitle(String title) {
        BaseActivity activity = (BaseActivity)getActivity();
        activity.setToolbarTitle(title);
    }

    public void showAlert() {
        try {
            getBaseActivity().setHomeNavigation(2131230931, null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public ViewPager.SimpleOnPageChangeListener getPageChangeListener(){
        return getBaseActivity().createPageChangeListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity)getActivity()).startNetworkPolling();
    }

    // Override this method to fill the content
    public abstract void setupContent();

    // return the screen name that will be logged to analytics
    public abstract String getScreenName();

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    public int getPageIndex() {
        return ((BaseActivity) getActivity()).getCurrentPage();
    }

    public ScreenData.Builder applyScreenData(ScreenData.Builder screenData) {
        BaseAnalyticsActivity activity = (BaseAnalyticsActivity)getActivity();
        return activity.customizeScreenData(screenData);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    public void setHomeKeyListener(OnHomeKeyPressed listener) {
        getBaseActivity().setHomeKeyListener(listener);
    }

    protected void registerEventBus() {
        eventBus.register(this);
    }

    protected void unregisterEventBus() {
        eventBus.unregister(this);
    }
}
