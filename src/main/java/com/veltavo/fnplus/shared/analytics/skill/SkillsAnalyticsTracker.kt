/*
 * Records analytics for the skills screens in two ways. The click methods only save an
 * AnalyticsLinkData in the repository. The three page-load methods build AnalyticsPageData, merge
 * it with the last saved link data and send the result to the service as a PageLoad state. A link
 * saved before a page load therefore travels with that load's event. The three name getters supply
 * the fixed page names and the detail-page prefix that both kinds of call share.
 */
package com.veltavo.fnplus.shared.analytics.skill

import com.veltavo.fnplus.shared.analytics.AnalyticsConstants
import com.veltavo.fnplus.shared.analytics.AnalyticsKey
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.analytics.AnalyticsPageData
import com.veltavo.fnplus.shared.analytics.AnalyticsRepository
import com.veltavo.fnplus.shared.analytics.AnalyticsService
import com.veltavo.fnplus.shared.analytics.AnalyticsState

class SkillsAnalyticsTracker(
        private val analyticsService: AnalyticsService,
        private val analyticsRepository: AnalyticsRepository
) {

    fun getSkillsLandingPageName(): String =
            "fnk:landing:skills"

    /**
     * Skill detail page names are this prefix followed by the skill name as given, with no
     * separator or escaping added; for example "Baking" gives "fnk:details:skills-Baking".
     */
    fun getSkillDetailPrefix(): String =
            "fnk:details:skills-"

    fun getClassesLandingPageName(): String =
            "fnk:landing:classes landing"

    fun createLandingPageData() : AnalyticsPageData {
        return AnalyticsPageData(
                contentSiteSection = AnalyticsConstants.LandingPage.PageData.Skills.ContentSiteSection.value,
                contentPageType = AnalyticsConstants.LandingPage.Common.ContentPageType.value,
                pageName = AnalyticsConstants.LandingPage.PageData.Skills.PageName.value)
    }

    fun trackSkillView(skillName: String) {
        // Records the skill under the skills landing page name, whereas trackSkillSelected and
        // trackViewMoreSkills use the classes landing page name.
        val linkData = AnalyticsLinkData("skills", skillName, getSkillsLandingPageName())
        analyticsRepository.saveLinkData(linkData)
    }

    fun trackSkillSelected(skillName: String) {
        val linkData = AnalyticsLinkData("skills", skillName, getClassesLandingPageName())
        analyticsRepository.saveLinkData(linkData)
    }

    fun trackViewMoreSkills() {
        val linkData = AnalyticsLinkData("skills", "view more skills", getClassesLandingPageName())
        analyticsRepository.saveLinkData(linkData)
    }

    fun trackClassSkillSelected(className: String, skillName: String) {
        // The third value names the skill's detail page, built the same way trackSkillDetailLoad
        // builds its page name, so both match for the same skill.
        val linkData = AnalyticsLinkData("skills - classes", className, getSkillDetailPrefix() + skillName)
        analyticsRepository.saveLinkData(linkData)
    }

    fun trackSkillDetailLoad(skillName: String) {
        val linkData = AnalyticsPageData(
                contentSiteSection = AnalyticsConstants.LandingPage.PageData.SkillDetail.ContentSiteSection.value,
                contentSubSection = AnalyticsConstants.LandingPage.PageData.SkillDetail.ContentSubSection.value,
                contentPageType = AnalyticsConstants.LandingPage.PageData.SkillDetail.ContentPageType.value,
                pageName = getSkillDetailPrefix() + skillName
        )
        // A copy of the saved link data with locUrl set to this page's name, so the event's
        // location always matches the page being loaded.
        val repositoryData = analyticsRepository.getLinkData().copy(
                locUrl = linkData.pageName
        )
        val data: MutableMap<AnalyticsKey, String> = mutableMapOf()
        data.putAll(linkData.toAnalyticsMap())
        // This map is put second, so where both maps share a key, the link data's value replaces
        // the page data's.
        data.putAll(repositoryData.toAnalyticsMap())
        analyticsService.trackState(AnalyticsState.PageLoad, data)
    }

    fun trackLandingPageLoad() {
        val linkData = createLandingPageData()
        val repositoryData = analyticsRepository.getLinkData().copy(
                locUrl = linkData.pageName
        )
        val data: MutableMap<AnalyticsKey, String> = mutableMapOf()
        data.putAll(linkData.toAnalyticsMap())
        data.putAll(repositoryData.toAnalyticsMap())
        analyticsService.trackState(AnalyticsState.PageLoad, data)
    }

    fun trackDifficultyDetailLoad(
            difficultyType: String,
            skillName: String
    ) {
        // Built the same way as in trackSkillDetailLoad, except that the sub-section is the
        // caller's difficulty type rather than the fixed constant.
        val linkData = AnalyticsPageData(
                contentSiteSection = AnalyticsConstants.LandingPage.PageData.SkillDetail.ContentSiteSection.value,
                contentSubSection = difficultyType,
                contentPageType = AnalyticsConstants.LandingPage.PageData.SkillDetail.ContentPageType.value,
                pageName = getSkillDetailPrefix() + skillName
        )
        val repositoryData = analyticsRepository.getLinkData().copy(
                locUrl = linkData.pageName
        )
        val data: MutableMap<AnalyticsKey, String> = mutableMapOf()
        data.putAll(linkData.toAnalyticsMap())
        data.putAll(repositoryData.toAnalyticsMap())
        analyticsService.trackState(AnalyticsState.PageLoad, data)
    }
}
