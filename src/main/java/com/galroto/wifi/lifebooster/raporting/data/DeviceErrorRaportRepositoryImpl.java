/*
 * Gathers what error reports need: the device list from the local DeviceDao, live data queried
 * from one device, and the upload of a finished report to a Firebase node. loadDeviceData asks the
 * device for its base info and then its work programs, turning each answer into a pair of command
 * and text. saveErrorRaport does nothing until subscribed. Then it stamps the report with the
 * current date and writes it under a key taken from that time.
 */
package com.galroto.wifi.lifebooster.raporting.data;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import androidx.core.util.Pair;

import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.network.command.DeviceCommsFactory;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.util.Constants;
import com.galroto.wifi.lifebooster.db.dao.DeviceDao;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class DeviceErrorRaportRepositoryImpl implements DeviceErrorRaportRepository {

    private static final String TAG = "UserEmailsProviderImpl";


    /**
     * The context is held weakly so this repository does not keep it alive. Once the context is
     * collected, loadDeviceData returns an empty stream.
     */
    protected WeakReference<Context> contextRef;

    protected DeviceDao deviceDao;
    protected DatabaseReference mainFirebaseReference;

    public DeviceErrorRaportRepositoryImpl (Context context,
                                            DeviceDao deviceDao,
                                            DatabaseReference mainFirebaseReference) {
        this.contextRef = new WeakReference<>(context);
        this.deviceDao = deviceDao;
        this.mainFirebaseReference = mainFirebaseReference;
    }

    public Observable<Pair<CommandList, String>> loadDeviceData(DeviceEntity device) {
        Context context = contextRef.get();

        if (context == null) {
            Log.e(TAG, "Null context.");
            return Observable.empty();
        }

        // A device repository is requested on every call, using the shared UDP port and the
        // default command timeout.
        DeviceRepository deviceRepository = DeviceCommsFactory.getInstance(context,
                device,
                Constants.UDP_PORT,
                Constants.DEFAULT_COMMAND_TIMEOUT);

        return deviceRepository.getDeviceBaseInfo()
                               .map(commandAnswer ->
                                new Pair<>(commandAnswer.getCommand(),
                                           new String(commandAnswer.getResult())))
                                .concatWith(getWorkModesRequestForDevice(deviceRepository, device));
    }

    protected Observable<Pair<CommandList, String>> getWorkModesRequestForDevice(DeviceRepository deviceRepository,
                                                                                 DeviceEntity deviceEntity) {
        if (deviceEntity == null || deviceRepository == null) {
            Log.e(TAG, "Null device/repository.");
            return Observable.empty();
        }

        // Only lamp and socket-duo types have work programs. Any other type is logged and adds
        // nothing, so loadDeviceData then emits base info alone.
        switch (deviceEntity.getType()) {

            case DeviceEntity.DEVICE_TYPE_LAMP:
                return deviceRepository.getLeddyWorkPrograms()
                        .map(commandAnswer ->
                                new Pair<>(commandAnswer.getCommand(),
                                        Base64.encodeToString(commandAnswer.getResult(), Base64.CRLF)));
            case DeviceEntity.DEVICE_TYPE_SOCKET_DUO:
                return deviceRepository.getSocketLinkWorkPrograms()
                        .map(commandAnswer ->
                                new Pair<>(commandAnswer.getCommand(),
                                        Base64.encodeToString(commandAnswer.getResult(), Base64.CRLF)));
            default:
                Log.e(TAG, "Unsupported device: " +deviceEntity.getName() +" type: " + deviceEntity.getType());
                return Observable.empty();
        }
    }

    @Override
    public Single<List<DeviceEntity>> getDevicesList () {
        return deviceDao.fetchAll();
    }

    @Override
    public Completable saveErrorRaport(ErrorRaportModel erroRaport) {
        // The work runs at subscribe time, so each subscription sets a new date and writes the
        // report again.
        return new Completable() {

            @Override
            protected void subscribeActual(CompletableObserver observer) {
                // This disposable cannot cancel the write. Disposing only keeps the result from
                // reaching the observer.
                final Disposable disposable = Disposables.empty();
                observer.onSubscribe(disposable);
                Date dat = new Date();
                // The caller's report object is changed, and its date becomes the send time.
                erroRaport.setDateReported(dat);
                // The key is the time in milliseconds, so two reports sent in the same millisecond
                // share one node and the later write replaces the earlier.
                mainFirebaseReference.child(""+dat.getTime())
                        .setValue(erroRaport, new DatabaseReference.CompletionListener () {
                            @Override
                            public void onComplete (DatabaseError error, DatabaseReference reference) {
                                if (disposable.isDisposed()) {
                                    return;
                                }
                                // A Firebase error is turned into an exception for onError, and a
                                // null error means the write succeeded.
                                if (error != null) {
                                    observer.onError(error.toException());
                                }
                                else {
                                    observer.onComplete();
                                }
                            }
                        });
            }
        };
    }
}
