// Stand-in for Firebase Instance ID's FirebaseInstanceIdService (in no served version): a Service that nothing
// binds, as no token here is ever refreshed.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
