// Stand-in for nucleus (info.android15.nucleus 6.0.0, not served): makes the presenter of a view.
package nucleus.factory;

import nucleus.presenter.Presenter;

public interface PresenterFactory<P extends Presenter> {
  P createPresenter();
}
