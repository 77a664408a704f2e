/*
 * A separate adapter type for formula rows that adds nothing of its own: rows show getNAME, as in
 * TreatmentDescriptionAdapter.
 */
package adapter;

import android.content.Context;

import com.telnelix.yucitest.mode.TreatmentDescriptionData;

import java.util.List;

/**
 * Formulas (patent medicines) of a TCM prescription.
 */
public class PatentAdapter extends TreatmentDescriptionAdapter {
    public PatentAdapter(Context context, List<TreatmentDescriptionData> items) {
        super(context, items);
    }
}
