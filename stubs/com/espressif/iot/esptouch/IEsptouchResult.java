// Stand-in for esptouch's IEsptouchResult (not served by any registry): the outcome of one smart-config answer.
package com.espressif.iot.esptouch;

public interface IEsptouchResult {

    boolean isSuc();

    boolean isCancelled();
}
