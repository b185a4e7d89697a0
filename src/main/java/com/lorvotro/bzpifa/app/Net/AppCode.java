/*
 * Named constants for the server's success (200) and re-login (402) response codes.
 */
package com.lorvotro.bzpifa.app.Net;

public class AppCode {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_AGAIN_LOGIN = 402;


}
