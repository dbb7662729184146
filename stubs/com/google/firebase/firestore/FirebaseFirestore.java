// Stands in for Cloud Firestore's FirebaseFirestore, in-memory: one store of documents per process.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.CustomClassMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    /** Document path -> its fields; a document's subcollections are the paths below it. */
    private final Map<String, Map<String, Object>> docs = new TreeMap<>();
    private final List<Registration> listeners = new CopyOnWriteArrayList<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    static String checkPath(String path, int parity) {
        if (path == null) throw new NullPointerException("Provided path must not be null.");
        String[] segments = path.split("/", -1);
        for (String s : segments) if (s.isEmpty()) throw new IllegalArgumentException("Invalid path (" + path + ")");
        if (segments.length % 2 != parity) throw new IllegalArgumentException("Invalid reference (" + path + "): wrong number of segments");
        return path;
    }

    synchronized DocumentSnapshot read(DocumentReference ref) {
        return new DocumentSnapshot(ref, docs.get(ref.path));
    }

    /** The existing documents of a collection, by id. */
    synchronized List<DocumentSnapshot> children(String collectionPath) {
        List<DocumentSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
            if (e.getKey().lastIndexOf('/') == collectionPath.length() && e.getKey().startsWith(collectionPath + "/")) {
                out.add(new DocumentSnapshot(new DocumentReference(this, e.getKey()), e.getValue()));
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    void write(String path, Object data) {
        synchronized (this) {
            docs.put(path, (Map<String, Object>) CustomClassMapper.convertToPlainJavaTypes(data));
        }
        String parent = path.substring(0, path.lastIndexOf('/'));
        for (Registration r : listeners) if (r.query.path.equals(parent)) r.post();
    }

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Registration r = new Registration(query, listener);
        listeners.add(r);
        r.post();
        return r;
    }

    private class Registration implements ListenerRegistration, Runnable {
        final Query query;
        final EventListener<QuerySnapshot> listener;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void post() {
            new Handler(Looper.getMainLooper()).post(this);
        }

        @Override
        public void run() {
            // The error is always null here; Firebase passes a FirebaseFirestoreException when a
            // listen fails, e.g. on denied permission.
            if (listeners.contains(this)) listener.onEvent(query.run(), null);
        }

        @Override
        public void remove() {
            listeners.remove(this);
        }
    }
}
