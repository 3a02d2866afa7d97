/*
 * Contract for a lamp's work mode and current colour on the device, plus the user's saved colours
 * in storage, each exposed as an RxJava Single or Completable.
 */
package com.galroto.wifi.lifebooster.light.colors.data.repository;

import com.galroto.wifi.lifebooster.light.colors.data.db.entity.LightColorsEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface OwnColorsRepository {
    Single<Integer> getWorkLampType();

    Completable setLampWorkType(int type);

    Single<String> setLightColor(int white, int blue, int red);

    Completable addColor(LightColorsEntity lightColors);

    Single<List<LightColorsEntity>> getSavedColors();

    Completable removeColor(LightColorsEntity lightColor);

}
