/*
 * Lets the user pick a body part from a row of radio buttons and lists the sick types for it,
 * looked up locally from DataDict by a one-letter part code and the sex flag isMan. initView must
 * run after the view fields are bound. It reads partId, isMan and age from the launching intent,
 * attaches this activity as listener to all ten radios, then checks the radio whose code equals
 * partId, which fires onCheckedChanged and fills the list. Tapping a row starts
 * SymptomCheckItemActivity_ with that row's keys plus age and isMan.
 */
package com.telnelix.yucitest.activity.healthservice.selfdiagnose;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import adapters.SickTypeAdapter;

import com.telnelix.yucitest.AgeTipUpdater;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;
import com.telnelix.yucitest.mode.DataBean;
import com.telnelix.yucitest.mode.DataDict;

import java.util.List;

public class SymptomCheckActivity extends BaseActivity implements AdapterView.OnItemClickListener,CompoundButton.OnCheckedChangeListener{
    RadioButton bodyPartsRadio;
    RadioButton headRadio;
    RadioButton neckRadio;
    RadioButton limbRadio;
    RadioButton chestRadio;
    RadioButton bellyRadio;
    RadioButton backRadio;
    RadioButton reproduceRadio;
    RadioButton hipBackRadio;
    RadioButton legsRadio;

    ListView symptomList;

    LinearLayout diagnoseLayout;
    HorizontalScrollView partsScrollView;

    /**
     * Decoded from R.drawable.ic_belly_normal in initView; within this class it is read only for
     * its width.
     */
    private Bitmap bellyImage;

    /**
     * Pixel width of bellyImage, set once in initView.
     */
    int bellyImageWidth;


    /**
     * Replaced on each part change by showSickTypes; onItemClick resolves positions against the
     * list held by this adapter.
     */
    private SickTypeAdapter adapter;
    private String partId;
    private int age;
    private List<DataBean> sickTypes;

    /**
     * Defaults to 2 when the intent has no "isMan" extra; the same int is passed to DataDict and
     * forwarded to the next activity.
     */
    private int isMan = 2;//1-女;2-男

    void  initView() {
        bellyImage = BitmapFactory.decodeResource(getResources(), R.drawable.ic_belly_normal);
        bellyImageWidth = bellyImage.getWidth();

        setCenterTitleRes(R.string.self_diagnose);
        setLeftButton(0, R.drawable.back);
        setRightButton(0, R.drawable.ic_home_normal, new SymptomCheckCloseListener(this));
        // The "partId" extra is required: each equals check below dereferences it, so a missing
        // extra throws NullPointerException.
        partId = getIntent().getStringExtra("partId");
        isMan = getIntent().getIntExtra("isMan", 2);
        age = getIntent().getIntExtra("age", AgeTipUpdater.defaultAge);
        // Listeners are attached before any setChecked call below, so checking the initial radio
        // triggers onCheckedChanged and loads its list.
        bodyPartsRadio.setOnCheckedChangeListener(this);
        headRadio.setOnCheckedChangeListener(this);
        neckRadio.setOnCheckedChangeListener(this);
        limbRadio.setOnCheckedChangeListener(this);
        chestRadio.setOnCheckedChangeListener(this);
        bellyRadio.setOnCheckedChangeListener(this);
        backRadio.setOnCheckedChangeListener(this);
        reproduceRadio.setOnCheckedChangeListener(this);
        hipBackRadio.setOnCheckedChangeListener(this);
        legsRadio.setOnCheckedChangeListener(this);
        // Codes are distinct, so at most one branch checks a radio; an unknown code leaves every
        // radio unchecked and the list empty. Example: partId "a" posts the fourth scroll runnable
        // and checks bellyRadio, which loads DataDict's list for "a".
        if (partId.equals("d")) {
            bodyPartsRadio.setChecked(true);
        }
        if (partId.equals("g")) {
            headRadio.setChecked(true);
        }
        if (partId.equals("b")) {
            // post queues the runnable on the scroll view's message queue, so it runs after
            // initView returns rather than now; the "d" and "g" branches post nothing.
            partsScrollView.post(new SymptomCheckScrollBy1Runnable(this));
            neckRadio.setChecked(true);
        }
        if (partId.equals("e")) {
            partsScrollView.post(new SymptomCheckScrollBy2Runnable(this));
            limbRadio.setChecked(true);
        }
        if (partId.equals("j")) {
            partsScrollView.post(new SymptomCheckScrollBy3Runnable(this));
            chestRadio.setChecked(true);
        }
        if (partId.equals("a")) {
            partsScrollView.post(new SymptomCheckScrollBy4Runnable(this));
            bellyRadio.setChecked(true);
        }
        if (partId.equals("k")) {
            partsScrollView.post(new SymptomCheckScrollBy5Runnable(this));
            backRadio.setChecked(true);
        }
        if (partId.equals("f")) {
            partsScrollView.post(new SymptomCheckScrollBy6Runnable(this));
            reproduceRadio.setChecked(true);
        }
        if (partId.equals("h")) {
            partsScrollView.post(new SymptomCheckScrollBy7Runnable(this));
            hipBackRadio.setChecked(true);
        }
        if (partId.equals("i")) {
            partsScrollView.post(new SymptomCheckScrollBy8Runnable(this));
            legsRadio.setChecked(true);
        }
    }

    private void showSickTypes(List<DataBean> sickTypes) {
        // A fresh adapter is built for each list instead of updating the old one, and the item
        // listener is set again each time.
        adapter = new SickTypeAdapter(this, sickTypes);
        symptomList.setAdapter(adapter);
        symptomList.setOnItemClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.dignose_bodyparts:
                    sickTypes = DataDict.getSickTypeListByCode("d", isMan);
                    showSickTypes(sickTypes);
                    break;
                case R.id.dignose_head:
                    sickTypes = DataDict.getSickTypeListByCode("g", isMan);
                    showSickTypes(sickTypes);
                    break;
                case R.id.dignose_neck:
                    sickTypes = DataDict.getSickTypeListByCode("b", isMan);
                    showSickTypes(sickTypes);
                    break;
                case R.id.dignose_lim:
                    sickTypes = DataDict.getSickTypeListByCode("e", isMan);
                    showSickTypes(sickTypes);
                    break;
                case R.id.dignose_chest:
                    sickTypes = DataDict.getSickTypeListByCode("j", isMan);
                    showSickTypes(sickTypes);
                    break;
                case R.id.dignose_belly:
                    sickTypes = DataDict.getSickTypeListByCode("a", isMan);
                    showSickTypes(sickTypes);
                    break;
                case R.id.dignose_bodyback:
                    sickTypes = DataDict.getSickTypeListByCode("k", isMan);
                    showSickTypes(sickTypes);
                    break;
                case R.id.dignose_reproduce:
                    sickTypes = DataDict.getSickTypeListByCode("f", isMan);
                    showSickTypes(sickTypes);
                    break;
                case R.id.dignose_hipback:
                    sickTypes = DataDict.getSickTypeListByCode("h", isMan);
                    showSickTypes(sickTypes);
                    break;
                case R.id.dignose_legs:
                    sickTypes = DataDict.getSickTypeListByCode("i", isMan);
                    showSickTypes(sickTypes);
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        setResult(100);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list of the adapter last set by showSickTypes, so the row belongs
        // to the currently checked part.
        DataBean bean = adapter.getDataList().get(position);
        Intent intent = new Intent(this, SymptomCheckItemActivity_.class);
        String key_no = bean.getKey();
        String keyName = bean.getValue();

        // age and isMan are forwarded as ints under the same keys this activity reads, so the next
        // screen gets the values this one was started with.
        intent.putExtra("symKey", bean.getSymKey());
        intent.putExtra("keyNo", key_no);
        intent.putExtra("keyName", keyName);
        intent.putExtra("age", age);
        intent.putExtra("isMan", isMan);

        startActivity(intent);
    }
}
