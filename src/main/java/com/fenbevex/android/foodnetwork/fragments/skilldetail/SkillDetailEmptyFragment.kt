/*
 * Page with only the empty layout, used for any tab title the adapter doesn't recognise.
 */
package com.fenbevex.android.foodnetwork.fragments.skilldetail

import androidx.fragment.app.Fragment
import com.fenbevex.android.foodnetwork.R

class SkillDetailEmptyFragment : Fragment(R.layout.fragment_skill_detail_empty)
