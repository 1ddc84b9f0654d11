/*
 * Builds a CuratedMealPlan2 from a response reader through its companion invoke, so the object can
 * be passed as a reader function.
 */
package com.veltavo.fnplus.shared.network.v1

import com.apollographql.apollo.api.internal.ResponseReader

object UnscheduledCuratedMealPlanReader : (ResponseReader) -> MyMealPlanQuery.CuratedMealPlan2 {
    override fun invoke(reader: ResponseReader): MyMealPlanQuery.CuratedMealPlan2 {
        return MyMealPlanQuery.CuratedMealPlan2.invoke(reader)
    }
}
