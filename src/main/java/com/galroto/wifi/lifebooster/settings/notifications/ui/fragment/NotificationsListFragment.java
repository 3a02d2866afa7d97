/*
 * Shows a list of devices whose notification flag the user can toggle, and keeps Firebase Cloud
 * Messaging topic subscriptions and the local database in step with those toggles. When the
 * activity is created, devices fetched through a Retrofit client for the Firebase Realtime
 * Database named in shared preferences are zipped with the devices stored in the local database,
 * and the merged list fills the adapter. Each device the adapter's click source emits subscribes
 * to or unsubscribes from that device's notification channel topic, and the flag is written
 * locally only after that call succeeds. The load and click subscriptions share one
 * CompositeDisposable, which is cleared when the view is destroyed.
 */
package com.galroto.wifi.lifebooster.settings.notifications.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.deserializer.DevicesListTypeAdapter;
import com.galroto.wifi.lifebooster.common.device.network.firebase.FirebaseQueries;
import com.galroto.wifi.lifebooster.common.device.repository.firebase.FirebaseDevicesBroadcastRepository;
import com.galroto.wifi.lifebooster.common.ui.helper.FragmentStateHelper;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.settings.notifications.ui.adapter.DeviceNotificationsListAdapter;
import com.galroto.wifi.lifebooster.utils.SharedPreferences;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotificationsListFragment extends Fragment {

    public static final String TAG = "NotificationsListFrag";

    private RecyclerView rvDevicesList;
    private ProgressBar pbLoading;
    private DeviceNotificationsListAdapter notificationsListAdapter;

    /**
     * Created in the constructor so it exists before any view. It is cleared rather than disposed
     * in onDestroyView, so it can still accept subscriptions if the view is created again.
     */
    private CompositeDisposable compositeDisposable;
    private FirebaseMessaging firebaseMessaging;

    public NotificationsListFragment() {
        this.compositeDisposable = new CompositeDisposable();
    }

    /**
     * Only wires the RecyclerView to a fresh adapter. onActivityCreated loads the data and relies
     * on pbLoading and notificationsListAdapter being set here first.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.notification_fragment, container, false);
        rvDevicesList = view.findViewById(R.id.notifications_list);
        pbLoading = view.findViewById(R.id.loading);

        rvDevicesList.setLayoutManager(new LinearLayoutManager(getContext()));
        notificationsListAdapter = new DeviceNotificationsListAdapter();
        rvDevicesList.setAdapter(notificationsListAdapter);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firebaseMessaging = FirebaseMessaging.getInstance();
        Single<List<DeviceEntity>> devices;
        // Fetch connected devices.
        String dbName = SharedPreferences.getDefaultProxyName(getContext());
        // With no stored database name there is nothing to query remotely. An empty list takes the
        // place of the remote result, so the merge yields only the locally stored devices.
        if (dbName == null) {
            App.log(TAG, "Null dbName.");
            devices = Single.just(new ArrayList<DeviceEntity>());
        } else {
            // The stored name becomes the subdomain of the Firebase Realtime Database host. The
            // trailing slash lets Retrofit resolve relative endpoint paths against this base.
            String baseUrl = "https://" + dbName + ".firebaseio.com/";

            GsonBuilder gsonBuilder = new GsonBuilder();

            // The TypeToken captures the generic List<DeviceEntity> type. Gson then uses
            // DevicesListTypeAdapter for whole device lists instead of its default reflective
            // conversion.
            Type userType = new TypeToken<List<DeviceEntity>>(){}.getType();
            gsonBuilder.registerTypeAdapter(userType, new DevicesListTypeAdapter());

            // A new client is built on each call. The RxJava2 call adapter lets FirebaseQueries
            // methods return RxJava types.
            FirebaseQueries retrofit = new Retrofit.Builder().
                    addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).
                    addCallAdapterFactory(RxJava2CallAdapterFactory.create()).
                    baseUrl(baseUrl).
                    build().create(FirebaseQueries.class);

            FirebaseDevicesBroadcastRepository repository = new FirebaseDevicesBroadcastRepository(retrofit);
            devices = repository.getConnectedDevices();
        }
        //Merge fetched with local.
        DeviceDao deviceDao = ((App) getContext().getApplicationContext()).
                getDatabase().deviceDao();
        // Zip emits only after both sources succeed. If either fails, onError hides the spinner
        // and shows an error message.
        devices.zipWith(deviceDao.fetchAll(), new BiFunction<List<DeviceEntity>, List<DeviceEntity>, List<DeviceEntity>>() {
            // For each stored device, looks for a fetched device with the same non-null id. On a
            // match, a positive stored flag overrides the fetched one; a stored device with no
            // match is appended. Example: fetched [A flag 0, B] and stored [A flag 1, C] give [A
            // flag 1, B, C]. A stored flag of 0 leaves the fetched flag as it was. The fetched
            // list itself is changed and returned, so it has to be mutable.
            @Override
            public List<DeviceEntity> apply(List<DeviceEntity> devFetched,
                                            List<DeviceEntity> devStored) throws Exception {
                // Merge.
                for (DeviceEntity de : devStored) {
                    boolean found = false;

                    for (DeviceEntity dent : devFetched) {
                        App.log(TAG, "de id: " + de.getDeviceId() +
                                    " dent id: " + dent.getDeviceId());
                        // An id missing on either side counts as no match. A stored device with a
                        // null id is therefore always appended as its own row.
                        if (dent.getDeviceId() != null && de.getDeviceId() != null &&
                                dent.getDeviceId().equals(de.getDeviceId())) {
                            found = true;
                            // Check changed notifications values
                            if (de.getNotificationEnable() > 0) {
                                dent.setNotificationEnable(de.getNotificationEnable());
                            }
                        }
                    }
                    if (!found)
                        devFetched.add(de);
                }
                return devFetched;
            }
        }).
        observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
        subscribe(new SingleObserver<List<DeviceEntity>>() {
            // This is called before the work is scheduled on the io scheduler, so the disposable
            // is tracked and the spinner is shown from the subscribing thread.
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
                pbLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(List<DeviceEntity> deviceEntities) {
                notificationsListAdapter.addAllDevices(deviceEntities);
                pbLoading.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Failed to load devices.", e);
                pbLoading.setVisibility(View.GONE);
                showErrorMessage();
            }
        });

        // The click observer registers in the same composite, so click handling stops once the
        // view is destroyed.
        notificationsListAdapter.getClicksSource().observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io()).
                subscribe(new Observer<DeviceEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(final DeviceEntity deviceEntity) {
                // A positive flag on the clicked entity subscribes to its notification channel
                // topic; zero or below unsubscribes from it.
                if (deviceEntity.getNotificationEnable() > 0) {
                    firebaseMessaging.subscribeToTopic(
                        deviceEntity.getNotificationChannelId()).addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            App.log(TAG, "Subscribed to device id: " + deviceEntity.getNotificationChannelId());
                            // The flag is written only after the topic call succeeds. A failed
                            // call is only logged and leaves the stored flag unchanged.
                            updateNotificationsEnabled(deviceDao, deviceEntity.getDeviceId(), deviceEntity.getNotificationEnable());
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            Log.e(TAG, "Failed to ubscribe to device id: " + deviceEntity.getNotificationChannelId(), exception);
                        }
                    });
                } else {
                    // This mirrors the subscribe branch: the stored flag changes only after the
                    // unsubscribe call succeeds.
                    firebaseMessaging.unsubscribeFromTopic(deviceEntity.getNotificationChannelId()).
                        addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Log.d(TAG, "Subscribed to device id: " + deviceEntity.getNotificationChannelId());
                                updateNotificationsEnabled(deviceDao, deviceEntity.getDeviceId(), deviceEntity.getNotificationEnable());
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception exception) {
                                Log.e(TAG, "Failed to ubscribe to device id: " + deviceEntity.getNotificationChannelId(), exception);
                            }
                        });
                }
            }

            // An error ends the click stream, so no further clicks are handled until the view is
            // created again.
            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Clicks source error.", e);
                showErrorMessage();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Disposes the load and click subscriptions before the views they touch go away. Writes
     * started by updateNotificationsEnabled are not in this set and keep running.
     */
    @Override
    public void onDestroyView() {
        compositeDisposable.clear();
        super.onDestroyView();
    }

    /**
     * Fills the string resource's format argument with the device id and shows the result as a
     * long toast. Nothing is shown when FragmentStateHelper.fragmentCanBeUpdated returns false.
     */
    private void showNotificationSubscribeMessage(String deviceId, @StringRes int messageResource) {
        if (!FragmentStateHelper.fragmentCanBeUpdated(this)) {
            App.log(TAG, "Invalid fragment state.");
            return;
        }
        Context ctx = getContext();
        String message = String.format(ctx.getString(messageResource), deviceId);
        Toast.makeText(ctx, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Writes one device's flag on the io scheduler, then refreshes the list on the main thread and
     * confirms with a toast. Any positive isSubscribed selects the enabled text: 1 gives
     * notifications_enabled and 0 gives notifications_disabled.
     */
    private void updateNotificationsEnabled(DeviceDao deviceDao, final String deviceId, final int isSubscribed) {
        deviceDao.setNotificationsEnabled(deviceId, isSubscribed).
        observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
        subscribe(new SingleObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Not tracked: leaving the screen must not cancel the write after the topic call.
            }

            @Override
            public void onSuccess(Integer o) {
                // The write can finish after the user has left the screen, so the UI is updated
                // only while the state helper allows it.
                if (!FragmentStateHelper.fragmentCanBeUpdated(NotificationsListFragment.this))
                    return;

                if (notificationsListAdapter != null) {
                    notificationsListAdapter.notifyDataSetChanged();
                    showNotificationSubscribeMessage(deviceId, isSubscribed > 0 ?
                            R.string.notifications_enabled : R.string.notifications_disabled);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Failed to store notifications flag for device id: " + deviceId, e);
            }
        });
    }

    private void showErrorMessage() {
        Toast.makeText(getContext(), R.string.error_default_msg, Toast.LENGTH_LONG).show();
    }
}
