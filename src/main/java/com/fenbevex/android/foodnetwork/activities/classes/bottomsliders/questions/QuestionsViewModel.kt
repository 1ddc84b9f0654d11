/*
 * Backs a live-class question-and-answer panel: it posts a signed-in user's questions, loads the
 * question list once, and then keeps refreshing it every five seconds while polling is switched
 * on. The initial load and the polling pass each response through parseResponse and handle the
 * result the same way. When a response carries an end time code, they publish it as a timestamp
 * and switch polling off. The set of submitted question ids is shared state: postQuestion adds to
 * it, and parseResponse reads it to mark which questions in a later refresh came from this user.
 */
package com.fenbevex.android.foodnetwork.activities.classes.bottomsliders.questions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.AnalyticsConstants.ClassDetails
import com.veltavo.fnplus.shared.analytics.AnalyticsLinkData
import com.veltavo.fnplus.shared.network.dto.CollectionItem
import com.veltavo.fnplus.shared.network.DeviceSessionProvider as UserSession
import com.veltavo.fnplus.shared.network.model.liveclass.QnAResponse
import com.veltavo.fnplus.shared.utils.extensions.observeOnMainObservable
import com.veltavo.fnplus.shared.utils.extensions.subscribeOnIoObservable
import com.veltavo.fnplus.shared.utils.VideoTimeUtils
import com.fenbevex.android.foodnetwork.adapters.classes.questions.QuestionItem
import com.fenbevex.android.foodnetwork.analytics.managers.classes.LiveClassQuestionsAnalytics
import com.fenbevex.android.foodnetwork.repositories.QnaRepository
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import com.fenbevex.android.foodnetwork.viewmodels.lifecycle.SingleLiveEvent
import io.reactivex.Observable
import timber.log.Timber
import java.io.Serializable
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class QuestionsViewModel(
    preferences: SharedPreferencesUtils,
    private val analyticsManager: LiveClassQuestionsAnalytics,
    private val userSession: UserSession,
    private val answersRepository: QnaRepository,
) : BaseViewModel() {

    private val loginRequiredEvent = SingleLiveEvent<Boolean>()
    private val isLoading = MutableLiveData(false)
    private val isSubmitting = MutableLiveData(false)
    private val photoUrl = MutableLiveData<String>()
    private val questions = MutableLiveData<List<QuestionItem>>()
    private val answersUpdatedFlag = SingleLiveEvent<Boolean>()
    private val latestTimestamp = SingleLiveEvent<Long>()
    private val submittedQuestionCount = MutableLiveData(0)

    /**
     * Volatile because the takeWhile check in startAutoUpdate reads this flag on the interval's
     * timer thread, while setPolling and the response handlers write it from the main thread.
     */
    @Volatile
    private var isPolling = false
    /**
     * Kept as a set so that a duplicate id from a repeated response does not raise
     * submittedQuestionCount.
     */
    private val submittedQuestionIds = mutableSetOf<String>()
    private val nextPageUrl = MutableLiveData<String>()


    init {
        // photoUrl stays unset when the preference has no value, so observers get no emission
        // until one exists.
        preferences.getString("photoURL")?.let { photoUrl.value = it }
    }

    fun getSubmittedQuestionCount(): MutableLiveData<Int> {
        return submittedQuestionCount
    }

    fun getNextPageUrl(): LiveData<String> {
        return nextPageUrl
    }

    fun getAnswersUpdatedFlag(): LiveData<Boolean> {
        return answersUpdatedFlag
    }

    fun getLoadingState(): LiveData<Boolean> = isLoading

    fun getLoginRequiredEvent(): LiveData<Boolean> {
        return loginRequiredEvent
    }

    fun postQuestion(questionUrl: String, question: String) {
        compositeDisposable.add(
            answersRepository.postQuestion(questionUrl, question)
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .subscribe(
                    { addSubmittedQuestion(it.id) },
                    { Timber.e(it, "Error has occurred during posting a question") }
                )
        )
    }

    fun clearSubmittedQuestions() {
        // Resets both together so the count shown never disagrees with the id set.
        submittedQuestionIds.clear()
        submittedQuestionCount.value = 0
    }

    fun setPolling(isPolling: Boolean) {
        this.isPolling = isPolling
    }

    fun startSubmitTimer() {
        compositeDisposable.add(
            Observable
                .timer(5, TimeUnit.SECONDS)
                .observeOnMainObservable()
                .doOnSubscribe { isSubmitting.value = true }
                .subscribe(
                    { isSubmitting.value = false },
                    { isSubmitting.value = false }
                )
        )
    }

    fun submitQuestion(questionUrl: String, question: String) {
        // Guests only get the login event; nothing is posted and the submit timer does not start.
        if (userSession.isGuest()) {
            loginRequiredEvent.postNull()
            return
        }

        // Blank or whitespace-only text is dropped without starting the timer.
        if (question.isBlank()) return

        startSubmitTimer()
        postQuestion(questionUrl, question)
    }

    fun getIsSubmitting(): LiveData<Boolean> = isSubmitting

    fun startAutoUpdate(answersUrl: String) {
        compositeDisposable.add(
            Observable
                .interval(5, TimeUnit.SECONDS)
                .takeWhile { isPolling && answersUrl.isNotEmpty() }
                .repeat()
                .flatMap { fetchAutoUpdateAnswers(answersUrl, it) }
                .map { it.parseResponse() }
                .subscribe(
                    { (answersTimestamp, parsedQuestions, liveViewerCount) ->
                        nextPageUrl.value = liveViewerCount
                        // A real end time means the class's answers are final, so the timestamp is
                        // published and polling is stopped; the stream keeps re-checking the flag
                        // every five seconds.
                        if (answersTimestamp != -1L) {
                            latestTimestamp.postValue(answersTimestamp)
                            answersUpdatedFlag.postValue(false)
                            isPolling = false
                        }
                        // An empty refresh keeps the previously shown list rather than clearing
                        // it.
                        if (parsedQuestions.isNotEmpty()) {
                            questions.value = parsedQuestions
                        } },
                    { Timber.e(it, "Error has occurred during auto-update answers") }
                )
        )
    }

    fun trackQandAOpen() = analyticsManager.trackActivateTextEntry()

    fun trackQandAClose() = analyticsManager.trackEnterText()

    fun trackLinkData(linkData: AnalyticsLinkData, item: CollectionItem) {
        analyticsManager.trackPageLoad(linkData, item)
    }

    fun getPhotoUrl(): LiveData<String> {
        return photoUrl
    }

    /**
     * Called on the main thread from postQuestion's success callback with the id the server
     * assigned; the count always equals the number of distinct ids.
     */
    fun addSubmittedQuestion(id: String) {
        submittedQuestionIds.add(id)
        submittedQuestionCount.value = submittedQuestionIds.size
    }

    fun getQuestions(): LiveData<List<QuestionItem>> = questions
    /**
     * Polling is wired up before the one-shot fetch; it only fetches while isPolling is true, so
     * setPolling decides whether refreshes follow.
     */
    fun loadAnswers(answersUrl: String) {
        startAutoUpdate(answersUrl)
        compositeDisposable.add(
            answersRepository.getQnA(answersUrl)
                .subscribeOnIoObservable()
                .observeOnMainObservable()
                .map { it.parseResponse() }
                .doOnSubscribe { isLoading.value = true }
                .subscribe(
                    { (answersTimestamp, parsedQuestions, _) ->
                        if (answersTimestamp != -1L) {
                            latestTimestamp.postValue(answersTimestamp)
                            answersUpdatedFlag.postValue(false)
                            isPolling = false
                        }
                        if (parsedQuestions.isNotEmpty()) {
                            questions.value = parsedQuestions

                        }
                        // Loading is cleared on both success and error, so the spinner never
                        // sticks.
                        isLoading.value = false},
                    { isLoading.value = false }
                )
        )
    }

    private fun fetchAutoUpdateAnswers(answersUrl: String, time: Long): Observable<QnAResponse> {
        // Errors are swapped for an empty response so that one failed request does not end the
        // polling stream. Parsing that response yields -1 and an empty list if it has no end time
        // code or questions, so nothing shown changes.
        return answersRepository.getQnA(answersUrl)
            .observeOnMainObservable()
            .onErrorReturn { throwable ->
                Timber.d("get qna list error: %s", throwable.localizedMessage)
                QnAResponse()
            }
    }

    fun getLatestTimestamp(): LiveData<Long> = latestTimestamp

    fun createQuestionsLinkData(item: Serializable): AnalyticsLinkData {
        // Throws ClassCastException if the caller passes anything other than a CollectionItem.
        val item = (item as CollectionItem)
        return AnalyticsLinkData(
            moduleName = ClassDetails.Module.LiveClassQandA.value,
            linkTitle = ClassDetails.LinkTitle.CloseQandADrawer.value,
            locUrl = ClassDetails.PageData.Questions.PageName.value.replace(
                "PLACEHOLDER",
                item.title.orEmpty()
            ),
            linkPosition = "0"
        )
    }

    /**
     * Returns (end timestamp or -1, questions, liveViewerCount string).
     */
    fun QnAResponse.parseResponse(): Triple<Long, LinkedList<QuestionItem>, String> {
        val sessionKey = userSession.getSessionToken()
        // addFirst reverses the response order: questions a, b, c arrive as c, b, a.
        val parsedQuestions = LinkedList<QuestionItem>().apply {
            this@parseResponse.questionsList?.forEach { q ->
                val isCreator = q.id == sessionKey
                val isVisit = submittedQuestionIds.contains(q.id)
                addFirst(QuestionItem(q, isCreator, isVisit))
            }
        }
        val end = endTimeCode.orEmpty()
        val liveViewerCount = liveViewerCount.orEmpty()
        val answersTimestamp = if (end.isNotEmpty()) {
            // A seconds field is appended before parsing, e.g. "12:30" is parsed as "12:30:00".
            VideoTimeUtils.parseTimestampToMillis("$end:00")
        } else {
            -1L
        }
        return Triple(answersTimestamp, parsedQuestions, liveViewerCount)
    }
}
