// Stand-in for the Firebase Realtime Database client (not served by any registry): one instance per database URL.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        // Only strips trailing slashes; the URL is not validated as Firebase's getInstance does.
        String key = url.replaceAll("/+$", "");
        FirebaseDatabase database = instances.get(key);
        if (database == null) {
            database = new FirebaseDatabase(key);
            instances.put(key, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(url, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
