/*
 * Converts temperatures between Celsius and Fahrenheit with the linear formulas; for example, 100
 * C gives 212 F and back.
 */
package com.galroto.wifi.lifebooster.common.util;

public class TemperatureUtil {
    public static double celsiusToFahrenheit(double temperatureCelsius) {
        return temperatureCelsius * (9.0/5.0) + 32;
    }

    public static double fahrenheitToCelsius(double temperatureFahrenheit) {
        return (temperatureFahrenheit - 32) * (5.0/9.0);
    }
}
