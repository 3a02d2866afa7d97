/*
 * Declares the operations a device client offers, each returning an RxJava type, so nothing
 * happens until the result is subscribed. Structured reads return DeviceUpdateData,
 * getTemperatureRange returns ThermoSettings, and most other queries and every setter return the
 * reply as a String. Methods returning Observable can emit several DeviceUpdateData items before
 * completing, while each Single yields exactly one value or an error.
 */
package com.galroto.wifi.lifebooster.common.device.repository.model;

import com.galroto.wifi.lifebooster.common.device.repository.creator.executor.ICreatorEntity;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.socketduo.data.model.SocketDuoWorkTimeFrame;
import com.galroto.wifi.lifebooster.socketduo.thermomstat.data.ThermostatingModel;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface DeviceRepository {

  /**
   * Choice passed to changeConnectionType, either Internet or Local.
   */
  enum ConnectionType {
    Internet, Local
  }

  Observable<DeviceUpdateData> getDeviceBaseInfo();

  Observable<DeviceUpdateData> getSocketLinkWorkPrograms();

  Observable<DeviceUpdateData> getLeddyWorkPrograms();

  Single<String> getDeviceName();

  Single<String> getTimeZone();

  Single<DeviceUpdateData> getSunriseAlarmsRequest();

  Single<DeviceUpdateData> getSunsetAlarmsRequest();

  Single<DeviceUpdateData> getStormAlarmsRequest();

  Single<DeviceUpdateData> getLeddyTimeModeAlarmsRequest();

  Single<DeviceUpdateData> getSocketLinkDuoTimeMode();

  Single<DeviceUpdateData> getSocketLinkDuoPeriodicMode();

  Single<DeviceUpdateData> getSocketLinkDuoThermostatingMode();

  Single<String> setDeviceName(String name);

  Single<String> identify();

  Single<String> enableAutoMode();

  Single<String> disableAutoMode();

  /**
   * Takes red, green and blue as separate int values.
   */
  Single<String> setLightColor(int colorRed, int colorGreen, int colorBlue);

  Single<String> getCurrentLightColors();

  Single<String> setOnOff(boolean state);

  Single<String> setTimezone(String value);

  Single<String> setSunriseAlarmsRequest(ICreatorEntity entity);

  Single<String> setSunsetAlarmsRequest(ICreatorEntity entity);

  Single<String> setStormAlarmsRequest(ICreatorEntity entity);

  Single<String> setTimeModeAlarmsRequest(ICreatorEntity entity);

  Single<String> getMAC();

  Single<String> getWorkType();

  Single<String> getRssi();

  Single<String> setPassword(String password);

  Single<String> useFactorySettings();

  Single<String> resetToFactorySettings();

  Single<String> restartDevice();

  Single<String> getTemperatureLabelName();

  Single<ThermoSettings> getTemperatureRange();

  Single<String> setTemperatureLabelName(String value);

  /**
   * Sets the range bounds, the enable flag, and the notification language and unit together in one
   * call; the language type comes from ThermoDeviceRepository.
   */
  Single<String> setTemperatureRange(int minTemp, int maxTemp,
                                     boolean enableTemperature,
                                     ThermoDeviceRepository.NotificationLanguage notificationLanguage,
                                     NotificationTemperatureUnit notificationTemperatureUnit);

  Single<String> getTemperature();

  Single<String> getChartData();

  Single<String> requestChartDataRefresh();

  Single<String> readFlowHeaterParameters();

  Single<String> setFlowHeaterTemperature(int temp);

  Single<String> getTemperatureCalibrationData();

  /**
   * Takes the minimum and maximum temperatures along with the largest allowed temperature
   * difference.
   */
  Single<String> calibrateDeviceTemperature(int minTemp, int maxTemp, int maxTempDiff);

  Single<String> getNotificationsData();

  Single<String> changeConnectionType(ConnectionType type);

  Single<String> getAmbientTemperatureLabelName();

  Single<String> setAmbientTemperatureLabelName(String value);

  Single<String> checkFlowHeaterIsBlocked();

  Single<String> saveFirebaseUrl(String firebaseUrl);

  Single<String> setOnOffSecond(boolean state);

  Single<String> setSocketLightDuoTimeMode(SocketDuoWorkTimeFrame value);

  Single<String> setSocketLightDuoPeriodicMode(SocketDuoWorkTimeFrame value);

  Single<String> setSocketLinkThermostatingMode(ThermostatingModel value);

  Single<String> getSocketLinkStatus();

  Single<String> setSocketLinkDuoSmartLight(String isSmartLight);
}
