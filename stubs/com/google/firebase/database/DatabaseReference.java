// Stand-in for the Firebase Realtime Database client (not served by any registry): a location, its writes and listeners (called on the main thread).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import standin.firebase.FirebaseStore;

public class DatabaseReference {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    private static final List<Registration> registrations = new ArrayList<>();
    final String url;
    final String path;

    DatabaseReference(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // Only trims and collapses slashes, where the Firebase client throws DatabaseException for
        // paths holding '.', '#', '$', '[' or ']'.
        String joined = (path + "/" + pathString).replaceAll("^/+|/+$", "").replaceAll("/+", "/");
        return new DatabaseReference(url, joined);
    }

    /**
     * Stores the value locally and returns a finished task; Firebase's task completes only once
     * its server has accepted the write.
     */
    public Task<Void> setValue(Object value) {
        FirebaseStore.write(url, path, value);
        return Tasks.forResult(null);
    }

    public void setValue(Object value, CompletionListener listener) {
        FirebaseStore.write(url, path, value);
        // The listener always gets a null error, posted to the main thread, whereas Firebase calls
        // it after the server answers.
        post(() -> listener.onComplete(null, this));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(listener) {
            @Override
            void deliver(String writePath, Object before, Object after) {
                listener.onDataChange(new DataSnapshot(DatabaseReference.this, after));
            }
        };
        registration.start();
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Registration registration = new Registration(listener) {
            @Override
            void deliver(String writePath, Object before, Object after) {
                remove(listener);
                listener.onDataChange(new DataSnapshot(DatabaseReference.this, after));
            }
        };
        registration.start();
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Registration registration = new Registration(listener) {
            @Override
            void deliver(String writePath, Object before, Object after) {
                String under = writePath.startsWith(path.isEmpty() ? "" : path + "/") && !writePath.equals(path)
                        ? writePath.substring(path.isEmpty() ? 0 : path.length() + 1).split("/")[0] : null;
                TreeMap<String, Object> old = DataSnapshot.children(before);
                TreeMap<String, Object> now = DataSnapshot.children(after);
                TreeMap<String, Object> keys = new TreeMap<>(old);
                keys.putAll(now);
                for (String key : keys.keySet()) {
                    Object was = old.get(key);
                    Object is = now.get(key);
                    if (under != null && !under.equals(key)) {
                        continue;
                    }
                    DataSnapshot snapshot = new DataSnapshot(child(key), is != null ? is : was);
                    if (was == null) {
                        // The previous sibling comes from string key order, which differs from
                        // Firebase's numeric ordering of integer keys.
                        listener.onChildAdded(snapshot, now.lowerKey(key));
                    } else if (is == null) {
                        listener.onChildRemoved(snapshot);
                    } else if (under != null || !is.equals(was)) {
                        listener.onChildChanged(snapshot, now.lowerKey(key));
                    }
                }
            }
        };
        registration.start();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        remove(listener);
    }

    private void remove(Object listener) {
        synchronized (registrations) {
            for (Registration registration : new ArrayList<>(registrations)) {
                if (registration.target == listener && registration.owner().equals(toString())) {
                    registration.active = false;
                    FirebaseStore.unwatch(registration);
                    registrations.remove(registration);
                }
            }
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public String toString() {
        return path.isEmpty() ? url : url + "/" + path;
    }

    // One listener at this location: the current value at once, then every write that touches it.
    private abstract class Registration implements FirebaseStore.Watcher {
        final Object target;
        volatile boolean active = true;

        Registration(Object target) {
            this.target = target;
        }

        String owner() {
            return DatabaseReference.this.toString();
        }

        void start() {
            synchronized (registrations) {
                registrations.add(this);
            }
            synchronized (FirebaseStore.class) {
                onChange(path, null, FirebaseStore.watch(url, path, this));
            }
        }

        @Override
        public void onChange(String writePath, Object before, Object after) {
            post(() -> {
                if (active) {
                    deliver(writePath, before, after);
                }
            });
        }

        abstract void deliver(String writePath, Object before, Object after);
    }
}
