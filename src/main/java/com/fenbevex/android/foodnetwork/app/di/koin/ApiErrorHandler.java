/*
 * RxJava mapping function that passes a Throwable with the stored key to
 * ApiModuleKt.recoverFromError, then emits the key string as the result.
 */
package com.fenbevex.android.foodnetwork.app.di.koin;

import io.reactivex.functions.Function;

public final class ApiErrorHandler implements Function {
    public final String key;

    public ApiErrorHandler(String str) {
        this.key = str;
    }

    @Override
    public final Object apply(Object obj) {
        String key = this.key;
        ApiModuleKt.recoverFromError(key, (Throwable) obj);
        return key;
    }
}
