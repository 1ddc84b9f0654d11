// Stand-in for androidx.room:room-rxjava2 2.3.0 (not served): runs a DAO query as an RxJava 2 Single.
package androidx.room;

import io.reactivex.Single;
import java.util.concurrent.Callable;

public class RxRoom {
  public static <T> Single<T> createSingle(final Callable<T> callable) {
    return Single.fromCallable(callable);
  }
}
