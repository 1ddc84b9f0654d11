/*
 * Screen page for a skill's easy classes: showClasses passes the list and title unchanged to the
 * inherited setSkillContent, on the skill-category layout.
 */
package com.fenbevex.android.foodnetwork.fragments.skilldetail

import com.veltavo.fnplus.shared.network.dto.skill.Easy
import com.fenbevex.android.foodnetwork.R

class SkillDetailEasyFragment : SkillDetailBaseFragment(R.layout.fragment_skill_category) {

    companion object {
        private val TAG = SkillDetailEasyFragment::class.java.simpleName
    }

    fun showClasses(classes: ArrayList<Easy>, title: String) {
        setSkillContent(classes, title)
    }
}
