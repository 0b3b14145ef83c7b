/*
 * Stand-in for the Facebook Audience Network SDK: only the members the app calls. There is no ad
 * network here, so every load ends in the error callback.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NETWORK_ERROR = new AdError("Network Error");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
