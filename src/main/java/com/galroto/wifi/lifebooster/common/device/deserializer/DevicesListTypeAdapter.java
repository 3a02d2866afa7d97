/*
 * Gson adapter that turns one JSON object into a list of DeviceEntity values, one per member name,
 * and skips the member values entirely. Each name becomes both the device name and its id. A
 * member named "initiated", in any letter case, is dropped. Writing produces no output, so the
 * adapter only supports reading.
 */
package com.galroto.wifi.lifebooster.common.device.deserializer;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DevicesListTypeAdapter extends TypeAdapter<List<DeviceEntity>> {

    private static final String TAG = "DevicesListTypeAdapter";

    /**
     * Writes nothing to out for any list.
     */
    @Override
    public void write(JsonWriter out, List<DeviceEntity> value) throws IOException {

    }

    @Override
    public List<DeviceEntity> read(JsonReader in) throws IOException {
        List<DeviceEntity> deviceList = new ArrayList<>();
        // Expects an object, not an array. For {"a":1,"initiated":true,"b":{}} the result holds
        // devices a and b in document order. An empty object gives an empty list.
        in.beginObject();
        while (in.hasNext()) {
            DeviceEntity deviceEntity = readObject(in);
            if(deviceEntity != null){
                deviceList.add(deviceEntity);
            }
        }
        in.endObject();
        return deviceList;
    }

    /**
     * Consumes exactly one name/value pair per call, so the loop in read always advances. Returns
     * null for the "initiated" member, which read leaves out.
     */
    protected DeviceEntity readObject(JsonReader in) throws IOException {
        DeviceEntity device = new DeviceEntity();
        String friendlyName = in.nextName();
        App.log(TAG, friendlyName);
        if(!friendlyName.equalsIgnoreCase("initiated")) {
            device.setName(friendlyName);
            device.setDeviceId(friendlyName);
            in.skipValue();
            return device;
        } else {
            in.skipValue();
        }
        return null;
    }
}
