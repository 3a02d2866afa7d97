// Stand-in for Firebase Cloud Messaging (its servers can't be had here): topic subscriptions, recorded in standin.firebase.Messaging.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.firebase.Messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        Messaging.TOPICS.add(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        Messaging.TOPICS.remove(topic);
        return Tasks.forResult(null);
    }
}
