// Stands in for the Firebase Realtime Database's DatabaseReference, in-memory.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Random;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static final int[] lastRandom = new int[12];
    private static long lastPushTime;

    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path);
    }

    public DatabaseReference child(String pathString) {
        String p = FirebaseDatabase.normalize(pathString);
        return new DatabaseReference(db, path.isEmpty() ? p : p.isEmpty() ? path : path + "/" + p);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }

    // 8 characters of time in milliseconds, then 12 random ones, counted up within one millisecond: keys sort by creation.
    public DatabaseReference push() {
        char[] id = new char[20];
        synchronized (lastRandom) {
            long now = Math.max(System.currentTimeMillis(), lastPushTime);
            boolean sameTime = now == lastPushTime;
            lastPushTime = now;
            for (int i = 7; i >= 0; i--, now /= 64) id[i] = PUSH_CHARS.charAt((int) (now % 64));
            if (!sameTime) {
                for (int i = 0; i < 12; i++) lastRandom[i] = RANDOM.nextInt(64);
            } else {
                int i = 11;
                for (; i >= 0 && lastRandom[i] == 63; i--) lastRandom[i] = 0;
                if (i >= 0) lastRandom[i]++;
            }
            for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        }
        return child(new String(id));
    }

    /**
     * Completes at once here; Firebase completes it when the server acknowledges the write.
     */
    public Task<Void> setValue(Object value) {
        db.write(path, FirebaseDatabase.toNode(CustomClassMapper.convertToPlainJavaTypes(value)));
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    /**
     * doTransaction runs once, synchronously on the calling thread; Firebase may run it repeatedly
     * on a background thread.
     */
    public void runTransaction(Transaction.Handler handler) {
        db.transaction(this, handler);
    }
}
