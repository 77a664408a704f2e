/*
 * Handles taps in the picture grid. The entry after the last picture opens the attachment popup
 * only in edit mode, while a tap on a picture opens the gallery at that index.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.util.BitmapUtils;

class PicItemClickListener implements AdapterView.OnItemClickListener {

    final ElectronicMedicalRecordDetailActivity activity;

    PicItemClickListener(ElectronicMedicalRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the item after the last picture is the "add picture" entry
        if (position == BitmapUtils.pendingTasks.size()) {
            // Outside edit mode, the add entry does nothing.
            if (activity.isAddMode) {
                activity.showAttachmentPopup();
            }
        } else {
            Intent intent = new Intent(activity, GalleryActivity.class);
            // "position" is always the string "1", "ID" carries the tapped index, and "modify"
            // tells the gallery whether edit mode is on.
            intent.putExtra("position", "1");
            intent.putExtra("ID", position);
            intent.putExtra("modify", activity.isAddMode);
            activity.startActivity(intent);
        }
    }
}
