package com.galroto.wifi.lifebooster.utils.rxEventBus;

/**
 * Event bus of the connect screens. The code creates it but publishes nothing through it yet.
 */
public class RxBus {
}
