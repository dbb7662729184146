// Stand-in for Firebase Cloud Messaging: no Google Play services here; subscribing to a topic does nothing.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    // A completed Task: its listeners still run later, on the main looper.
    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
