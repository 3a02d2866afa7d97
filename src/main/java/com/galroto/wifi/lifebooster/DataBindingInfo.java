/*
 * Declares an empty class with no fields or methods.
 */
package com.galroto.wifi.lifebooster;

@SuppressWarnings("unused")
public class DataBindingInfo {
}
