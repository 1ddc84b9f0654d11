/*
 * Screen page for a skill's advanced classes: showClasses hands the class list and the skill title
 * unchanged to the inherited setSkillContent, on the shared skill-category layout.
 */
package com.fenbevex.android.foodnetwork.fragments.skilldetail

import com.veltavo.fnplus.shared.network.dto.skill.Advanced
import com.fenbevex.android.foodnetwork.R

class SkillDetailAdvancedFragment :
    SkillDetailBaseFragment(R.layout.fragment_skill_category) {

    companion object {
        private val TAG = SkillDetailAdvancedFragment::class.java.simpleName
    }

    fun showClasses(classes: ArrayList<Advanced>, skillTitle: String) {
        setSkillContent(classes, skillTitle)
    }
}
