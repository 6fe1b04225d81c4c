// Stand-in for Facebook Audience Network's AdError: the reason a load failed, here always no fill.
package com.facebook.ads;

public class AdError {

    /**
     * Only a message is kept; the real AdError also carries an error code.
     */
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
