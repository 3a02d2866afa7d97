package com.galroto.wifi.lifebooster.settings.creator.gcp.data.model;

/**
 * A long-running operation returned by the Google APIs. The app only waits for it to be returned.
 */
public class Operation {
}
