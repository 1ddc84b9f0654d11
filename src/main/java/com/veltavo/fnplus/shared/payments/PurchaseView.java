package com.veltavo.fnplus.shared.payments;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.veltavo.fnplus.shared.mvp.MvpView;

/**
 * The purchase screen the presenter drives: loading, messages, the store's subscription states,
 * and the activity a store purchase flow is launched from (null once it is gone).
 */
public interface PurchaseView extends MvpView {

    void showLoading();

    void hideLoading();

    void showLoggedIn();

    void showMessage(String message);

    void showGoogleOnHold(@Nullable String sku);

    void showGooglePaused(@Nullable String sku);

    void showAppleBillingRetry();

    @Nullable
    Activity getActivity();
}
