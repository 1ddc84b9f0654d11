/*
 * Turns an Observable into a Single that must see exactly one element. If the source completes
 * after one item, that item succeeds. An empty source yields defaultValue, or
 * NoSuchElementException when the default is null, and a second item fails with
 * IllegalArgumentException and disposes the source. Each subscription gets its own
 * SingleElementObserver, whose done flag makes the first terminal outcome final and ignores later
 * signals.
 */
package io.reactivex.internal.operators.observable;

import io.reactivex.Observer;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.NoSuchElementException;

public final class ObservableSingleSingle<T>
extends Single<T> {
    public final ObservableSource<? extends T> source;
    public final T defaultValue;
    public ObservableSingleSingle(ObservableSource<? extends T> source, T defaultValue) {
        this.source = source;
        this.defaultValue = defaultValue;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> singleObserver) {
        // A fresh observer per subscriber keeps the held value and done flag from being shared
        // across subscriptions.
        this.source.subscribe(new SingleElementObserver<T>(singleObserver, this.defaultValue));
    }

    public static final class SingleElementObserver<T>
    implements Observer<T>,
    Disposable {
        public final SingleObserver<? super T> downstream;
        public boolean done;
        public final T defaultValue;
        public T value;
        public Disposable upstream;

        public SingleElementObserver(SingleObserver<? super T> singleObserver, T defaultValue) {
            this.downstream = singleObserver;
            this.defaultValue = defaultValue;
        }

        @Override
        public void dispose() {
            // Disposal only cancels the upstream; no signal is sent to the downstream.
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            T result = this.value;
            this.value = null;
            // Example: an empty source with default 5 gives onSuccess(5); with a null default it
            // gives NoSuchElementException.
            if (result == null) {
                result = this.defaultValue;
            }
            if (result != null) {
                this.downstream.onSuccess(result);
                return;
            }
            this.downstream.onError(new NoSuchElementException());
        }

        @Override
        public void onError(Throwable throwable) {
            if (this.done) {
                // The downstream has already terminated, so a late error goes to the global RxJava
                // handler instead of being lost.
                RxJavaPlugins.onError(throwable);
                return;
            }
            this.done = true;
            this.downstream.onError(throwable);
        }

        @Override
        public void onNext(T t) {
            if (this.done) {
                return;
            }
            // RxJava forbids null items, so a non-null value means one was already seen: for 1
            // then 2, the 2 ends the Single with an error and stops the source.
            if (this.value != null) {
                this.done = true;
                this.upstream.dispose();
                this.downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }
            this.value = t;
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // validate keeps only the first Disposable; a second onSubscribe is disposed and
            // reported instead of replacing it.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }

}
