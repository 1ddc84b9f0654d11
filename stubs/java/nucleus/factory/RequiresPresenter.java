// Stand-in for nucleus (not served): names the presenter class that a view gets.
package nucleus.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import nucleus.presenter.Presenter;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresPresenter {
  Class<? extends Presenter> value();
}
