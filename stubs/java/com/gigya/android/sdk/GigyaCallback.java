// Stand-in for the Gigya SDK (not served): the answer to an account call.
package com.gigya.android.sdk;

import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.interruption.IPendingRegistrationResolver;
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver;
import com.gigya.android.sdk.network.GigyaError;

public abstract class GigyaCallback<T> {
  public abstract void onSuccess(T obj);

  public abstract void onError(GigyaError error);

  public void onPendingRegistration(GigyaApiResponse response, IPendingRegistrationResolver resolver) {
    onError(GigyaError.fromResponse(response));
  }

  public void onConflictingAccounts(GigyaApiResponse response, ILinkAccountsResolver resolver) {
    onError(GigyaError.fromResponse(response));
  }
}
