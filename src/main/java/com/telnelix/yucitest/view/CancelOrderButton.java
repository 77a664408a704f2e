/*
 * A text view styled as an order action button; a tap reports the action "cancel" and the position
 * given at construction to an OrderListAdapter2 action listener. The constructor sets the text,
 * padding, text size, background and a right-margin LinearLayout params, then registers the view
 * as its own click listener.
 */
package com.telnelix.yucitest.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.adapter.OrderListAdapter2;

public class CancelOrderButton extends TextView implements View.OnClickListener {

    private OrderListAdapter2.OrderActionListener callback;
    private int margin;
    private int position;

    public CancelOrderButton(Context context, OrderListAdapter2.OrderActionListener callback, int position) {
        super(context);
        this.callback = callback;
        // Stored once and reported unchanged on every tap.
        this.position = position;
        margin = (int) getResources().getDimension(R.dimen.gird_item_margin);
        setText("取消订单");

        setPadding(margin, margin, margin, margin);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.order_action_text_size));
        setBackgroundResource(R.drawable.darkgrey_view_border);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These are LinearLayout params, so the right margin applies only when the parent is a
        // LinearLayout.
        layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.titlebar_text_padding), 0);

        this.setLayoutParams(layoutParams);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // With a null callback a tap does nothing instead of throwing.
        if (callback != null) {
            callback.onAction("cancel", position);
        }
    }
}
