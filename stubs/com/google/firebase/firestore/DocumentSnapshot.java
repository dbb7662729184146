// Stands in for Cloud Firestore's DocumentSnapshot, in-memory.
package com.google.firebase.firestore;

import com.google.firebase.database.CustomClassMapper;

import java.util.Map;

public class DocumentSnapshot {
    static final Object MISSING = new Object();
    private final DocumentReference ref;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference ref, Map<String, Object> data) {
        this.ref = ref;
        this.data = data;
    }

    public String getId() {
        return ref.getId();
    }

    public boolean exists() {
        return data != null;
    }

    /** The value at a field path ("a.b" reads into nested maps), or null. */
    public Object get(String field) {
        Object value = field(field);
        return value == MISSING ? null : value;
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : CustomClassMapper.convertToCustomClass(data, valueType);
    }

    /** Like get, but MISSING where the document lacks the field. */
    Object field(String field) {
        Object value = data;
        for (String part : field.split("\\.")) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(part)) return MISSING;
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }
}
