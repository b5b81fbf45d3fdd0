/*
 * Base RecyclerView adapter that keeps the context it was built with and, once attached to a
 * RecyclerView, stores that view and installs a layout manager only if none is set yet.
 * createLayoutManager supplies that manager, a vertical LinearLayoutManager by default, and
 * subclasses can override it to choose another.
 */
package com.eltalix.hdheating.widget.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.adapter.CommonViewHolder;

public abstract class BaseAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    public Context context;
    public RecyclerView recyclerView;

    public BaseAdapter(Context context){
        this.context = context;
    }

    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Checking first leaves any layout manager set in XML or code before attachment untouched.
        if(layoutManager == null){
            layoutManager = createLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
        }

    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

}
