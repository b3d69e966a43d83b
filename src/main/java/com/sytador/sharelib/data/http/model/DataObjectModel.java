/*
 * Reply envelope that Gson fills; HttpCallback treats code CODE_SUCCESS (200) as success,
 * independently of the HTTP status.
 */
package com.sytador.sharelib.data.http.model;

public class DataObjectModel<T> {
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
