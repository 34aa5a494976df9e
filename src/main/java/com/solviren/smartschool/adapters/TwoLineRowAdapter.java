package com.solviren.smartschool.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shared base of the list adapters whose rows are the framework's two-line item; subclasses give
 * the two lines and what a tap does.
 */
abstract class TwoLineRowAdapter<T> extends RecyclerView.Adapter<TwoLineRowAdapter.Holder> {
    /**
     * The list is kept by reference. A subclass that swaps or changes it must notify the adapter.
     */
    protected List<T> items;

    TwoLineRowAdapter(List<T> items) {
        this.items = items;
    }

    abstract String firstLine(T item);

    /** An empty second line is hidden. */
    abstract String secondLine(T item);

    /** A tap on a row does nothing unless a subclass says otherwise. */
    void onRowClick(T item) {
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = items.get(position);
        holder.first.setText(firstLine(item));
        String second = secondLine(item);
        holder.second.setText(second);
        // Visibility is set on every bind, because a recycled holder may still carry the previous
        // row's state.
        holder.second.setVisibility(TextUtils.isEmpty(second) ? View.GONE : View.VISIBLE);
        // The listener is reattached on each bind, so a recycled row reports its current item.
        holder.itemView.setOnClickListener(v -> onRowClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView first;
        final TextView second;

        Holder(@NonNull View itemView) {
            super(itemView);
            // simple_list_item_2 provides text1 and text2. They are looked up once per holder.
            first = itemView.findViewById(android.R.id.text1);
            second = itemView.findViewById(android.R.id.text2);
        }
    }
}
