/*
 * Shows an input form for one of eight laboratory test panels, picked by the integer "DIFF" extra,
 * and forwards what the user enters to InterpretationOfLaboratoryTestResultActivity_ as string
 * extras. onCreate inflates the layout for that panel, sets the title and header buttons, and
 * calls the matching init method to bind that layout's views and register this activity as click
 * listener on the clear and interpretation buttons. onClick then branches on the same stored type,
 * either to a clear method that resets the inputs or to a submit method that collects the values,
 * checks required ones and starts the result activity. Only the selected panel's fields are ever
 * bound, so each clear and submit method must stay paired with the init method for the same type.
 */
package com.telnelix.yucitest.activity.healthservice.healthInterpretation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;

/**
 * 血常规 尿常规 便常规
 * 乙肝5项 肝功能 血糖 血脂 肾功能
 */
public class InterpretationOfLaboratoryTestDetailActivity extends BaseActivity implements View.OnClickListener {
    // 区分

    private int diffType;

    // 便常规
    private RadioButton fecalLeukocytesPositive;
    private RadioButton stoolErythrocytesPositive;
    private RadioButton fecalOccultBloodPositive;
    private RadioButton fecalBilirubinPositive;
    /**
     * The groups are reset by clearStoolInputs, and the positive buttons above are read by
     * submitStool to build "1"/"0" values.
     */
    private RadioGroup fecalLeukocytesGroup;
    private RadioGroup stoolErythrocytesGroup;
    private RadioGroup fecalOccultBloodGroup;
    private RadioGroup fecalBilirubinGroup;

    // 乙肝5项
    private RadioButton hbsagPositive;
    private RadioButton hbsabPositive;
    private RadioButton hbeagPositive;
    private RadioButton hbeabPositive;
    private RadioButton hbcabPositive;
    /**
     * Each group holds a positive and a negative choice; clearHbvInputs checks the negative one
     * and submitHbv reads the positive buttons above.
     */
    private RadioGroup hbsagGroup;
    private RadioGroup hbsabGroup;
    private RadioGroup hbeagGroup;
    private RadioGroup hbeabGroup;
    private RadioGroup hbcabGroup;

    // 肝功能
    private EditText bqblInput;
    /**
     * Liver inputs are plain text; submitLiver sends each as typed, without parsing it as a
     * number.
     */
    private EditText altInput;
    private EditText tbiliInput;
    private EditText directBilirubinInput;
    private EditText ldhInput;
    private EditText globulinInput;
    private EditText albuminInput;
    private EditText gczamInput;
    private EditText jxlsmInput;

    // 血糖
    private EditText fastingGlucoseInput;

    // 血脂
    private EditText triglycerideInput;
    /**
     * The two plain lipoprotein inputs and the two cholesterol inputs go out under different keys;
     * only the first four lipid inputs are required by submitLipids.
     */
    private EditText hdlInput;
    private EditText ldlInput;
    private EditText totalCholesterolInput;
    private EditText ldlCholesterolInput;
    private EditText hdlCholesterolInput;

    // 肾功能
    private EditText renalAgeInput;
    private EditText bunInput;
    private EditText scrInput;
    private EditText serumUricAcidInput;
    /**
     * The renal form has its own urine protein pair, bound from the same ids the urine form uses;
     * only one layout is inflated per screen, so findViewById finds the one on the current form.
     */
    private RadioButton renalUrineProteinPositive;
    private RadioGroup renalUrineProteinGroup;

    // 血常规
    private EditText ageInput;
    private EditText wbcInput;
    private EditText rbcInput;
    private EditText lymphInput;
    private EditText pltInput;

    // 尿常规
    private ScrollView scrollView;
    /**
     * Text input for the urine form; it is the only urine value that must be filled before
     * submitting.
     */
    private EditText nbzInput;

    /**
     * Unlike the positive/negative groups, these two groups have a "none" option, and submitUrine
     * encodes them by that option instead of by a positive button.
     */
    private RadioGroup njjbxbGroup;
    private RadioGroup njjhxbGroup;

    private RadioButton njjbxbNoneRadio;
    private RadioButton njjhxbNoneRadio;

    // 尿常规
    private RadioButton occultBloodPositive;
    private RadioButton whiteBloodCellsPositive;
    private RadioButton urineProteinPositive;
    private RadioButton glucoseInUrinePositive;
    private RadioButton bilirubinPositive;
    private RadioButton nitritePositive;
    private RadioButton ketoneBodyPositive;
    /**
     * clearUrineInputs resets each of these groups to its negative button, so the positive buttons
     * above read unchecked afterwards.
     */
    private RadioGroup occultBloodGroup;
    private RadioGroup whiteBloodCellsGroup;
    private RadioGroup urineProteinGroup;
    private RadioGroup glucoseInUrineGroup;
    private RadioGroup bilirubinGroup;
    private RadioGroup nitriteGroup;
    private RadioGroup ketoneBodyGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class call runs first so the header methods used below have their parent state
        // in place.
        super.onCreate(savedInstanceState);

        //  0 血常规 1 尿常规 2便常规  3 乙肝5项  4 肝功能  5 血糖  6 血脂 7 肾功能
        diffType = getIntent().getIntExtra("DIFF", 0);

        // A missing "DIFF" extra gives 0, the routine blood form. Values outside 0 to 7 match no
        // case, so no layout is set, no views are bound and no button exists to click.
        switch (diffType) {

            case 0:
                // setContentView must come before the init call, because findViewById searches the
                // current content view; calling init first would leave the fields null.
                super.setContentView(R.layout.activity_interpretation_of_laboratory_test_detail_routine_blood_test);
                super.setCenterTitle("血常规");
                super.setLeftButton(0, R.drawable.back);
                // The left button gets only an icon, while the right button gets an icon and a
                // listener object built with this activity; each panel passes a different listener
                // class.
                super.setRightButton(0, R.drawable.ic_home_normal, new DetailBackHomeClickListener(this));
                initRoutineBloodViews();
                break;

            case 1:
                // The urine form has the most views, including a scroll container that
                // clearUrineInputs scrolls back to the top.
                super.setContentView(R.layout.activity_interpretation_of_laboratory_test_detail_routine_urine);
                super.setCenterTitle("尿常规");
                super.setLeftButton(0, R.drawable.back);
                super.setRightButton(0, R.drawable.ic_home_normal, new DetailHomeButtonClickListener(this));
                initUrineViews();
                break;

            case 2:
                // The stool panel uses the layout whose name ends in "_routine"; keep this id
                // paired with initStoolViews, whose view ids must exist in it.
                super.setContentView(R.layout.activity_interpretation_of_laboratory_test_detail_routine);
                super.setCenterTitle("便常规");
                super.setLeftButton(0, R.drawable.back);
                super.setRightButton(0, R.drawable.ic_home_normal, new DetailExitToHomeClickListener(this));
                initStoolViews();
                break;

            case 3:
                super.setContentView(R.layout.activity_interpretation_of_laboratory_test_detail_hbv);
                super.setCenterTitle("乙肝五项");
                super.setLeftButton(0, R.drawable.back);
                super.setRightButton(0, R.drawable.ic_home_normal, new DetailGoHomeClickListener(this));
                initHbvViews();
                break;

            case 4:
                super.setContentView(R.layout.activity_interpretation_of_laboratory_test_detail_liver_function);
                super.setCenterTitle("肝功能");
                super.setLeftButton(0, R.drawable.back);
                super.setRightButton(0, R.drawable.ic_home_normal, new DetailReturnToHomeClickListener(this));
                initLiverViews();
                break;

            case 5:
                super.setContentView(R.layout.activity_interpretation_of_laboratory_test_detail_blood_glucose);
                super.setCenterTitle("血糖");
                super.setLeftButton(0, R.drawable.back);
                super.setRightButton(0, R.drawable.ic_home_normal, new DetailLeaveToHomeClickListener(this));
                initGlucoseViews();
                break;

            case 6:
                super.setContentView(R.layout.activity_interpretation_of_laboratory_test_detail_blood_lipids);
                super.setCenterTitle("血脂");
                super.setLeftButton(0, R.drawable.back);
                super.setRightButton(0, R.drawable.ic_home_normal, new DetailMainPageClickListener(this));
                initLipidsViews();
                break;

            case 7:
                super.setContentView(R.layout.activity_interpretation_of_laboratory_test_detail_renal_function);
                super.setCenterTitle("肾功能");
                super.setLeftButton(0, R.drawable.back);
                super.setRightButton(0, R.drawable.ic_home_normal, new DetailHomepageClickListener(this));
                initRenalViews();
                break;

        }
    }

    // 血常规
    private void initRoutineBloodViews() {
        // Binds the five text inputs read by submitRoutineBlood and emptied by
        // clearRoutineBloodInputs.
        ageInput = (EditText) findViewById(R.id.ageET);
        wbcInput = (EditText) findViewById(R.id.wbcET);
        rbcInput = (EditText) findViewById(R.id.rbcET);
        pltInput = (EditText) findViewById(R.id.pltET);
        lymphInput = (EditText) findViewById(R.id.lyET);


        // Every layout holds buttons with the ids clearBtn and interpretationBtn, so every init
        // method wires the same two ids to onClick, which tells the forms apart by diffType rather
        // than by view.
        Button clearButton = (Button) findViewById(R.id.clearBtn);
        Button interpretationButton = (Button) findViewById(R.id.interpretationBtn);
        clearButton.setOnClickListener(this);
        interpretationButton.setOnClickListener(this);
    }

    // 尿常规
    private void initUrineViews() {

        // The scroll view is kept only so the clear action can return the form to its top.
        nbzInput = (EditText) findViewById(R.id.nbzET);
        scrollView = (ScrollView) findViewById(R.id.nbzScorll);

        occultBloodGroup = (RadioGroup) findViewById(R.id.occult_bloodRG);
        whiteBloodCellsGroup = (RadioGroup) findViewById(R.id.white_blood_cellsRG);
        urineProteinGroup = (RadioGroup) findViewById(R.id.urine_proteinRG);
        glucoseInUrineGroup = (RadioGroup) findViewById(R.id.glucose_in_urineRG);
        bilirubinGroup = (RadioGroup) findViewById(R.id.bilirubinRG);
        nitriteGroup = (RadioGroup) findViewById(R.id.nitriteRG);
        ketoneBodyGroup = (RadioGroup) findViewById(R.id.ketone_bodyRG);
        // The "none" buttons are bound on their own because submitUrine reads them with the
        // opposite meaning from the positive buttons.
        njjbxbGroup = (RadioGroup) findViewById(R.id.njjbxbWithout_rg);
        njjhxbGroup = (RadioGroup) findViewById(R.id.njjhxbWithout_rg);
        njjbxbNoneRadio = (RadioButton) findViewById(R.id.njjbxbWithoutRB);
        njjhxbNoneRadio = (RadioButton) findViewById(R.id.njjhxbWithoutRB);


        // One positive button per two-way group; submitUrine turns each into "1" when checked and
        // "0" otherwise.
        occultBloodPositive = (RadioButton) findViewById(R.id.occult_blood_positiveRB);
        whiteBloodCellsPositive = (RadioButton) findViewById(R.id.white_blood_cells_positiveRB);
        urineProteinPositive = (RadioButton) findViewById(R.id.urine_protein_positiveRB);
        glucoseInUrinePositive = (RadioButton) findViewById(R.id.glucose_in_urine_positiveRB);
        bilirubinPositive = (RadioButton) findViewById(R.id.bilirubin_positiveRB);
        nitritePositive = (RadioButton) findViewById(R.id.nitrite_positiveRB);
        ketoneBodyPositive = (RadioButton) findViewById(R.id.ketone_body_positiveRB);

        Button clearButton = (Button) findViewById(R.id.clearBtn);
        Button interpretationButton = (Button) findViewById(R.id.interpretationBtn);
        clearButton.setOnClickListener(this);
        interpretationButton.setOnClickListener(this);
    }

    // 便常规
    private void initStoolViews() {
        // Stool has only radio groups, so neither the clear nor the submit method for this panel
        // touches text.
        fecalLeukocytesGroup = (RadioGroup) findViewById(R.id.fecal_leukocytesRG);
        stoolErythrocytesGroup = (RadioGroup) findViewById(R.id.stool_erythrocytesRG);
        fecalOccultBloodGroup = (RadioGroup) findViewById(R.id.fecal_occult_bloodRG);
        fecalBilirubinGroup = (RadioGroup) findViewById(R.id.fecal_bilirubinRG);

        fecalLeukocytesPositive = (RadioButton) findViewById(R.id.fecal_leukocytes_positiveRB);
        fecalOccultBloodPositive = (RadioButton) findViewById(R.id.fecal_occult_blood_positiveRB);
        stoolErythrocytesPositive = (RadioButton) findViewById(R.id.stool_erythrocytes_positiveRB);
        fecalBilirubinPositive = (RadioButton) findViewById(R.id.fecal_bilirubin_positiveRB);

        Button clearButton = (Button) findViewById(R.id.clearBtn);
        Button interpretationButton = (Button) findViewById(R.id.interpretationBtn);
        clearButton.setOnClickListener(this);
        interpretationButton.setOnClickListener(this);
    }

    // 乙肝五项
    private void initHbvViews() {
        // Five groups, each reset to negative by clearHbvInputs and read through its positive
        // button by submitHbv.
        hbsagGroup = (RadioGroup) findViewById(R.id.hbsagRG);
        hbsabGroup = (RadioGroup) findViewById(R.id.hbsabRG);
        hbeagGroup = (RadioGroup) findViewById(R.id.hbeagRG);
        hbeabGroup = (RadioGroup) findViewById(R.id.hbeabRG);
        hbcabGroup = (RadioGroup) findViewById(R.id.hbcabRG);

        hbsagPositive = (RadioButton) findViewById(R.id.hbsag_positiveRB);
        hbsabPositive = (RadioButton) findViewById(R.id.hbsab_positiveRB);
        hbeagPositive = (RadioButton) findViewById(R.id.hbeag_positiveRB);
        hbeabPositive = (RadioButton) findViewById(R.id.hbeab_positiveRB);
        hbcabPositive = (RadioButton) findViewById(R.id.hbcab_positiveRB);

        Button clearButton = (Button) findViewById(R.id.clearBtn);
        Button interpretationButton = (Button) findViewById(R.id.interpretationBtn);
        clearButton.setOnClickListener(this);
        interpretationButton.setOnClickListener(this);
    }

    // 肝功能
    private void initLiverViews() {
        // Field names and view ids differ, and submitLiver sends texts under keys that follow some
        // ids, e.g. globulinInput (zdbET) goes out as "zdb" and albuminInput (qdbET) as "qdb".
        altInput = (EditText) findViewById(R.id.altET);
        bqblInput = (EditText) findViewById(R.id.bqblET);
        tbiliInput = (EditText) findViewById(R.id.tbiliET);
        directBilirubinInput = (EditText) findViewById(R.id.xdbET);
        ldhInput = (EditText) findViewById(R.id.ldh_hET);
        globulinInput = (EditText) findViewById(R.id.zdbET);
        albuminInput = (EditText) findViewById(R.id.qdbET);
        gczamInput = (EditText) findViewById(R.id.gczamET);
        jxlsmInput = (EditText) findViewById(R.id.jxlsmET);

        Button clearButton = (Button) findViewById(R.id.clearBtn);
        Button interpretationButton = (Button) findViewById(R.id.interpretationBtn);
        clearButton.setOnClickListener(this);
        interpretationButton.setOnClickListener(this);
    }

    // 血糖
    private void initGlucoseViews() {
        // The glucose form has a single input, which submitGlucose requires and sends as "kfxt".
        fastingGlucoseInput = (EditText) findViewById(R.id.kfxtET);

        Button clearButton = (Button) findViewById(R.id.clearBtn);
        Button interpretationButton = (Button) findViewById(R.id.interpretationBtn);
        clearButton.setOnClickListener(this);
        interpretationButton.setOnClickListener(this);
    }

    // 血脂
    private void initLipidsViews() {
        // hdlInput and ldlInput go out as "gmdzdb" and "dmdzdb"; the two cholesterol inputs go out
        // under the keys ending in "dgc".
        triglycerideInput = (EditText) findViewById(R.id.gyszET);
        hdlInput = (EditText) findViewById(R.id.gmdzdbET);
        ldlInput = (EditText) findViewById(R.id.dmdzdbET);
        totalCholesterolInput = (EditText) findViewById(R.id.zdgcET);
        ldlCholesterolInput = (EditText) findViewById(R.id.dmdzdbdgcET);
        hdlCholesterolInput = (EditText) findViewById(R.id.gmdzdbdgcET);

        Button clearButton = (Button) findViewById(R.id.clearBtn);
        Button interpretationButton = (Button) findViewById(R.id.interpretationBtn);
        clearButton.setOnClickListener(this);
        interpretationButton.setOnClickListener(this);
    }

    // 肾功能
    private void initRenalViews() {
        // The renal layout reuses the ageET id, but the view is stored in renalAgeInput, separate
        // from the routine blood form's ageInput.
        renalAgeInput = (EditText) findViewById(R.id.ageET);
        bunInput = (EditText) findViewById(R.id.bunET);
        scrInput = (EditText) findViewById(R.id.scrET);
        serumUricAcidInput = (EditText) findViewById(R.id.serum_uric_acidET);
        renalUrineProteinGroup = (RadioGroup) findViewById(R.id.urine_proteinRG);
        renalUrineProteinPositive = (RadioButton) findViewById(R.id.urine_protein_positiveRB);

        Button clearButton = (Button) findViewById(R.id.clearBtn);
        Button interpretationButton = (Button) findViewById(R.id.interpretationBtn);
        clearButton.setOnClickListener(this);
        interpretationButton.setOnClickListener(this);
    }

    /**
     * Empties the five text inputs, so the next interpretation tap shows the fill-in prompt until
     * all are typed again.
     */
    private void clearRoutineBloodInputs() {
        ageInput.setText("");
        wbcInput.setText("");
        rbcInput.setText("");
        lymphInput.setText("");
        pltInput.setText("");
    }

    private void clearUrineInputs() {
        // Emptying this text makes submitUrine refuse to send until the value is entered again.
        nbzInput.setText("");
        // check selects the negative button, which unchecks the positive one in the same group, so
        // submitUrine then sends "0" for each of these seven.
        occultBloodGroup.check(R.id.occult_blood_negativeRB);
        whiteBloodCellsGroup.check(R.id.white_blood_cells_negativeRB);
        urineProteinGroup.check(R.id.urine_protein_negativeRB);
        glucoseInUrineGroup.check(R.id.glucose_in_urine_negativeRB);
        bilirubinGroup.check(R.id.bilirubin_negativeRB);
        nitriteGroup.check(R.id.nitrite_negativeRB);
        ketoneBodyGroup.check(R.id.ketone_body_negativeRB);
        // Restores the "none" option, which submitUrine encodes as "0".
        njjbxbGroup.check(R.id.njjbxbWithoutRB);
        njjhxbGroup.check(R.id.njjhxbWithoutRB);
        // Scrolls back to the top so the first field of the form shows again after the reset.
        scrollView.scrollTo(0, 0);
    }

    private void clearStoolInputs() {
        // Same reset as the urine groups: selecting each negative button makes submitStool send
        // "0" for all four.
        fecalLeukocytesGroup.check(R.id.fecal_leukocytes_negativeRB);
        stoolErythrocytesGroup.check(R.id.stool_erythrocytes_negativeRB);
        fecalBilirubinGroup.check(R.id.fecal_bilirubin_negativeRB);
        fecalOccultBloodGroup.check(R.id.fecal_occult_blood_negativeRB);
    }

    private void clearHbvInputs() {
        // After this, submitHbv sends "0" under all five keys.
        hbsagGroup.check(R.id.hbsag_negativeRB);
        hbsabGroup.check(R.id.hbsab_negativeRB);
        hbeagGroup.check(R.id.hbeag_negativeRB);
        hbeabGroup.check(R.id.hbeab_negativeRB);
        hbcabGroup.check(R.id.hbcab_negativeRB);
    }

    private void clearLiverInputs() {
        // Empties the text inputs; all but jxlsm must be typed again before submitLiver sends
        // anything.
        bqblInput.setText("");
        altInput.setText("");
        tbiliInput.setText("");
        directBilirubinInput.setText("");
        ldhInput.setText("");
        globulinInput.setText("");
        albuminInput.setText("");
        gczamInput.setText("");
        gczamInput.setText("");
        jxlsmInput.setText("");
    }

    private void clearGlucoseInputs() {
        // Emptying this single input blocks submitGlucose until a value is typed.
        fastingGlucoseInput.setText("");
    }

    private void clearLipidsInputs() {
        // Empties all six lipid inputs, including the two that submitLipids does not require.
        triglycerideInput.setText("");
        hdlInput.setText("");
        ldlInput.setText("");
        totalCholesterolInput.setText("");
        ldlCholesterolInput.setText("");
        hdlCholesterolInput.setText("");
    }

    private void clearRenalInputs() {
        // Empties the renal texts and resets urine protein to negative, which submitRenal then
        // sends as "0".
        renalAgeInput.setText("");
        bunInput.setText("");
        scrInput.setText("");
        serumUricAcidInput.setText("");
        renalUrineProteinGroup.check(R.id.urine_protein_negativeRB);
    }

    private void submitRoutineBlood() {
        // Reads the raw text; nothing here parses a number, so values go out exactly as typed.
        String age = ageInput.getText().toString();
        String wbc = wbcInput.getText().toString();
        String rbc = rbcInput.getText().toString();
        String ly = lymphInput.getText().toString();
        String plt = pltInput.getText().toString();

        // All five are required. TextUtils.isEmpty is true only for null or zero length, so a
        // single space passes; e.g. age "35" with plt "" shows the toast and starts nothing.
        if (!TextUtils.isEmpty(age) && !TextUtils.isEmpty(wbc)
                && !TextUtils.isEmpty(rbc) && !TextUtils.isEmpty(ly)
                && !TextUtils.isEmpty(plt)) {
            // Opens the result screen; the current form stays on the back stack with its values
            // intact.
            Intent intent = new Intent(this, InterpretationOfLaboratoryTestResultActivity_.class);
            //  0 血常规 1 尿常规 2便常规  3 乙肝5项  4 肝功能  5 血糖  6 血脂 7 肾功能
            intent.putExtra("DIFF", 0);
            // The type code above matches the one this form was opened with, and the texts follow
            // under short keys.
            intent.putExtra("age", age);
            intent.putExtra("wbc", wbc);
            intent.putExtra("rbc", rbc);
            intent.putExtra("ly", ly);
            intent.putExtra("plt", plt);
            startActivity(intent);
        } else {
            // Nothing is sent when any field is blank, and the typed values stay for correction.
            Toast.makeText(this, "请将内容填写完整", Toast.LENGTH_SHORT).show();
        }
    }




    private void submitUrine() {
        String nbz = nbzInput.getText().toString();
        // Encoding is the opposite of the positive groups: "0" when the "none" option is checked,
        // "1" otherwise, including when no option in that group is checked.
        String njjbxb = njjbxbNoneRadio.isChecked() ? "0" : "1";
        String njjhxb = njjhxbNoneRadio.isChecked() ? "0" : "1";
        // For the seven two-way groups the value is "1" only when the positive button is checked,
        // so a negative or unselected group gives "0"; e.g. with only nitrite positive, nyxsy is
        // "1" and the other six are "0".
        String yx = occultBloodPositive.isChecked() ? "1" : "0";
        String bxb = whiteBloodCellsPositive.isChecked() ? "1" : "0";
        String ndb = urineProteinPositive.isChecked() ? "1" : "0";
        String nt = glucoseInUrinePositive.isChecked() ? "1" : "0";
        String dhs = bilirubinPositive.isChecked() ? "1" : "0";
        String nyxsy = nitritePositive.isChecked() ? "1" : "0";
        String ntt = ketoneBodyPositive.isChecked() ? "1" : "0";

        // Only the typed value is required, because every radio value above is always "1" or "0".
        if (!TextUtils.isEmpty(nbz)) {
            Intent intent = new Intent(this, InterpretationOfLaboratoryTestResultActivity_.class);
            //  0 血常规 1 尿常规 2便常规  3 乙肝5项  4 肝功能  5 血糖  6 血脂 7 肾功能
            intent.putExtra("DIFF", 1);
            intent.putExtra("nbz", nbz);
            intent.putExtra("njjbxb", njjbxb);
            intent.putExtra("njjhxb", njjhxb);
            intent.putExtra("yx", yx);
            intent.putExtra("bxb", bxb);
            intent.putExtra("ndb", ndb);
            intent.putExtra("nt", nt);
            intent.putExtra("dhs", dhs);
            intent.putExtra("nyxsy", nyxsy);
            intent.putExtra("ntt", ntt);
            startActivity(intent);
        } else {
            Toast.makeText(this, "请将内容填写完整", Toast.LENGTH_SHORT).show();
        }

    }

    private void submitStool() {
        // Each value comes from a radio state and is always "1" or "0", so this form has no check
        // and the result screen opens on every tap.
        String fbbxb = fecalLeukocytesPositive.isChecked() ? "1" : "0";
        String fbhxb = stoolErythrocytesPositive.isChecked() ? "1" : "0";
        String fbqx = fecalOccultBloodPositive.isChecked() ? "1" : "0";
        String fbdhs = fecalBilirubinPositive.isChecked() ? "1" : "0";

        // The type code 2 sent below tells the result screen which panel these four keys belong
        // to.
        Intent intent = new Intent(this, InterpretationOfLaboratoryTestResultActivity_.class);
        //  0 血常规 1 尿常规 2便常规  3 乙肝5项  4 肝功能  5 血糖  6 血脂 7 肾功能
        intent.putExtra("DIFF", 2);
        intent.putExtra("fbbxb", fbbxb);
        intent.putExtra("fbhxb", fbhxb);
        intent.putExtra("fbqx", fbqx);
        intent.putExtra("fbdhs", fbdhs);
        startActivity(intent);

    }

    private void submitHbv() {
        // Same "1"/"0" rule per marker; e.g. with only HBsAb positive, ygbmkt is "1" and the other
        // four keys are "0".
        String ygbmky = hbsagPositive.isChecked() ? "1" : "0";
        String ygbmkt = hbsabPositive.isChecked() ? "1" : "0";
        String ygeky = hbeagPositive.isChecked() ? "1" : "0";
        String ygekt = hbeabPositive.isChecked() ? "1" : "0";
        String yghxkt = hbcabPositive.isChecked() ? "1" : "0";

        // Like the stool form, this one has no required field and always starts the result screen.
        Intent intent = new Intent(this, InterpretationOfLaboratoryTestResultActivity_.class);
        //  0 血常规 1 尿常规 2便常规  3 乙肝5项  4 肝功能  5 血糖  6 血脂 7 肾功能
        intent.putExtra("DIFF", 3);
        intent.putExtra("ygbmky", ygbmky);
        intent.putExtra("ygbmkt", ygbmkt);
        intent.putExtra("ygeky", ygeky);
        intent.putExtra("ygekt", ygekt);
        intent.putExtra("yghxkt", yghxkt);
        startActivity(intent);

    }

    private void submitLiver() {
        // All nine texts are read before the check, so the intent gets the values as they stood at
        // the tap.
        String bqbl = bqblInput.getText().toString();
        String alt = altInput.getText().toString();
        String tbili = tbiliInput.getText().toString();
        String bdb = directBilirubinInput.getText().toString();
        String ldh_h = ldhInput.getText().toString();
        String zdb = globulinInput.getText().toString();
        String qdb = albuminInput.getText().toString();
        String gczam = gczamInput.getText().toString();
        String jxlsm = jxlsmInput.getText().toString();

        // Eight of the nine inputs are required; jxlsm is not in the check and is forwarded as
        // typed, possibly empty.
        if (!TextUtils.isEmpty(bqbl) && !TextUtils.isEmpty(alt)
                && !TextUtils.isEmpty(tbili) && !TextUtils.isEmpty(bdb)
                && !TextUtils.isEmpty(ldh_h) && !TextUtils.isEmpty(zdb)
                && !TextUtils.isEmpty(qdb) && !TextUtils.isEmpty(gczam)) {
            Intent intent = new Intent(this, InterpretationOfLaboratoryTestResultActivity_.class);
            //  0 血常规 1 尿常规 2便常规  3 乙肝5项  4 肝功能  5 血糖  6 血脂 7 肾功能
            intent.putExtra("DIFF", 4);
            intent.putExtra("bqbl", bqbl);
            intent.putExtra("alt", alt);
            intent.putExtra("tbili", tbili);
            intent.putExtra("bdb", bdb);
            intent.putExtra("ldh_h", ldh_h);
            intent.putExtra("zdb", zdb);
            intent.putExtra("qdb", qdb);
            intent.putExtra("gczam", gczam);
            intent.putExtra("jxlsm", jxlsm);
            startActivity(intent);
        } else {
            Toast.makeText(this, "请将内容填写完整", Toast.LENGTH_SHORT).show();
        }
    }

    private void submitGlucose() {
        // The one input must be non-empty; its text is passed as is, so a value like "5.6" is not
        // converted here.
        String kfxt = fastingGlucoseInput.getText().toString();

        if (!TextUtils.isEmpty(kfxt)) {
            Intent intent = new Intent(this, InterpretationOfLaboratoryTestResultActivity_.class);
            //  0 血常规 1 尿常规 2便常规  3 乙肝5项  4 肝功能  5 血糖  6 血脂 7 肾功能
            intent.putExtra("DIFF", 5);
            intent.putExtra("kfxt", kfxt);
            startActivity(intent);
        } else {
            Toast.makeText(this, "请将内容填写完整", Toast.LENGTH_SHORT).show();
        }
    }

    private void submitLipids() {
        // Six texts are read, but only the first four enter the check below.
        String gysz = triglycerideInput.getText().toString();
        String gmdzdb = hdlInput.getText().toString();
        String dmdzdb = ldlInput.getText().toString();
        String zdgc = totalCholesterolInput.getText().toString();
        String dmdzdbdgc = ldlCholesterolInput.getText().toString();
        String gmdzdbdgc = hdlCholesterolInput.getText().toString();

        // The two cholesterol inputs may be empty and are still put into the intent as empty
        // strings.
        if (!TextUtils.isEmpty(gysz) && !TextUtils.isEmpty(gmdzdb)
                && !TextUtils.isEmpty(dmdzdb) && !TextUtils.isEmpty(zdgc)) {
            Intent intent = new Intent(this, InterpretationOfLaboratoryTestResultActivity_.class);
            //  0 血常规 1 尿常规 2便常规  3 乙肝5项  4 肝功能  5 血糖  6 血脂 7 肾功能
            intent.putExtra("DIFF", 6);
            intent.putExtra("gysz", gysz);
            intent.putExtra("gmdzdb", gmdzdb);
            intent.putExtra("dmdzdb", dmdzdb);
            intent.putExtra("zdgc", zdgc);
            intent.putExtra("dmdzdbdgc", dmdzdbdgc);
            intent.putExtra("gmdzdbdgc", gmdzdbdgc);
            startActivity(intent);
        } else {
            Toast.makeText(this, "请将内容填写完整", Toast.LENGTH_SHORT).show();
        }
    }

    private void submitRenal() {
        // The renal age input is not read here; only the three lab texts and the urine protein
        // state are sent.
        String bun = bunInput.getText().toString();
        String scr = scrInput.getText().toString();
        String serum_uric_acid = serumUricAcidInput.getText().toString();
        // Encoded like the urine form: "1" when the positive button is checked, "0" otherwise.
        String urine_protein = renalUrineProteinPositive.isChecked() ? "1" : "0";

        // The text inputs that must be filled are bun, scr and serum uric acid.
        if (!TextUtils.isEmpty(bun) && !TextUtils.isEmpty(scr)
                && !TextUtils.isEmpty(urine_protein) && !TextUtils.isEmpty(serum_uric_acid)) {
            Intent intent = new Intent(this, InterpretationOfLaboratoryTestResultActivity_.class);
            //  0 血常规 1 尿常规 2便常规  3 乙肝5项  4 肝功能  5 血糖  6 血脂 7 肾功能
            intent.putExtra("DIFF", 7);
            intent.putExtra("bun", bun);
            intent.putExtra("scr", scr);
            intent.putExtra("urine_protein", urine_protein);
            intent.putExtra("serum_uric_acid", serum_uric_acid);
            startActivity(intent);
        } else {
            Toast.makeText(this, "请将内容填写完整", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Both button ids are shared by every layout, so the outer switch picks the action and the
        // inner switch on diffType picks the form.
        switch (v.getId()) {
            case R.id.clearBtn:
                //  0 血常规 1 尿常规 2便常规  3 乙肝5项  4 肝功能  5 血糖  6 血脂 7 肾功能
                switch (diffType) {

                    // Cases follow the same type codes as onCreate; an unknown type falls through
                    // the switch and nothing happens.
                    case 0:
                        clearRoutineBloodInputs();
                        break;

                    case 1:
                        clearUrineInputs();
                        break;

                    case 2:
                        clearStoolInputs();
                        break;

                    case 3:
                        clearHbvInputs();
                        break;

                    case 4:
                        clearLiverInputs();
                        break;

                    case 5:
                        clearGlucoseInputs();
                        break;

                    case 6:
                        clearLipidsInputs();
                        break;

                    case 7:
                        clearRenalInputs();
                        break;

                }
                break;

            case R.id.interpretationBtn:
                //  0 血常规 1 尿常规 2便常规  3 乙肝5项  4 肝功能  5 血糖  6 血脂 7 肾功能
                switch (diffType) {
                    // Each submit method reads only the fields its matching init method bound,
                    // which is why the type codes here must line up with onCreate.
                    case 0:
                        submitRoutineBlood();
                        break;

                    case 1:
                        submitUrine();
                        break;

                    case 2:
                        submitStool();
                        break;

                    case 3:
                        submitHbv();
                        break;

                    case 4:
                        submitLiver();
                        break;

                    case 5:
                        submitGlucose();
                        break;

                    case 6:
                        submitLipids();
                        break;

                    case 7:
                        submitRenal();
                        break;
                }
                break;
        }
    }
}
