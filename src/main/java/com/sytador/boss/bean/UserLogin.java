/*
 * Login credentials; Gson's default naming turns the fields into the user_name and user_password
 * JSON keys.
 */
package com.sytador.boss.bean;

public class UserLogin {
    private String user_name;
    private String user_password;

    public UserLogin(String user_name, String user_password) {
        this.user_name = user_name;
        this.user_password = user_password;
    }
}
