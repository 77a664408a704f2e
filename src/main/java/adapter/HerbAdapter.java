/*
 * Gives herb rows their own type; all listing behaviour, including the null-list case, comes from
 * TreatmentDescriptionAdapter.
 */
package adapter;

import android.content.Context;

import com.telnelix.yucitest.mode.TreatmentDescriptionData;

import java.util.List;

/**
 * Herbs of a TCM prescription.
 */
public class HerbAdapter extends TreatmentDescriptionAdapter {
    public HerbAdapter(Context context, List<TreatmentDescriptionData> items) {
        super(context, items);
    }
}
