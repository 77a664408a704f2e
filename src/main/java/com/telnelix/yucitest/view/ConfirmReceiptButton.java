/*
 * A text view styled as a red-bordered order action button; a tap reports the action "confirmGet"
 * and the position given at construction to an OrderListAdapter2 action listener. The constructor
 * sets the text, padding, text size, background, text color and a right-margin LinearLayout
 * params, then makes the view its own click listener.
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

public class ConfirmReceiptButton extends TextView implements View.OnClickListener {
    private OrderListAdapter2.OrderActionListener callback;
    /**
     * Field initializers run after the TextView super constructor, so getResources is usable here;
     * the constructor then assigns the same value again.
     */
    private int margin = (int) getResources().getDimension(R.dimen.gird_item_margin);
    private int position;

    public ConfirmReceiptButton(Context context, OrderListAdapter2.OrderActionListener callback, int position) {
        super(context);
        this.position = position;
        margin = (int) getResources().getDimension(R.dimen.gird_item_margin);
        this.callback = callback;
        setText("确认收货");
        setPadding(margin, margin, margin, margin);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.order_action_text_size));
        setBackgroundResource(R.drawable.dimred_view_border);
        // The color comes from a color state list, so it can change with the view's state.
        setTextColor(getResources().getColorStateList(R.color.titlebar_background_color));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The right margin applies only inside a LinearLayout parent.
        layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.titlebar_text_padding), 0);

        this.setLayoutParams(layoutParams);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null callback turns taps into no-ops.
        if (callback != null) {
            callback.onAction("confirmGet", position);
        }
    }
}
