/*
 * Shows the result of one lab test type together with a remote interpretation of it. setupContent
 * reads the integer extra "DIFF" to pick one of eight test types. It reveals and binds that type's
 * section of the layout, copies the entered results from the intent extras into fields, then posts
 * them as a JSON command to the laboratory service with a callback tied to that type. Each show
 * method is the display step for one type: it writes the entered values from the fields, and the
 * per-item assessments and overall interpretation text from the returned bean, into the views
 * bound earlier. Views and values are shared state, so a type's init must run before its show
 * method.
 */
package com.telnelix.yucitest.activity.healthservice.healthInterpretation;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.InterpretationOfLaboratoryBean;
import com.telnelix.yucitest.net.BaseRequest.RequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解读化验单页面
 */
public class InterpretationOfLaboratoryTestResultActivity extends BaseActivity{
    /**
     * Section containers, one per test type; only the one for the selected type is looked up and
     * made visible, and the others stay null for the life of the activity.
     */
    private LinearLayout bloodRoutineLayout, urinalysisLayout, stoolRoutineLayout;
    private LinearLayout hepatitisLayout, liverFunctionLayout, bloodSugarLayout;
    private LinearLayout bloodFatLayout, renalFunctionLayout;
    /**
     * Count views echo the values that were entered. State views show the per-item assessment
     * returned by the service.
     */
    private TextView wbcCountView, rbcCountView, pltCountView, lyCountView;
    private TextView wbcStateView, rbcStateView, pltStateView, lyStateView;
    /**
     * Urinalysis has a single count view (nbz); every other urinalysis item shows only its
     * returned state.
     */
    private TextView nbzCountView, nbzStateView, njjbxbStateView, njjhxbStateView, yxStateView, bxbStateView,
            ndbStateView, ntStateView, dhsStateView, nyxsyStateView, nttStateView;
    /**
     * Stool and hepatitis items have state views only, with no count views, so their entered
     * values are never echoed back.
     */
    private TextView fbbxbStateView, fbhxbStateView, fbqxStateView, fbdhsStateView;
    private TextView ygbmkyStateView, ygbmktStateView, ygekyStateView, ygektStateView, yghxktStateView;
    private TextView bqblCountView, gbzamCountView, zdhsCountView, bdbCountView, rstqmCountView;
    private TextView zdbCountView, qdbCountView, gczamCountView, jxlsmCountView;
    private TextView bqblStateView, gbzamStateView, zdhsStateView, bdbStateView, rstqmStateView;
    private TextView zdbStateView, qdbStateView, gczamStateView, jxlsmStateView;
    private TextView kfxtCountView, kfxtStateView;
    private TextView gyszCountView, gmdzdbCountView, dmdzdbCountView, zdgcCountView, dmdzdbdgcCountView, gmdzdbdgcCountView;
    private TextView gyszStateView, gmdzdbStateView, dmdzdbStateView, zdgcStateView, dmdzdbdgcStateView, gmdzdbdgcStateView;
    private TextView xnsdCountView, xjgCountView, xnsCountView;
    /**
     * Renal function has three count views but four state views; the urine protein state
     * (niaodanbaiStateView) has no matching count view.
     */
    private TextView xnsdStateView, xjgStateView, xnsStateView, niaodanbaiStateView;
    /**
     * One read-only text box shared by all eight types; it receives the overall interpretation
     * string from the response bean.
     */
    private EditText unscrambleEdit;

    /**
     * The empty-string defaults only survive for types that were not selected. For the selected
     * type they are replaced by getStringExtra, which returns null when that extra is absent.
     */
    private String ageValue = "";
    private String wbcValue = "", rbcValue = "", lyValue = "", pltValue = "";
    private String nbzValue = "", njjbxbValue = "", njjhxbValue = "", yxValue = "", bxbValue = "", ndbValue = "", ntValue = "", dhsValue = "",
            nyxsyValue = "", nttValue = "";
    private String fbbxbValue = "", fbhxbValue = "", fbqxValue = "", fbdhsValue = "";
    private String ygbmkyValue = "", ygbmktValue = "", ygekyValue = "", ygektValue = "", yghxktValue = "";
    private String bqblValue = "", altValue = "", tbiliValue = "", bdbValue = "", ldhValue = "",
            zdbValue = "", qdbValue = "", gczamValue = "", jxlsmValue = "";
    private String kfxtValue = "";
    private String gyszValue = "", gmdzdbValue = "", dmdzdbValue = "",
            zdgcValue = "", dmdzdbdgcValue = "", gmdzdbdgcValue = "";
    private String bunValue = "", scrValue = "", urineProteinValue = "", serumUricAcidValue = "";

    /**
     * Selects the test type, 0 to 7 in the switch below; it is read once in setupContent.
     */
    private int diffType;

    /**
     * Does the header setup first, then the type-specific init, extraction and request. The init
     * must come before the request so that the views exist by the time the response is displayed.
     */
    void setupContent() {
        setCenterTitle("解读化验单");
        setLeftButton(0, R.drawable.back);
        setRightButton(0, R.drawable.ic_home_normal, new ResultBackHomeClickListener(this));

        // A missing "DIFF" extra falls back to 0, so the page then behaves as a blood routine
        // interpretation.
        diffType = getIntent().getIntExtra("DIFF",0);
        // There is no default branch. A value outside 0 to 7 shows no section, binds no views and
        // sends no request, leaving only the header.
        switch (diffType) {
            case 0:
                initBloodRoutineViews();

                ageValue = getIntent().getStringExtra("age");
                wbcValue = getIntent().getStringExtra("wbc");
                rbcValue = getIntent().getStringExtra("rbc");
                lyValue = getIntent().getStringExtra("ly");
                pltValue = getIntent().getStringExtra("plt");

                // Arguments are passed positionally, and pltValue comes before lyValue here to
                // match the parameter order of postBloodRoutine, not the order in which the extras
                // were read.
                postBloodRoutine(ageValue, wbcValue, rbcValue, pltValue, lyValue);
                break;
            case 1:
                initUrinalysisViews();

                nbzValue = getIntent().getStringExtra("nbz");
                njjbxbValue = getIntent().getStringExtra("njjbxb");
                njjhxbValue = getIntent().getStringExtra("njjhxb");
                yxValue = getIntent().getStringExtra("yx");
                bxbValue = getIntent().getStringExtra("bxb");
                ndbValue = getIntent().getStringExtra("ndb");
                ntValue = getIntent().getStringExtra("nt");

                dhsValue = getIntent().getStringExtra("dhs");
                nyxsyValue = getIntent().getStringExtra("nyxsy");
                nttValue = getIntent().getStringExtra("ntt");

                // This order (yx, bxb, ndb, nt, dhs, nbz, nyxsy, ntt, njjbxb, njjhxb) follows
                // postUrinalysis's parameter list. Swapping two arguments would silently send one
                // value under the other's JSON key.
                postUrinalysis(yxValue, bxbValue, ndbValue, ntValue, dhsValue, nbzValue, nyxsyValue, nttValue, njjbxbValue, njjhxbValue);
                break;
            case 2:
                initStoolRoutineViews();

                fbbxbValue = getIntent().getStringExtra("fbbxb");
                fbhxbValue = getIntent().getStringExtra("fbhxb");
                fbqxValue = getIntent().getStringExtra("fbqx");
                fbdhsValue = getIntent().getStringExtra("fbdhs");

                postStoolRoutine(fbbxbValue, fbhxbValue, fbqxValue, fbdhsValue);
                break;
            case 3:
                initHepatitisViews();

                ygbmkyValue = getIntent().getStringExtra("ygbmky");
                ygbmktValue = getIntent().getStringExtra("ygbmkt");
                ygekyValue =getIntent().getStringExtra("ygeky");
                ygektValue = getIntent().getStringExtra("ygekt");
                yghxktValue = getIntent().getStringExtra("yghxkt");

                postHepatitis(ygbmkyValue, ygbmktValue, ygekyValue, ygektValue, yghxktValue);
                break;
            case 4:
                initLiverFunctionViews();

                bqblValue = getIntent().getStringExtra("bqbl");
                altValue = getIntent().getStringExtra("alt");
                tbiliValue = getIntent().getStringExtra("tbili");
                bdbValue = getIntent().getStringExtra("bdb");
                // The LDH value is read from the extra "ldh_h", not "ldh", and is later sent under
                // the JSON key "rstam".
                ldhValue = getIntent().getStringExtra("ldh_h");
                zdbValue = getIntent().getStringExtra("zdb");
                qdbValue = getIntent().getStringExtra("qdb");
                gczamValue = getIntent().getStringExtra("gczam");
                jxlsmValue = getIntent().getStringExtra("jxlsm");

                // The first four positions map alt to gbzam, tbili to zdhs, bdb to bdb and ldh to
                // rstam in postLiverFunction. So the JSON keys differ from the intent extra names
                // for three of the nine values.
                postLiverFunction(altValue, tbiliValue, bdbValue, ldhValue, zdbValue, qdbValue, bqblValue, gczamValue, jxlsmValue);
                break;
            case 5:
                initBloodSugarViews();

                kfxtValue = getIntent().getStringExtra("kfxt");

                postBloodSugar(kfxtValue);
                break;
            case 6:
                initBloodFatViews();

                gyszValue = getIntent().getStringExtra("gysz");
                gmdzdbValue = getIntent().getStringExtra("gmdzdb");
                dmdzdbValue = getIntent().getStringExtra("dmdzdb");

                zdgcValue = getIntent().getStringExtra("zdgc");
                dmdzdbdgcValue = getIntent().getStringExtra("dmdzdbdgc");
                gmdzdbdgcValue = getIntent().getStringExtra("gmdzdbdgc");

                postBloodFat(gyszValue, gmdzdbValue, dmdzdbValue, zdgcValue, dmdzdbdgcValue, gmdzdbdgcValue);
                break;
            case 7:
                initRenalFunctionViews();

                bunValue = getIntent().getStringExtra("bun");
                scrValue = getIntent().getStringExtra("scr");
                urineProteinValue = getIntent().getStringExtra("urine_protein");
                serumUricAcidValue = getIntent().getStringExtra("serum_uric_acid");

                // Serum uric acid goes before urine protein to match postRenalFunction's parameter
                // order. This is the last case, so falling out of the switch needs no break.
                postRenalFunction(bunValue,scrValue,serumUricAcidValue,urineProteinValue);
        }
    }

    //血常规
    private void postBloodRoutine(String ageValue, String wbcValue, String rbcValue, String pltValue, String lyValue) {
        // Builds a two-level envelope: the inner object holds the test values, and the outer one
        // wraps it as "params" next to a "cmd" name that selects the check. Example shape:
        // {"params":{"age":"30","wbc_bxb":"6.5",...},"cmd":"bloodRoutineCheck"}.
        JSONObject jsonObject = new JSONObject();
        JSONObject jod = new JSONObject();
        try {
            // With Android's org.json, putting a null value removes the key. A missing intent
            // extra therefore leaves its key out of "params" instead of sending null.
            jsonObject.put("age", ageValue);
            jsonObject.put("wbc_bxb", wbcValue);
            jsonObject.put("rbc_hxb", rbcValue);
            jsonObject.put("plt_xxb", pltValue);
            jsonObject.put("ly_lbxb", lyValue);
            jod.put("params",jsonObject);
            jod.put("cmd","bloodRoutineCheck");
        } catch (JSONException e) {
            // If a put fails, the stack trace is printed and the request below is still sent with
            // whatever was added before the failure.
            e.printStackTrace();
        }
        // The serialized envelope string is handed to the builder through setTag. The callback is
        // built with this activity, and the activity is also passed to enqueue.
        new RequestBuilder().setUrl("http://lab.example:6080/as/HRLaboratoryService/laboratoryService/key").setTag(jod.toString())
                .enqueue(new ResultPrimaryCallback(this), this);
    }

    /**
     * Not called inside this class; it is package-private so outside code can reach it. It uses
     * the views bound by initBloodRoutineViews, so it only works when diffType was 0.
     */
    void showBloodRoutine(InterpretationOfLaboratoryBean primaryBean) {
        // The displayed counts come from the fields filled in setupContent, not from the response,
        // so they show exactly what was sent.
        wbcCountView.setText(wbcValue);
        rbcCountView.setText(rbcValue);
        pltCountView.setText(pltValue);
        lyCountView.setText(lyValue);

        wbcStateView.setText(primaryBean.getWbc_bxb());
        rbcStateView.setText(primaryBean.getRbc_hxb());
        pltStateView.setText(primaryBean.getPlt_xxb());
        lyStateView.setText(primaryBean.getLy_lbxb());

        // The overall interpretation text replaces any previous content of the shared read-only
        // box.
        unscrambleEdit.setText(primaryBean.getUnscramble_str());
    }

    //尿常规
    private void postUrinalysis(String yxValue, String bxbValue, String ndbValue, String ntValue, String dhsValue, String nbzValue, String nyxsyValue, String nttValue, String njjbxbValue, String njjhxbValue) {
        // Same envelope pattern as the blood routine request, with every urinalysis key prefixed
        // "ncg_" and the command "urinalysisCheck".
        JSONObject jsonObject = new JSONObject();
        JSONObject jod = new JSONObject();
        try {
            jsonObject.put("ncg_yx", yxValue);
            jsonObject.put("ncg_bxb", bxbValue);
            jsonObject.put("ncg_ndb", ndbValue);
            jsonObject.put("ncg_nt", ntValue);
            jsonObject.put("ncg_dhs", dhsValue);

            jsonObject.put("ncg_nbz", nbzValue);
            jsonObject.put("ncg_nyxsy", nyxsyValue);
            jsonObject.put("ncg_ntt", nttValue);
            // The intent extras use "njjbxb" and "njjhxb", but the JSON keys sent are "ncg_njbxb"
            // and "ncg_njhxb". The response getters follow the JSON spelling.
            jsonObject.put("ncg_njbxb", njjbxbValue);
            jsonObject.put("ncg_njhxb", njjhxbValue);
            jod.put("params",jsonObject);
            jod.put("cmd","urinalysisCheck");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses ResultSecondaryCallback, so the urinalysis response goes through a different
        // callback class from the blood routine one.
        new RequestBuilder().setUrl("http://lab.example:6080/as/HRLaboratoryService/laboratoryService/key").setTag(jod.toString())
                .enqueue(new ResultSecondaryCallback(this), this);
    }

    /**
     * Requires initUrinalysisViews to have run. Only nbz echoes its entered value; the other nine
     * items display only the service's assessment.
     */
    void showUrinalysis(InterpretationOfLaboratoryBean secondaryBean) {
        nbzCountView.setText(nbzValue);
        nbzStateView.setText(secondaryBean.getNcg_nbz());
        njjbxbStateView.setText(secondaryBean.getNcg_njbxb());
        njjhxbStateView.setText(secondaryBean.getNcg_njhxb());
        yxStateView.setText(secondaryBean.getNcg_yx());
        bxbStateView.setText(secondaryBean.getNcg_bxb());
        ndbStateView.setText(secondaryBean.getNcg_ndb());
        ntStateView.setText(secondaryBean.getNcg_nt());
        dhsStateView.setText(secondaryBean.getNcg_dhs());
        nyxsyStateView.setText(secondaryBean.getNcg_nyxsy());
        nttStateView.setText(secondaryBean.getNcg_ntt());

        unscrambleEdit.setText(secondaryBean.getUnscramble_str());
    }

    //粪便常规
    private void postStoolRoutine(String fbbxbValue, String fbhxbValue, String fbqxValue, String fbdhsValue) {
        // The four stool values keep the same names as intent extras and as JSON keys, sent under
        // the command "stoolRoutineCheck".
        JSONObject jsonObject = new JSONObject();
        JSONObject jod = new JSONObject();
        try {
            jsonObject.put("fbbxb", fbbxbValue);
            jsonObject.put("fbhxb", fbhxbValue);
            jsonObject.put("fbqx", fbqxValue);
            jsonObject.put("fbdhs", fbdhsValue);
            jod.put("params",jsonObject);
            jod.put("cmd","stoolRoutineCheck");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestBuilder().setUrl("http://lab.example:6080/as/HRLaboratoryService/laboratoryService/key").setTag(jod.toString())
                .enqueue(new ResultTertiaryCallback(this), this);
    }

    /**
     * Only state views are filled here, since the stool section has no count views to echo entered
     * values.
     */
    void showStoolRoutine(InterpretationOfLaboratoryBean tertiaryBean) {
        fbbxbStateView.setText(tertiaryBean.getFbbxb());
        fbhxbStateView.setText(tertiaryBean.getFbhxb());
        fbqxStateView.setText(tertiaryBean.getFbqx());
        fbdhsStateView.setText(tertiaryBean.getFbdhs());

        unscrambleEdit.setText(tertiaryBean.getUnscramble_str());
    }

    //乙肝全项
    private void postHepatitis(String ygbmkyValue, String ygbmktValue, String ygekyValue, String ygektValue, String yghxktValue) {
        // The five hepatitis values are sent under their extra names with the command
        // "hepatitisCheck".
        JSONObject jsonObject = new JSONObject();
        JSONObject jod = new JSONObject();
        try {
            jsonObject.put("ygbmky", ygbmkyValue);
            jsonObject.put("ygbmkt", ygbmktValue);
            jsonObject.put("ygeky", ygekyValue);
            jsonObject.put("ygekt", ygektValue);
            jsonObject.put("yghxkt", yghxktValue);
            jod.put("params",jsonObject);
            jod.put("cmd","hepatitisCheck");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestBuilder().setUrl("http://lab.example:6080/as/HRLaboratoryService/laboratoryService/key").setTag(jod.toString())
                .enqueue(new ResultQuaternaryCallback(this), this);
    }

    /**
     * Requires initHepatitisViews to have run; like stool, it shows returned states and the
     * interpretation only.
     */
    void showHepatitis(InterpretationOfLaboratoryBean quaternaryBean) {
        ygbmkyStateView.setText(quaternaryBean.getYgbmky());
        ygbmktStateView.setText(quaternaryBean.getYgbmkt());
        ygekyStateView.setText(quaternaryBean.getYgeky());
        ygektStateView.setText(quaternaryBean.getYgekt());
        yghxktStateView.setText(quaternaryBean.getYghxkt());

        unscrambleEdit.setText(quaternaryBean.getUnscramble_str());
    }

    //肝功化验
    private void postLiverFunction(String gbzamValue, String zdhsValue, String bdbValue, String rstamValue, String zdbValue,
                                   String qdbValue, String bqblValue, String gczamValue, String jxlsmValue) {
        // Parameter names here are the JSON key names, not the field names. For example, the
        // caller's altValue arrives as gbzamValue and is sent as "gbzam".
        JSONObject jsonObject = new JSONObject();
        JSONObject jod = new JSONObject();
        try {
            jsonObject.put("gbzam", gbzamValue);
            jsonObject.put("zdhs", zdhsValue);
            jsonObject.put("bdb", bdbValue);
            jsonObject.put("rstam", rstamValue);
            jsonObject.put("zdb", zdbValue);
            jsonObject.put("qdb", qdbValue);
            jsonObject.put("bqbl", bqblValue);
            jsonObject.put("gczam", gczamValue);
            jsonObject.put("jxlsm", jxlsmValue);
            jod.put("params",jsonObject);
            jod.put("cmd","liverFunctionCheck");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Pairs the liver function command with ResultQuinaryCallback.
        new RequestBuilder().setUrl("http://lab.example:6080/as/HRLaboratoryService/laboratoryService/key").setTag(jod.toString())
                .enqueue(new ResultQuinaryCallback(this), this);
    }

    /**
     * The counts read the field names used in setupContent (altValue, tbiliValue, ldhValue). The
     * states read the bean getters named after the JSON keys (getGbzam, getZdhs, getRstam).
     */
    void showLiverFunction(InterpretationOfLaboratoryBean senaryBean) {
        bqblCountView.setText(bqblValue);//白球蛋白比例
        gbzamCountView.setText(altValue);//谷丙转氨酶
        zdhsCountView.setText(tbiliValue);//总胆红素
        bdbCountView.setText(bdbValue);//白蛋白
        // The value sent as "rstam" is echoed in the view named rstqmCount, and its state comes
        // from getRstam.
        rstqmCountView.setText(ldhValue);//乳酸脱氢酶LDH
        zdbCountView.setText(zdbValue);//总蛋白
        qdbCountView.setText(qdbValue);//球蛋白
        gczamCountView.setText(gczamValue);//谷草转氨酶
        jxlsmCountView.setText(jxlsmValue);

        bqblStateView.setText(senaryBean.getBqbl());
        gbzamStateView.setText(senaryBean.getGbzam());
        zdhsStateView.setText(senaryBean.getZdhs());
        bdbStateView.setText(senaryBean.getBdb());
        rstqmStateView.setText(senaryBean.getRstam());
        zdbStateView.setText(senaryBean.getZdb());
        qdbStateView.setText(senaryBean.getQdb());
        gczamStateView.setText(senaryBean.getGczam());
        jxlsmStateView.setText(senaryBean.getJxlsm());

        unscrambleEdit.setText(senaryBean.getUnscramble_str());
    }

    //血糖化验
    private void postBloodSugar(String kfxtValue) {
        // The single fasting value "kfxt" is sent alone with the command "bloodSugarCheck".
        JSONObject jsonObject = new JSONObject();
        JSONObject jod = new JSONObject();
        try {
            jsonObject.put("kfxt", kfxtValue);
            jod.put("params",jsonObject);
            jod.put("cmd","bloodSugarCheck");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestBuilder().setUrl("http://lab.example:6080/as/HRLaboratoryService/laboratoryService/key").setTag(jod.toString())
                .enqueue(new ResultSenaryCallback(this), this);
    }

    /**
     * Requires initBloodSugarViews to have run; it fills one count view, one state view and the
     * interpretation box.
     */
    void showBloodSugar(InterpretationOfLaboratoryBean septenaryBean) {
        kfxtCountView.setText(kfxtValue);

        kfxtStateView.setText(septenaryBean.getKfxt());

        unscrambleEdit.setText(septenaryBean.getUnscramble_str());
    }

    //血脂异常化验
    private void postBloodFat(String gyszValue, String gmdzdbValue, String dmdzdbValue, String zdgcValue, String dmdzdbdgcValue, String gmdzdbdgcValue) {
        // Put order does not match the parameter order for gmdzdb and dmdzdb. This has no effect,
        // because keys in a JSON object are unordered.
        JSONObject jsonObject = new JSONObject();
        JSONObject jod = new JSONObject();
        try {
            jsonObject.put("gysz", gyszValue);
            jsonObject.put("dmdzdb", dmdzdbValue);
            jsonObject.put("gmdzdb", gmdzdbValue);
            jsonObject.put("zdgc", zdgcValue);
            jsonObject.put("dmdzdbdgc", dmdzdbdgcValue);
            jsonObject.put("gmdzdbdgc", gmdzdbdgcValue);
            jod.put("params",jsonObject);
            jod.put("cmd","bloodFatCheck");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new RequestBuilder().setUrl("http://lab.example:6080/as/HRLaboratoryService/laboratoryService/key").setTag(jod.toString())
                .enqueue(new ResultSeptenaryCallback(this), this);
    }

    /**
     * Requires initBloodFatViews to have run. The six counts come from fields and the six states
     * from the bean getters with matching names.
     */
    void showBloodFat(InterpretationOfLaboratoryBean bloodFatBean) {
        gyszCountView.setText(gyszValue);
        gmdzdbCountView.setText(gmdzdbValue);
        dmdzdbCountView.setText(dmdzdbValue);
        zdgcCountView.setText(zdgcValue);
        dmdzdbdgcCountView.setText(dmdzdbdgcValue);
        gmdzdbdgcCountView.setText(gmdzdbdgcValue);

        gyszStateView.setText(bloodFatBean.getGysz());
        gmdzdbStateView.setText(bloodFatBean.getGmdzdb());
        dmdzdbStateView.setText(bloodFatBean.getDmdzdb());
        zdgcStateView.setText(bloodFatBean.getZdgc());
        dmdzdbdgcStateView.setText(bloodFatBean.getDmdzdbdgc());
        gmdzdbdgcStateView.setText(bloodFatBean.getGmdzdbdgc());
        zdgcStateView.setText(bloodFatBean.getZdgc());

        // The interpretation string is written last and overwrites the shared box, as in every
        // show method.
        unscrambleEdit.setText(bloodFatBean.getUnscramble_str());
    }

    // 肾功化验
    private void postRenalFunction(String bunValue, String scrValue, String serumUricAcidValue, String urineProteinValue) {
        // The renal JSON keys differ from the intent extras: bun is sent as "xnsa", scr as "xjh",
        // serum_uric_acid as "xnsuan" and urine_protein as "niaodanbai".
        JSONObject jsonObject = new JSONObject();
        JSONObject jod = new JSONObject();
        try {
            jsonObject.put("xnsa", bunValue);
            jsonObject.put("xjh", scrValue);
            jsonObject.put("xnsuan", serumUricAcidValue);
            jsonObject.put("niaodanbai", urineProteinValue);

            jod.put("params", jsonObject);
            jod.put("cmd", "renalFunctionCheck");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The renal request uses InterpretationResponseCallback rather than one of the
        // ordinal-named callbacks the other types use.
        new RequestBuilder().setUrl("http://lab.example:6080/as/HRLaboratoryService/laboratoryService/key").setTag(jod.toString())
                .enqueue(new InterpretationResponseCallback(this), this);
    }

    /**
     * Requires initRenalFunctionViews to have run. Urine protein is shown only as its returned
     * state, because no count view exists for it.
     */
    void showRenalFunction(InterpretationOfLaboratoryBean interpretationOfLaboratoryBean) {
        xnsdCountView.setText(bunValue);
        xjgCountView.setText(scrValue);
        xnsCountView.setText(serumUricAcidValue);

        xnsdStateView.setText(interpretationOfLaboratoryBean.getXnsa());
        xjgStateView.setText(interpretationOfLaboratoryBean.getXjh());
        xnsStateView.setText(interpretationOfLaboratoryBean.getXnsuan());
        niaodanbaiStateView.setText(interpretationOfLaboratoryBean.getNiaodanbai());

        unscrambleEdit.setText(interpretationOfLaboratoryBean.getUnscramble_str());
    }

    /**
     * Each init method reveals one section, binds that section's views and then binds the shared
     * interpretation box. findViewById gives null for an id that is not in the current layout, and
     * the next call on that result would fail.
     */
    private void initBloodRoutineViews() {
        bloodRoutineLayout = (LinearLayout) findViewById(R.id.bloodRoutineLayout);
        bloodRoutineLayout.setVisibility(View.VISIBLE);
        wbcCountView = (TextView) findViewById(R.id.wbcCount);
        rbcCountView = (TextView) findViewById(R.id.rbcCount);
        pltCountView = (TextView) findViewById(R.id.pltCount);
        lyCountView = (TextView) findViewById(R.id.lyCount);
        wbcStateView = (TextView) findViewById(R.id.wbcState);
        rbcStateView = (TextView) findViewById(R.id.rbcState);
        pltStateView = (TextView) findViewById(R.id.pltState);
        lyStateView = (TextView) findViewById(R.id.lyState);
        unscrambleEdit = (EditText) findViewById(R.id.unscramble);
        // Removing the key listener stops keyboard input, so the interpretation box can show text
        // but the user cannot type into it.
        unscrambleEdit.setKeyListener(null);
    }

    /**
     * Binds only nbz's count view; the remaining urinalysis items get state views only, matching
     * what showUrinalysis writes.
     */
    private void initUrinalysisViews() {
        urinalysisLayout = (LinearLayout) findViewById(R.id.urinalysisLayout);
        urinalysisLayout.setVisibility(View.VISIBLE);
        nbzCountView = (TextView) findViewById(R.id.nbzCount);
        nbzStateView = (TextView) findViewById(R.id.nbzState);
        njjbxbStateView = (TextView) findViewById(R.id.njjbxbState);
        njjhxbStateView = (TextView) findViewById(R.id.njjhxbState);
        yxStateView = (TextView) findViewById(R.id.yxState);
        bxbStateView = (TextView) findViewById(R.id.bxbState);
        ndbStateView = (TextView) findViewById(R.id.ndbState);
        ntStateView = (TextView) findViewById(R.id.ntState);
        dhsStateView = (TextView) findViewById(R.id.dhsState);
        nyxsyStateView = (TextView) findViewById(R.id.nyxsyState);
        nttStateView = (TextView) findViewById(R.id.nttState);

        unscrambleEdit = (EditText) findViewById(R.id.unscramble);
        unscrambleEdit.setKeyListener(null);
    }

    /**
     * Binds four state views and no count views, matching showStoolRoutine.
     */
    private void initStoolRoutineViews() {
        stoolRoutineLayout = (LinearLayout) findViewById(R.id.stoolRoutineLayout);
        stoolRoutineLayout.setVisibility(View.VISIBLE);
        fbbxbStateView = (TextView) findViewById(R.id.fbbxbState);
        fbhxbStateView = (TextView) findViewById(R.id.fbhxbState);
        fbqxStateView = (TextView) findViewById(R.id.fbqxState);
        fbdhsStateView = (TextView) findViewById(R.id.fbdhsState);
        unscrambleEdit = (EditText) findViewById(R.id.unscramble);
        unscrambleEdit.setKeyListener(null);
    }

    /**
     * Binds five state views and no count views, matching showHepatitis.
     */
    private void initHepatitisViews() {
        hepatitisLayout = (LinearLayout) findViewById(R.id.hepatitisLayout);
        hepatitisLayout.setVisibility(View.VISIBLE);
        ygbmkyStateView = (TextView) findViewById(R.id.ygbmkyState);
        ygbmktStateView = (TextView) findViewById(R.id.ygbmktState);
        ygekyStateView = (TextView) findViewById(R.id.ygekyState);
        ygektStateView = (TextView) findViewById(R.id.ygektState);
        yghxktStateView = (TextView) findViewById(R.id.yghxktState);
        unscrambleEdit = (EditText) findViewById(R.id.unscramble);
        unscrambleEdit.setKeyListener(null);
    }

    /**
     * Binds nine count views and nine state views in the same key order that showLiverFunction
     * fills them.
     */
    private void initLiverFunctionViews() {
        liverFunctionLayout = (LinearLayout) findViewById(R.id.liverFunctionLayout);
        liverFunctionLayout.setVisibility(View.VISIBLE);
        bqblCountView = (TextView) findViewById(R.id.bqblCount);
        gbzamCountView = (TextView) findViewById(R.id.gbzamCount);
        zdhsCountView = (TextView) findViewById(R.id.zdhsCount);
        bdbCountView = (TextView) findViewById(R.id.bdbCount);
        rstqmCountView = (TextView) findViewById(R.id.rstqmCount);
        zdbCountView = (TextView) findViewById(R.id.zdbCount);
        qdbCountView = (TextView) findViewById(R.id.qdbCount);
        gczamCountView = (TextView) findViewById(R.id.gczamCount);
        jxlsmCountView = (TextView) findViewById(R.id.jxlsmCount);
        bqblStateView = (TextView) findViewById(R.id.bqblState);
        gbzamStateView = (TextView) findViewById(R.id.gbzamState);
        zdhsStateView = (TextView) findViewById(R.id.zdhsState);
        bdbStateView = (TextView) findViewById(R.id.bdbState);
        rstqmStateView = (TextView) findViewById(R.id.rstqmState);
        zdbStateView = (TextView) findViewById(R.id.zdbState);
        qdbStateView = (TextView) findViewById(R.id.qdbState);
        gczamStateView = (TextView) findViewById(R.id.gczamState);
        jxlsmStateView = (TextView) findViewById(R.id.jxlsmState);

        unscrambleEdit = (EditText) findViewById(R.id.unscramble);
        unscrambleEdit.setKeyListener(null);
    }

    /**
     * The smallest section, with one count view and one state view for the single blood sugar
     * value.
     */
    private void initBloodSugarViews() {
        bloodSugarLayout = (LinearLayout) findViewById(R.id.bloodSugarLayout);
        bloodSugarLayout.setVisibility(View.VISIBLE);
        kfxtCountView = (TextView) findViewById(R.id.kfxtCount);
        kfxtStateView = (TextView) findViewById(R.id.kfxtState);

        unscrambleEdit = (EditText) findViewById(R.id.unscramble);
        unscrambleEdit.setKeyListener(null);
    }

    /**
     * Binds six count views and six state views, one pair per blood fat value sent in
     * postBloodFat.
     */
    private void initBloodFatViews() {
        bloodFatLayout = (LinearLayout) findViewById(R.id.bloodFatLayout);
        bloodFatLayout.setVisibility(View.VISIBLE);
        gyszCountView = (TextView) findViewById(R.id.gyszCount);
        gmdzdbCountView = (TextView) findViewById(R.id.gmdzdbCount);
        dmdzdbCountView = (TextView) findViewById(R.id.dmdzdbCount);
        zdgcCountView = (TextView) findViewById(R.id.zdgcCount);
        dmdzdbdgcCountView = (TextView) findViewById(R.id.dmdzdbdgcCount);
        gmdzdbdgcCountView = (TextView) findViewById(R.id.gmdzdbdgcCount);
        gyszStateView = (TextView) findViewById(R.id.gyszState);
        gmdzdbStateView = (TextView) findViewById(R.id.gmdzdbState);
        dmdzdbStateView = (TextView) findViewById(R.id.dmdzdbState);
        zdgcStateView = (TextView) findViewById(R.id.zdgcState);
        dmdzdbdgcStateView = (TextView) findViewById(R.id.dmdzdbdgcState);
        gmdzdbdgcStateView = (TextView) findViewById(R.id.gmdzdbdgcState);

        unscrambleEdit = (EditText) findViewById(R.id.unscramble);
        unscrambleEdit.setKeyListener(null);
    }

    /**
     * Binds three count views and four state views; the extra state view is the urine protein
     * view, which has no count view.
     */
    private void initRenalFunctionViews() {
        renalFunctionLayout = (LinearLayout) findViewById(R.id.renalFunctionLayout);
        renalFunctionLayout.setVisibility(View.VISIBLE);

        xnsdCountView = (TextView) findViewById(R.id.xnsdCount);
        xjgCountView = (TextView) findViewById(R.id.xjgCount);
        xnsCountView = (TextView) findViewById(R.id.xnsCount);
        xnsdStateView = (TextView) findViewById(R.id.xnsdState);
        xjgStateView = (TextView) findViewById(R.id.xjgState);
        xnsStateView = (TextView) findViewById(R.id.xnsState);
        niaodanbaiStateView = (TextView) findViewById(R.id.niaodanbaiState);

        unscrambleEdit = (EditText) findViewById(R.id.unscramble);
        unscrambleEdit.setKeyListener(null);
    }
}
