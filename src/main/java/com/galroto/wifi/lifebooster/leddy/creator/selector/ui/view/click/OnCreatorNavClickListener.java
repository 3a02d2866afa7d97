/*
 * Handles a click on a Leddy creator option by first asking the device repository how many
 * work-time frames are already stored, and only then allowing navigation. onClick builds a
 * Completable with getQueryForType, subscribes it on the io scheduler and toggles the LoaderView
 * around it. The query parses each repository result into a LeddyWorkTimeFrame and compares its
 * frame count with a limit. It then pushes into the shared rxRouter subject either the configured
 * NavData or a copy that carries an error under the OPERATION_ERROR extra key. Errors raised
 * inside the chain are turned into such an error copy as well.
 */
package com.galroto.wifi.lifebooster.leddy.creator.selector.ui.view.click;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.common.device.network.command.CommandList;
import com.galroto.wifi.lifebooster.common.device.repository.model.DeviceRepository;
import com.galroto.wifi.lifebooster.common.device.ui.model.DeviceUpdateData;
import com.galroto.wifi.lifebooster.db.entity.DeviceEntity;
import com.galroto.wifi.lifebooster.leddy.creator.selector.exception.InvalidWorkTimesNumberException;
import com.galroto.wifi.lifebooster.leddy.creator.selector.ui.view.model.NavData;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeData;
import com.galroto.wifi.lifebooster.leddy.creator.time.model.LeddyWorkTimeFrame;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;

import javax.annotation.Nonnull;

public class OnCreatorNavClickListener implements View.OnClickListener {

    private static final String TAG = "OnCreatorNavClickListen";
    private DeviceEntity device;
    private DeviceRepository deviceRepository;
    private PublishSubject<NavData> rxRouter;
    private QueryType queryType;
    /**
     * Frame count at or above which a non-Simple query blocks navigation; the Simple branch uses
     * its own fixed limits instead.
     */
    private int maxFramesAllowed;
    /**
     * Emitted unchanged on success and used as the template for error copies; its extra Bundle may
     * be edited in place.
     */
    private NavData navData;

    public enum QueryType { Time, Sunrise, Sunset, Storm, Simple };

    public interface LoaderView {
        /**
         * Toggle loader display
         */
        void showLoader(boolean show);
    }

    /**
     * Shown when onClick subscribes, and hidden on completion or error.
     */
    protected LoaderView loaderView;

    public OnCreatorNavClickListener(DeviceEntity device, DeviceRepository deviceRepo, PublishSubject<NavData> rxRouter,
                                     QueryType queryType, int maxFramesAllowed, NavData navData, LoaderView loaderView) {
        this.device = device;
        this.deviceRepository = deviceRepo;
        this.rxRouter = rxRouter;
        this.queryType = queryType;
        this.maxFramesAllowed = maxFramesAllowed;
        this.navData = navData;
        this.loaderView = loaderView;
    }

    /**
     * Retrieve appropriate query for checking existing alarms count.
     */
    private Completable getQueryForType(@Nonnull Context context, @Nonnull DeviceEntity device, @Nonnull QueryType queryType, @Nonnull PublishSubject<NavData> rxRouter) {
        Completable query;
        // Simple mode checks sunrise, sunset and work-time programs together, so it fetches the
        // whole list of work-program results rather than a single request.
        if(queryType.equals(QueryType.Simple)) {
            query = deviceRepository.getLeddyWorkPrograms().toList()
                    .flatMapCompletable(data -> {

                        // dataOk turns false as soon as any kind is full, and the three per-kind
                        // flags record which ones, so the matching message can be picked later.
                        boolean dataOk = true;
                        boolean sunriseOk = true;
                        boolean sunsetOk = true;
                        boolean timeOk = true;
                        for (DeviceUpdateData currentCommand : data) {
                            // A missing result stops the whole check: an error copy is routed and
                            // the chain completes normally, so onClick's onError is not reached.
                            if(currentCommand == null || currentCommand.getResult() == null) {
                                rxRouter.onNext(navDataWithErrorMsg(navData, new IllegalStateException("Unable to get mode data.")));
                                return Completable.complete();
                            }

                            // getDataTypeForCommand throws for a null or unrecognised command;
                            // inside flatMapCompletable that surfaces as onError in onClick.
                            LeddyWorkTimeFrame frames = new LeddyWorkTimeFrame(getDataTypeForCommand(currentCommand.getCommand()), currentCommand.getResult());
                            if(frames.getFrames() == null) {
                                rxRouter.onNext(navDataWithErrorMsg(navData, new IllegalStateException("Unable to get mode data.")));
                                return Completable.complete();
                            }
                            Log.d(TAG, "Work frames num: "+frames.getFrames().size());
                            int framesSize = frames.getFrames().size();

                            // Fixed limits: four or more sunrise or sunset frames, or nine or more
                            // work-time frames, count as full. For example, 4 sunrise frames and 2
                            // work-time frames leave only sunriseOk false. Any other command that
                            // parses, such as storm, is ignored here.
                            switch (currentCommand.getCommand()) {
                                case LampSunriseTimes:
                                    if(framesSize >= 4) {
                                        dataOk = false;
                                        sunriseOk = false;
                                    }
                                    break;
                                case LampSunsetTimes:
                                    if(framesSize >= 4) {
                                        dataOk = false;
                                        sunsetOk = false;
                                    }
                                    break;
                                case LampWorkTimes:
                                    if(framesSize >= 9) {
                                        dataOk = false;
                                        timeOk = false;
                                    }
                                    break;
                            }
                        }
                        Log.d(TAG,"data ok? "+dataOk);

                        // The clone made by navDataWithErrorMsg shares navData's Bundle, so an
                        // earlier rejected click may have left OPERATION_ERROR there; it is
                        // removed so the observer navigates instead of showing that old error.
                        if(dataOk) {
                            if(navData.getExtra() != null) {
                                if(navData.getExtra().containsKey("OPERATION_ERROR")) {
                                    navData.getExtra().remove("OPERATION_ERROR");
                                }
                            }
                            rxRouter.onNext(navData);
                        } else {
                            String errorMsg = null;

                            // dataOk is false only when at least one flag is false, so one of
                            // these seven branches always matches; in the earlier example the
                            // sunrise-only message is chosen.
                            if(!sunriseOk && !sunsetOk && !timeOk) {
                                errorMsg = context.getString(R.string.simple_work_type_exceeded_all);
                            } else if(!sunriseOk && !sunsetOk && timeOk) {
                                errorMsg = context.getString(R.string.simple_work_type_exceeded_sunrise_sunset);
                            } else if(!sunriseOk && sunsetOk && !timeOk) {
                                errorMsg = context.getString(R.string.simple_work_type_exceeded_time_sunrise);
                            } else if(sunriseOk && !sunsetOk && !timeOk) {
                                errorMsg = context.getString(R.string.simple_work_type_exceeded_time_sunset);
                            } else if(!sunriseOk && sunsetOk && timeOk) {
                                errorMsg = context.getString(R.string.simple_work_type_exceeded_sunrise);
                            } else if(sunriseOk && !sunsetOk && timeOk) {
                                errorMsg = context.getString(R.string.simple_work_type_exceeded_sunset);
                            } else if(sunriseOk && sunsetOk && !timeOk) {
                                errorMsg = context.getString(R.string.simple_work_type_exceeded_time);
                            }

                            rxRouter.onNext(navDataWithErrorMsg(navData, new InvalidWorkTimesNumberException(errorMsg)));
                        }

                        return Completable.complete();
                    });
        } else {
            Single<DeviceUpdateData> singleQuery = null;
            switch (queryType) {
                case Time:
                    singleQuery = deviceRepository.getLeddyTimeModeAlarmsRequest();
                    break;
                case Sunrise:
                    singleQuery = deviceRepository.getSunriseAlarmsRequest();
                    break;
                case Sunset:
                    singleQuery = deviceRepository.getSunsetAlarmsRequest();
                    break;
                case Storm:
                    singleQuery = deviceRepository.getStormAlarmsRequest();
                    break;
                // Simple is handled above, so this throws only for a QueryType constant without a
                // case here, and it throws synchronously from onClick rather than through the
                // chain.
                default:
                    throw new IllegalArgumentException("Unknown click type: "+queryType.name());
            }

            // Rx Function may throw checked exceptions, so an IOException from
            // getCompletableObserver becomes onError.
            query = singleQuery.flatMapCompletable((Function<DeviceUpdateData, CompletableSource>) data
                    -> getCompletableObserver(context, rxRouter, data));
        }
        return query;
    }

    /**
     * Return NavData object copy with additional error message (contained in extra bundle).
     */
    private NavData navDataWithErrorMsg(NavData navData, Throwable errorMsg) {
        // NavData does not override clone, so Object.clone makes a shallow copy that shares path
        // and the extra Bundle with navData.
        NavData cloned = NavData.createClone(navData);
        // A new Bundle is needed only when navData had none; in that case the error stays on the
        // copy alone.
        if(cloned.getExtra() == null) {
            cloned.setExtra(new Bundle());
        }
        if(cloned.getExtra().containsKey("OPERATION_ERROR")) {
            cloned.getExtra().remove("OPERATION_ERROR");
        }
        // Throwable is Serializable, which lets the observer read the error back with
        // getSerializable.
        cloned.getExtra().putSerializable("OPERATION_ERROR", errorMsg);
        return cloned;
    }

    /**
     * Return work time data type for protocol command.
     */
    private LeddyWorkTimeData.WorkTimeDataType getDataTypeForCommand(CommandList commandRequested) {
        if(commandRequested == null) throw new IllegalArgumentException("Null command name.");

        // Only these four commands map to a frame type; anything else throws, and the Rx chain
        // turns that into onError.
        switch (commandRequested) {
            case LampSunriseTimes: return LeddyWorkTimeData.WorkTimeDataType.Sunrise;
            case LampSunsetTimes: return LeddyWorkTimeData.WorkTimeDataType.Sunset;
            case LampStormTimes: return LeddyWorkTimeData.WorkTimeDataType.Storm;
            case LampWorkTimes: return LeddyWorkTimeData.WorkTimeDataType.Time;
            default: throw new IllegalArgumentException("Unsupported command type: " + commandRequested.name());
        }
    }

    /**
     * Validate alarms count returned by Leddy and route navigation accordingly.
     */
    private Completable getCompletableObserver(Context context, PublishSubject<NavData> rxRouter, DeviceUpdateData data) throws IOException {
        if(data == null || data.getResult() == null) {
            rxRouter.onNext(navDataWithErrorMsg(navData, new IllegalStateException("Unable to get mode data.")));
            return Completable.complete();
        }

        LeddyWorkTimeFrame frames = new LeddyWorkTimeFrame(getDataTypeForCommand(data.getCommand()), data.getResult());
        if(frames.getFrames() == null) {
            rxRouter.onNext(navDataWithErrorMsg(navData, new IllegalStateException("Unable to get mode data.")));
            return Completable.complete();
        }
        Log.d(TAG, "Work frames num: "+frames.getFrames().size() + " max allowed: "+this.maxFramesAllowed);
        // The limit is inclusive: with maxFramesAllowed 4, three stored frames pass and four are
        // rejected, so navigation is allowed only while the count is below the limit.
        if(frames.getFrames().size() >= this.maxFramesAllowed) {
            String errorMsg = null;
            switch (data.getCommand()) {
                case LampStormTimes: errorMsg = context.getString(R.string.storm_type_exceeded_limit); break;
                case LampSunriseTimes: errorMsg = context.getString(R.string.simple_work_type_exceeded_sunrise); break;
                case LampSunsetTimes: errorMsg = context.getString(R.string.simple_work_type_exceeded_sunset); break;
                case LampWorkTimes: errorMsg = context.getString(R.string.simple_work_type_exceeded_time); break;
            }
            rxRouter.onNext(navDataWithErrorMsg(navData, new InvalidWorkTimesNumberException(errorMsg)));
            return Completable.complete();
        } else {
            // Removes a stale error left in the shared Bundle by an earlier rejected click, as in
            // the Simple branch.
            if(navData.getExtra() != null) {
                if(navData.getExtra().containsKey("OPERATION_ERROR")) {
                    navData.getExtra().remove("OPERATION_ERROR");
                }
            }
            rxRouter.onNext(navData);
            return Completable.complete();
        }
    }

    @Override
    public void onClick(View v) {
        // The query is built on the calling thread. Work then runs on the io scheduler, and
        // onSubscribe runs on the clicking thread, so the loader is shown immediately.
        getQueryForType(v.getContext(), device, queryType, rxRouter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loaderView.showLoader(true);
                    }

                    @Override
                    public void onComplete() {
                        loaderView.showLoader(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures thrown inside the query still route an error copy, so the
                        // observer shows a dialog instead of doing nothing.
                        Log.e(TAG,"Error fetching nav case.", e);
                        rxRouter.onNext(navDataWithErrorMsg(navData, e));
                        loaderView.showLoader(false);
                    }
                });
    }
}
