/*
 * Adds only a constructor, so formula rows show getNAME in a one-line row, and a null list shows
 * nothing, as in TreatmentDescriptionAdapter.
 */
package adapters;

import android.content.Context;

import com.telnelix.yucitest.mode.TreatmentDescriptionData;

import java.util.List;

import adapter.TreatmentDescriptionAdapter;

/**
 * Formulas of a treatment.
 */
public class TreatmentFmuAdapter extends TreatmentDescriptionAdapter {
    public TreatmentFmuAdapter(Context context, List<TreatmentDescriptionData> items) {
        super(context, items);
    }
}
