/*
 * Starts CommunicationRunnable requests, each on a new Thread, and keeps references to the latest
 * runnable and thread. The overloads differ in the target (a DeviceEntity's IP or a given address)
 * and the command form (a String with a Handler, or a byte[] with a callback). They also differ in
 * the isSearchWifi and byteResponse flags they pass on. closeSocket and isClosed act only on the
 * most recently started runnable; earlier ones are no longer reachable through this object.
 */
package com.galroto.wifi.lifebooster.service;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.galroto.wifi.lifebooster.App;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;

public class CommunicationService {
    private final static String TAG = CommunicationService.class.getCanonicalName();
    Thread communicationThread = null;
    CommunicationRunnable runnable = null;

    public interface OnDeviceRequestChange {
        void onChangeSuccess(int requestCode, Object response);

        void onChangeFailed(int errorCode);
    }

    private static final CommunicationService instance = new CommunicationService();

    /**
     * Builds a new object on every call, so callers of getInstance do not share runnable or thread
     * state.
     */
    public static CommunicationService getInstance() {
        return new CommunicationService();
    }


    /**
     * Device request: no broadcast, a String reply, and the socket is kept after a failure.
     */
    public void sendUDPCommand(DeviceEntity device, String command, Handler responseHandler, int methodCode) {
        App.log(TAG, "sendUDPCommand: ", "init");
        runnable = new CommunicationRunnable(device.getIp(), command, responseHandler, methodCode, false, false);
        communicationThread = new Thread(runnable);
        communicationThread.start();
    }

    /**
     * Same as the device variant but with isSearchWifi set, so the socket gets broadcast enabled
     * and is closed after a failure.
     */
    public void sendUDPCommand(String testIp, String command, Handler responseHandler, int methodCode) {
        App.log(TAG, "sendUDPCommand: ", "init");
        runnable = new CommunicationRunnable(testIp, command, responseHandler, methodCode, true, false);
        communicationThread = new Thread(runnable);
        communicationThread.start();
    }

    /**
     * Only drops the thread reference. The running request carries on and its socket is not
     * touched.
     */
    public void stopSending2() {

        if (communicationThread != null) {
            communicationThread = null;
        }
    }
    public void stopSending(){
        if (communicationThread != null) {
            communicationThread = null;
        }
    }
    public void closeSocket(){
        if(runnable!=null){
            runnable.closeSocket();
        }
    }
    public boolean isClosed(){
        // Also returns false when nothing has been started through this object yet.
        if(runnable!=null){
            return runnable.isClosed();
        }
        return false;
    }

    public void sendUDPCommand(String ip, Handler responseHandler, int methodCode) {
        runnable = new CommunicationRunnable(ip, (String) null, responseHandler, methodCode, false, false);
        communicationThread = new Thread(runnable);
        communicationThread.start();
    }

    /**
     * Uses the search flags plus byteResponse, so the Handler receives a byte[] reply.
     */
    public void sendUDPCommandGetBytes(String ip, String command, Handler responseHandler, int methodCode) {
        runnable = new CommunicationRunnable(ip, command, responseHandler, methodCode, true, true);
        communicationThread = new Thread(runnable);
        communicationThread.start();
    }

    /**
     * Byte command with a callback: handler stays null, and the result arrives as onSuccess or
     * onFail.
     */
    public void sendUDPTimers(FragmentActivity activity, DeviceEntity device, byte[] command, CommunicationRunnable.CommunicationRunnableCallback responseHandler, int methodCode) {
        runnable = new CommunicationRunnable(device.getIp(), command, responseHandler, methodCode, true, true);
        communicationThread = new Thread(runnable);
        communicationThread.start();
    }

    public void sendUDPTimers(DeviceEntity device, byte[] command, CommunicationRunnable.CommunicationRunnableCallback responseHandler, int methodCode) {
        runnable = new CommunicationRunnable(device.getIp(), command, responseHandler, methodCode, true, true);
        communicationThread = new Thread(runnable);
        communicationThread.start();
    }

    public void getResponse() {

    }
}
