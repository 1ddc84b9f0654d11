// Stand-in for firebase-config (not served): `k` is the shrunk name under which the tree's
// force-update code asks Koin for the remote config; FirebaseRemoteConfig is one.
package com.google.firebase.remoteconfig;

public abstract class k {}
