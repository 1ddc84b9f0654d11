package com.fenbevex.android.foodnetwork.activities.base;

import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.di.AppComponent;
import com.fenbevex.android.foodnetwork.interfaces.OnHomeKeyPressed;
import com.fenbevex.android.foodnetwork.models.events.NetworkChangeEvent;
import com.fenbevex.android.foodnetwork.receivers.NetworkChangeReceiver;
import com.fenbevex.android.foodnetwork.util.DensityUtils;
import com.fenbevex.android.foodnetwork.util.NetworkUtils;
import com.fenbevex.android.foodnetwork.util.SessionUtils;
import com.fenbevex.android.foodnetwork.util.SnackBarUtils;
import com.fenbevex.android.foodnetwork.util.SystemUtils;
import com.fenbevex.android.foodnetwork.util.ToastUtils;
import com.urbanairship.R;

import icepick.Icepick;
import icepick.State;

import java.util.concurrent.TimeUnit;

import nucleus.factory.PresenterFactory;
import nucleus.view.NucleusAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves as a base activity that provides several commonly needed services.
 **/
public abstract class BaseActivity<P extends BasePresenter> extends NucleusAppCompatActivity<P> {

  private static final String TAG = BaseActivity.class.getSimpleName();

  private Subscription subscription;
  private OnHomeKeyPressed homeKeyListener;

  // color resource of the status bar
  @State
  protected int mStatusBarColor = 2131099718;

  protected Toolbar toolbar;
  protected Snackbar snackbar;
  protected ViewPager.SimpleOnPageChangeListener pageChangeListener;
  // string resource shown while the network is unavailable
  protected int errorMessageResId = 2131886331;
  @State
  protected int mCurrentPage = -1;
  /**
   * Used to determine if we wish to change the orientation of the activity to match the size of the screen.
   */
  @State
  protected boolean mLockInPortrait = true;

  public abstract String getActionBarTitle();

  public EventBus eventBus;
  protected SystemUtils systemUtils;
  protected NetworkUtils networkUtils;
  protected NetworkChangeReceiver networkChangeReceiver;
  protected DensityUtils densityUtils;
  protected ToastUtils toastUtils;
  protected SnackBarUtils snackBarUtils;
  protected SessionUtils sessionUtils;

  /**
   * Runs before super.onCreate, so every injected field is set before anything below reads it.
   * Subclasses that override this must still inject those fields.
   */
  public void injectDependencies() {
    App.getAppComponent().inject(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection must come before initPresenter, since attachPresenter uses the same app component.
    // It must also come before the systemUtils, eventBus and receiver calls below.
    injectDependencies();
    initPresenter();
    super.onCreate(savedInstanceState);

    // Tablets are never locked. This reads mLockInPortrait before the Icepick restore below, so
    // only its initial or subclass-set value counts here.
    if (!systemUtils.isTablet() && mLockInPortrait) {
      lockOrientationPortrait();
    }

    registerEventBus();
    // A null bundle leaves every @State field at its default.
    Icepick.restoreInstanceState(this, savedInstanceState);
    registerNetworkReceiver();
  }

  protected void registerEventBus() {
    eventBus.register(this);
  }

  protected void unregisterEventBus() {
    eventBus.unregister(this);
  }

  private void registerNetworkReceiver() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    // Registered once per onCreate and unregistered only in onDestroy. Keep these two calls
    // paired, because unregistering a receiver that is not registered throws.
    registerReceiver(networkChangeReceiver, intentFilter);
  }

  private void unregisterNetworkReceiver() {
    unregisterReceiver(networkChangeReceiver);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Checks connectivity right away, then once more through the timer started next.
    onNetworkChangedEvent(new NetworkChangeEvent(networkUtils.isConnected()));
    startNetworkPolling();
  }

  @Override
  public void onPause() {
    super.onPause();
    systemUtils.hideKeyboard(BaseActivity.this);
  }

  /**
   * Locks the orientation in portrait mode.
   */
  protected void lockOrientationPortrait() {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  public Toolbar getToolbar() {
    return ((Toolbar) findViewById(R.id.toolbar));
  }

  protected void attachPresenter(P presenter) {
    // With P erased, inject(presenter) names the base overload alone; the graph's overload for the
    // presenter's own class (inject(NewReviewPresenter), ...) fills the fields it declares too.
    try {
      AppComponent.class.getMethod("inject", presenter.getClass()).invoke(App.getAppComponent(), presenter);
    } catch (NoSuchMethodException e) {
      App.getAppComponent().inject(presenter);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }

  private void initPresenter() {
    PresenterFactory<P> presenterFactory = getPresenterFactory();
    if (presenterFactory != null) {
      // The presenter that nucleus makes and the screen keeps is the one injected.
      setPresenterFactory(() -> {
        P presenter = presenterFactory.createPresenter();
        attachPresenter(presenter);
        return presenter;
      });
    }
  }

  private void handleHomeButton() {
    // With no custom listener, the toolbar home button acts as back.
    if (homeKeyListener == null) {
      onBackPressed();
    } else {
      homeKeyListener.onHomeKeyPressed();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      handleHomeButton();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    // assumes there will always be the default fragment on the bottom
    if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
      finish();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Will setup a base toolbar as well as some of the hamburger button and title functionality.
   **/
  public void setupToolbar() {

    // toolbar must be assigned by the subclass before this call. clearHomeKeyListener resets home
    // to back behaviour.
    if (toolbar != null) {
      updateStatusBarColor();
      setSupportActionBar(toolbar);
      clearHomeKeyListener();
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setTitle(getActionBarTitle());
    } else {
      Log.e(TAG, "Toolbar not included in this layout. If one was intended to be included, please set the id to @+id/toolbar or include base_toolbar in your layout.");
    }
  }

  /**
   * It will set the status bar color and update it.
   *
   * @param statusBarColor The new color of the status bar.
   */
  public void setStatusBarColor(int statusBarColor) {
    mStatusBarColor = statusBarColor;
    updateStatusBarColor();
  }

  /**
   * Updates the color of the status bar.
   */
  protected void updateStatusBarColor() {
    com.fenbevex.android.foodnetwork.app.AndroidExtensionsKt.applyStatusBarColor(this, mStatusBarColor);
  }

  @Override
  public void onDestroy() {
    // This clears the event bus, the receiver and any pending network timer, so none of them calls
    // back into a destroyed activity.
    super.onDestroy();
    unregisterEventBus();
    unregisterNetworkReceiver();
    unsubscribeNetwork();
  }

  private void unsubscribeNetwork() {
    if (subscription != null) {
      subscription.unsubscribe();
      subscription = null;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // An IllegalStateException while saving is logged and swallowed. The Icepick fields are then
    // not written to outState.
    try {
      super.onSaveInstanceState(outState);
      Icepick.saveInstanceState(this, outState);
    } catch (IllegalStateException e) {
      Log.e(TAG, "Failed to restore instance state.");
    }
  }

  public void startNetworkPolling() {
    subscribeNetworkTimer();
  }

  private void subscribeNetworkTimer() {
    // This guard keeps repeated onResume calls from stacking timers. The field is cleared after
    // the first tick, so a later resume can start a new one.
    if (subscription == null) {
      subscription = Observable.interval(1L, TimeUnit.SECONDS).onBackpressureDrop().observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onTimerTick);
    }
  }

  private void onTimerTick(Long tick) {
    // Only tick 0 acts, so each subscription gives at most one delayed recheck before it
    // unsubscribes itself.
    if (tick.longValue() == 0L) {
      this.onNetworkChangedEvent(new NetworkChangeEvent(networkUtils.isConnected()));
      unsubscribeNetwork();
    }
  }

  @Subscribe
  public void onNetworkChangedEvent(NetworkChangeEvent event) {
    // While offline, a new snackbar is shown only if none is held. Coming back online dismisses
    // it.
    if (!event.isOnline()) {
      if (snackbar == null) {
        showNetworkSnackbar();
      }
    } else {
      dismissSnackbar();
    }
  }

  /**
   * The snackbar is indefinite, so it stays until dismissed. onDismissed clears the field, which
   * lets the next offline event show it again.
   */
  protected void showNetworkSnackbar() {
    snackbar = snackBarUtils.makeSnackbar(getString(errorMessageResId),
      findViewById(com.fenbevex.android.foodnetwork.R.id.parent_layout),
      2131099909,
      Snackbar.LENGTH_INDEFINITE);
    snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
      @Override
      public void onDismissed(Snackbar transientBottomBar, int event) {
        super.onDismissed(transientBottomBar, event);
        snackbar = null;
      }
    });
  }

  public void showSnackbar(String string) {
    // The returned snackbar is not stored, so network changes never dismiss it.
    snackBarUtils.makeSnackbar(string,
      findViewById(android.R.id.content),
      2131099909,
      Snackbar.LENGTH_LONG);
  }

  private void dismissSnackbar() {
    // The field is cleared only when both conditions hold; otherwise the reference is kept.
    if (snackbar != null && snackbar.isShown()) {
      snackbar.dismiss();
      snackbar = null;
    }
  }

  /**
   * @param title the title you want to set on the toolbar.
   */
  public void setToolbarTitle(String title) {
    if (toolbar != null) {
      toolbar.setTitle(title);
    }
  }

  /**
   * Sets navigationIcon of the home navigation on toolbar to the resource id passed in with the defined callback.
   *
   * @param editIcon The resource id of the icon to set.
   * @param listener The OnHomeKeyPressed listener defined
   */
  public void setHomeNavigation(int editIcon, OnHomeKeyPressed listener) {
    // Without a toolbar, this does nothing, and the listener is not stored either.
    if (toolbar != null) {
      toolbar.setNavigationIcon(editIcon);
      this.homeKeyListener = listener;
    }
  }

  /**
   * Provide a custom HomeKeyListener to the current activity.
   *
   * @param listener the listener to be added.
   */
  public void setHomeKeyListener(OnHomeKeyPressed listener) {
    // This uses toolbar directly, so toolbar must be non-null whenever an action bar exists.
    // Passing null restores back behaviour.
    if (this.getSupportActionBar() != null) {
      // drawable resource of the navigation icon
      toolbar.setNavigationIcon(2131230817);
      getSupportActionBar().setHomeAsUpIndicator(2131230817);
      this.homeKeyListener = listener;
    }
  }

  /**
   * Clears HomeKeyListener for the current activity.
   */
  public void clearHomeKeyListener() {
    setHomeKeyListener(null);
  }

  public ViewPager.SimpleOnPageChangeListener createPageChangeListener() {
    // Each call replaces the stored listener. Selected pages go into mCurrentPage, which Icepick
    // saves.
    pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        mCurrentPage = position;
      }
    };

    return pageChangeListener;
  }

  public void setErrorMessageResId(int errorMessageResId) {
    this.errorMessageResId = errorMessageResId;
  }

  public void setCurrentPage(int currentPage) {
    this.mCurrentPage = currentPage;
  }

  public int getCurrentPage() {
    return mCurrentPage;
  }
}
