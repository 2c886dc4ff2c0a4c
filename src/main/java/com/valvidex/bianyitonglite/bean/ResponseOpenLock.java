package com.valvidex.bianyitonglite.bean;

/**
 * The door server's reply to an open-lock request.
 */
public class ResponseOpenLock {
    private int statusCode;
    private String alertMessage;
    private String accessToken;

    public int getStatusCode() {
        return statusCode;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
