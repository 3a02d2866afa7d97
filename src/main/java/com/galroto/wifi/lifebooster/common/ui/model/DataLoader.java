/*
 * Declares four loading callbacks: a start, a success with optional text, a failure with optional
 * error, and a finish.
 */
package com.galroto.wifi.lifebooster.common.ui.model;

import javax.annotation.Nullable;

/**
 * Callbacks for monitoring data loading
 * */
public interface DataLoader {

    void onLoadStart();

    void onLoadSuccess(@Nullable String infoText);

    void onLoadFailed(@Nullable Throwable e);

    void onLoadFinished();

}
