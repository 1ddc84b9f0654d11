/*
 * Renders one live-class question row: the asker's name, avatar and text, the answer with the
 * respondent's name and avatar, and status styling from the item's flags. bind runs the question,
 * answer and status steps in turn and sets the just-answered label last. Each step writes every
 * view it touches, so a recycled row carries nothing over from its earlier item.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.questions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.veltavo.fnplus.shared.network.model.liveclass.Answer
import com.veltavo.fnplus.shared.network.model.liveclass.Question
import com.fenbevex.android.foodnetwork.R

class QuestionViewHolder(
    view: View,
    private val requestManager: RequestManager
) : RecyclerView.ViewHolder(view) {

    private val questionerAvatar: ImageView = view.findViewById(R.id.ivQuestioner)
    private val respondentAvatar: ImageView = view.findViewById(R.id.ivRespondent)
    private val questionerName: TextView = view.findViewById(R.id.tvQuestioner)
    private val questionText: TextView = view.findViewById(R.id.tvQuestion)
    private val respondentName: TextView = view.findViewById(R.id.tvRespondent)
    private val answerText: TextView = view.findViewById(R.id.tvAnswer)
    private val redBar: View = view.findViewById(R.id.redBar)
    private val answeredLabel: TextView = view.findViewById(R.id.tvYourQuestionWasAnsweredLabel)

    fun bind(item: QuestionItem) {
        bindQuestion(item.question)
        bindAnswer(item.question.answer)
        bindStatus(item)
        answeredLabel.visibility = if (item.isJustAnswered) View.VISIBLE else View.GONE
    }

    fun bindAnswer(answer: Answer?) {
        // A null answer clears the text and the name and gives Glide a null model, so the previous
        // row's respondent avatar is not kept.
        answerText.text = answer?.content
        respondentName.text = answer?.user?.name ?: ""
        requestManager.load(answer?.user?.avatar)
            .apply(RequestOptions.circleCropTransform())
            .into(respondentAvatar)
    }

    fun bindQuestion(question: Question) {
        questionText.text = question.content
        questionerName.text = question.user?.name ?: ""
        requestManager.load(question.user?.avatar)
            .apply(RequestOptions.circleCropTransform())
            .into(questionerAvatar)
    }

    private fun bindStatus(item: QuestionItem) {
        // The user's own questions get a light gray background and all others white, with the
        // color resolved through the row's context.
        val backgroundColor = if (item.isUserQuestion) R.color.light_gray else R.color.white
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, backgroundColor))

        // The red bar and the answered label both follow isJustAnswered, so they appear and
        // disappear together.
        redBar.visibility = if (item.isJustAnswered) View.VISIBLE else View.GONE
    }

}
