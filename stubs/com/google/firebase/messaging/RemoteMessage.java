// Stand-in for Firebase Cloud Messaging's RemoteMessage, built as the real one from the message Bundle: keys under
// "google." / "gcm." and from, message_type, collapse_key are not data; "gcm.notification.*" keys (e.g.
// "gcm.notification.body") make up the notification.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                    && !key.equals("message_type") && !key.equals("collapse_key"))
                data.put(key, bundle.getString(key));
        }
        return data;
    }

    // Null when the message carries no notification.
    public Notification getNotification() {
        for (String key : bundle.keySet())
            if (key.startsWith("gcm.notification.")) return new Notification(bundle);
        return null;
    }

    public static class Notification {
        private final String body;

        Notification(Bundle bundle) {
            body = bundle.getString("gcm.notification.body");
        }

        public String getBody() {
            return body;
        }
    }
}
