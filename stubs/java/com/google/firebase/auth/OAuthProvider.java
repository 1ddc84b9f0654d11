// Stand-in for firebase-auth (not served): a generic OAuth sign-in provider with its scopes and
// custom parameters.
package com.google.firebase.auth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OAuthProvider {
  private final String providerId;

  private OAuthProvider(String providerId) {
    this.providerId = providerId;
  }

  public String getProviderId() {
    return providerId;
  }

  public static Builder newBuilder(String providerId) {
    return new Builder(providerId);
  }

  public static class Builder {
    private final String providerId;
    private final Map<String, String> customParameters = new HashMap<>();
    private List<String> scopes = new ArrayList<>();

    Builder(String providerId) {
      this.providerId = providerId;
    }

    public List<String> getScopes() {
      return scopes;
    }

    public void setScopes(List<String> scopes) {
      this.scopes = new ArrayList<>(scopes);
    }

    public Builder addCustomParameter(String name, String value) {
      customParameters.put(name, value);
      return this;
    }

    /**
     * Scopes and custom parameters given to the Builder are not passed on to the built provider,
     * unlike Firebase, whose provider sends them with the sign-in request.
     */
    public OAuthProvider build() {
      return new OAuthProvider(providerId);
    }
  }
}
