// Stand-in for firebase-auth (not served): a credential from a sign-in provider.
package com.google.firebase.auth;

public abstract class AuthCredential {}
