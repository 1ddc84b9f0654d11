/*
 * RxJava mapping function that passes a Throwable and the stored Pair to
 * CourseDetailsViewModel.recoverPair, then emits that same Pair as the result.
 */
package com.fenbevex.android.foodnetwork.activities.courses;

import io.reactivex.functions.Function;

import kotlin.Pair;

public final class CourseErrorFallback implements Function {
    public final Pair pair;

    public CourseErrorFallback(Pair pair) {
        this.pair = pair;
    }

    @Override
    public final Object apply(Object obj) {
        Pair pair = this.pair;
        CourseDetailsViewModel.recoverPair(pair, (Throwable) obj);
        return pair;
    }
}
