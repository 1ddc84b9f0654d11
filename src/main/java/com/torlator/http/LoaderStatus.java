package com.torlator.http;

/** The stages of a loader's request: not started, downloading, parsing, pre-queried, done. */
public enum LoaderStatus {
    UNINITIALIZED, TRANSFERRING, PROCESSING, PREQUERY_COMPLETE, COMPLETE
}
