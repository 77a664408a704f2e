/*
 * Fragment in the AndroidAnnotations style that supplies the views ShelvedGoodsFragment works
 * with. During onCreate it registers itself with its own OnViewChangedNotifier. Once the view
 * exists, onViewCreated fires that notifier, and onViewChanged binds the list and the header
 * layout, attaches click listeners and calls initView. Activity results are forwarded by request
 * code to the parent's handlers.
 */
package com.telnelix.yucitest.activity.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telnelix.yucitest.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsSaleFragment extends ShelvedGoodsFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier eventHelper = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around registration and super.onCreate, and the previous
        // one is restored afterwards. As a result, the listener registered here lands on this
        // fragment's eventHelper.
        OnViewChangedNotifier localInjectionHelper = OnViewChangedNotifier.replaceNotifier(this.eventHelper);
        registerEvents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(localInjectionHelper);
    }

    public View findViewById(int paramInt) {
        // Before onCreateView and after onDestroyView there is no root view, so lookups return
        // null.
        if (this.rootView == null)
            return null;
        return this.rootView.findViewById(paramInt);
    }

    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        this.rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        // The parent's view is kept if it builds one. Otherwise the sale layout is inflated
        // without being attached to the container, as a fragment's root must be.
        if (this.rootView == null) {
            this.rootView = paramLayoutInflater.inflate(R.layout.fragment_goodsmanage_sale, paramViewGroup, false);
        }
        return this.rootView;
    }

    public void onDestroyView() {
        this.rootView = null;
        super.onDestroyView();
    }

    private void registerEvents(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.eventHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewHost) {
        this.listView = ((ListView) viewHost.findViewById(R.id.goods_manage_sale_list));
        this.saleLayout = ((RelativeLayout) viewHost.findViewById(R.id.goods_manage_sale_rel));
        if (this.saleLayout != null) {
            this.saleLayout.setOnClickListener(new SaleRelClickListener(this));
        }
        if (this.listView != null) {
            this.listView.setOnItemClickListener(new SaleItemClickListener(this));
        }
        // Called last so that listView and saleLayout are already assigned when initView runs.
        initView();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 goes to handleActivityResult and 101 to handleAddResult; any other code
        // gets only the superclass handling.
        switch (requestCode) {
            case 100: {
                handleActivityResult(resultCode, data);
                break;
            }
            case 101: {
                handleAddResult(resultCode, data);
                break;
            }
        }
    }
}
