/*
 * Base row holder: it binds its annotated views with ButterKnife when built, and it keeps the
 * adapter so a row can reach the fragment's activity; subclasses fill the views in bind().
 */
package com.pelbedex.flexyandroid.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelbedex.flexyandroid.util.GlobalVariables;

public abstract class GenericRecyclerViewHolder<T, VH> extends RecyclerView.ViewHolder {

    protected GenericRecyclerViewAdapter adapter;

    public GenericRecyclerViewHolder(View view, GenericRecyclerViewAdapter adapter) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }

    public abstract void bind(GlobalVariables gvars, T item);
}
