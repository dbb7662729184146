// Stands in for Cloud Firestore's Query, in-memory: equality filters, ordering, limit and a start cursor.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Evaluates queries over the in-memory store's documents under one path, with each builder call
 * returning a new Query. Unlike Cloud Firestore, get() hands back an already-completed Task. Also
 * unlike Firestore, limit accepts zero or negative values without throwing: zero yields no
 * documents and a negative value applies no limit. Values other than null, booleans, numbers and
 * strings are ordered by their String.valueOf text.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String path;
    private final List<Object[]> filters; // {field, value}
    private final List<Object[]> orders;  // {field, Direction}
    private final long limit;
    private final DocumentSnapshot after;

    Query(FirebaseFirestore db, String path) {
        this(db, path, new ArrayList<>(), new ArrayList<>(), -1, null);
    }

    private Query(FirebaseFirestore db, String path, List<Object[]> filters, List<Object[]> orders, long limit, DocumentSnapshot after) {
        this.db = db;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.after = after;
    }

    private static List<Object[]> plus(List<Object[]> list, Object[] item) {
        List<Object[]> copy = new ArrayList<>(list);
        copy.add(item);
        return copy;
    }

    public Query whereEqualTo(String field, Object value) {
        return new Query(db, path, plus(filters, new Object[]{field, value}), orders, limit, after);
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(db, path, filters, plus(orders, new Object[]{field, direction}), limit, after);
    }

    public Query limit(long limit) {
        return new Query(db, path, filters, orders, limit, after);
    }

    /** Starts the results after this document, by the query's order. */
    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(db, path, filters, orders, limit, snapshot);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(run());
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return db.listen(this, listener);
    }

    QuerySnapshot run() {
        List<DocumentSnapshot> docs = db.children(path);
        // Documents lacking a filtered or ordered field are left out.
        docs.removeIf(d -> {
            for (Object[] f : filters) {
                Object v = d.field((String) f[0]);
                if (v == DocumentSnapshot.MISSING || compare(v, f[1]) != 0) return true;
            }
            for (Object[] o : orders) if (d.field((String) o[0]) == DocumentSnapshot.MISSING) return true;
            return false;
        });
        Comparator<DocumentSnapshot> order = (a, b) -> {
            boolean descending = false;
            for (Object[] o : orders) {
                descending = o[1] == Direction.DESCENDING;
                int c = compare(a.get((String) o[0]), b.get((String) o[0]));
                if (c != 0) return descending ? -c : c;
            }
            int c = a.getId().compareTo(b.getId());
            return descending ? -c : c;
        };
        docs.sort(order);
        if (after != null) docs.removeIf(d -> order.compare(d, after) <= 0);
        return new QuerySnapshot(limit >= 0 && docs.size() > limit ? new ArrayList<>(docs.subList(0, (int) limit)) : docs);
    }

    /** Firestore's value order: null, booleans, numbers (by value, whatever their type), strings, then others. */
    private static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) {
            Number x = (Number) a, y = (Number) b;
            boolean integral = !(x instanceof Double || x instanceof Float || y instanceof Double || y instanceof Float);
            return integral ? Long.compare(x.longValue(), y.longValue()) : Double.compare(x.doubleValue(), y.doubleValue());
        }
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return a == null || a.equals(b) ? 0 : String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }
}
