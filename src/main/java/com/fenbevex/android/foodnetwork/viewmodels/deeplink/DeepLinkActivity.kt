/*
 * Activity base that subscribes, while resumed, to the view model's stream of intent lists and
 * launches each list as a synthetic back stack, then finishes. The subscription is disposed in
 * onPause. The stream is a PublishSubject, so lists emitted while the activity is paused are not
 * delivered later.
 */
package com.fenbevex.android.foodnetwork.viewmodels.deeplink

import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.fenbevex.android.foodnetwork.activities.splash.deeplinksparser.DeepLinkListener
import com.fenbevex.android.foodnetwork.viewmodels.base.ViewModelActivity
import io.reactivex.disposables.Disposable
import kotlin.reflect.KClass
import org.koin.android.ext.android.inject
import timber.log.Timber

abstract class DeepLinkActivity<ModelT : DeepLinkViewModel>(
    viewModelClass: KClass<ModelT>,
    layoutRes: Int
) : ViewModelActivity<ModelT>(viewModelClass, layoutRes) {

    private val deepLinkHandlerLazy by inject<DeepLinkListener>()
    private var deepLinkDisposable: Disposable? = null

    open fun startIntents(intentList: List<Intent>) {
        // The first intent gets its declared parent chain and the rest are stacked above it. For
        // [A, B], the stack is A's parents, then A, then B on top.
        val taskStackBuilder = TaskStackBuilder.create(this)
        intentList.forEachIndexed { index, intent ->
            if (index == 0) {
                taskStackBuilder.addNextIntentWithParentStack(intent)
            } else {
                taskStackBuilder.addNextIntent(intent)
            }
        }
        taskStackBuilder.startActivities()
        // Finishes this routing activity so that Back leads into the built stack, not back here.
        finish()
    }

    override fun onPause() {
        super.onPause()
        deepLinkDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Resubscribed on every resume, which pairs with the dispose in onPause.
        deepLinkDisposable = viewModel.getIntents()
            .subscribe({
                startIntents(it)
            }, {
                Timber.e(it)
            })
    }
}
