/*
 * A focusable, full-width PopupWindow whose private constructor inflates a layout and gives every
 * listed button the same click listener; the public constructors only choose the layout and the
 * buttons. setOptions swaps the photo buttons for two text buttons and remembers their texts for
 * the getters. The list constructor wires no buttons and instead fills the ListView through a
 * PropertyDiscountAdapter.
 */
package com.telnelix.yucitest.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.adapter.PropertyDiscountAdapter;
import com.telnelix.yucitest.mode.PropertyDiscountBean;

import java.util.List;

/**
 * Bottom popup of choices. (activity, listener): take a photo / pick a photo / cancel, or, after
 * setOptions, two given options (btn_first, btn_second) / cancel. (activity, listener, true): 3, 6
 * or 12 months / cancel. (activity, itemListener, true, discounts): the discount list. Every
 * button goes to the listener given; the listener dismisses the popup.
 */
public class AvatarPopupWindow extends PopupWindow {

    private final View content;
    private String firstText;
    private String secondText;

    public AvatarPopupWindow(Activity context, View.OnClickListener listener) {
        // btn_first and btn_second get the listener here too, so they are ready once setOptions
        // shows them.
        this(context, R.layout.avatar_popup_window, listener,
                R.id.btn_take_photo, R.id.btn_pick_photo, R.id.btn_first, R.id.btn_second, R.id.cancel);
    }

    public AvatarPopupWindow(Activity context, View.OnClickListener listener, boolean months) {
        this(context, R.layout.avatar_popup_month, listener,
                R.id.three_month_btn, R.id.six_month_btn, R.id.twelve_month_btn, R.id.cancel);
    }

    public AvatarPopupWindow(Activity context, AdapterView.OnItemClickListener listener, boolean list,
                             List<PropertyDiscountBean> discounts) {
        // The null listener and the empty list of button ids reach the private constructor, so no
        // button gets a click listener; clicks come only through the list's item listener.
        this(context, R.layout.popup_contentview, null);
        ListView listView = (ListView) content.findViewById(R.id.pop_content_lv);
        listView.setAdapter(new PropertyDiscountAdapter(context, discounts));
        listView.setOnItemClickListener(listener);
    }

    private AvatarPopupWindow(Activity context, int layout, View.OnClickListener listener, int... buttons) {
        // The true makes the popup focusable; the width matches the parent and the height wraps
        // the content.
        super(LayoutInflater.from(context).inflate(layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content = getContentView();
        // Every id must exist in the inflated layout: for a missing one, findViewById returns null
        // and setOnClickListener throws.
        for (int id : buttons) {
            content.findViewById(id).setOnClickListener(listener);
        }
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    /** Shows the two given options in place of the photo choices. */
    public void setOptions(String first, String second) {
        firstText = first;
        secondText = second;
        ((Button) content.findViewById(R.id.btn_first)).setText(first);
        ((Button) content.findViewById(R.id.btn_second)).setText(second);
        content.findViewById(R.id.btn_first).setVisibility(View.VISIBLE);
        content.findViewById(R.id.btn_second).setVisibility(View.VISIBLE);
        // The photo buttons become gone rather than invisible, so the two options take their place
        // in the layout.
        content.findViewById(R.id.btn_take_photo).setVisibility(View.GONE);
        content.findViewById(R.id.btn_pick_photo).setVisibility(View.GONE);
    }

    public String getFirstText() {
        return firstText;
    }

    public String getSecondeText() {
        return secondText;
    }
}
