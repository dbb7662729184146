// Stands in for the Firebase Realtime Database's MutableData (the value a transaction works on), in-memory.
package com.google.firebase.database;

public class MutableData {
    Object node;

    MutableData(Object node) {
        this.node = node;
    }

    public Object getValue() {
        return FirebaseDatabase.toPlain(node);
    }

    public void setValue(Object value) {
        node = FirebaseDatabase.toNode(CustomClassMapper.convertToPlainJavaTypes(value));
    }
}
