/*
 * Process-wide mutable state: the server base URL, API-client readiness, and the push alias and
 * push status flags.
 */
package com.sytador.sharelib.constant;

public class Constant {
    public static String BASE_URL = "";
    public static boolean APISERVICE_INIT = false;
    public static String PUSH_ALIAS = "";
    public static boolean pushRegisterSucccess = false;
    public static boolean isBindAlias = false;
}
