package com.dorvoria.solbenix.app.adapter.order;

import android.content.Context;

import com.dorvoria.api.data.LinkData;

import java.util.ArrayList;

/**
 * Commission rows of an order item ("title ... sub_title").
 */
public class OrderListTextAdapter extends OrderSubItemListAdapter {
    public OrderListTextAdapter(ArrayList<LinkData> comm_list, Context context) {
        super(comm_list, context);
    }
}
