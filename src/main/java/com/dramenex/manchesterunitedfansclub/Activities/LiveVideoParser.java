/*
 * Maps each Firestore document of FirebaseUI's paged list to a LiveVideoModel row using the
 * library's own field mapping.
 */
package com.dramenex.manchesterunitedfansclub.Activities;

import androidx.annotation.NonNull;

import com.firebase.ui.firestore.SnapshotParser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.dramenex.manchesterunitedfansclub.Model.LiveVideoModel;

/**
 * Turns each link document of the paged list into a LiveVideoModel.
 */
class LiveVideoParser implements SnapshotParser<LiveVideoModel> {
    final LiveEventsActivity activity;

    LiveVideoParser(LiveEventsActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public LiveVideoModel parseSnapshot(@NonNull DocumentSnapshot snapshot) {
        // toObject builds the model through its public no-argument constructor. The model declares
        // no fields, so nothing is copied from the document.
        return snapshot.toObject(LiveVideoModel.class);
    }
}
