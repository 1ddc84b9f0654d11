// Stand-in for the Gigya (SAP CDC) Android SDK core (not served): there is no account server
// here, so every account call answers its callback, on the main thread, with onError carrying a
// GigyaError; logout and setSession just clear or keep the local session.
package com.gigya.android.sdk;

import android.os.Handler;
import android.os.Looper;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.session.SessionInfo;
import java.util.Map;

public class Gigya<A> {
  private static Gigya<?> instance;

  private final Handler main = new Handler(Looper.getMainLooper());
  private SessionInfo session;

  private Gigya() {}

  @SuppressWarnings("unchecked")
  public static synchronized <V> Gigya<V> getInstance(Class<V> accountClass) {
    if (instance == null) {
      instance = new Gigya<V>();
    }
    return (Gigya<V>) instance;
  }

  private <T> void unavailable(final GigyaCallback<T> callback) {
    main.post(() -> callback.onError(GigyaError.unavailable()));
  }

  public void login(String loginId, String password, GigyaCallback<A> callback) {
    unavailable(callback);
  }

  public void login(String socialProvider, Map<String, Object> params, GigyaCallback<A> callback) {
    unavailable(callback);
  }

  public void register(String email, String password, Map<String, Object> params, GigyaCallback<A> callback) {
    unavailable(callback);
  }

  public void verifyLogin(String uid, GigyaCallback<A> callback) {
    unavailable(callback);
  }

  public void getAccount(GigyaCallback<A> callback) {
    unavailable(callback);
  }

  public void setAccount(A account, GigyaCallback<A> callback) {
    unavailable(callback);
  }

  public void setAccount(Map<String, Object> params, GigyaCallback<A> callback) {
    unavailable(callback);
  }

  public void forgotPassword(String loginId, GigyaCallback<GigyaApiResponse> callback) {
    unavailable(callback);
  }

  public <V> void send(String api, Map<String, Object> params, int requestMethod, Class<V> clazz, GigyaCallback<V> callback) {
    unavailable(callback);
  }

  public void setSession(SessionInfo session) {
    this.session = session;
  }

  public void logout() {
    session = null;
  }
}
