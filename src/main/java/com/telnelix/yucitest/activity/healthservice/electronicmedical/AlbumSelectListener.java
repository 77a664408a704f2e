/*
 * Decides the outcome of each toggle in the album grid, keeping AlbumActivity's static
 * selectedPositions list, the cell's badge and the OK button's count label in step. A new check is
 * refused once the list has reached ActivityStack.limit. Otherwise the index is added or removed
 * and the label is rebuilt as the "finish" string followed by (count/limit).
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.telnelix.yucitest.util.ActivityStack;
import com.telnelix.yucitest.util.Photo;
import com.telnelix.yucitest.util.ResourceHelper;

class AlbumSelectListener implements AlbumAdapter.ItemCheckListener {

	final AlbumActivity activity;

	AlbumSelectListener(AlbumActivity a) {
		super();
		activity = a;
	}

	@Override
	public void onItemChecked(ToggleButton toggleButton, int index, boolean checked,
			ImageView choosedbt) {

		// The toggle has already flipped to checked, so at the limit it is turned back off; with a
		// limit of 9 and nine chosen, a tenth tap is undone here.
		if (checked && AlbumActivity.selectedPositions.size() >= ActivityStack.limit) {
			toggleButton.setChecked(false);
			choosedbt.setVisibility(View.GONE);
		
			// The toast shows only when removeSelectedPhoto returns false for this photo.
			if (!activity.removeSelectedPhoto((Photo) activity.photoList.get(index))) {
				Toast.makeText(activity,
						ResourceHelper.getString("only_choose_num"),
						Toast.LENGTH_SHORT).show();
			}
		} else {

			if (checked) {
				choosedbt.setVisibility(View.VISIBLE);
				AlbumActivity.selectedPositions.add(Integer.valueOf(index));
				activity.okButton.setText((new StringBuilder())
						.append(ResourceHelper.getString("finish"))
						.append("(").append(AlbumActivity.selectedPositions.size()).append("/")
						.append(ActivityStack.limit).append(")").toString());
			} else {
				// Boxing the index makes this remove(Object), which removes by value; with [5, 2],
				// unchecking index 2 leaves [5] instead of removing the element at position 2.
				AlbumActivity.selectedPositions.remove(new Integer(index));
				choosedbt.setVisibility(View.GONE);
				activity.okButton.setText((new StringBuilder())
						.append(ResourceHelper.getString("finish"))
						.append("(").append(AlbumActivity.selectedPositions.size()).append("/")
						.append(ActivityStack.limit).append(")").toString());
			}
			activity.updateOkButton();
		}
	}
}
