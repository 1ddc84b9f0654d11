// Stand-in for play-services-cast-framework (not served): makes sessions of another kind.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {}
