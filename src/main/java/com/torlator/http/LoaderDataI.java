package com.torlator.http;

/**
 * What a {@link BaseLoader} delivers: whether the load is finished and succeeded, the raw HTTP
 * answer, and the parsed result asked for by its class (null when it is not of that class).
 */
public interface LoaderDataI {

    boolean isSuccess();

    boolean isComplete();

    LoaderStatus getStatus();

    BRHttpResponse getHttpResponse();

    <D> D getResultData(Class<D> cls);
}
