// Stand-in for the Gigya SDK (not served): a login session (token and secret).
package com.gigya.android.sdk.session;

public class SessionInfo {
  private final String sessionToken;
  private final String sessionSecret;

  public SessionInfo(String sessionToken, String sessionSecret) {
    this.sessionToken = sessionToken;
    this.sessionSecret = sessionSecret;
  }

  public String getSessionToken() {
    return sessionToken;
  }

  public String getSessionSecret() {
    return sessionSecret;
  }
}
