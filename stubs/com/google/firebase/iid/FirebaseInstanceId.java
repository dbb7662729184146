// Stand-in for Firebase Instance ID: no Google Play services here to issue tokens; one random token is made
// the first time it is asked for and kept in a static field for the life of the process.
package com.google.firebase.iid;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
            StringBuilder sb = new StringBuilder();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 152; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
            token = sb.toString();
        }
        return token;
    }
}
