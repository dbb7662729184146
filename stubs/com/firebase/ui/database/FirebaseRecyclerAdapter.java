// Stands in for FirebaseUI's FirebaseRecyclerAdapter (Realtime Database): lists a query's children, in-memory.
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirebaseRecyclerOptions<T> options;
    private final List<DataSnapshot> snapshots = new ArrayList<>();
    private ValueEventListener listener;

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        // Each change rebuilds the whole list and redraws every row, and a cancelled listen is
        // dropped silently; FirebaseUI instead follows child events row by row and passes the
        // error to onError.
        listener = options.query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (listener != this) return; // stopped before this answer arrived
                snapshots.clear();
                for (DataSnapshot child : snapshot.getChildren()) snapshots.add(child);
                notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    public void stopListening() {
        options.query.removeEventListener(listener);
        listener = null;
        snapshots.clear();
        notifyDataSetChanged();
    }

    public DatabaseReference getRef(int position) {
        return snapshots.get(position).getRef();
    }

    public T getItem(int position) {
        return snapshots.get(position).getValue(options.modelClass);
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
