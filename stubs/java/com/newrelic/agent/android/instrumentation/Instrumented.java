// Stand-in for the New Relic Android agent (not served): marks a class that its bytecode
// rewriter instrumented; it has no effect.
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {}
