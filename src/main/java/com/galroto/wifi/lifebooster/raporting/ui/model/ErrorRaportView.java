package com.galroto.wifi.lifebooster.raporting.ui.model;

/**
 * Callback contract through which the view model reports a failed validation or a completed send
 * back to the screen.
 */
public interface ErrorRaportView {

    enum ErrorRaportValidationResult {
        Ok,
        ErrorGeneral,
        ErrorMissingFields,
        InvalidEmail,
    }

    void showErrorValidationError(ErrorRaportValidationResult validationResult);
    void showRaportSendMessage();

}
