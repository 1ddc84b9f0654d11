// Stand-in for nucleus-support-v7 (not served): an AppCompatActivity with a presenter made from
// its @RequiresPresenter, attached while resumed. The app's activities are AndroidX, so this
// extends androidx.appcompat.app.AppCompatActivity.
package nucleus.view;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import nucleus.factory.PresenterFactory;
import nucleus.factory.ReflectionPresenterFactory;
import nucleus.presenter.Presenter;

public abstract class NucleusAppCompatActivity<P extends Presenter> extends AppCompatActivity {
  private static final String PRESENTER_STATE_KEY = "presenter_state";

  private final PresenterLifecycleDelegate<P> presenterDelegate =
      new PresenterLifecycleDelegate<>(ReflectionPresenterFactory.<P>fromViewClass(getClass()));

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      presenterDelegate.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_STATE_KEY));
    }
  }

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
  protected void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState());
  }

  @Override
  protected void onResume() {
    super.onResume();
    presenterDelegate.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    presenterDelegate.onDropView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenterDelegate.onDestroy(!isChangingConfigurations());
  }
}
