/*
 * Builds analytics payloads for the on-demand class details screen and either sends them through
 * AnalyticsService or stores link data in AnalyticsRepository for a later screen. Every track
 * method starts from buildPageData and takes the page data's url as a link location or target.
 * Maps are merged with buildMap or plus, so on a key clash the map added last wins. Content
 * entries from ContentInfoProtocol.data() go in at a different point in each method. Methods that
 * only call repository.addLinkData send nothing; trackPageLoad reads repository.currentLinkData()
 * back into its page-load state.
 */
package com.veltavo.fnplus.shared.analytics.features.classes

import com.veltavo.fnplus.shared.analytics.AnalyticsAction
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.LinkTitle
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.Module
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails.TargetURL
import com.veltavo.fnplus.shared.analytics.protocols.ContentInfoProtocol

/**
 * Keeps no state of its own; it reads and writes the shared repository, so link data stored by one
 * method is what currentLinkData may later return to trackPageLoad, trackBackButton or
 * trackCookalongVideoCompleted.
 */
class ClassDetailsTracker(
    private val analyticsService: AnalyticsService,
    private val repository: AnalyticsRepository,
) {
    /**
     * Returns the repository's current link data unchanged, the same value trackPageLoad merges
     * into its payload.
     */
    fun getCurrentLinkData(): AnalyticsLinkData = repository.currentLinkData()

    /**
     * Only pageName varies. It is the fixed prefix followed by the argument through a string
     * template, so "abc" gives fnk:classes-on-demand-details:abc and a null argument appears as
     * the text null. Callers in this class pass a class title or id.
     */
    fun buildPageData(classId: String?): AnalyticsPageData =
        AnalyticsPageData(
            contentSiteSection = "classes",
            contentSubSection = "on-demand",
            contentPageType = "classes-on-demand-details",
            pageName = "fnk:classes-on-demand-details:$classId",
        )

    fun trackPageLoad(classData: ContentInfoProtocol) {
        // Merge order sets precedence: content data first, then the stored link data, then page
        // data. A key present in several maps keeps the page-data value.
        val data = buildMap {
            putAll(classData.data())
            putAll(repository.currentLinkData().toMap())
            putAll(
                buildPageData(classData.classTitle).toMap(),
            )
        }
            .toMutableMap()
        // The only method in this class sent as a state rather than an action.
        analyticsService.trackState(AnalyticsState.PageLoad, data)
    }

    fun trackOrientationChange(isInPortrait: Boolean, classData: ContentInfoProtocol) {
        val orientation = if (isInPortrait) "landscape" else "portrait"
        val description = "change to $orientation"
        // Page data goes in first, then the player-orientation link data. Content data is added
        // last and replaces either of them on a shared key.
        val data: MutableMap<AnalyticsKey, String> = buildMap {
            with(buildPageData(classData.classTitle)) {
                putAll(this.toMap())
                putAll(
                    AnalyticsLinkData(
                        moduleName = "player orientation",
                        linkTitle = description,
                        locUrl = url,
                        targetURL = "on-page interaction",
                        linkPosition = "0",
                    ).toMap(),
                )
            }
            putAll(classData.data())
        }.toMutableMap()
        analyticsService.track(AnalyticsAction.VideoPlayerOrientationChange, data)
    }

    fun trackAddToMealPlan(classData: ContentInfoProtocol) {
        // Built with map plus rather than buildMap. In link map plus page map, page entries
        // replace link entries on shared keys, and the final plus lets content data replace both.
        // Module, title and target come from AnalyticsConstants instead of literals.
        val data: Map<AnalyticsKey, String> =
            buildPageData(classData.classTitle)
                .let { classPageData ->
                    AnalyticsLinkData(
                        moduleName = Module.ClassDetailsOnDemand.value,
                        linkTitle = LinkTitle.AddClassToMealPlan.value,
                        locUrl = classPageData.url,
                        targetURL = TargetURL.OnPageInteractionNoDash.value,
                        linkPosition = "0",
                    ).toMap() + classPageData.toMap()
                }
                .plus(classData.data())
        analyticsService.track(AnalyticsAction.ClassDetailAddToMealPlan, data)
    }

    fun trackShareIcon(classData: ContentInfoProtocol) {
        // The run block's value is the page data's toMap(). The outer putAll adds it only after
        // the block's content entries and puts have run, so on a clash the page-data entries are
        // the ones left.
        val data = buildMap {
            putAll(
                buildPageData(classData.classTitle).run {
                    putAll(classData.data())
                    put(AnalyticsKey.ModuleName, "share")
                    put(AnalyticsKey.LinkTitle, "share icon")
                    put(AnalyticsKey.LinkPosition, "0")
                    // The link runs from this page's url to the native share card; trackShareCard
                    // reports the reverse direction.
                    put(AnalyticsKey.LocURL, url)
                    put(AnalyticsKey.TargetURL, "native share card")
                    toMap()
                },
            )
        }
        analyticsService.track(AnalyticsAction.ClickShareIcon, data)
    }

    /**
     * Sends nothing; it only stores link data without a targetURL, for a later read of
     * currentLinkData. It takes an id rather than content data, and that id becomes the page-name
     * suffix.
     */
    fun trackViewMealPlan(classId: String?) {
        repository.addLinkData(
            AnalyticsLinkData(
                moduleName = Module.ClassDetailsOnDemand.value,
                linkTitle = LinkTitle.ViewMealPlan.value,
                locUrl = buildPageData(classId).url,
                linkPosition = "0",
            ),
        )
    }

    fun trackIngredientSelection(isChecked: Boolean, position: Int, classData: ContentInfoProtocol) {
        // isChecked chooses only the action; the link title stays "select ingredient" in both
        // cases.
        val action = if (isChecked) AnalyticsAction.SelectIngredient else AnalyticsAction.DeselectIngredient
        // The position is sent as its decimal text, so 3 becomes "3". Content data goes in last
        // and overrides page or link entries.
        val data = buildMap {
            with(buildPageData(classData.classTitle)) {
                putAll(this.toMap())
                putAll(
                    AnalyticsLinkData(
                        moduleName = "ingredient list",
                        linkTitle = "select ingredient",
                        locUrl = url,
                        targetURL = "on-page interaction",
                        linkPosition = position.toString(),
                    ).toMap(),
                )
            }
            putAll(classData.data())
        }
        analyticsService.track(action, data)
    }

    fun trackSelectAllIngredients(
        setSelected: Boolean,
        position: Int,
        classData: ContentInfoProtocol,
    ) {
        // setSelected picks SelectAll or DeselectAll. Apart from the "select all" title, the
        // payload is laid out as in trackIngredientSelection.
        val action = if (setSelected) AnalyticsAction.SelectAll else AnalyticsAction.DeselectAll
        val data = buildMap {
            with(buildPageData(classData.classTitle)) {
                putAll(this.toMap())
                putAll(
                    AnalyticsLinkData(
                        moduleName = "ingredient list",
                        linkTitle = "select all",
                        locUrl = url,
                        targetURL = "on-page interaction",
                        linkPosition = position.toString(),
                    ).toMap(),
                )
            }
            putAll(classData.data())
        }
        analyticsService.track(action, data)
    }

    /**
     * Matches trackExpandIngredients except for the "see less" title and the on-page interaction
     * target.
     */
    fun trackCollapseIngredients(classData: ContentInfoProtocol) {
        val data = buildMap {
            putAll(
                buildPageData(classData.classTitle).run {
                    putAll(classData.data())
                    put(AnalyticsKey.ModuleName, "ingredients")
                    put(AnalyticsKey.LinkTitle, "see less")
                    put(AnalyticsKey.LinkPosition, "0")
                    put(AnalyticsKey.LocURL, url)
                    put(AnalyticsKey.TargetURL, "on-page interaction")
                    toMap()
                },
            )
        }
        analyticsService.track(AnalyticsAction.CollapseIngredientList, data)
    }

    fun trackExpandIngredients(classData: ContentInfoProtocol) {
        val data = buildMap {
            putAll(
                buildPageData(classData.classTitle).run {
                    putAll(classData.data())
                    put(AnalyticsKey.ModuleName, "ingredients")
                    put(AnalyticsKey.LinkTitle, "see more")
                    put(AnalyticsKey.LinkPosition, "0")
                    put(AnalyticsKey.LocURL, url)
                    // Expanding targets the ingredients list module, while collapsing reports an
                    // on-page interaction.
                    put(AnalyticsKey.TargetURL, "ingredients list module")
                    toMap()
                },
            )
        }
        analyticsService.track(AnalyticsAction.ExpandIngredientList, data)
    }

    /**
     * Same layout as trackShareIcon; only the title and the action differ.
     */
    fun trackShareIngredients(classData: ContentInfoProtocol) {
        val data = buildMap {
            putAll(
                buildPageData(classData.classTitle).run {
                    putAll(classData.data())
                    put(AnalyticsKey.ModuleName, "share")
                    put(AnalyticsKey.LinkTitle, "share recipe ingredients")
                    put(AnalyticsKey.LinkPosition, "0")
                    put(AnalyticsKey.LocURL, url)
                    put(AnalyticsKey.TargetURL, "native share card")
                    toMap()
                },
            )
        }
        analyticsService.track(AnalyticsAction.ClickShareIngredientList, data)
    }

    /**
     * Location and target are swapped relative to trackShareIcon: the native share card is the
     * origin and this page's url the destination, matching buildShareContext.
     */
    fun trackShareCard(classData: ContentInfoProtocol, smActivityType: String?) {
        val data = buildMap {
            putAll(
                buildPageData(classData.classTitle).run {
                    putAll(classData.data())
                    put(AnalyticsKey.ModuleName, "share card")
                    put(AnalyticsKey.LinkTitle, "click to share")
                    put(AnalyticsKey.LinkPosition, "0")
                    put(AnalyticsKey.LocURL, "native share card")
                    put(AnalyticsKey.TargetURL, url)
                    toMap()
                },
            )
            // Put after the page-data map, so that map cannot replace this entry. A null activity
            // type is sent as an empty string.
            put(AnalyticsKey.SmActionType, smActivityType.orEmpty())
        }
        analyticsService.track(AnalyticsAction.ShareFromNativeShareCard, data)
    }

    fun trackSceneTap(position: Int, classData: ContentInfoProtocol) {
        // The position is sent with a prefix, so position 2 gives linkPosition "scene 2", unlike
        // the bare numbers used by the ingredient methods.
        val title = "scene $position"
        val data = buildMap {
            with(buildPageData(classData.classTitle)) {
                putAll(this.toMap())
                putAll(
                    AnalyticsLinkData(
                        moduleName = "scenes",
                        linkTitle = "tap scene",
                        locUrl = url,
                        targetURL = "on-page interaction",
                        linkPosition = title,
                    ).toMap(),
                )
            }
            putAll(classData.data())
        }
        analyticsService.track(AnalyticsAction.TapScene, data)
    }

    /**
     * Sends nothing. It stores the play-icon link data and returns that same object.
     */
    fun trackVideoThumbnailPlay(classData: ContentInfoProtocol): AnalyticsLinkData =
        AnalyticsLinkData(
            moduleName = "video thumbnail",
            linkTitle = "play icon",
            locUrl = buildPageData(classData.classTitle).url,
            linkPosition = "0",
        ).also {
            repository.addLinkData(it)
        }

    /**
     * The link data of the class's share icon (this page to the native share card), as
     * [trackShareIcon] sends it; nothing is sent or stored.
     */
    fun buildShareAnalytics(classId: String): AnalyticsLinkData =
        AnalyticsLinkData(
            moduleName = "share",
            linkTitle = "share icon",
            locUrl = buildPageData(classId).url,
            targetURL = "native share card",
            linkPosition = "0",
        )

    /**
     * The link data of the share card (the native share card back to this page), as
     * [trackShareCard] sends it; nothing is sent or stored.
     */
    fun buildShareContext(classId: String): AnalyticsLinkData =
        AnalyticsLinkData(
            moduleName = "share card",
            linkTitle = "click to share",
            locUrl = "native share card",
            targetURL = buildPageData(classId).url,
            linkPosition = "0",
        )

    /**
     * Stores back-button link data, then returns whatever the repository now reports as current
     * rather than the object it built.
     */
    fun trackBackButton(contentClassTitle: String): AnalyticsLinkData {
        repository.addLinkData(
            AnalyticsLinkData(
                moduleName = "back",
                linkTitle = "back button",
                locUrl = buildPageData(contentClassTitle).url,
                linkPosition = "0",
            ),
        )
        return repository.currentLinkData()
    }

    /**
     * Same pattern as trackBackButton, for the completed cookalong video under the player module.
     */
    fun trackCookalongVideoCompleted(contentClassTitle: String): AnalyticsLinkData {
        repository.addLinkData(
            AnalyticsLinkData(
                moduleName = "player",
                linkTitle = "cookalong video completed",
                locUrl = buildPageData(contentClassTitle).url,
                linkPosition = "0",
            ),
        )
        return repository.currentLinkData()
    }

    /**
     * The row title becomes the module name and the position its decimal text; a row titled
     * "Quick" at position 4 gives moduleName Quick and linkPosition "4". The stored object itself
     * is returned.
     */
    fun trackRelatedHowTo(classData: ContentInfoProtocol, position: Int, rowTitle: String): AnalyticsLinkData =
        AnalyticsLinkData(
            moduleName = rowTitle,
            linkTitle = "related how to",
            locUrl = buildPageData(classData.classTitle).url,
            linkPosition = position.toString(),
        ).also {
            repository.addLinkData(it)
        }

    /**
     * Identical to trackRelatedHowTo except for the "related recipe" title.
     */
    fun trackRelatedRecipe(classData: ContentInfoProtocol, position: Int, rowTitle: String): AnalyticsLinkData =
        AnalyticsLinkData(
            moduleName = rowTitle,
            linkTitle = "related recipe",
            locUrl = buildPageData(classData.classTitle).url,
            linkPosition = position.toString(),
        ).also {
            repository.addLinkData(it)
        }

    /**
     * Stores talent-icon link data with position "0" and returns it; nothing is sent.
     */
    fun trackTalentIcon(classData: ContentInfoProtocol): AnalyticsLinkData =
        AnalyticsLinkData(
            moduleName = "talent",
            linkTitle = "talent icon",
            locUrl = buildPageData(classData.classTitle).url,
            linkPosition = "0",
        ).also {
            repository.addLinkData(it)
        }
}
