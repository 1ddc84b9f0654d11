/*
 * Inflates item_live_question for every row and hands each QuestionItem to a QuestionViewHolder,
 * all sharing one Glide RequestManager. ListAdapter works out inserts, moves and changes through
 * DIFF_CALLBACK.
 */
package com.fenbevex.android.foodnetwork.adapters.classes.questions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.fenbevex.android.foodnetwork.R

/**
 * The adapter that shows questions and answers in one list
 */
class QuestionAdapter(
    private val requestManager: RequestManager
) : ListAdapter<QuestionItem, QuestionViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val question = getItem(position)
        holder.bind(question)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_live_question, parent, false)
        return QuestionViewHolder(view, requestManager)
    }

    companion object {

        /**
         * Rows are matched by question id and then compared with data-class equality.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuestionItem>() {

            override fun areContentsTheSame(
                oldItem: QuestionItem,
                newItem: QuestionItem
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: QuestionItem,
                newItem: QuestionItem
            ): Boolean {
                // Two items with the same id but different flags count as the same row, so a
                // question that gains an answer or changes isJustAnswered is rebound in place
                // rather than removed and reinserted.
                return oldItem.question.id == newItem.question.id
            }

        }

    }

}
