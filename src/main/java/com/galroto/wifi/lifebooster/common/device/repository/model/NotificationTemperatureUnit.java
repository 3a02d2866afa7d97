/*
 * Celsius and Fahrenheit choices, passed to DeviceRepository.setTemperatureRange.
 */
package com.galroto.wifi.lifebooster.common.device.repository.model;

public enum NotificationTemperatureUnit {
  Celsius,
  Fahrenheit
}
