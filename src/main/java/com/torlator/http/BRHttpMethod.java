package com.torlator.http;

/** The HTTP methods a {@link BRHttpRequest} can use. */
public enum BRHttpMethod {
    GET, POST, PUT, DELETE
}
