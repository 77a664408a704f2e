/*
 * Checks the lab-report interpretation screens: a list of test kinds picks a form, the form's
 * entered values go on as string extras, and the result screen rates each value against a
 * reference range. The "DIFF" int extra selects the kind, 0 blood count, 4 liver, 5 blood sugar
 * and 6 fat, on both the form and the result screen. Most checks skip the form and open the result
 * screen straight from a hand-built intent through the result helper. The states shown are "偏高",
 * "偏低" and "正常", and a value left empty shows an empty state.
 */
package com.telnelix.yucitest.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.healthservice.healthInterpretation.InterpretationOfLaboratoryTestActivity;
import com.telnelix.yucitest.activity.healthservice.healthInterpretation.InterpretationOfLaboratoryTestDetailActivity;
import com.telnelix.yucitest.activity.healthservice.healthInterpretation.InterpretationOfLaboratoryTestResultActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Lab report interpretation against the laboratory service of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InterpretationTest {

    @Test
    public void bloodSugarFormIsInterpretedAgainstTheReferenceRange() {
        InterpretationOfLaboratoryTestActivity tests = Host.open(InterpretationOfLaboratoryTestActivity.class, new Intent()).get();
        ExpandableListView list = (ExpandableListView) tests.findViewById(R.id.three_general_listview);
        // With groups 0 and 1 closed and group 2 open, flat positions 0 to 2 are the three group
        // heads and position 3 is group 2's first child.
        list.expandGroup(2);
        list.performItemClick(null, 3, 0); // 普通类 > 血糖
        Intent form = Host.nextStarted(tests);
        // The chosen list entry is passed on as DIFF 5, which the form uses to show the
        // blood-sugar field.
        assertEquals(5, form.getIntExtra("DIFF", -1));

        InterpretationOfLaboratoryTestDetailActivity detail = Host.open(InterpretationOfLaboratoryTestDetailActivity.class, form).get();
        ((EditText) detail.findViewById(R.id.kfxtET)).setText("7.8");
        detail.findViewById(R.id.interpretationBtn).performClick();
        Intent result = Host.nextStarted(detail);
        // The form sends what was typed as a string, unchanged.
        assertEquals("7.8", result.getStringExtra("kfxt"));

        Activity shown = Host.open(InterpretationOfLaboratoryTestResultActivity_.class, result).get();
        assertEquals("7.8", text(shown, R.id.kfxtCount));
        assertEquals("偏高", text(shown, R.id.kfxtState));
        // The text below the table begins with the result of the value that is out of range.
        assertTrue(text(shown, R.id.unscramble).startsWith("空腹血糖偏高"));
    }

    @Test
    public void liverSugarAndFatEachShowTheirOwnResult() {
        // Extras go as key and value pairs; jxlsm is left empty to show how an unfilled value is
        // shown.
        Activity liver = result(4, "alt", "80", "tbili", "10", "bdb", "40", "ldh_h", "150", "zdb", "70", "qdb", "25",
                "bqbl", "1.8", "gczam", "30", "jxlsm", "");
        assertEquals("80", text(liver, R.id.gbzamCount));
        assertEquals("偏高", text(liver, R.id.gbzamState));
        assertEquals("正常", text(liver, R.id.gczamState));
        // An empty value gets no state at all, neither high nor normal.
        assertEquals("", text(liver, R.id.jxlsmState));
        assertTrue(text(liver, R.id.unscramble).startsWith("谷丙转氨酶偏高"));

        // 3.0 falls below the blood-sugar range, so the state reads low.
        Activity sugar = result(5, "kfxt", "3.0");
        assertEquals("偏低", text(sugar, R.id.kfxtState));

        // The two ratio keys are sent empty while the four values are rated on their own.
        Activity fat = result(6, "gysz", "1.2", "gmdzdb", "0.9", "dmdzdb", "2.0", "zdgc", "4.5", "dmdzdbdgc", "", "gmdzdbdgc", "");
        assertEquals("0.9", text(fat, R.id.gmdzdbCount));
        assertEquals("偏低", text(fat, R.id.gmdzdbState));
        assertEquals("正常", text(fat, R.id.zdgcState));
    }

    @Test
    public void rangesFollowAgeAndAllNormalSaysSo() {
        // 11 x10^9/L is high for an adult but within the range of a child.
        Activity adult = result(0, "age", "40", "wbc", "11", "rbc", "4.5", "plt", "200", "ly", "30");
        // The same value 11 is rated differently by age alone: high at 40, normal at 8.
        assertEquals("偏高", text(adult, R.id.wbcState));
        Activity child = result(0, "age", "8", "wbc", "11", "rbc", "4.5", "plt", "200", "ly", "30");
        assertEquals("正常", text(child, R.id.wbcState));
        // When no value is out of range, the text opens with a line saying all are within range.
        assertTrue(text(child, R.id.unscramble).startsWith("各项指标均在参考范围内"));
    }

    @Test
    public void anEmptyRequiredValueIsRefused() {
        // DIFF 0 opens the blood-count form, whose rbc, plt and ly fields are left empty here.
        InterpretationOfLaboratoryTestDetailActivity detail = Host.open(InterpretationOfLaboratoryTestDetailActivity.class,
                new Intent().putExtra("DIFF", 0)).get();
        ((EditText) detail.findViewById(R.id.ageET)).setText("40");
        ((EditText) detail.findViewById(R.id.wbcET)).setText("6");
        // With required fields empty, pressing the button only shows a toast and starts nothing.
        detail.findViewById(R.id.interpretationBtn).performClick();
        assertEquals("请将内容填写完整", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted(detail));
    }

    /**
     * Builds a DIFF intent from pairs of strings, all values as strings; an odd count of extras
     * throws ArrayIndexOutOfBoundsException.
     */
    private static Activity result(int diff, String... extras) {
        Intent intent = new Intent().putExtra("DIFF", diff);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Host.open(InterpretationOfLaboratoryTestResultActivity_.class, intent).get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
