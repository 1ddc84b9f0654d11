// Stand-in for icepick's runtime (not served): the base classes of the generated
// <Class>$$Icepick injectors and the Helper that reads and writes their keys in a Bundle.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class Injector {

  /** Saves and restores the @State fields of a plain object (activity, fragment, presenter). */
  public static class Object<T> extends Injector {
    public void restore(T target, Bundle state) {}

    public void save(T target, Bundle state) {}
  }

  /** Saves and restores the @State fields of a View, nesting the parent's state. */
  public static class View<T> extends Injector {
    public Parcelable restore(T target, Parcelable state) {
      return state;
    }

    public Parcelable save(T target, Parcelable state) {
      return state;
    }
  }

  /**
   * Getters and putters here cover only boolean, int, String, Serializable, Parcelable, lists of
   * Parcelable and Bundler values, while icepick's Helper also handles the other types a Bundle
   * holds, boxed primitives among them.
   */
  public static class Helper {
    private final String baseKey;
    private final Map<String, Bundler<?>> bundlers;

    public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
      this.baseKey = baseKey;
      this.bundlers = bundlers;
    }

    private String key(String name) {
      return baseKey + name;
    }

    public Bundle putParent(Parcelable parent) {
      Bundle bundle = new Bundle();
      bundle.putParcelable(key("$$SUPER"), parent);
      return bundle;
    }

    public Parcelable getParent(Bundle bundle) {
      return bundle.getParcelable(key("$$SUPER"));
    }

    public boolean getBoolean(Bundle state, String name) {
      return state.getBoolean(key(name));
    }

    public void putBoolean(Bundle state, String name, boolean value) {
      state.putBoolean(key(name), value);
    }

    public int getInt(Bundle state, String name) {
      return state.getInt(key(name));
    }

    public void putInt(Bundle state, String name, int value) {
      state.putInt(key(name), value);
    }

    public String getString(Bundle state, String name) {
      return state.getString(key(name));
    }

    public void putString(Bundle state, String name, String value) {
      state.putString(key(name), value);
    }

    @SuppressWarnings("unchecked")
    public <T extends Serializable> T getSerializable(Bundle state, String name) {
      return (T) state.getSerializable(key(name));
    }

    public void putSerializable(Bundle state, String name, Serializable value) {
      state.putSerializable(key(name), value);
    }

    public <T extends Parcelable> T getParcelable(Bundle state, String name) {
      return state.getParcelable(key(name));
    }

    public void putParcelable(Bundle state, String name, Parcelable value) {
      state.putParcelable(key(name), value);
    }

    public <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle state, String name) {
      return state.getParcelableArrayList(key(name));
    }

    public void putParcelableArrayList(Bundle state, String name, ArrayList<? extends Parcelable> value) {
      state.putParcelableArrayList(key(name), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getWithBundler(Bundle state, String name) {
      return (T) bundlers.get(name).get(key(name), state);
    }

    @SuppressWarnings("unchecked")
    public <T> void putWithBundler(Bundle state, String name, T value) {
      ((Bundler<T>) bundlers.get(name)).put(key(name), value, state);
    }
  }
}
