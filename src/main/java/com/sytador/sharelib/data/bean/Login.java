/*
 * Login result that Gson fills from the reply's type and user_id fields.
 */
package com.sytador.sharelib.data.bean;

public class Login {
    private int type;
    private int user_id;

    public int getType() {
        return type;
    }

    public int getUser_id() {
        return user_id;
    }
}
