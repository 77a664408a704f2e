/*
 * Shows a two-tab screen that swaps a repair list fragment and a payment record fragment inside
 * the repair_pay_lin container. initViews must run after the view fields are assigned; it attaches
 * click handling and adds the repair fragment. On each tap, onClick hides every existing fragment
 * and shows the selected one. isRepairSelected records which tab is active and drives
 * updateTabStyles.
 */
package com.telnelix.yucitest.activity.person;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telnelix.yucitest.R;
import com.telnelix.yucitest.base.BaseActivity;

public class RepairPayActivity extends BaseActivity implements View.OnClickListener {
    ImageView backButton;

    TextView payTab;

    TextView repairTab;

    RadioGroup tabGroup;

    LinearLayout container;


    /**
     * Created lazily. They are looked up by tag first, so instances the fragment manager already
     * holds are reused instead of being added twice.
     */
    private Fragment repairFragment;
    private Fragment payFragment;

    private static final String TAG_REPAIR = "repair_fragment";
    private static final String TAG_PAY = "pay_fragment";

    // 正在显示的是否是报修界面
    private boolean isRepairSelected = true;


    /**
     * Only the repair fragment is added here. The pay fragment is first created when its tab is
     * tapped.
     */
    void initViews() {
        backButton.setOnClickListener(this);
        repairTab.setOnClickListener(this);
        payTab.setOnClickListener(this);

        repairFragment = getSupportFragmentManager().findFragmentByTag(TAG_REPAIR);
        payFragment = getSupportFragmentManager().findFragmentByTag(TAG_PAY);
        if (repairFragment == null) {
            repairFragment = RepairListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.repair_pay_lin, repairFragment, TAG_REPAIR)
                    .commit();
        }

    }


    /**
     * 根据选中变量更新切换按钮的样式
     */
    private void updateTabStyles() {
        // The active tab gets the "coner" drawable and the title-bar color, and the other tab gets
        // the "border" drawable with white text.
        if (isRepairSelected) {
            repairTab.setBackgroundResource(R.drawable.left_coner_pink);
            repairTab.setTextColor(getResources().getColorStateList(R.color.titlebar_background_color));
            payTab.setBackgroundResource(R.drawable.right_border_pink);
            payTab.setTextColor(getResources().getColorStateList(R.color.white));
        } else {
            repairTab.setBackgroundResource(R.drawable.left_border_pink);
            repairTab.setTextColor(getResources().getColorStateList(R.color.white));
            payTab.setBackgroundResource(R.drawable.right_coner_pink);
            payTab.setTextColor(getResources().getColorStateList(R.color.titlebar_background_color));
        }
    }

    @Override
    public void onClick(View view) {
        // Both fragments are hidden first, so after commit only the one shown in the branch below
        // is visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);

        if (view == backButton) {
            this.onBackPressed();
        } else if (view == repairTab) {
            isRepairSelected = true;
            // The first tap on this tab adds the fragment under its tag, which later lookups
            // depend on.
            if (repairFragment == null) {
                repairFragment = RepairListFragment.newInstance();
                transaction.add(R.id.repair_pay_lin, repairFragment, TAG_REPAIR);
            }
            transaction.show(repairFragment);
            updateTabStyles();
        } else if (view == payTab) {
            isRepairSelected = false;
            if (payFragment == null) {
                payFragment = PaymentRecordListFragment.newInstance();
                transaction.add(R.id.repair_pay_lin, payFragment, TAG_PAY);
            }
            transaction.show(payFragment);
            updateTabStyles();
        }
        transaction.commit();
    }


    /**
     * Null checks are needed because the pay fragment may not have been created yet.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (repairFragment != null) {
            transaction.hide(repairFragment);
        }
        if (payFragment != null) {
            transaction.hide(payFragment);
        }
    }
}
