// Stand-in for firebase-auth (not served): a signed-in user's profile.
package com.google.firebase.auth;

import android.net.Uri;

public abstract class FirebaseUser {
  public abstract String getDisplayName();

  public abstract String getEmail();

  public abstract Uri getPhotoUrl();
}
