/*
 * Passes question-and-answer calls straight to FnPlusApi. getQnA fetches answers from a URL, and
 * postQuestion wraps the text in a PostQuestionRequest before posting it. Neither method
 * subscribes, so callers choose threads and handle errors.
 */
package com.fenbevex.android.foodnetwork.repositories

import com.veltavo.fnplus.shared.network.FnPlusApi
import com.veltavo.fnplus.shared.network.dto.AddQuestionResponse
import com.veltavo.fnplus.shared.network.model.liveclass.PostQuestionRequest
import com.veltavo.fnplus.shared.network.model.liveclass.QnAResponse
import io.reactivex.Observable

class QnaRepository(
        private val unifiedApiService: FnPlusApi
) {

    fun getQnA(answersUrl: String): Observable<QnAResponse> {
        return unifiedApiService.getQnA(answersUrl)
    }

    fun postQuestion(questionUrl: String, question: String): Observable<AddQuestionResponse> {
        return unifiedApiService.postQuestion(questionUrl, PostQuestionRequest(question))
    }
}
