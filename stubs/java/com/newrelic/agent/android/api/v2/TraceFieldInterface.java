// Stand-in for the New Relic Android agent (not served): implemented by classes the rewriter
// gave a trace field.
package com.newrelic.agent.android.api.v2;

import com.newrelic.agent.android.tracing.Trace;

public interface TraceFieldInterface {
  void _nr_setTrace(Trace trace);
}
