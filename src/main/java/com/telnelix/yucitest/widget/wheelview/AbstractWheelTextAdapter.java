/*
 * Turns an index into a row view for a wheel: getItem rejects indexes outside getItemsCount,
 * reuses convertView or builds a new row, then puts the subclass's getItemText into the row's text
 * view. Subclasses supply only the count and the text, and the layout ids come from the
 * constructor or setItemTextResource.
 */
package com.telnelix.yucitest.widget.wheelview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A WheelViewAdapter showing each item's text, in a plain TextView or in the TextView with id
 * itemTextResource of the layout itemResource.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    private int itemResource;
    private int itemTextResource;

    /**
     * With both ids 0, getItem builds each row itself as a centred TextView.
     */
    protected AbstractWheelTextAdapter(Context context) {
        this(context, 0, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index returns null instead of throwing; WheelView turns those slots into
        // blank rows, so the current item stays centred at either end of the list.
        if (index < 0 || index >= getItemsCount()) return null;
        View view = convertView;
        if (view == null) {
            if (itemResource == 0) {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                // setTextSize(float) is in sp, while the 12 of padding is in pixels.
                text.setTextSize(18);
                text.setPadding(0, 12, 0, 12);
                view = text;
            } else {
                view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            }
        }
        TextView text = itemTextResource == 0 && view instanceof TextView
                ? (TextView) view : (TextView) view.findViewById(itemTextResource);
        if (text != null) text.setText(getItemText(index));
        return view;
    }
}
