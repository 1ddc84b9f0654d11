package com.torlator.http;

/**
 * Loader data whose result is a plain Java object parsed from the answer, handed out by
 * {@link #getResultData(Class)}.
 */
public abstract class BasePojoLoaderData extends BaseLoaderData {

    @Override
    public abstract <D> D getResultData(Class<D> cls);
}
