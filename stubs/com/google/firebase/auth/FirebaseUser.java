// Stand-in for Firebase Authentication (its servers can't be had here): the signed-in user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    FirebaseUser() {
    }

    public Task<Void> reload() {
        return Tasks.forResult(null);
    }
}
