// Stand-in for the legacy Gigya socialize SDK (not served): hears the answer to a request.
package com.gigya.socialize;

public interface GSResponseListener {
  void onGSResponse(String method, GSResponse response, Object context);
}
