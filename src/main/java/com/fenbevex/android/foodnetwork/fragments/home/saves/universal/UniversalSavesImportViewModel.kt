/*
 * Checks a pasted recipe URL, asks the repository to import it, and exposes each step as an
 * ImportState through state. importRecipe trims the text and then either reports Empty or Invalid
 * at once or calls requestRecipe. That Rx chain posts Loading on subscribe and then Success or
 * SendingError. onUrlChanged moves between Empty, Ready and Invalid as the user types, and leaves
 * Loading, Success and SendingError untouched. Each result also goes to one of two analytics
 * trackers, chosen by isMealPlanFlow.
 */
package com.fenbevex.android.foodnetwork.fragments.home.saves.universal

import androidx.core.util.PatternsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.fnplus.shared.analytics.features.mealplanning.ImportedRecipeAnalytics
import com.veltavo.fnplus.shared.analytics.features.save.RecipeSaveAnalytics
import com.veltavo.fnplus.shared.network.dto.ImportedRecipe
import com.veltavo.fnplus.shared.network.repositories.universalsaves.UniversalSavesRepository
import com.fenbevex.android.foodnetwork.viewmodels.base.BaseViewModel
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.net.HttpURLConnection

class UniversalSavesImportViewModel(
    private val universalSavesRepository: UniversalSavesRepository,
    private val universalSavesTrackingManager: RecipeSaveAnalytics,
    private val mealPlanImportedRecipeTrackingManager: ImportedRecipeAnalytics
) : BaseViewModel() {

    // region Fields
    private val _importStateLiveData = MutableLiveData<ImportState>(ImportState.Empty)
    //endregion

    //region LiveData
    val state: LiveData<ImportState> = _importStateLiveData
    //endregion

    //region Actions
    fun importRecipe(recipeUrl: String, isMealPlanFlow : Boolean) {
        // Surrounding whitespace is dropped before any check, so input of only spaces counts as
        // Empty and a URL with a trailing space can still match.
        val trimmedUrl = recipeUrl.trim()
        if (!trimmedUrl.isEmpty()) {
            // matches() requires the whole trimmed string to be a URL, so text with a space in it,
            // such as "see example.com", gives Invalid.
            if (PatternsCompat.WEB_URL.matcher(trimmedUrl).matches()) requestRecipe(trimmedUrl,isMealPlanFlow)
            else {
                // importRecipe uses setValue, so it must be called on the main thread, while the
                // Rx callbacks below use postValue.
                _importStateLiveData.setValue(ImportState.Invalid)
            }
        } else {
            _importStateLiveData.setValue(ImportState.Empty)

        }
    }
    //endregion

    //region Events
    fun onUrlChanged(recipeUrl: String) {
        // A null current value matches none of the is-branches and falls into else, so nothing
        // changes.
        state.value.run {
            // For example, typing into an empty field moves Empty to Ready, and clearing it moves
            // Ready back to Empty. Any edit after Invalid clears the error to Ready, or to Empty
            // if the field is now blank.
            when (this) {
                is ImportState.Empty -> if (recipeUrl.isNotEmpty()) _importStateLiveData.setValue(ImportState.Ready)
                is ImportState.Ready -> if (recipeUrl.isEmpty()) _importStateLiveData.setValue(ImportState.Empty)
                is ImportState.Invalid -> if (recipeUrl.isNotEmpty()) _importStateLiveData.setValue(ImportState.Ready)
                else _importStateLiveData.setValue(ImportState.Empty)
                else -> {}
            }
        }
    }

    fun showReadyState() {
        // Sets Ready whatever the current state is, even Loading or SendingError, and it must be
        // called on the main thread.
        _importStateLiveData.setValue(ImportState.Ready)
    }

    //endregion

    //region Private Methods
    fun requestRecipe(recipeUrl: String, isMealPlanFlow: Boolean) {
        // doOnSubscribe runs before the request is sent, so Loading is posted first. No scheduler
        // is set here, so postValue keeps the LiveData updates legal from whatever thread the
        // repository emits on.
        compositeDisposable.add(universalSavesRepository.importRecipe(recipeUrl)
            .doOnSubscribe { onImportStarted(it) }
            .subscribe({ onImportSuccess(isMealPlanFlow,it) }, { onImportError(isMealPlanFlow,it) }))
    }

    private fun onImportError(isMealPlanFlow: Boolean,throwable: Throwable) {
        // Reports the failed import to analytics before the error state is posted.
        setLoading(false,isMealPlanFlow)

        _importStateLiveData.postValue(
            ImportState.SendingError(
                if (throwable is HttpException) {
                    // Only status 500 counts as ServerError, and any other HTTP status, such as
                    // 404 or 503, becomes ClientError. A null response also gives ClientError,
                    // because the safe-call chain yields null, not true. Any non-HTTP throwable
                    // becomes NetworkError.
                    if (throwable.response()?.code()?.equals(HttpURLConnection.HTTP_INTERNAL_ERROR) == true)
                        ImportState.SendingError.ErrorType.ServerError
                    else
                        ImportState.SendingError.ErrorType.ClientError
                } else {
                    ImportState.SendingError.ErrorType.NetworkError
                }
            )
        )
    }

    private fun onImportSuccess(isMealPlanFlow: Boolean, recipe: ImportedRecipe) {
        // true marks the import as succeeded for analytics.
        setLoading(true,isMealPlanFlow)
        _importStateLiveData.postValue(ImportState.Success(recipe))
    }

    fun setLoading(shouldEnable: Boolean, isMealPlanFlow: Boolean) {
        // setLoading changes no state. shouldEnable is the import outcome, sent as-is to the save
        // tracker outside the meal-plan flow. Inside that flow it picks the meal-plan tracker's
        // succeeded or failed call.
        if (!isMealPlanFlow) {
            universalSavesTrackingManager.trackImportRecipeResult(shouldEnable)
        }
        else if (isMealPlanFlow) {
            if(shouldEnable)
                mealPlanImportedRecipeTrackingManager.trackImportedRecipePasteSucceeded()
            else if(!shouldEnable)
                mealPlanImportedRecipeTrackingManager.trackImportedRecipePasteFailed()
        }
    }

    private fun onImportStarted(disposable: Disposable) {
        // The disposable is not used, because compositeDisposable already holds the whole
        // subscription.
        _importStateLiveData.postValue(ImportState.Loading)
    }
    //endregion

    //region Utility
    fun trackSaveClicked() {
        // Each of these three methods forwards one event to a tracker and touches no import state.
        universalSavesTrackingManager.trackImportRecipePageLoad()
    }

    fun trackMealPlanClicked() {
        mealPlanImportedRecipeTrackingManager.trackPasteFromWebDialogView()
    }

    fun trackDismissed() {
        universalSavesTrackingManager.trackSaveRecipeViaShareSheet()
    }
    //endregion

    sealed class ImportState {

        object Empty : ImportState()
        object Invalid : ImportState()
        object Ready : ImportState()
        object Loading : ImportState()

        /**
         * Carries why the import failed. onImportError picks ServerError, ClientError or
         * NetworkError.
         */
        data class SendingError(val error: ErrorType) : ImportState() {
            sealed class ErrorType {
                object ServerError : ErrorType()
                object GenericError : ErrorType()
                object NetworkError : ErrorType()
                object ClientError : ErrorType()
            }
        }
        /**
         * Carries the imported recipe so the observer can act on the result.
         */
        data class Success(val recipe: ImportedRecipe) : ImportState()
    }

}
