/*
 * Keys for the three frames stored in CreatorFramesLiveData.
 */
package com.galroto.wifi.lifebooster.leddy.creator.simple.model.livedata;

public enum  CreatorType {
    Sunrise,
    Sunset,
    Sunshine
}
