/*
 * Adds view binding to ShopClassificationFragment through the AndroidAnnotations notifier.
 * onCreate registers this fragment with its own notifier, and onCreateView uses the parent's view
 * or inflates fragment_goodsmanage_classfi. onViewCreated fires the notifier, so onViewChanged
 * fills the parent's widget fields and calls init().
 */
package com.telnelix.yucitest.activity.person;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telnelix.yucitest.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ClassificationFragment
        extends ShopClassificationFragment
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier presenter = new OnViewChangedNotifier();

    private View onCreateView = null;

    public void onCreate(Bundle savedInstanceState) {
        // install this fragment's helper while creating, then put the previous one back
        OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(presenter);
        // Registration must happen while presenter is installed, because the static call registers
        // with whichever notifier is current. Restoring the previous notifier afterwards leaves
        // other fragments' notifiers as they were.
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(helper);
    }

    public View findViewById(int id) {
        // Searches only the stored root, so it returns null before onCreateView and after
        // onDestroyView.
        return onCreateView == null ? null : onCreateView.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onCreateView = super.onCreateView(inflater, container, savedInstanceState);

        // fall back to this fragment's own layout
        if (onCreateView == null) {
            onCreateView = (View) inflater.inflate(
                    R.layout.fragment_goodsmanage_classfi, container, false);
        }
        return onCreateView;
    }

    public void onDestroyView() {
        // Cleared first so that lookups made after the view is destroyed return null rather than
        // reach the old hierarchy.
        onCreateView = null;

        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews host) {
        doneLayout = (LinearLayout) host.findViewById(R.id.goods_manage_lin);
        changeButton = (Button) host
                .findViewById(R.id.goods_manage_Classifi_img_new);
        editLayout = (RelativeLayout) host
                .findViewById(R.id.goods_manage_Classifi_btn);
        addButton = (Button) host
                .findViewById(R.id.goods_manage_Classifi_img_change);
        listView = (ListView) host.findViewById(R.id.goods_manage_Classifi_list);
        // init() runs only after every field above is assigned. An id missing from the layout
        // leaves its field null.
        init();
    }
}
