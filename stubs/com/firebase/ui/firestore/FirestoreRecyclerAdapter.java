// Stands in for FirebaseUI-firestore's FirestoreRecyclerAdapter: rows follow a query through a snapshot listener.
package com.firebase.ui.firestore;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements LifecycleEventObserver {
    private final Query query;
    private final ObservableSnapshotArray<T> snapshots;
    private ListenerRegistration registration;

    public FirestoreRecyclerAdapter(FirestoreRecyclerOptions<T> options) {
        query = options.query;
        snapshots = new ObservableSnapshotArray<>(options.parser);
        if (options.owner != null) options.owner.getLifecycle().addObserver(this);
    }

    public void startListening() {
        if (registration != null) return;
        // Each snapshot replaces all rows and redraws them all, and a failed snapshot is dropped;
        // FirebaseUI notifies each changed row and passes the error to onError.
        registration = query.addSnapshotListener((value, error) -> {
            if (value == null) return;
            snapshots.snapshots.clear();
            snapshots.snapshots.addAll(value.getDocuments());
            notifyDataSetChanged();
        });
    }

    public void stopListening() {
        if (registration == null) return;
        registration.remove();
        registration = null;
        snapshots.snapshots.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) startListening();
        else if (event == Lifecycle.Event.ON_STOP) stopListening();
        else if (event == Lifecycle.Event.ON_DESTROY) source.getLifecycle().removeObserver(this);
    }

    public ObservableSnapshotArray<T> getSnapshots() {
        return snapshots;
    }

    public T getItem(int position) {
        return snapshots.get(position);
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}
