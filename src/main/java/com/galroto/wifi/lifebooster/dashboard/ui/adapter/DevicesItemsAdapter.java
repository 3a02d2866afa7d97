/*
 * Holds the dashboard's device list and shows it in a RecyclerView, one bound row per device.
 * Callers add, update, deactivate or remove devices by device id. Changes that can affect ordering
 * re-sort with DeviceComparator and refresh the whole list. As a DevicesSource it also gives the
 * inactivity sweeps this same list, whose lastSeen values the add methods keep current.
 */
package com.galroto.wifi.lifebooster.dashboard.ui.adapter;

import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.comparator.DeviceComparator;
import com.galroto.wifi.lifebooster.dashboard.DashboardDeviceItemNavigator;
import com.galroto.wifi.lifebooster.dashboard.DashboardDeviceViewModel;
import com.galroto.wifi.lifebooster.databinding.DashboardDeviceItemBinding;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DevicesItemsAdapter extends RecyclerView.Adapter<DevicesItemsAdapter.DashboardItemViewHolder> implements DevicesSource {


    private static final String TAG = "DevicesItemsAdapter";

    /**
     * A synchronized wrapper. Multi-step work locks on the list itself, as iterating a
     * synchronized list requires. getDevices hands out this same list, so readers see later
     * changes.
     */
    private final List<DeviceEntity> devices;




    private DashboardDeviceItemNavigator mDashboardDeviceItemNavigator;

    private DeviceComparator deviceComparator;

    public DevicesItemsAdapter() {
        devices = Collections.synchronizedList(new ArrayList<DeviceEntity>());
        deviceComparator = new DeviceComparator();
    }

    public void setNavigator(DashboardDeviceItemNavigator navigator) {
        mDashboardDeviceItemNavigator = navigator;
    }


    @Override
    public DashboardItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new DashboardItemViewHolder(DashboardDeviceItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(DashboardItemViewHolder holder, int position) {

        DeviceEntity device = devices.get(position);
        // A fresh view model is made on each bind. Long clicks on the icon, name and type all go
        // to it.
        DashboardDeviceViewModel viewModel = new DashboardDeviceViewModel(this, mDashboardDeviceItemNavigator);
        viewModel.setDeviceItem(device);

        holder.setViewModel(viewModel);

        holder.binding.deviceIcon.setImageResource(device.getDeviceIcon());
        // An active device (flag above 0) gets a green icon at full opacity; an inactive one gets
        // the disabled color at 25% opacity.
        ImageViewCompat.setImageTintList(holder.binding.deviceIcon,
                ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.getContext(), device.getIsActive() > 0 ? R.color.colorDefaultGreen : R.color.colorFeatureDisabled)));

        holder.binding.deviceIcon.setAlpha(device.getIsActive() > 0 ? 1.0f : 0.25f);

        holder.binding.deviceIcon.setOnLongClickListener(v->{
            Log.d(TAG, "Long click");

            return viewModel.longItemClicked(v);
        });

        holder.binding.name.setOnLongClickListener(v->{
                Log.d(TAG, "Long click");
                return viewModel.longItemClicked(v);
        });

       holder.binding.type.setOnLongClickListener(v->{
                Log.d(TAG, "Long click");
                return viewModel.longItemClicked(v);
        });



    }

    @Override
    public int getItemCount() {

        return devices != null ? devices.size() : 0;
    }


    public void clear() {
        if (devices != null) {

            devices.clear();
        }
        notifyDataSetChanged();
    }

    public DeviceEntity getDeviceById(String id) {
        // Linear scan in which the first matching id wins. A null id or an empty list gives null.
        if (id == null || devices == null || devices.size() == 0) return null;

        for (DeviceEntity deviceEntity : devices) {
            if (deviceEntity.getDeviceId() != null && deviceEntity.getDeviceId().equals(id)) {
                return deviceEntity;
            }
        }

        return null;
    }

    /**
     * Removes the stored entity with the same id, which may be a different instance from the
     * argument.
     */
    public synchronized void removeDevice(DeviceEntity device) {

        if(device == null) {
            Log.e(TAG, "Null device.");
            return;
        }

        DeviceEntity deviceEntity = getDeviceById(device.getDeviceId());
        if (deviceEntity != null) {
            devices.remove(deviceEntity);
            notifyDataSetChanged();
        }else {
            Log.e(TAG, "Invalid device data.");
        }
    }

    /**
     * Merges through addDevice without clearing, so stored devices absent from the new list stay.
     */
    public void replaceData(List<DeviceEntity> devices) {
        if (devices == null) return;

        for(DeviceEntity device :  devices)
            addDevice(device);
    }

    public synchronized void addDevice(DeviceEntity device) {
        if (device == null) return;

        boolean needsUpdate = false;
        synchronized (devices) {
            // A new id is appended, then the list is sorted and fully refreshed.
            if (!containsDevice(device)) {
                devices.add(device);
                Collections.sort(devices, deviceComparator);
                notifyDataSetChanged();
            } else {//if device present it needs to be updated
                DeviceEntity deviceEntity = getDeviceById(device.getDeviceId());
                if (deviceEntity == null) {
                    Log.e(TAG, "Error updating device data: " + device.getDeviceId());

                    return;
                }

                // needsUpdate compares against the stored entry before its lastSeen is
                // overwritten. Example: the stored entry was seen 7000 ms ago with a different
                // connection type and the same active flag. needsUpdate is true because 7000
                // exceeds 5000, so the list re-sorts. The type is kept because 7000 does not
                // exceed the 10000 ms used below.
                long lastSeen = device.getLastSeen();

                needsUpdate = (device.getIsActive() != deviceEntity.getIsActive())
                        || (device.getConnectionType() != deviceEntity.getConnectionType()
                            && (System.currentTimeMillis() - deviceEntity.getLastSeen()) > 5000L);

                deviceEntity.setIp(device.getIp());

                Log.d(TAG, "Needs update: " + needsUpdate);

                if(device.getIsActive() != deviceEntity.getIsActive() ||
                        (deviceEntity.getConnectionType() != device.getConnectionType()
                                && System.currentTimeMillis() - deviceEntity.getLastSeen() > 10000L))
                    deviceEntity.setConnectionType(device.getConnectionType());

                // These are copied on every update. Without needsUpdate no refresh is sent, so a
                // visible row may show its old state until the next refresh.
                deviceEntity.setLastSeen(lastSeen);
                deviceEntity.setAliveTime(lastSeen);
                deviceEntity.setIsActive(device.getIsActive());
                if(needsUpdate){
                    Collections.sort(devices, deviceComparator);
                    notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Batch form of addDevice. New devices are appended unsorted, and one sort and refresh runs at
     * the end. Existing ones take lastSeen, aliveTime, IP and active flag but never the connection
     * type.
     */
    public void addDevices(List<DeviceEntity> devices) {
        if (devices == null || devices.size() == 0) return;


        synchronized (this.devices) {
            for (DeviceEntity device : devices) {
                if (!containsDevice(device)) {
                    this.devices.add(device);

                    continue;
                }
                DeviceEntity deviceEntity = getDeviceById(device.getDeviceId());
                Log.d(TAG, "updating device: "+deviceEntity.getDisplayName());
                if (deviceEntity == null) {
                    Log.e(TAG, "Error updating device data: " + device.getDeviceId());

                    return;
                }

                long lastSeen = device.getLastSeen();
                deviceEntity.setLastSeen(lastSeen);
                deviceEntity.setAliveTime(lastSeen);
                deviceEntity.setIp(device.getIp());
                deviceEntity.setIsActive(device.getIsActive());
            }
            Collections.sort(this.devices, deviceComparator);
            notifyDataSetChanged();
        }
    }

    /**
     * Matches by id; a null id on either side never matches.
     */
    protected boolean containsDevice(DeviceEntity deviceEntity) {
        if (devices == null || deviceEntity == null || deviceEntity.getDeviceId() == null) return false;
        for (DeviceEntity listed : devices) {
            if (listed.getDeviceId() == null) continue;

            if (listed.getDeviceId().equals(deviceEntity.getDeviceId())) return true;
        }

        return false;
    }

    /**
     * Only a stored device that is still active is changed. An unknown or already inactive device
     * causes no refresh.
     */
    public void deactivateDevice(DeviceEntity device) {
        Log.d(TAG, "Deactivation requested.");
        if(device == null || device.getDeviceId() == null) return;

        synchronized (devices) {
            DeviceEntity deviceToDeactivate = getDeviceById(device.getDeviceId());
            Log.d(TAG, "to deactivate found? "+ (deviceToDeactivate != null));
            if (deviceToDeactivate != null
                    && deviceToDeactivate.getIsActive() !=0) {

                deviceToDeactivate.setIsActive(0);
                Collections.sort(devices, deviceComparator);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Marks every stored device inactive, then re-sorts and refreshes once.
     */
    public void deactivateAllDevices() {
        if(devices == null) return;
        synchronized (devices) {
            for (DeviceEntity device : devices)
                device.setIsActive(0);
            Collections.sort(devices, deviceComparator);
            notifyDataSetChanged();
        }
    }



    @Override
    public synchronized List<DeviceEntity> getDevices() {
        Log.d(TAG, "Num devices: "+devices.size());
        // The live list itself is returned, not a copy.
        return devices;
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the icon, name and type views directly.
     */
    public class DashboardItemViewHolder extends RecyclerView.ViewHolder {

        private DashboardDeviceItemBinding binding;


        public DashboardItemViewHolder(DashboardDeviceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void setViewModel(DashboardDeviceViewModel viewModel) {
            binding.setViewModel(viewModel);
        }
    }

}
