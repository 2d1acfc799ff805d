/*
 * Base for fluent builders that fill one parameter container per instance.
 */
package com.iflytek.b.b.c.param;

public abstract class ParamBuilder<T> {
    /**
     * Created while the base class is constructed, before subclass fields are set, so createParams
     * must not read subclass state.
     */
    private T params = createParams();

    protected abstract T createParams();

    protected abstract void putParam(T params, String key, String value);

    public final ParamBuilder<T> addParam(String key, String value) {
        putParam(this.params, key, value);
        return this;
    }

    /**
     * Returns the live container, so later addParam calls still change it.
     */
    public final T getParams() {
        return params;
    }
}
