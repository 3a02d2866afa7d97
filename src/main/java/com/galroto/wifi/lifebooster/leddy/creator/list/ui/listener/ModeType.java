/*
 * Six work modes for list items; parcels store them by ordinal.
 */
package com.galroto.wifi.lifebooster.leddy.creator.list.ui.listener;

public enum ModeType {TimeMode, Storm, Sunrise, Sunset, SocketDuoTime, SocketDuoWave}
