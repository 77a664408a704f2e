/*
 * Opens NoticeDetailsActivity_ for a tapped notice, passing the notice's id as a string under the
 * key "id". The position indexes fragment.notices directly, so the list and the adapter must stay
 * in step.
 */
package com.telnelix.yucitest.activity.homeservice;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.mode.Notice;

class NoticeItemClickListener implements AdapterView.OnItemClickListener  { final NoticeListFragment fragment;

    NoticeItemClickListener(NoticeListFragment fragment) { this.fragment = fragment; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(fragment.notices.get(position).getId()));
        fragment.startActivityWithBundle(NoticeDetailsActivity_.class, bundle);
    }
}
