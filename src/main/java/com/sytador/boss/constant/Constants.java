/*
 * A single mutable static flag shared process-wide, false at start.
 */
package com.sytador.boss.constant;

public class Constants {
    public static boolean isRequestRetryLogin = false;
}
