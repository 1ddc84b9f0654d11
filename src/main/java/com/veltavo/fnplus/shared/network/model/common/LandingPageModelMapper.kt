/*
 * Converts a landing page query result into a LandingPageModel, reading one block list twice: once
 * for the first meal-plan topic block and once for programmable blocks of curated meal plans. Null
 * entries are dropped and missing strings become empty. Meal plan types go through the injected
 * mapper.
 */
package com.veltavo.fnplus.shared.network.model.common

import com.veltavo.fnplus.shared.network.model.mealplan.CuratedMealPlanTypeMapper
import com.veltavo.fnplus.shared.network.v1.LandingPageQuery

class LandingPageModelMapper(private val curatedMealPlanTypeMapper: CuratedMealPlanTypeMapper) {
    /**
     * A topics block never reaches blocks, since mapBlocks keeps only programmable ones.
     */
    fun toLandingPageModel(landingPage: LandingPageQuery.LandingPage): LandingPageModel {
        return LandingPageModel(
            topics = mapMealPlanTopics(landingPage.blocks),
            blocks = mapBlocks(landingPage.blocks)
        )
    }

    fun mapBlocks(blocks: List<LandingPageQuery.Block?>?): List<LandingPageModel.Section> {
        // A null list gives an empty list; null and non-programmable blocks are skipped, and the
        // rest keep their order.
        return blocks?.mapNotNull { block ->
            val programmableBlock = block?.asProgrammableBlock ?: return@mapNotNull null
            LandingPageModel.Section.ProgrammableSection(
                title = programmableBlock.title.orEmpty(),
                items = programmableBlock.items.orEmpty().mapNotNull {
                    // Items [plan, null, other kind] yield one CuratedMealPlan.
                    val curatedMealPlan = it?.asCuratedMealPlan ?: return@mapNotNull null
                    // A missing totalCount becomes 0; the thumbnail comes only from the first
                    // talent, so it is null when that talent has no image, even if later talents
                    // have one.
                    LandingPageModel.ContentItem.CuratedMealPlan(
                        title = curatedMealPlan.title,
                        imageUrl = curatedMealPlan.primaryImage?.url.orEmpty(),
                        id = curatedMealPlan.id,
                        brand = curatedMealPlan.brand,
                        itemCount = curatedMealPlan.totalCount ?: 0,
                        talentThumbnailUrl = curatedMealPlan.talents?.firstOrNull()?.primaryImage?.url,
                        talentNames = curatedMealPlan.talents.orEmpty().mapNotNull {
                            it?.title
                        },
                        recipeLink = "",
                        requiresEntitlement = false,
                        mealPlanType = curatedMealPlanTypeMapper.map(curatedMealPlan.mealPlanType)
                    )
                }
            )
        }.orEmpty()
    }

    fun mapMealPlanTopics(blocks: List<LandingPageQuery.Block?>?): LandingPageModel.Section.TopicSection? {
        // Only topic blocks carrying meal plan assets are kept; the first one wins
        return blocks?.mapNotNull { block ->
            val topicsBlock = block?.asTopicsBlock
            // Non-topic blocks make topicsBlock null and fail this test.
            if (topicsBlock?.topicAssets?.name == "MEALPLAN") {
                topicsBlock
            } else {
                null
            }
        }
            ?.map {
                // For [topics RECIPE, topics MEALPLAN A, topics MEALPLAN B], only A survives
                // firstOrNull; no match or a null list yields null.
                LandingPageModel.Section.TopicSection(
                    title = it.title.orEmpty(),
                    items = it.topics.orEmpty().mapNotNull { topic ->
                        topic ?: return@mapNotNull null
                        LandingPageModel.ContentItem.Topic(
                            id = "",
                            name = topic.name.orEmpty(),
                            imageUrl = topic.primaryImage?.url.orEmpty(),
                            searchUrl = topic.itkUrl.orEmpty(),
                            query = topic.query.orEmpty(),
                            filters = topic.filters.orEmpty().filterNotNull()
                        )
                    }
                )
            }
            ?.firstOrNull()
    }
}
