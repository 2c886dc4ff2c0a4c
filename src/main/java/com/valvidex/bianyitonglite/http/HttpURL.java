package com.valvidex.bianyitonglite.http;

/**
 * The door server's addresses. Its host is the setting "door.host", on this machine by default.
 */
public class HttpURL {
    public static final String HOST = System.getProperty("door.host", "http://localhost:18080/");
    public static final String HTTP_POST_LOGIN = HOST + "login";
    public static final String HTTP_POST_USERKEY_QUERY = HOST + "userKey/query";
    public static final String HTTP_POST_OPEN_LOCK = HOST + "lock/open";
}
