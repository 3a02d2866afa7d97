/*
 * Callback contract for reporting a success message resource id or an optional error.
 */
package com.galroto.wifi.lifebooster.settings.creator.common.ui.messaging;

import javax.annotation.Nullable;

public interface ISimpleMessagesHandler {
    void onSuccess(int msg);
    void onError(@Nullable Throwable throwable);
}
