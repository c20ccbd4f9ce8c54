/*
 * Lists a cure's services. Each row is inflated from ShopPromoViewHolder's layout and filled
 * through the base adapter together with the shared GlobalVariables.
 */
package com.pelbedex.flexyandroid.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelbedex.flexyandroid.model.BaseItem;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;

import java.util.List;

public class CureServiceListAdapter extends GenericRecyclerViewAdapter<BaseItem> {

    /**
     * A List<Service> is accepted because the base takes List<? extends T>, with T being BaseItem.
     */
    public CureServiceListAdapter(CustomFragment fragment, List<Service> services, GlobalVariables gvars) {
        super(fragment, services, gvars);
    }

    @Override
    public ShopPromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopPromoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(ShopPromoViewHolder.getLayoutId(), parent, false), this);
    }
}
