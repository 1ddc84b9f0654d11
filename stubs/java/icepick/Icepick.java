// Stand-in for icepick's runtime (not served): finds the generated <Class>$$Icepick injector by
// name (walking up to the nearest class that has one) and runs its save/restore.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Icepick {
  private static final Injector.Object<java.lang.Object> NO_OP_OBJECT = new Injector.Object<>();
  private static final Injector.View<java.lang.Object> NO_OP_VIEW = new Injector.View<>();
  private static final Map<Class<?>, Injector> INJECTORS = new LinkedHashMap<>();

  private Icepick() {}

  private static Injector injectorFor(Class<?> cls, Injector noOp) {
    synchronized (INJECTORS) {
      Injector found = INJECTORS.get(cls);
      if (found != null) {
        return found;
      }
      String name = cls.getName();
      if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
        found = noOp;
      } else {
        try {
          found = (Injector) Class.forName(name + "$$Icepick", true, cls.getClassLoader())
              .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
          found = cls.getSuperclass() == null ? noOp : injectorFor(cls.getSuperclass(), noOp);
        } catch (ReflectiveOperationException e) {
          throw new RuntimeException("Unable to create the injector for " + name, e);
        }
      }
      INJECTORS.put(cls, found);
      return found;
    }
  }

  @SuppressWarnings("unchecked")
  public static <T> void saveInstanceState(T target, Bundle state) {
    if (state == null) {
      return;
    }
    ((Injector.Object<T>) injectorFor(target.getClass(), NO_OP_OBJECT)).save(target, state);
  }

  @SuppressWarnings("unchecked")
  public static <T> void restoreInstanceState(T target, Bundle state) {
    if (state == null) {
      return;
    }
    ((Injector.Object<T>) injectorFor(target.getClass(), NO_OP_OBJECT)).restore(target, state);
  }

  @SuppressWarnings("unchecked")
  public static <T extends android.view.View> Parcelable saveInstanceState(T target, Parcelable state) {
    return ((Injector.View<T>) injectorFor(target.getClass(), NO_OP_VIEW)).save(target, state);
  }

  @SuppressWarnings("unchecked")
  public static <T extends android.view.View> Parcelable restoreInstanceState(T target, Parcelable state) {
    return ((Injector.View<T>) injectorFor(target.getClass(), NO_OP_VIEW)).restore(target, state);
  }
}
