// Stand-in for the legacy Gigya socialize SDK (not served): there is no account server, so
// requests and logins answer their listener, on the main thread, with an error response.
package com.gigya.socialize.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.GSResponse;
import com.gigya.socialize.GSResponseListener;

public class GSAPI {
  private static final GSAPI INSTANCE = new GSAPI();
  private static final int SERVICE_UNAVAILABLE = 503001;

  private final Handler main = new Handler(Looper.getMainLooper());

  public static GSAPI getInstance() {
    return INSTANCE;
  }

  public void sendRequest(String method, GSObject params, GSResponseListener listener, Object context) {
    answer(method, listener, context);
  }

  public void login(Activity activity, GSObject params, GSResponseListener listener, Object context) {
    answer("login", listener, context);
  }

  public void logout() {}

  private void answer(String method, GSResponseListener listener, Object context) {
    if (listener != null) {
      main.post(() -> listener.onGSResponse(method, new GSResponse(SERVICE_UNAVAILABLE, "Service unavailable"), context));
    }
  }
}
