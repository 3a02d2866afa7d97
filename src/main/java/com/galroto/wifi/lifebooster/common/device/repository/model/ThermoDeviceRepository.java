/*
 * Narrows the generic device repository to thermo devices, typing the temperature-range read as
 * ThermoSettings and carrying the language codes used by the notification settings.
 */
package com.galroto.wifi.lifebooster.common.device.repository.model;

import io.reactivex.Single;

public interface ThermoDeviceRepository extends DeviceRepository {

    @Override
    Single<ThermoSettings> getTemperatureRange();

    @Override
    Single<String> setTemperatureRange(int minTemp, int maxTemp, boolean temperatureWarning, NotificationLanguage language, NotificationTemperatureUnit unit);

    /**
     * Each language holds a fixed numeric code from 1 to 4, and getForCode maps codes back to
     * languages.
     */
    enum NotificationLanguage {

        PL(1),
        DE(2),
        EN(3),
        ES(4);

        private int languageCode;

        NotificationLanguage(int code) {
            this.languageCode = code;
        }

        public int getLanguageCode() {
            return languageCode;
        }

        /**
         * Any code outside 1 to 4, such as 0 or 7, falls back to EN rather than failing.
         */
        public static NotificationLanguage getForCode(int languageCode) {
            switch (languageCode) {
                case 1:
                    return PL;
                case 2:
                    return DE;
                case 3:
                    return EN;
                case 4:
                    return ES;
                default:
                    return EN;
            }
        }

    }
}
