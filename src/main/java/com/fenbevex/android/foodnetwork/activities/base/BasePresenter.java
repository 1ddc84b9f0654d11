package com.fenbevex.android.foodnetwork.activities.base;

import android.os.Bundle;

import com.fenbevex.android.foodnetwork.api.ApiManager;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.interfaces.ProvideEmptyConstructor;
import com.fenbevex.android.foodnetwork.models.events.DummyClass;

import icepick.Icepick;

import nucleus.presenter.RxPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Base presenter: fields are filled by App.getComponent() on creation, state is kept with Icepick,
 * and the presenter stays registered on the event bus while it exists.
 */
@ProvideEmptyConstructor
public class BasePresenter<View> extends RxPresenter<View> {
    EventBus eventBus;
    public ApiManager apiManager;

    protected void inject() {
        App.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Must run before anything below, because eventBus stays null until injection.
        inject();
        // Restores after injection so restored fields are not replaced by injected ones.
        Icepick.restoreInstanceState(this, savedState);

        //register event bus
        eventBus.register(this);
    }

    @Override
    public void onSave(Bundle state) {
        super.onSave(state);
        Icepick.saveInstanceState(this, state);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //unregister event bus
        eventBus.unregister(this);
    }

    /**
     * Binds the view to the given action, using @params action, error to guard against exceptions.
     * Used to bind views with presenter.
     * @param action The action that works on the view's result
     * @param error Action to handle the exceptions
     */
    public void subscribe(Action1<? super View> action, Action1<Throwable> error) {
        // The predicate lets only non-null views through, and results are delivered on the Android
        // main thread.
        add(view()
                .filter(v -> v != null)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action, error));
    }

    /**
     * Binds the view to the given action. Used to bind views with presenter
     * @param action The action that will work on the view
     */
    public void subscribe(Action1<? super View> action) {
        // Without an error handler, failures are only printed, never shown to the user.
        subscribe(action, Throwable::printStackTrace);
    }

    /**
     * Runs the action once on the view as soon as one is attached (the form the presenters call).
     * @param action The action that will work on the view
     */
    public void withView(Action1<? super View> action) {
        subscribe(action);
    }

    @Subscribe
    public void dummyEvent(DummyClass dc) {
        // do nothing, just need for registering the event bus
    }

}
