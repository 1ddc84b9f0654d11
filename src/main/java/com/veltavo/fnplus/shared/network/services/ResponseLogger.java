/*
 * Rx map step that calls the static MyMealPlanService.saveNoteResponse on each response without
 * any service instance, then returns that same response unchanged.
 */
package com.veltavo.fnplus.shared.network.services;

import com.apollographql.apollo.api.m;

import io.reactivex.functions.Function;

public final class ResponseLogger implements Function<m, m> {

    /**
     * Holds no state, so one shared instance can serve every stream.
     */
    public static final ResponseLogger INSTANCE = new ResponseLogger();

    public ResponseLogger() {
    }

    @Override // io.reactivex.functions.Function
    public final m apply(final m response) {
        MyMealPlanService.saveNoteResponse(response);
        return response;
    }
}
