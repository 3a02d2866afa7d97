/*
 * Checked exception that adds no fields or behaviour of its own; every constructor only forwards
 * the standard message, cause and stack-trace options to Exception.
 */
package com.galroto.wifi.lifebooster.leddy.creator.selector.exception;

public class InvalidWorkTimesNumberException extends Exception {

    public InvalidWorkTimesNumberException() {
    }

    public InvalidWorkTimesNumberException(String message) {
        super(message);
    }

    public InvalidWorkTimesNumberException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidWorkTimesNumberException(Throwable cause) {
        super(cause);
    }

    /**
     * Passes the suppression and writable-stack-trace flags through to Exception unchanged.
     */
    public InvalidWorkTimesNumberException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
