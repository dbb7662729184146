// Stands in for FirebaseUI-firestore's FirestorePagingAdapter: loads a query page by page as the list nears its end.
package com.firebase.ui.firestore.paging;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.List;

public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements LifecycleEventObserver {
    private final FirestorePagingOptions<T> options;
    private final List<DocumentSnapshot> items = new ArrayList<>();
    private boolean listening, loading, finished;

    public FirestorePagingAdapter(FirestorePagingOptions<T> options) {
        this.options = options;
        if (options.owner != null) options.owner.getLifecycle().addObserver(this);
    }

    /** The first page (initialLoadSizeHint documents) loads on the first start; later pages as rows bind. */
    public void startListening() {
        listening = true;
        if (items.isEmpty() && !finished) load(options.config.initialLoadSizeHint);
    }

    public void stopListening() {
        listening = false;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) startListening();
        else if (event == Lifecycle.Event.ON_STOP) stopListening();
        else if (event == Lifecycle.Event.ON_DESTROY) source.getLifecycle().removeObserver(this);
    }

    private void load(final int size) {
        if (loading) return;
        loading = true;
        Query page = items.isEmpty() ? options.query : options.query.startAfter(items.get(items.size() - 1));
        page.limit(size).get().addOnCompleteListener(task -> {
            loading = false;
            // A failed page is dropped without any report, and a later bind may try again.
            // FirebaseUI reports LoadingState.ERROR through onLoadingStateChanged and waits for
            // retry(). No refresh() exists here, so loaded rows never change.
            if (!task.isSuccessful()) return;
            List<DocumentSnapshot> docs = task.getResult().getDocuments();
            finished = docs.size() < size;
            int start = items.size();
            items.addAll(docs);
            notifyItemRangeInserted(start, docs.size());
        });
    }

    protected DocumentSnapshot getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (listening && !finished && position >= items.size() - options.config.prefetchDistance) load(options.config.pageSize);
        onBindViewHolder(holder, position, options.parser.parseSnapshot(getItem(position)));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}
