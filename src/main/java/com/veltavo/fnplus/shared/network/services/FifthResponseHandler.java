/*
 * Rx map step that passes each response and the held MyMealPlanService to
 * MyMealPlanService.clearMealPlanResponse. It then returns the same response reference, so
 * downstream stages receive the original value.
 */
package com.veltavo.fnplus.shared.network.services;

import com.apollographql.apollo.api.m;

import io.reactivex.functions.Function;

public final class FifthResponseHandler implements Function<m, m> {

    public final MyMealPlanService service;

    public FifthResponseHandler(MyMealPlanService myMealPlanService) {
        this.service = myMealPlanService;
    }

    @Override // io.reactivex.functions.Function
    public final m apply(final m response) {
        MyMealPlanService.clearMealPlanResponse(this.service, response);
        return response;
    }
}
