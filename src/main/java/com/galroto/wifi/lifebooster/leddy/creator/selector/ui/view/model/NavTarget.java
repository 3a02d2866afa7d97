/*
 * Names of the creator screens; NavData paths must match these exactly.
 */
package com.galroto.wifi.lifebooster.leddy.creator.selector.ui.view.model;

public enum  NavTarget {
    Simple, Time, Sunrise, Sunset, Storm
}
