// Stand-in for nucleus (not served): a PresenterFactory that builds the class named by
// @RequiresPresenter on the view class.
package nucleus.factory;

import nucleus.presenter.Presenter;

public class ReflectionPresenterFactory<P extends Presenter> implements PresenterFactory<P> {
  private final Class<P> presenterClass;

  public ReflectionPresenterFactory(Class<P> presenterClass) {
    this.presenterClass = presenterClass;
  }

  @SuppressWarnings("unchecked")
  public static <P extends Presenter> ReflectionPresenterFactory<P> fromViewClass(Class<?> viewClass) {
    RequiresPresenter annotation = viewClass.getAnnotation(RequiresPresenter.class);
    return annotation == null ? null : new ReflectionPresenterFactory<>((Class<P>) annotation.value());
  }

  @Override
  public P createPresenter() {
    try {
      return presenterClass.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }
}
