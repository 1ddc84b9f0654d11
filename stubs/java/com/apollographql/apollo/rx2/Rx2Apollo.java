// Stand-in for apollo-rx2-support 2.5.14 (not served): turns a call of the served apollo-runtime
// into an RxJava 2 Observable of its responses.
package com.apollographql.apollo.rx2;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;

public final class Rx2Apollo {
  private Rx2Apollo() {}

  /**
   * A null call fails here only on subscribe, inside clone, whereas the library checks the
   * argument on entry and throws at once.
   */
  public static <T> Observable<Response<T>> from(final ApolloCall<T> originalCall) {
    return Observable.create(emitter -> {
      final ApolloCall<T> call = originalCall.clone();
      emitter.setCancellable(call::cancel);
      call.enqueue(new ApolloCall.Callback<T>() {
        @Override
        public void onResponse(Response<T> response) {
          if (!emitter.isDisposed()) {
            emitter.onNext(response);
          }
        }

        @Override
        public void onFailure(ApolloException e) {
          Exceptions.throwIfFatal(e);
          if (!emitter.isDisposed()) {
            emitter.onError(e);
          }
        }

        @Override
        public void onStatusEvent(ApolloCall.StatusEvent event) {
          if (event == ApolloCall.StatusEvent.COMPLETED && !emitter.isDisposed()) {
            emitter.onComplete();
          }
        }
      });
    });
  }
}
