/*
 * Opens the edit form for a tapped row, passing the matching medicineList bean as a serializable
 * extra along with mode "1" and the bean's id. position indexes medicineList directly, so the list
 * rows must line up with list order.
 */
package com.telnelix.yucitest.activity.healthservice.familymedicine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telnelix.yucitest.mode.FamilyMedicineChestPageListBean;

import java.io.Serializable;

class MedicineItemClickListener implements AdapterView.OnItemClickListener {
    final HealthFamilyActivity activity;

    MedicineItemClickListener(HealthFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        Intent intent = new Intent(activity, HealthFamilyAddActivity_.class);
        FamilyMedicineChestPageListBean selItem = activity.medicineList.get(position);
        String id = selItem.getId();
        // The cast throws ClassCastException at runtime if the bean is not Serializable.
        intent.putExtra("FamilyMedicineChestPageListBean", (Serializable) activity.medicineList.get(position));
        intent.putExtra("tempValue", "1");
        intent.putExtra("Id", id);
        activity.startActivity(intent);
    }
}
