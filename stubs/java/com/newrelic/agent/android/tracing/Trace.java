// Stand-in for the New Relic Android agent (not served): a trace handle that the rewriter
// passes to instrumented classes; it records nothing.
package com.newrelic.agent.android.tracing;

public class Trace {}
