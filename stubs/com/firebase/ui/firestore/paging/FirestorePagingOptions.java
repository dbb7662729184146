// Stands in for FirebaseUI-firestore's FirestorePagingOptions.
package com.firebase.ui.firestore.paging;

import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;

import com.firebase.ui.firestore.SnapshotParser;
import com.google.firebase.firestore.Query;

public class FirestorePagingOptions<T> {
    final Query query;
    final PagedList.Config config;
    final SnapshotParser<T> parser;
    final LifecycleOwner owner;

    private FirestorePagingOptions(Query query, PagedList.Config config, SnapshotParser<T> parser, LifecycleOwner owner) {
        this.query = query;
        this.config = config;
        this.parser = parser;
        this.owner = owner;
    }

    public static class Builder<T> {
        private Query query;
        private PagedList.Config config;
        private SnapshotParser<T> parser;
        private LifecycleOwner owner;

        public Builder<T> setQuery(Query query, PagedList.Config config, SnapshotParser<T> parser) {
            this.query = query;
            this.config = config;
            this.parser = parser;
            return this;
        }

        /** The adapter then loads from the owner's start to its stop. */
        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            this.owner = owner;
            return this;
        }

        /**
         * Builds even with no query set, unlike FirebaseUI, whose builder throws an
         * IllegalStateException.
         */
        public FirestorePagingOptions<T> build() {
            return new FirestorePagingOptions<>(query, config, parser, owner);
        }
    }
}
