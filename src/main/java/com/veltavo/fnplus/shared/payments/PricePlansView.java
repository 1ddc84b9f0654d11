package com.veltavo.fnplus.shared.payments;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.veltavo.fnplus.shared.network.dto.Config;
import com.veltavo.fnplus.shared.network.dto.Plan;
import com.veltavo.fnplus.shared.network.dto.PricePlansDescription;

import io.reactivex.Observable;

/**
 * The price plans list: it shows the plans with the upsell texts and emits the plan the user picks.
 */
public interface PricePlansView {

    @Nullable
    Activity getActivity();

    Observable<Plan> getPlanSubject();

    void showPricePlans(PricePlansDescription plansDescription, Config.UpsellHolder upsellHolder);
}
