/*
 * Tag-click handler that keeps the name and key-number lists shared with SymNameItemActivity in
 * step with the tag buttons: a checked tag adds its SymDetailBean's name and key number, an
 * unchecked one removes them.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.view.View;

import com.telnelix.yucitest.mode.SymDetailBean;
import com.telnelix.yucitest.view.TagButton;
import com.telnelix.yucitest.view.TagsLayout;

import java.util.ArrayList;

class SymTagCheckListener implements TagsLayout.TagItemClickListener {

	final SymNameItemActivity activity;
	final ArrayList names;
	final ArrayList keyNos;

	SymTagCheckListener(SymNameItemActivity a, ArrayList names,
			ArrayList keyNos) {
		activity = a;
		this.names = names;
		this.keyNos = keyNos;
	}

	@Override
	public void onItemClick(View v, int position) {
		// The checked state is read after the tap has toggled it, so a tap that checks the button
		// adds the entry.
		if (((TagButton) v).isChecked()) {
			names.add(((SymDetailBean) v.getTag()).getName());
			keyNos.add(((SymDetailBean) v.getTag()).getKEY_NO());
		} else {
			names.remove(((SymDetailBean) v.getTag()).getName());
			keyNos.remove(((SymDetailBean) v.getTag()).getKEY_NO());
		}
	}

}
