/*
 * Pairs a response body with an error; message is null on success.
 */
package com.sytador.sharelib.data.bean;

public class Resource<T> {
    public final T data;
    public final Throwable message;

    public Resource(T data, Throwable message) {
        this.data = data;
        this.message = message;
    }
}
