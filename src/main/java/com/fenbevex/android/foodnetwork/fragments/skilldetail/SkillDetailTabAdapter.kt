package com.fenbevex.android.foodnetwork.fragments.skilldetail

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.veltavo.fnplus.shared.network.dto.skill.SpecificSkill

class SkillDetailTabAdapter(
    context: Context,
    fragment: Fragment,
    private val specificSkill: SpecificSkill
) : FragmentStateAdapter(fragment) {
    /**
     * Keeps the last fragment created for each position. A recreated position overwrites its
     * entry.
     */
    private val fragments = mutableMapOf<Int, Fragment>()

    override fun getItemCount() = specificSkill.tabs.size
    /**
     * Titles must match "EASY", "INTERMEDIATE" or "ADVANCED" exactly, including case, or the empty
     * page is shown. Classes are set by method call; the page keeps them in its arguments, so a
     * page the pager restores lists them again.
     */
    override fun createFragment(position: Int): Fragment =
        when (specificSkill.tabs[position].title) {
            "EASY" -> SkillDetailEasyFragment().apply {
                showClasses(specificSkill.listEasy, specificSkill.title)
            }
            "INTERMEDIATE" -> SkillDetailIntermediateFragment().apply {
                setIntermediateClasses(specificSkill.listIntermediate, specificSkill.title)
            }
            "ADVANCED" -> SkillDetailAdvancedFragment().apply {
                showClasses(specificSkill.listAdvanced, specificSkill.title)
            }
            else -> SkillDetailEmptyFragment()
        }.also { fragments[position] = it }
}
