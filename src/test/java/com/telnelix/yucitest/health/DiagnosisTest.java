/*
 * Drives the self-diagnosis screens end to end under Robolectric, each test opening an activity,
 * acting on its views and checking the intent it starts next, which is then used to open the
 * following screen. The walk goes from body part and age to symptom categories, symptoms and
 * illnesses, and on to illness details, treatments, prescriptions and single drugs or herbs. Every
 * screen is started through Host, and Host.nextStarted collects what it launched. The private
 * helpers at the end turn list, tag and recycler views into plain string lists so whole screens
 * can be compared with one assertEquals.
 */
package com.telnelix.yucitest.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelix.yucitest.AgeTipUpdater;
import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.healthservice.selfdiagnose.IllDetailActivity_;
import com.telnelix.yucitest.activity.healthservice.selfdiagnose.IllDetailAndTreatmentActivity_;
import com.telnelix.yucitest.activity.healthservice.selfdiagnose.MedDetailActivity_;
import com.telnelix.yucitest.activity.healthservice.selfdiagnose.PrescriptionActivity_;
import com.telnelix.yucitest.activity.healthservice.selfdiagnose.QueryPreDescriptionActivity_;
import com.telnelix.yucitest.activity.healthservice.selfdiagnose.SelectedAgeActivity;
import com.telnelix.yucitest.activity.healthservice.selfdiagnose.SymNameItemActivity_;
import com.telnelix.yucitest.activity.healthservice.selfdiagnose.SymptomBodyPartReviewActivity;
import com.telnelix.yucitest.activity.healthservice.selfdiagnose.SymptomCheckActivity_;
import com.telnelix.yucitest.activity.healthservice.selfdiagnose.SymptomCheckItemActivity_;
import com.telnelix.yucitest.activity.healthservice.selfdiagnose.TreatmentDescriptionActivity_;
import com.telnelix.yucitest.view.BodyPartView;
import com.telnelix.yucitest.view.TagButton;
import com.telnelix.yucitest.view.TagsLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Self-diagnosis against the medical service of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisTest {

    @Test
    public void bodyPartLeadsToItsCategoriesSymptomsAndIllnesses() {
        // The screen is opened with an empty intent, so the age and sex it starts with are its own
        // defaults.
        SymptomBodyPartReviewActivity review = Host.open(SymptomBodyPartReviewActivity.class, new Intent()).get();
        review.findViewById(R.id.woman_rb).performClick();
        review.findViewById(R.id.selectedAge).performClick();
        // Tapping the age label launches the selector and nothing else, so the first started
        // intent is that screen's.
        Intent ageIntent = Host.nextStarted(review);
        assertEquals(SelectedAgeActivity.class.getName(), ageIntent.getComponent().getClassName());
        // The selector opens at the screen's age and hands the chosen one back.
        SelectedAgeActivity ages = Host.open(SelectedAgeActivity.class, ageIntent).get();
        // Confirming without touching the picker returns the age it opened with, 25 here.
        ages.findViewById(R.id.tx_title_right).performClick();
        assertEquals(25, shadowOf(ages).getResultIntent().getIntExtra("age", 0));
        // The selector's starting age comes from this static field, so after it is set to 40 a
        // reopened selector confirms 40 untouched.
        AgeTipUpdater.defaultAge = 40;
        ages = Host.open(SelectedAgeActivity.class, ageIntent).get();
        ages.findViewById(R.id.tx_title_right).performClick();
        // The selector's result intent is fed back to the review screen as if it had returned,
        // which is how the label comes to read 40.
        shadowOf(review).receiveResult(ageIntent, 99, shadowOf(ages).getResultIntent());
        assertEquals("40岁", text(review, R.id.selectedAge));

        // Turn to the back: the label under the chest one is the back's.
        View turn = review.findViewById(R.id.btn_turn);
        // A down and an up 50 ms later make one tap on the turn button, sent as raw touch events
        // rather than performClick.
        long t = SystemClock.uptimeMillis();
        turn.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        turn.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The tap below is meant for the back picture, so the clock is moved past the turn before
        // it.
        Host.advance(600);
        // Design point (960, 510) lies under the chest label; on the back it resolves to part "k".
        tapDesignPoint((BodyPartView) review.findViewById(R.id.imageView2), 960, 510);
        assertEquals("k", Host.nextStarted(review).getStringExtra("partId"));

        // After the back tap the picture is tapped again at the head label, which yields part "g".
        tapDesignPoint((BodyPartView) review.findViewById(R.id.imageView2), 960, 165); // the "head" label
        Intent check = Host.nextStarted(review);
        assertEquals(SymptomCheckActivity_.class.getName(), check.getComponent().getClassName());
        // The age chosen in the selector, 40, and the sex flag travel on to the category screen
        // with the part id.
        assertEquals(1, check.getIntExtra("isMan", 0));
        assertEquals(40, check.getIntExtra("age", 0));
        assertEquals("g", check.getStringExtra("partId"));

        // The category screen is opened with the very intent the review screen started, so its
        // part "g" picks the five head categories.
        SymptomCheckActivity_ categories = Host.open(SymptomCheckActivity_.class, check).get();
        ListView list = (ListView) categories.findViewById(R.id.lv_symptom_list);
        assertEquals(Arrays.asList("鼻部", "耳部", "口腔", "头部", "眼部"), rows(list));
        // Position 0 is the first category; its intent carries the part as symKey and that
        // category's number "1" as keyNo.
        list.performItemClick(null, 0, 0);
        Intent item = Host.nextStarted(categories);
        assertEquals("g", item.getStringExtra("symKey"));
        assertEquals("1", item.getStringExtra("keyNo"));
        assertEquals(1, item.getIntExtra("isMan", 0));

        // Only the first two symptoms show at first; the more button fills in the rest once the
        // screen settles, then hides itself.
        SymptomCheckItemActivity_ symptoms = Host.open(SymptomCheckItemActivity_.class, item).get();
        TagsLayout tags = (TagsLayout) symptoms.findViewById(R.id.tsl_tags);
        assertEquals(Arrays.asList("鼻塞", "流涕"), tagTexts(tags));
        symptoms.findViewById(R.id.img_more).performClick();
        Host.settle(1000);
        assertEquals(Arrays.asList("鼻塞", "流涕", "打喷嚏"), tagTexts(tags));
        assertEquals(View.GONE, symptoms.findViewById(R.id.img_more).getVisibility());

        // The illness radio button switches the screen to its illness list, read here from lv_ill.
        symptoms.findViewById(R.id.rb_ill).performClick();
        ListView ills = (ListView) symptoms.findViewById(R.id.lv_ill);
        assertEquals(Arrays.asList("普通感冒", "过敏性鼻炎"), rows(ills));
        // Position 1 is the second illness, so its number 205 and name go to the detail screen.
        ills.performItemClick(null, 1, 1);
        Intent detail = Host.nextStarted(symptoms);
        assertEquals(IllDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals("205", detail.getStringExtra("keyNo"));
        assertEquals("过敏性鼻炎", detail.getStringExtra("keyName"));
    }

    @Test
    public void chosenSymptomsGoOnOnlyWhenThereIsOne() {
        // The intent is built by hand, with isMan as the int 2.
        Intent item = new Intent().putExtra("symKey", "d").putExtra("keyNo", "d").putExtra("age", 30).putExtra("isMan", 2);
        SymptomCheckItemActivity_ symptoms = Host.open(SymptomCheckItemActivity_.class, item).get();
        // With no tag chosen, confirming only shows a toast and starts nothing, which nextStarted
        // returning null proves.
        symptoms.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请选择症状", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted(symptoms));

        TagsLayout tags = (TagsLayout) symptoms.findViewById(R.id.tsl_tags);
        tags.getChildAt(0).performClick(); // 发热
        tags.getChildAt(1).performClick(); // 乏力
        // Tapping a chosen tag again unchooses it, so only the first symptom stays in the set.
        tags.getChildAt(1).performClick(); // 乏力 again: unchosen
        symptoms.findViewById(R.id.tv_title_right).performClick();
        Intent next = Host.nextStarted(symptoms);
        assertEquals(SymNameItemActivity_.class.getName(), next.getComponent().getClassName());
        // The int isMan 2 of the incoming intent leaves this screen as the string "M".
        assertEquals("M", next.getStringExtra("isMan"));
        assertEquals(Arrays.asList("发热"), next.getStringArrayListExtra("symNames"));
        // Names and key numbers go as two parallel lists, in the same order.
        assertEquals(Arrays.asList("114"), next.getStringArrayListExtra("symKeyNo"));
    }

    @Test
    public void illnessesForTheChosenSymptomsWesternTcmAndAChangedSet() {
        // Two symptoms come in by name and by key number, in matching order, with sex as "M" and
        // age 30.
        Intent in = new Intent().putExtra("isMan", "M").putExtra("age", 30).putExtra("symPart", "1")
                .putStringArrayListExtra("symNames", new ArrayList<String>(Arrays.asList("鼻塞", "发热")))
                .putStringArrayListExtra("symKeyNo", new ArrayList<String>(Arrays.asList("101", "114")));
        SymNameItemActivity_ a = Host.open(SymNameItemActivity_.class, in).get();
        assertEquals("男， 30", text(a, R.id.tv_person));
        assertEquals("已选症状：鼻塞、发热", text(a, R.id.tv_symptom));
        RecyclerView illnesses = (RecyclerView) a.findViewById(R.id.id_recyclerview);
        // The illness list is the one for both symptoms together; names lays the RecyclerView out
        // first so its rows exist.
        assertEquals(Arrays.asList("普通感冒", "急性胃肠炎", "过敏性鼻炎"), names(illnesses));

        // The tapped illness is the one searched.
        row(illnesses, 2).performClick();
        // The search button sends the illness whose row was tapped last, here row 2 with number
        // 205, and type "1" for the western list.
        a.findViewById(R.id.img_search).performClick();
        Intent search = Host.nextStarted(a);
        assertEquals(IllDetailAndTreatmentActivity_.class.getName(), search.getComponent().getClassName());
        assertEquals("205", search.getStringExtra("keyNo"));
        assertEquals("1", search.getStringExtra("type"));

        // Change the set from the symptoms of the selected illness.
        row(illnesses, 1).performClick();
        // Modify opens a popup whose tags are the symptoms of the selected illness, row 1, not the
        // set chosen before.
        a.findViewById(R.id.img_sym_modify).performClick();
        Host.settle(1000);
        // The popup is its own window, so its views are found through the window manager rather
        // than the activity.
        View popup = lastWindow(a);
        TagsLayout tags = (TagsLayout) popup.findViewById(R.id.tsl_tags);
        assertEquals(Arrays.asList("腹痛", "腹泻", "恶心", "发热"), tagTexts(tags));
        tags.getChildAt(1).performClick();
        // Confirming the popup replaces the chosen set with the tags picked in it, here only the
        // second tag, and reloads the list for that set.
        popup.findViewById(R.id.btn_modify).performClick();
        Host.settle(1500);
        assertEquals("已选症状：腹泻", text(a, R.id.tv_symptom));
        assertEquals(Arrays.asList("急性胃肠炎"), names(illnesses));

        // The TCM radio button reloads the list for the same set, and a search then sends type
        // "2".
        a.findViewById(R.id.rb_zhongyi).performClick();
        Host.settle(1500);
        assertEquals(Arrays.asList("脾胃虚弱"), names(illnesses));
        a.findViewById(R.id.img_search).performClick();
        search = Host.nextStarted(a);
        assertEquals("252", search.getStringExtra("keyNo"));
        assertEquals("2", search.getStringExtra("type"));
    }

    @Test
    public void westernIllnessSummaryDetailTreatmentAndDrug() {
        // Number 201 with type "1" opens a western illness, whose treatments lead to a drug list
        // rather than a prescription.
        Intent in = new Intent().putExtra("keyNo", "201").putExtra("type", "1");
        IllDetailAndTreatmentActivity_ summary = Host.open(IllDetailAndTreatmentActivity_.class, in).get();
        assertEquals("由病毒引起的上呼吸道感染，多在一周内自愈。", text(summary, R.id.tv_content));
        assertEquals("呼吸内科", text(summary, R.id.tv_dept));
        ListView treatments = (ListView) summary.findViewById(R.id.lv_treament);
        assertEquals(Arrays.asList("对症治疗"), rows(treatments));
        summary.findViewById(R.id.tv_more).performClick();
        // The more link and a treatment row each start their own screen; both intents are kept and
        // opened further down.
        Intent more = Host.nextStarted(summary);
        assertEquals(IllDetailActivity_.class.getName(), more.getComponent().getClassName());
        assertEquals("201", more.getStringExtra("keyNo"));
        treatments.performItemClick(null, 0, 0);
        Intent treatment = Host.nextStarted(summary);
        assertEquals(TreatmentDescriptionActivity_.class.getName(), treatment.getComponent().getClassName());
        // This screen reads the treatment number under the key "key_no", not "keyNo".
        assertEquals("301", treatment.getStringExtra("key_no"));

        IllDetailActivity_ detail = Host.open(IllDetailActivity_.class, more).get();
        assertEquals("普通感冒", text(detail, R.id.name_tv));
        assertEquals("呼吸内科", text(detail, R.id.section_name));
        ListView sections = (ListView) detail.findViewById(R.id.lv_ill_detail);
        // The detail list holds a head row before its sections, so two sections give a count of 3.
        assertEquals(3, sections.getAdapter().getCount()); // the head plus two sections

        TreatmentDescriptionActivity_ drugs = Host.open(TreatmentDescriptionActivity_.class, treatment).get();
        // Western drugs and Chinese patent drugs sit in two separate lists of the same screen.
        assertEquals(Arrays.asList("对乙酰氨基酚片", "复方氨酚烷胺胶囊"), rows((ListView) drugs.findViewById(R.id.lv_xiyao)));
        assertEquals(Arrays.asList("感冒清热颗粒"), rows((ListView) drugs.findViewById(R.id.lv_zhongyao)));
        ((ListView) drugs.findViewById(R.id.lv_xiyao)).performItemClick(null, 0, 0);
        Intent drug = Host.nextStarted(drugs);
        assertEquals(MedDetailActivity_.class.getName(), drug.getComponent().getClassName());
        // Type "1" marks the drug as one from the western list.
        assertEquals("1", drug.getStringExtra("type"));
        assertEquals("501", drug.getStringExtra("keyNo"));

        MedDetailActivity_ med = Host.open(MedDetailActivity_.class, drug).get();
        assertEquals("对乙酰氨基酚片", text(med, R.id.name_tv));
        // The drug detail list is checked only by its row count.
        assertEquals(3, ((ListView) med.findViewById(R.id.medContentList)).getAdapter().getCount());
    }

    @Test
    public void tcmIllnessPrescriptionHerbsAndFormulas() {
        // Number 251 with type "2" opens a TCM illness, whose treatment rows lead to a
        // prescription screen instead.
        Intent in = new Intent().putExtra("keyNo", "251").putExtra("type", "2");
        IllDetailAndTreatmentActivity_ summary = Host.open(IllDetailAndTreatmentActivity_.class, in).get();
        ((ListView) summary.findViewById(R.id.lv_treament)).performItemClick(null, 0, 0);
        Intent treatment = Host.nextStarted(summary);
        assertEquals(PrescriptionActivity_.class.getName(), treatment.getComponent().getClassName());
        // The prescription number also travels under "key_no".
        assertEquals("351", treatment.getStringExtra("key_no"));

        PrescriptionActivity_ prescriptions = Host.open(PrescriptionActivity_.class, treatment).get();
        assertEquals("发散风寒，宣肺解表。", text(prescriptions, R.id.tv_content));
        ListView pre = (ListView) prescriptions.findViewById(R.id.lv_treament);
        assertEquals(Arrays.asList("荆防败毒散"), rows(pre));
        pre.performItemClick(null, 0, 0);
        Intent herbsIntent = Host.nextStarted(prescriptions);
        assertEquals(QueryPreDescriptionActivity_.class.getName(), herbsIntent.getComponent().getClassName());
        // A prescription row sends its number as "keyNo" to the screen of its herbs and ready-made
        // formulas.
        assertEquals("401", herbsIntent.getStringExtra("keyNo"));

        QueryPreDescriptionActivity_ herbs = Host.open(QueryPreDescriptionActivity_.class, herbsIntent).get();
        ListView herbList = (ListView) herbs.findViewById(R.id.lv_zhongyao);
        ListView formulas = (ListView) herbs.findViewById(R.id.lv_chengyao);
        assertEquals(Arrays.asList("荆芥", "防风", "羌活"), rows(herbList));
        assertEquals(Arrays.asList("荆防颗粒"), rows(formulas));
        formulas.performItemClick(null, 0, 0);
        Intent formula = Host.nextStarted(herbs);
        // A formula opens the medicine detail with type "2", a herb with type "3"; both go to the
        // same detail screen.
        assertEquals("2", formula.getStringExtra("type"));
        assertEquals("531", formula.getStringExtra("keyNo"));
        // Position 1 is the second herb in the list, number 522.
        herbList.performItemClick(null, 1, 1);
        Intent herb = Host.nextStarted(herbs);
        assertEquals("3", herb.getStringExtra("type"));
        assertEquals("522", herb.getStringExtra("keyNo"));

        // The herb intent opens the shared detail screen, which shows the herb's name.
        MedDetailActivity_ med = Host.open(MedDetailActivity_.class, herb).get();
        assertEquals("防风", text(med, R.id.name_tv));
    }

    // ---- helpers ----

    /** Taps the body picture at a point of its 1080x1610 design, mapped as BodyPartView fits it. */
    private static void tapDesignPoint(BodyPartView v, int x, int y) {
        // ratio is the width over the height of the 1080x1610 design.
        double w = v.getWidth(), h = v.getHeight(), ratio = 1080.0 / 1610.0;
        // The design is fitted whole and centred: a view wider than the ratio keeps its height and
        // narrows the picture, a taller one keeps its width and shortens it.
        double dw = w / h >= ratio ? ratio * h : w;
        double dh = w / h >= ratio ? h : w / ratio;
        // For a 480x800 view, w/h is 0.6, below 0.67, so dw is 480 and dh is 715.6; point (960,
        // 510) maps to vx 426.7 and vy 42.2 + 226.7 = 268.9.
        float vx = (float) ((w - dw) / 2 + x * dw / 1080.0);
        float vy = (float) ((h - dh) / 2 + y * dh / 1610.0);
        long t = SystemClock.uptimeMillis();
        // Only a down event is sent; no up follows, so the view has to act on the press itself.
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
    }

    /**
     * Reads each row's android.R.id.text1, so any row layout without that id would fail here with
     * a NullPointerException.
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no view to reuse, so the list needs no layout pass to
            // be read.
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        }
        return out;
    }

    private static List<String> tagTexts(TagsLayout tags) {
        List<String> out = new ArrayList<String>();
        // Every child is cast to TagButton, so a child of any other type would end the test with a
        // ClassCastException.
        for (int i = 0; i < tags.getChildCount(); i++) out.add(((TagButton) tags.getChildAt(i)).getText().toString());
        return out;
    }

    private static List<String> names(RecyclerView list) {
        // Rows are built only while laying out, so the view gets a fixed size before its items are
        // read.
        layOut(list);
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) row(list, i).findViewById(android.R.id.text1)).getText().toString());
        }
        return out;
    }

    /**
     * Gives the item view at an adapter position; the assert fails when that row lies outside the
     * 480x800 area that layOut fills.
     */
    private static View row(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /**
     * Measures and lays out at exactly 480x800, which also bounds how many recycler rows come into
     * being.
     */
    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    /** The view of the window (popup) shown last over the activity. */
    private static View lastWindow(Activity a) {
        // Takes the views Robolectric's window manager holds for the activity; the one added last
        // is taken as the popup now on top.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        return views.get(views.size() - 1);
    }

    /**
     * Asserts the view exists first, so a missing id fails with an assertion rather than a cast or
     * null error.
     */
    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        return ((TextView) v).getText().toString();
    }
}
