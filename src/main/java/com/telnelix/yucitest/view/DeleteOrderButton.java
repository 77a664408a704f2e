/*
 * A text view styled as a grey-bordered order action button; a tap reports the action "delete" and
 * the position given at construction to an OrderListAdapter2 action listener. The constructor sets
 * the text, padding, text size, background and a right-margin LinearLayout params, then makes the
 * view its own click listener.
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

public class DeleteOrderButton extends TextView implements View.OnClickListener {

    private OrderListAdapter2.OrderActionListener callback;
    private int margin;
    private int position;

    public DeleteOrderButton(Context context, OrderListAdapter2.OrderActionListener callback, int position) {
        super(context);
        this.callback = callback;
        this.position = position;
        margin = (int) getResources().getDimension(R.dimen.gird_item_margin);
        setText("删除订单");

        setPadding(margin, margin, margin, margin);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.order_action_text_size));
        setBackgroundResource(R.drawable.darkgrey_view_border);

        // The right margin applies only when the parent is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.titlebar_text_padding), 0);

        this.setLayoutParams(layoutParams);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null callback turns taps into no-ops.
        if (callback != null) {
            callback.onAction("delete", position);
        }
    }

    /**
     * Only delegates to the superclass; if a caller sets another listener, it replaces this view
     * as listener and the delete callback stops firing.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }


}
