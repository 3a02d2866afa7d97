/*
 * Lists devices, each with a switch for notifications. Toggling a switch writes 1 or 0 into that
 * device entity and publishes the entity on a subject that callers get from getClicksSource. The
 * list changes only through the add and remove methods, and each redraws the whole list. The
 * adapter does not save the changed entity itself.
 */
package com.galroto.wifi.lifebooster.settings.notifications.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class DeviceNotificationsListAdapter extends RecyclerView.Adapter<DeviceNotificationsListAdapter.ViewHolder> {

    private static final String TAG = "DeviceNotificationsList";

    private List<DeviceEntity> devices;
    /**
     * A PublishSubject emits only to current subscribers, so toggles made before anyone subscribes
     * are lost.
     */
    private PublishSubject<DeviceEntity> clicksSource;

    public DeviceNotificationsListAdapter() {
        this.devices = new ArrayList<>();
        clicksSource = PublishSubject.create();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.notification_vh_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Guards against a position past the end of the list.
        if((devices != null) && (position < devices.size())) {
            final DeviceEntity device = devices.get(position);
            holder.tvDeviceName.setText(device.getDeviceId());
            // Any positive value counts as enabled, while the listener below writes back only 1 or
            // 0.
            holder.swEnableNotifications.setChecked(device.getNotificationEnable()>0);
            // The listener is set again on every bind, so a recycled holder reports the device it
            // now shows.
            holder.swEnableNotifications.setOnClickListener(view -> {
                device.setNotificationEnable(((SwitchCompat)view).isChecked()?1:0);
                clicksSource.onNext(device);
            });
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public PublishSubject<DeviceEntity> getClicksSource() {
        return clicksSource;
    }

    public void addAllDevices(List<DeviceEntity> alldevices) {
        // Appends without clearing, so passing the same list twice shows each device twice.
        devices.addAll(alldevices);
        notifyDataSetChanged();
    }

    public void addDevice(DeviceEntity newDevice) {
        devices.add(newDevice);
        notifyDataSetChanged();
    }

    public void removeDevice(DeviceEntity deviceToRemove) {
        // Matches by equals on DeviceEntity. With no match nothing is removed, but the list still
        // redraws.
        devices.remove(deviceToRemove);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public SwitchCompat swEnableNotifications;
        public TextView tvDeviceName;

        public ViewHolder(View itemView) {
            super(itemView);
            swEnableNotifications = itemView.findViewById(R.id.notification_enabled);
            tvDeviceName = itemView.findViewById(R.id.notification_device_id);
        }
    }
}
