// Stand-in for nucleus (not served): ties a presenter to the lifecycle of its view: made on
// first use, given its saved state, attached on resume, dropped on pause, destroyed with the view.
package nucleus.view;

import android.os.Bundle;
import nucleus.factory.PresenterFactory;
import nucleus.presenter.Presenter;

public final class PresenterLifecycleDelegate<P extends Presenter> {
  private static final String PRESENTER_KEY = "presenter";

  private PresenterFactory<P> presenterFactory;
  private P presenter;
  private Bundle bundle;

  public PresenterLifecycleDelegate(PresenterFactory<P> presenterFactory) {
    this.presenterFactory = presenterFactory;
  }

  public PresenterFactory<P> getPresenterFactory() {
    return presenterFactory;
  }

  public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
    if (presenter != null) {
      throw new IllegalArgumentException("setPresenterFactory() should be called before the presenter is made");
    }
    this.presenterFactory = presenterFactory;
  }

  public P getPresenter() {
    // This stub always builds a new presenter from the saved bundle. Nucleus first looks for the
    // presenter kept in its PresenterStorage under an id saved in the bundle, so there a presenter
    // can outlive its view's recreation.
    if (presenter == null && presenterFactory != null) {
      presenter = presenterFactory.createPresenter();
      presenter.create(bundle == null ? null : bundle.getBundle(PRESENTER_KEY));
    }
    bundle = null;
    return presenter;
  }

  public Bundle onSaveInstanceState() {
    Bundle state = new Bundle();
    getPresenter();
    if (presenter != null) {
      Bundle presenterState = new Bundle();
      presenter.save(presenterState);
      state.putBundle(PRESENTER_KEY, presenterState);
    }
    return state;
  }

  public void onRestoreInstanceState(Bundle state) {
    if (presenter != null) {
      throw new IllegalArgumentException("onRestoreInstanceState() should be called before the presenter is made");
    }
    this.bundle = state;
  }

  @SuppressWarnings("unchecked")
  public void onResume(Object view) {
    getPresenter();
    if (presenter != null) {
      presenter.takeView(view);
    }
  }

  public void onDropView() {
    if (presenter != null) {
      presenter.dropView();
    }
  }

  public void onDestroy(boolean finally_) {
    if (presenter != null && finally_) {
      presenter.destroy();
      presenter = null;
    }
  }
}
