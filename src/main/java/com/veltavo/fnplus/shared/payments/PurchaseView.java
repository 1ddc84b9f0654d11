package com.veltavo.fnplus.shared.payments;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.veltavo.fnplus.shared.mvp.MvpView;
import com.veltavo.fnplus.shared.mvp.RetryStrategy;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * The purchase screen the presenter drives: the loading overlay, messages and dialogs for the
 * store's subscription states, and the activity a store purchase flow is launched from (null once
 * it is gone).
 */
public interface PurchaseView extends MvpView {

    void showLoadingOverlay();

    void hideLoadingOverlay();

    void showMessage(String message);

    void showOnHoldDialog(@Nullable String sku);

    void showSubscriptionPausedDialog(@Nullable String sku);

    void showPendingAppleBillingDialog();

    void showRetryLaterDialog();

    /** Shows the purchase error; the returned stream emits when the user asks to try again. */
    Observable<Unit> showErrorDialog(Throwable error);

    /** A failed stream of the presenter is subscribed again when the user retries in the error dialog. */
    @Override
    default RetryStrategy getRetryStrategy() {
        return this::showErrorDialog;
    }

    @Nullable
    Activity getActivity();
}
