// Stand-in for nucleus (not served): a presenter that outlives its view. The tree calls its
// lifecycle both by name (onCreate/onSave/onDestroy) and under the shrunk names a(Bundle),
// b(Bundle) and b(); the named ones call the shrunk ones, so overrides of either run.
package nucleus.presenter;

import android.os.Bundle;

public class Presenter<View> {
  private View view;

  /** Shrunk name of the create hook: runs from onCreate. */
  public void a(Bundle savedState) {}

  /** Shrunk name of the save hook: runs from onSave. */
  public void b(Bundle state) {}

  /** Shrunk name of the destroy hook: runs from onDestroy. */
  public void b() {}

  protected void onCreate(Bundle savedState) {
    a(savedState);
  }

  protected void onSave(Bundle state) {
    b(state);
  }

  protected void onDestroy() {
    b();
  }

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
