// Stand-in for firebase-auth (not served): there is no account server, so a provider sign-in
// answers through its Task with a failure.
package com.google.firebase.auth;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
  private static final FirebaseAuth INSTANCE = new FirebaseAuth();

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
    return Tasks.forException(new FirebaseException("Sign-in with " + provider.getProviderId() + " is not available"));
  }
}
