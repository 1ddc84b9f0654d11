// Stand-in for nucleus (not served): a presenter that outlives its view.
package nucleus.presenter;

import android.os.Bundle;

public class Presenter<View> {
  private View view;

  protected void onCreate(Bundle savedState) {}

  protected void onSave(Bundle state) {}

  protected void onDestroy() {}

  protected void onTakeView(View view) {}

  protected void onDropView() {}

  public View getView() {
    return view;
  }

  public void create(Bundle savedState) {
    onCreate(savedState);
  }

  public void save(Bundle state) {
    onSave(state);
  }

  public void destroy() {
    onDestroy();
  }

  public void takeView(View view) {
    this.view = view;
    onTakeView(view);
  }

  public void dropView() {
    onDropView();
    this.view = null;
  }
}
