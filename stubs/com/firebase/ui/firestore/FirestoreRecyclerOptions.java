// Stands in for FirebaseUI-firestore's FirestoreRecyclerOptions.
package com.firebase.ui.firestore;

import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.firestore.Query;

public class FirestoreRecyclerOptions<T> {
    final Query query;
    final SnapshotParser<T> parser;
    final LifecycleOwner owner;

    private FirestoreRecyclerOptions(Query query, SnapshotParser<T> parser, LifecycleOwner owner) {
        this.query = query;
        this.parser = parser;
        this.owner = owner;
    }

    public static class Builder<T> {
        private Query query;
        private SnapshotParser<T> parser;
        private LifecycleOwner owner;

        public Builder<T> setQuery(Query query, Class<T> modelClass) {
            this.query = query;
            this.parser = snapshot -> snapshot.toObject(modelClass);
            return this;
        }

        /** The adapter then listens from the owner's start to its stop. */
        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            this.owner = owner;
            return this;
        }

        /**
         * Builds with no query set, unlike FirebaseUI, which throws an IllegalStateException.
         */
        public FirestoreRecyclerOptions<T> build() {
            return new FirestoreRecyclerOptions<>(query, parser, owner);
        }
    }
}
