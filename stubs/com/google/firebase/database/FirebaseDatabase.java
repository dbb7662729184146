// Stands in for the Firebase Realtime Database's FirebaseDatabase, in-memory: one JSON-like tree per process.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    // Integer-like keys first in numeric order, then the others in lexicographic order, as the real one orders children.
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = intKey(a), y = intKey(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };
    private Object root;
    private boolean used;
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /**
     * Only checks call order here; nothing is stored on disk, so data is lost with the process.
     */
    public synchronized void setPersistenceEnabled(boolean isEnabled) {
        if (used) {
            throw new DatabaseException("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
        }
    }

    public DatabaseReference getReference() {
        return getReference("");
    }

    public synchronized DatabaseReference getReference(String path) {
        used = true;
        // Any characters are accepted here; Firebase throws DatabaseException for paths containing
        // '.', '#', '$', '[' or ']'.
        return new DatabaseReference(this, normalize(path));
    }

    static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String s : path.split("/")) {
            if (s.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(s);
        }
        return sb.toString();
    }

    synchronized Object get(String path) {
        return child(root, path);
    }

    static Object child(Object node, String path) {
        if (path.isEmpty()) return node;
        for (String s : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(s) : null;
        }
        return node;
    }

    /**
     * Every write is accepted here; Firebase may deny it under the database's security rules.
     */
    synchronized void write(String path, Object node) {
        root = put(root, path.isEmpty() ? new String[0] : path.split("/"), 0, node);
        for (Registration r : registrations) {
            Object v = child(root, r.query.path);
            if (!Objects.equals(v, r.last)) {
                r.last = v;
                deliver(r.listener, new DataSnapshot(r.query.getRef(), v));
            }
        }
    }

    // Copy-on-write: the maps along the path are copied, so any node handed out stays unchanged.
    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] segs, int i, Object value) {
        if (i == segs.length) return value;
        TreeMap<String, Object> m = node instanceof TreeMap ? new TreeMap<>((TreeMap<String, Object>) node) : new TreeMap<>(KEY_ORDER);
        Object c = put(m.get(segs[i]), segs, i + 1, value);
        if (c == null) m.remove(segs[i]);
        else m.put(segs[i], c);
        return m.isEmpty() ? null : m;
    }

    synchronized void listen(Query query, ValueEventListener listener, boolean keep) {
        Object v = get(query.path);
        if (keep) registrations.add(new Registration(query, listener, v));
        deliver(listener, new DataSnapshot(query.getRef(), v));
    }

    synchronized void unlisten(Query query, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.query.path.equals(query.path));
    }

    synchronized void transaction(DatabaseReference ref, Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed = false;
        try {
            write(ref.path, handler.doTransaction(new MutableData(get(ref.path))).value);
            committed = true;
        } catch (Exception e) {
            error = new DatabaseError();
        }
        DatabaseError err = error;
        boolean done = committed;
        DataSnapshot snapshot = new DataSnapshot(ref, get(ref.path));
        new Handler(Looper.getMainLooper()).post(() -> handler.onComplete(err, done, snapshot));
    }

    /**
     * Only onDataChange is ever called here; Firebase calls onCancelled when a listener is
     * refused, e.g. by security rules.
     */
    private static void deliver(ValueEventListener listener, DataSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    // Plain value (from CustomClassMapper) -> stored node: String, Boolean, Long, Double or a sorted map without nulls.
    static Object toNode(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.0E18 ? (Object) (long) d : (Object) d;
        }
        TreeMap<String, Object> m = new TreeMap<>(KEY_ORDER);
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object c = toNode(e.getValue());
                if (c != null) m.put(String.valueOf(e.getKey()), c);
            }
        } else if (v instanceof List) {
            List<?> l = (List<?>) v;
            for (int i = 0; i < l.size(); i++) {
                Object c = toNode(l.get(i));
                if (c != null) m.put(String.valueOf(i), c);
            }
        } else {
            throw new DatabaseException("Failed to parse node with class " + v.getClass().getName());
        }
        return m.isEmpty() ? null : m;
    }

    // Stored node -> the value getValue() hands out: a map, or a list when the keys are array indexes.
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> m = (Map<?, ?>) node;
        int max = -1;
        for (Object k : m.keySet()) {
            Integer i = intKey((String) k);
            if (i == null || i < 0) {
                max = Integer.MAX_VALUE;
                break;
            }
            max = Math.max(max, i);
        }
        if (max < 2 * m.size()) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i <= max; i++) l.add(toPlain(m.get(String.valueOf(i))));
            return l;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : m.entrySet()) out.put((String) e.getKey(), toPlain(e.getValue()));
        return out;
    }

    private static Integer intKey(String k) {
        if (!k.matches("-?[1-9][0-9]{0,9}|0")) return null;
        long l = Long.parseLong(k);
        return l == (int) l ? (Integer) (int) l : null;
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Registration(Query query, ValueEventListener listener, Object last) {
            this.query = query;
            this.listener = listener;
            this.last = last;
        }
    }
}
