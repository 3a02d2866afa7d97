// Stand-in for esptouch's IEsptouchListener (not served by any registry): told of each device that answers.
package com.espressif.iot.esptouch;

public interface IEsptouchListener {

    void onEsptouchResultAdded(IEsptouchResult result);
}
