/*
 * Shows a bottom sheet with a retry button and a cancel button for a purchase. A tap on retry
 * emits on a subject that callers reach through observeRetry, then closes the sheet 100 ms later.
 * A tap on cancel only closes the sheet. When the dialog is shown, the sheet's peek height is set
 * to the content's measured height.
 */
package com.fenbevex.android.foodnetwork.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenbevex.android.foodnetwork.R

import io.reactivex.subjects.PublishSubject

import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment

class PurchaseBottomDialog : BaseBottomSheetDialogFragment() {
    /**
     * A PublishSubject does not replay, so a caller must subscribe through observeRetry before the
     * retry tap or it misses the emission.
     */
    private val retryObservable by lazy {
        PublishSubject.create<Unit>()
    }

    fun getBottomSheetBehavior(): BottomSheetBehavior<View>? {
        // Returns null while no dialog exists. Otherwise it finds the Material sheet container by
        // its design_bottom_sheet id and returns that container's behavior.
        return dialog?.let { BottomSheetBehavior.from(it.findViewById<View>(R.id.design_bottom_sheet)) }
    }

    fun observeRetry(): PublishSubject<Unit> {
        return retryObservable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //setting the custom style for bottom sheet. To make the dialog background transparent
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTransparentTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_purchase_retry, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatTextView>(R.id.retry_purchase).setOnClickListener {
            retryObservable.onNext(Unit)

            // The dismiss is posted on the view to run 100 ms after the retry emission, not in the
            // same click callback.
            view.postDelayed({
                dismiss()
            }, 100)
        }

        view.findViewById<AppCompatTextView>(R.id.cancel_purchase).setOnClickListener {
            dismiss()
        }

        // The listener is registered here, before the dialog is shown. By the time it fires,
        // layout has run, so view.height is the real measured height and not zero.
        dialog?.setOnShowListener {
            // Once shown, hand the laid-out view height to the sheet behavior
            getBottomSheetBehavior()?.setPeekHeight(view.height)
        }
    }

    companion object {
        fun newInstance(): PurchaseBottomDialog {
            return PurchaseBottomDialog()
        }
    }
}
