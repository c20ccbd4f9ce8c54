/*
 * Base RecyclerView adapter over a list of items. It keeps the list, the owning fragment and the
 * GlobalVariables. On each bind it passes the item at that position, with the variables, to the
 * holder's bind(). Subclasses only create and inflate the holder.
 */
package com.pelbedex.flexyandroid.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;

import java.util.List;

public abstract class GenericRecyclerViewAdapter<T> extends RecyclerView.Adapter<GenericRecyclerViewHolder<T, ?>> {

    CustomFragment fragment;
    List<? extends T> items;
    GlobalVariables gvars;

    public GenericRecyclerViewAdapter(CustomFragment fragment, List<? extends T> items, GlobalVariables gvars) {
        this.fragment = fragment;
        // The list is kept by reference, not copied, so later changes to it show up after the
        // usual notify calls.
        this.items = items;
        this.gvars = gvars;
    }

    /**
     * Fragment.getActivity() returns null once the fragment is detached.
     */
    public Activity getCurrentActivity() {
        return fragment.getActivity();
    }

    @Override
    public void onBindViewHolder(GenericRecyclerViewHolder<T, ?> holder, int position) {
        holder.bind(gvars, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
