// Stand-in for play-services-cast-framework (not served): hears session changes.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T> {}
