// Stand-in for nucleus (not served): a Presenter on RxJava 1 that keeps subscriptions and
// "restartable" requests, delivering their results to the view when one is attached.
// Shrunk name the tree calls: a(int, ...) = restartable.
package nucleus.presenter;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class RxPresenter<View> extends Presenter<View> {
  private static final String REQUESTED_KEY = RxPresenter.class.getName() + "#requested";

  private final BehaviorSubject<View> views = BehaviorSubject.create();
  private final CompositeSubscription subscriptions = new CompositeSubscription();
  private final HashMap<Integer, Func0<Subscription>> restartables = new HashMap<>();
  private final HashMap<Integer, Subscription> restartableSubscriptions = new HashMap<>();
  private final ArrayList<Integer> requested = new ArrayList<>();
  private final List<Action1<View>> pending = new ArrayList<>();
  private final HashMap<Integer, Action1<View>> latest = new HashMap<>();

  public Observable<View> view() {
    return views;
  }

  public void add(Subscription subscription) {
    subscriptions.add(subscription);
  }

  public void remove(Subscription subscription) {
    subscriptions.remove(subscription);
  }

  public void restartable(int restartableId, Func0<Subscription> factory) {
    restartables.put(restartableId, factory);
    if (requested.contains(restartableId)) {
      start(restartableId);
    }
  }

  public <T> void restartable(int restartableId, Func0<Observable<T>> observableFactory,
      Action2<View, T> onNext, Action2<View, Throwable> onError) {
    restartable(restartableId, () -> observableFactory.call().subscribe(
        item -> deliver(view -> onNext.call(view, item)),
        error -> deliver(view -> onError.call(view, error))));
  }

  public <T> void a(int restartableId, Func0<Observable<T>> observableFactory,
      Action2<View, T> onNext, Action2<View, Throwable> onError) {
    restartable(restartableId, observableFactory, onNext, onError);
  }

  // keeps the latest result (or error) and hands it to every view that is attached later
  public <T> void restartableLatestCache(int restartableId, Func0<Observable<T>> observableFactory,
      Action2<View, T> onNext, Action2<View, Throwable> onError) {
    restartable(restartableId, () -> observableFactory.call().subscribe(
        item -> keepLatest(restartableId, view -> onNext.call(view, item)),
        error -> keepLatest(restartableId, view -> onError.call(view, error))));
  }

  private void keepLatest(int restartableId, Action1<View> action) {
    latest.put(restartableId, action);
    View view = getView();
    if (view != null) {
      action.call(view);
    }
  }

  public void start(int restartableId) {
    stop(restartableId);
    requested.add(restartableId);
    Func0<Subscription> factory = restartables.get(restartableId);
    // Starting an id that has no registered factory only records the request here, so it runs once
    // restartable registers that id; nucleus calls the missing factory and throws a
    // NullPointerException.
    if (factory != null) {
      restartableSubscriptions.put(restartableId, factory.call());
    }
  }

  public void stop(int restartableId) {
    requested.remove((Integer) restartableId);
    latest.remove(restartableId);
    Subscription subscription = restartableSubscriptions.remove(restartableId);
    if (subscription != null) {
      subscription.unsubscribe();
    }
  }

  public boolean isUnsubscribed(int restartableId) {
    Subscription subscription = restartableSubscriptions.get(restartableId);
    return subscription == null || subscription.isUnsubscribed();
  }

  private void deliver(Action1<View> action) {
    View view = getView();
    if (view != null) {
      action.call(view);
    } else {
      pending.add(action);
    }
  }

  @Override
  protected void onCreate(Bundle savedState) {
    if (savedState != null) {
      ArrayList<Integer> saved = savedState.getIntegerArrayList(REQUESTED_KEY);
      if (saved != null) {
        requested.addAll(saved);
      }
    }
    super.onCreate(savedState);
  }

  @Override
  protected void onSave(Bundle state) {
    super.onSave(state);
    for (int i = requested.size() - 1; i >= 0; i--) {
      Subscription subscription = restartableSubscriptions.get(requested.get(i));
      if (subscription != null && subscription.isUnsubscribed()) {
        requested.remove(i);
      }
    }
    state.putIntegerArrayList(REQUESTED_KEY, new ArrayList<>(requested));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    views.onCompleted();
    subscriptions.unsubscribe();
    for (Subscription subscription : restartableSubscriptions.values()) {
      subscription.unsubscribe();
    }
  }

  @Override
  protected void onTakeView(View view) {
    super.onTakeView(view);
    views.onNext(view);
    List<Action1<View>> waiting = new ArrayList<>(pending);
    pending.clear();
    for (Action1<View> action : waiting) {
      action.call(view);
    }
    for (Action1<View> action : new ArrayList<>(latest.values())) {
      action.call(view);
    }
  }

  @Override
  protected void onDropView() {
    super.onDropView();
    views.onNext(null);
  }
}
