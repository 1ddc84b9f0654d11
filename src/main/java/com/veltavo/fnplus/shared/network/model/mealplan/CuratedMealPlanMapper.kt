/*
 * Turns one curated meal plan from the query result into a CuratedMealPlanModel. The plan type
 * goes to CuratedMealPlanTypeMapper, and each schedule entry goes to MealPlanScheduleMapper
 * together with the plan id.
 */
package com.veltavo.fnplus.shared.network.model.mealplan

import com.veltavo.fnplus.shared.network.v1.CuratedMealPlanQuery
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero

class CuratedMealPlanMapper(
    private val mealPlanScheduleItemMapper: MealPlanScheduleMapper,
    private val curatedMealPlanTypeMapper: CuratedMealPlanTypeMapper
) {

    fun map(dto: CuratedMealPlanQuery.CuratedMealPlan): CuratedMealPlanModel =
        CuratedMealPlanModel(
            id = dto.id,
            type = dto.type,
            title = dto.title,
            mealImage = dto.primaryImage?.url,
            mealPlanType = curatedMealPlanTypeMapper.map(dto.mealPlanType),
            tip = dto.tip,
            talents = dto.talents.orEmpty().filterNotNull().map {
                CuratedMealPlanModel.Talent(it.title, it.primaryImage?.url)
            },
            tags = listOf(),
            description = dto.description ?: "",
            recipesCount = dto.totalCount.valueOrZero(),
            mealPlanScheduleItems = dto.mealPlanSchedule.orEmpty().filterNotNull().map {
                mealPlanScheduleItemMapper.mapSchedule(dto.id, it)
            }
        )
}
