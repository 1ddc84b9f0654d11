package com.torlator.http;

/**
 * How a request ended: answered by the server (OK for 2xx, HTTP_ERROR otherwise), served from the
 * cache, no network reachable, failed inside the client, or canceled.
 */
public enum HttpResponseStatus {
    OK, FROM_CACHE, HTTP_ERROR, NETWORK_OFFLINE, INTERNAL_ERROR, CANCELED
}
