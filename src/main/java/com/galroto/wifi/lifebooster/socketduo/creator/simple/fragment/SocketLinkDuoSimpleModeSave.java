/*
 * Callbacks for saving simple-mode creator data: save starts the write, and onSubscribed,
 * onSuccess and onError report its progress.
 */
package com.galroto.wifi.lifebooster.socketduo.creator.simple.fragment;

import androidx.annotation.NonNull;

import com.galroto.wifi.lifebooster.socketduo.creator.simple.data.SocketDuoSimpleCreatorFrameBuilder;

public interface SocketLinkDuoSimpleModeSave {
    void save(@NonNull SocketDuoSimpleCreatorFrameBuilder creator);

    void onSubscribed();

    void onSuccess(@NonNull String command);

    void onError(Throwable e);
}
