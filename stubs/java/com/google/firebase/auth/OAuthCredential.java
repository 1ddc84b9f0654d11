// Stand-in for firebase-auth (not served): the credential of an OAuth provider sign-in.
package com.google.firebase.auth;

public abstract class OAuthCredential extends AuthCredential {
  public abstract String getIdToken();
}
