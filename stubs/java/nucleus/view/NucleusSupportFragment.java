// Stand-in for nucleus-support-v4 (not served): a Fragment with a presenter made from its
// @RequiresPresenter, attached while resumed. The app hosts these fragments in AndroidX
// activities, so this extends androidx.fragment.app.Fragment.
package nucleus.view;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import nucleus.factory.PresenterFactory;
import nucleus.factory.ReflectionPresenterFactory;
import nucleus.presenter.Presenter;

public abstract class NucleusSupportFragment<P extends Presenter> extends Fragment {
  private static final String PRESENTER_STATE_KEY = "presenter_state";

  private final PresenterLifecycleDelegate<P> presenterDelegate =
      new PresenterLifecycleDelegate<>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));

  public PresenterFactory<P> getPresenterFactory() {
    return presenterDelegate.getPresenterFactory();
  }

  public void setPresenterFactory(PresenterFactory<P> presenterFactory) {
    presenterDelegate.setPresenterFactory(presenterFactory);
  }

  public P getPresenter() {
    return presenterDelegate.getPresenter();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    if (bundle != null) {
      presenterDelegate.onRestoreInstanceState(bundle.getBundle(PRESENTER_STATE_KEY));
    }
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState());
  }

  @Override
  public void onResume() {
    super.onResume();
    presenterDelegate.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    presenterDelegate.onDropView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenterDelegate.onDestroy(getActivity() == null || !getActivity().isChangingConfigurations());
  }
}
