/*
 * Selection is kept as indexes into photoList rather than as photos. selectedPositions is static,
 * so it outlives the screen and is shared by every instance until it is cleared.
 */
package com.telnelix.yucitest.activity.healthservice.electronicmedical;

import android.widget.Button;

import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.util.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The album picker's state: the phone's pictures, the positions chosen among them, its grid and
 * its confirm button.
 */
public class AlbumActivity extends BaseActivity {
    static List<Integer> selectedPositions = new ArrayList<Integer>();
    List<Photo> photoList = new ArrayList<Photo>();
    AlbumAdapter gridAdapter;
    Button okButton;

    /** Unselects the photo; false when it was not selected. */
    boolean removeSelectedPhoto(Photo photo) {
        // Integer.valueOf makes this remove(Object), which removes the matching value rather than
        // the element at that index. For example, a photo at index 3 removes the entry 3 wherever
        // it sits in the list.
        return selectedPositions.remove(Integer.valueOf(photoList.indexOf(photo)));
    }

    /** The confirm button works only while something is selected. */
    void updateOkButton() {
        if (okButton != null) {
            okButton.setEnabled(!selectedPositions.isEmpty());
        }
    }

    void refreshData() {
        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }
}
