/*
 * Pairs a live-class Question with two flags that QuestionViewHolder uses for styling.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.questions

import com.veltavo.fnplus.shared.network.model.liveclass.Question

data class QuestionItem(
    val question: Question,
    val isUserQuestion: Boolean,
    val isJustAnswered: Boolean
)
