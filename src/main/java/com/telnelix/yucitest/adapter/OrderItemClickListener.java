/*
 * Opens the order detail screen for one fixed order whenever any product row in that order's inner
 * list is clicked.
 */
package com.telnelix.yucitest.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.activity.person.MyOrderDetailActivity_;
import com.telnelix.yucitest.mode.ConfirmOrder;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListAdapter2 adapter;
    final ConfirmOrder order;

    OrderItemClickListener(final OrderListAdapter2 adapter, final ConfirmOrder order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent i = new Intent();
        // The clicked position is ignored: every row of the inner list opens the same order,
        // passed as the "id" extra.
        i.putExtra("id", order.getId());
        // Starts the activity from the context the order list adapter was built with.
        i.setClass(adapter.context, MyOrderDetailActivity_.class);
        adapter.context.startActivity(i);
    }
}
