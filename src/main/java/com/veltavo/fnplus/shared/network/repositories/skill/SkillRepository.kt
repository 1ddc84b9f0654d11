/*
 * Turns the skill responses from SkillsService into the app's skill DTOs and reads recipe-box
 * strings from ConfigRepository. getSkillIndex and getSpecificSkill map each emitted response
 * through private converters. toSpecificSkill sorts classes into easy, intermediate and advanced
 * lists and builds one tab per populated level. It passes each class to toSpecificSkillClassData,
 * which fetches both recipe-box strings from config again for every class. All lists are local to
 * a single conversion, so calls share no mutable state.
 */
package com.veltavo.fnplus.shared.network.repositories.skill

import com.veltavo.fnplus.shared.network.dto.CollectionImages
import com.veltavo.fnplus.shared.network.dto.Instructor
import com.veltavo.fnplus.shared.network.dto.Links
import com.veltavo.fnplus.shared.network.dto.skill.Advanced
import com.veltavo.fnplus.shared.network.dto.skill.Easy
import com.veltavo.fnplus.shared.network.dto.skill.Intermediate
import com.veltavo.fnplus.shared.network.dto.skill.PrimaryImage
import com.veltavo.fnplus.shared.network.dto.skill.Progress
import com.veltavo.fnplus.shared.network.dto.skill.SkillIndexData
import com.veltavo.fnplus.shared.network.dto.skill.SkillItem
import com.veltavo.fnplus.shared.network.dto.skill.SpecificSkill
import com.veltavo.fnplus.shared.network.dto.skill.SpecificSkillClassData
import com.veltavo.fnplus.shared.network.dto.skill.TabTitle
import com.veltavo.fnplus.shared.network.dto.skill.UserState
import com.veltavo.fnplus.shared.network.repositories.config.ConfigRepository
import com.veltavo.fnplus.shared.network.services.SkillsService
import com.veltavo.fnplus.shared.network.v1.MyNewSkillsQuery
import com.veltavo.fnplus.shared.network.v1.MySpecificSkillQuery
import com.veltavo.fnplus.shared.network.v1.fragment.ClassData
import com.veltavo.fnplus.shared.utils.extensions.orZero
import com.veltavo.fnplus.shared.utils.extensions.valueOrZero
import io.reactivex.Single

class SkillRepository(
    val skillIndexService: SkillsService,
    val config: ConfigRepository
) {

    fun getSkillIndex(): Single<SkillIndexData> =
        skillIndexService.fetchSkillsIndex().map { it.toSkillIndexData() }

    fun getSpecificSkill(id: String): Single<SpecificSkill> =
        skillIndexService.fetchSkill(id).map { it.toSpecificSkill() }

    /**
     * Returns null if the presentation, its recipeBox or the cards value is null;
     * getRecipeBoxLabel resolves the same way from card.
     */
    fun getRecipeBoxUrl(): String? = config.presentationBlocking?.recipeBox?.cards

    fun getRecipeBoxLabel(): String? = config.presentationBlocking?.recipeBox?.card

    /**
     * Null title and heading become "", a null totalCount becomes 0, and a null items list becomes
     * an empty list.
     */
    private fun MyNewSkillsQuery.SkillsIndex.toSkillIndexData() =
        SkillIndexData(
            this.title.orEmpty(),
            this.heading.orEmpty(),
            this.totalCount.orZero(),
            this.items?.mapNotNull {
                // Null entries are dropped by mapNotNull, so items [A, null, B] give two
                // SkillItems. A missing classesCount becomes 0, and a missing image url gives
                // PrimaryImage("").
                it?.let { item ->
                    SkillItem(
                        item.id,
                        item.title,
                        item.classesCount.valueOrZero(),
                        PrimaryImage(item.primaryImage?.url.orEmpty())
                    )
                }
            }.orEmpty()
        )

    private fun MySpecificSkillQuery.Skill.toSpecificSkill(): SpecificSkill {
        val classesList = mutableListOf<SpecificSkillClassData>()
        val easyList = mutableListOf<Easy>()
        val intermediateList = mutableListOf<Intermediate>()
        val advancedList = mutableListOf<Advanced>()
        val tabTitleList = mutableListOf<TabTitle>()

        // Tabs, one for each non-empty difficulty level
        this.classes?.let {
            // The tab label is the difficulty name of the first class in the level, or "" if that
            // class has no difficulty. Add order fixes tab order: with only easy and advanced
            // present, tabs are [easy name, advanced name]. Tabs are based on the raw lists, so a
            // level whose entries all lack classData still gets a tab even though its list ends up
            // empty.
            it.easy.takeIf { easy ->
                !easy.isNullOrEmpty()
            }?.let { easy ->
                tabTitleList.add(TabTitle(easy.firstOrNull()?.fragments?.classData?.difficulty?.name ?: ""))
            }
            it.intermediate.takeIf { intermediate ->
                !intermediate.isNullOrEmpty()
            }?.let { intermediate ->
                tabTitleList.add(TabTitle(intermediate.firstOrNull()?.fragments?.classData?.difficulty?.name ?: ""))
            }
            it.advanced.takeIf { advanced ->
                !advanced.isNullOrEmpty()
            }?.let { advanced ->
                tabTitleList.add(TabTitle(advanced.firstOrNull()?.fragments?.classData?.difficulty?.name ?: ""))
            }
        }

        this.classes?.easy?.forEach {
            // Entries with a null item, fragments or classData are skipped; return@forEach moves
            // on to the next entry rather than leaving the function.
            val dataList = it?.fragments?.classData?.toSpecificSkillClassData() ?: return@forEach
            easyList.add(Easy(dataList))
        }

        this.classes?.intermediate?.forEach {
            val dataList = it?.fragments?.classData?.toSpecificSkillClassData() ?: return@forEach
            intermediateList.add(Intermediate(dataList))
        }

        this.classes?.advanced?.forEach {
            val dataList = it?.fragments?.classData?.toSpecificSkillClassData() ?: return@forEach
            advancedList.add(Advanced(dataList))
        }

        // The level lists are copied into new ArrayLists. primaryImage stays null when the
        // response has no image.
        return SpecificSkill(
            id = this.id,
            title = this.title,
            description = this.description,
            classesCount = this.classesCount,
            primaryImage = this.primaryImage?.url,
            classes = classesList,
            tabs = tabTitleList,
            listEasy = ArrayList(easyList),
            listIntermediate = ArrayList(intermediateList),
            listAdvanced = ArrayList(advancedList)
        )
    }

    /**
     * Only the type (from __typename) and the name (from title) of each instructor come from the
     * response; the other Instructor fields are filled with empty or zero values. Unlike classes,
     * a null instructor entry is not skipped and yields an Instructor with empty type and name.
     */
    fun ClassData.toSpecificSkillClassData(): SpecificSkillClassData {
        val instructorList: MutableList<Instructor> = mutableListOf()
        this.instructors?.forEach {
            val instructorName = it?.__typename.orEmpty()
            val instructorHs = it?.title.orEmpty()
            val collImageClass = CollectionImages(null)
            val links = Links()
            instructorList.add(
                Instructor(
                    type = instructorName,
                    id = "",
                    name = instructorHs,
                    description = "",
                    recipeCount = 0,
                    images = collImageClass,
                    category = links
                )
            )
        }

        // userState is always built, even when the response has none; its saved, timecode and
        // percentComplete are then null. Both recipe-box strings fall back to "" when config has
        // none.
        return SpecificSkillClassData(
            id = this.id,
            title = this.title,
            duration = this.duration,
            difficulty = this.difficulty,
            itkUrl = this.itkUrl.orEmpty(),
            percentLikes = this.percentLikes,
            instructors = ArrayList(instructorList),
            primaryImage = this.primaryImage?.url,
            userState = UserState(
                saved = this.userState?.saved,
                progress = Progress(
                    timecode = this.userState?.progress?.timecode,
                    percentComplete = this.userState?.progress?.percentComplete
                )
            ),
            itemSaveLink = getRecipeBoxUrl().orEmpty(),
            saved = getRecipeBoxLabel().orEmpty()
        )
    }
}
