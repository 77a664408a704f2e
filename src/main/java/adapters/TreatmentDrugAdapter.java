/*
 * Adds only a constructor, so drug rows show getNAME in a one-line row, and a null list shows
 * nothing, as in TreatmentDescriptionAdapter.
 */
package adapters;

import android.content.Context;

import com.telnelix.yucitest.mode.TreatmentDescriptionData;

import java.util.List;

import adapter.TreatmentDescriptionAdapter;

/**
 * Western drugs of a treatment.
 */
public class TreatmentDrugAdapter extends TreatmentDescriptionAdapter {
    public TreatmentDrugAdapter(Context context, List<TreatmentDescriptionData> items) {
        super(context, items);
    }
}
