/*
 * Supplies two executors. Disk work runs on a single background thread, so submitted tasks execute
 * one at a time in submission order. Main-thread work is posted to the main looper's queue.
 */
package com.galroto.wifi.lifebooster;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors for disk work (one background thread) and for the main thread.
 */
public class AppExecutors {

    private final Executor mDiskIO = Executors.newSingleThreadExecutor();

    private final Executor mMainThread = new MainThreadExecutor();

    public Executor diskIO() {
        return mDiskIO;
    }

    public Executor mainThread() {
        return mMainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // Posting always queues the command, so even a call made on the main thread runs it
            // later, not inline.
            mainThreadHandler.post(command);
        }
    }
}
