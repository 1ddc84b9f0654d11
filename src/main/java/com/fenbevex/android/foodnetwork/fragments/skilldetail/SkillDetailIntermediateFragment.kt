/*
 * Shows intermediate-level skill classes in the shared skill grid, using the
 * fragment_skill_category layout.
 */
package com.fenbevex.android.foodnetwork.fragments.skilldetail

import com.veltavo.fnplus.shared.network.dto.skill.Intermediate
import com.fenbevex.android.foodnetwork.R
import com.fenbevex.android.foodnetwork.util.ImageUtils
import org.koin.android.ext.android.inject

class SkillDetailIntermediateFragment : SkillDetailBaseFragment(
    layoutResId = R.layout.fragment_skill_category
) {

    private val imageUtils by inject<ImageUtils>()

    companion object {
        private val TAG: String = SkillDetailIntermediateFragment::class.java.simpleName
    }

    /**
     * Hands the classes to setSkillContent, which stores them in the arguments for restoring and
     * so needs each one to be Parcelable.
     */
    fun setIntermediateClasses(classes: ArrayList<Intermediate>, skillTitle: String) {
        setSkillContent(classes, skillTitle)
    }
}
