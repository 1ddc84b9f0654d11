// Stand-in for firebase-auth (not served): the outcome of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
  FirebaseUser getUser();

  AuthCredential getCredential();
}
