/*
 * Robolectric tests of the refusals in the property screens. Guests, visitors and owners whose
 * house isn't certified are turned away with a redirect or a toast, and a house already certified
 * is rejected. An unpaid answer leaves no record, a fee without a duration goes nowhere, and a
 * repair not yet dispatched can't be confirmed. Each test seeds preferences through Prop.login,
 * drives the screen with Prop.click, and checks either the started intent through Host.next or the
 * backend's state through Host.post. payWay builds the payment-method bean that ChoosePayActivity_
 * takes as its paymode extra.
 */
package com.telnelix.yucitest.property;

import static com.telnelix.yucitest.property.Prop.broadcast;
import static com.telnelix.yucitest.property.Prop.click;
import static com.telnelix.yucitest.property.Prop.login;
import static com.telnelix.yucitest.Host.next;
import static com.telnelix.yucitest.property.Prop.payments;
import static com.telnelix.yucitest.Host.post;
import static com.telnelix.yucitest.property.Prop.prefs;
import static com.telnelix.yucitest.property.Prop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.HomeActivity_;
import com.telnelix.yucitest.activity.homeservice.PayOnlineGudieActivity_;
import com.telnelix.yucitest.activity.person.RepairPayActivity_;
import com.telnelix.yucitest.activity.homeservice.OneKeyServiceActivity_;
import com.telnelix.yucitest.activity.homeservice.OnlineRepairActivity_;
import com.telnelix.yucitest.activity.homeservice.PropertyFeeDetailActivity_;
import com.telnelix.yucitest.activity.homeservice.UnauthDialogActivity_;
import com.telnelix.yucitest.activity.login.LoginActivity_;
import com.telnelix.yucitest.activity.person.ChoosePayActivity_;
import com.telnelix.yucitest.activity.person.MyRepairListDetailActivity_;
import com.telnelix.yucitest.activity.person.OwnerApproveActivity_;
import com.telnelix.yucitest.activity.person.OwnerDetailActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The refusals and gates the property jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PropertyRulesTest {

    @Test
    public void oneKeyServiceSendsGuestsToLoginAndUncertifiedOwnersToCertify() {
        // Opened before any login, so the first tap must route to the login screen.
        OneKeyServiceActivity_ a = Host.open(OneKeyServiceActivity_.class, null).get();
        click(a, R.id.online_repair_tv);
        next(a, LoginActivity_.class);

        login();
        // isPerfect "NO" marks the house as uncertified while the rest of the login stays in
        // place.
        prefs().edit().putString("isPerfect", "NO").commit();
        a.findViewById(R.id.online_repair_tv).setEnabled(true);
        click(a, R.id.online_repair_tv);
        Intent unauth = next(a, UnauthDialogActivity_.class);
        // The dialog activity is opened from the exact intent that was started, so it gets the
        // same extras.
        UnauthDialogActivity_ u = Host.open(UnauthDialogActivity_.class, unauth).get();
        click(u, R.id.determine_tv);
        Intent certify = next(u, OwnerDetailActivity_.class);
        // type 1 is the extra the certify screen is opened with; the refused repair below asserts
        // the same value.
        assertEquals(1, certify.getIntExtra("type", 0));
        // Confirming also finishes the dialog activity.
        assertTrue(u.isFinishing());
    }

    @Test
    public void homeAndPersonTabsOpenTheServicesButNotForVisitors() {
        login();
        // One HomeActivity_ serves all the tab switches, so each click's started intent is read
        // right after that click.
        HomeActivity_ h = Host.open(HomeActivity_.class, null).get();
        click(h, R.id.online_repair_btn);
        next(h, OneKeyServiceActivity_.class);
        click(h, R.id.pay_online);
        next(h, PayOnlineGudieActivity_.class);
        click(h, R.id.personal_rb);
        click(h, R.id.modify_number);
        next(h, RepairPayActivity_.class);
        click(h, R.id.invite_layout);
        next(h, OwnerApproveActivity_.class);

        // isVisitor is flipped after the screen is already open, so the assertions show the check
        // reads the preference at tap time, not at launch.
        prefs().edit().putString("isVisitor", "true").commit();
        click(h, R.id.home_rb);
        click(h, R.id.online_repair_btn);
        // The toast tells a visitor they have no permission for this module.
        assertEquals("您是游客，没有此模块权限", ShadowToast.getTextOfLatestToast());
        click(h, R.id.pay_online);
        // A null from Host.nextStarted means the pay tap started no screen.
        assertNull(Host.nextStarted(h));
    }

    @Test
    public void aRepairNeedsACertifiedHouse() throws Exception {
        login();
        prefs().edit().putString("isPerfect", "NO").commit();
        // The count is taken before the screen opens so the last assertion proves no repair was
        // created.
        int before = PropertyTest.repairs().length();
        OnlineRepairActivity_ a = Host.open(OnlineRepairActivity_.class, null).get();
        ((EditText) a.findViewById(R.id.online_repair_edt_msg)).setText("门锁坏了");
        click(a, R.id.online_repair_sub);
        // The toast asks the user to complete their personal details first, and the certify screen
        // opens with type 1.
        assertEquals("请先完善个人资料", ShadowToast.getTextOfLatestToast());
        assertEquals(1, next(a, OwnerDetailActivity_.class).getIntExtra("type", 0));
        assertEquals(before, PropertyTest.repairs().length());
    }

    @Test
    public void aHouseCertifiedAlreadyIsRefused() {
        login();
        OwnerApproveActivity_ a = Host.open(OwnerApproveActivity_.class, null).get();
        click(a, R.id.tv_addadress);
        // The certify screen is opened from the intent the add button started.
        OwnerDetailActivity_ d = Host.open(OwnerDetailActivity_.class, next(a, OwnerDetailActivity_.class)).get();
        // The four picks name the same house the login already holds (tenementName 101 in 锦绣花园),
        // so saving must be refused.
        PropertyTest.pick(d, R.id.pay_pick_village, "锦绣花园");
        PropertyTest.pick(d, R.id.pay_pick_number, "1号楼");
        PropertyTest.pick(d, R.id.pay_pick_unit, "1单元");
        PropertyTest.pick(d, R.id.pay_pick_room, "101");
        click(d, R.id.btn_sava);
        assertEquals("您已经认证过该户号", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal.
        assertFalse(d.isFinishing());
    }

    @Test
    public void anUnpaidAnswerRecordsNothing() throws Exception {
        login();
        int before = payments().length();
        // The extras are the ones the fee screens hand to ChoosePay: method list, amount, fee
        // type, months, room and payment type. As a check, 360.0 over 3 months is 120 a month.
        Intent pay = new Intent().putExtra("paymode", new java.util.ArrayList<>(java.util.Arrays.asList(payWay())))
                .putExtra("money", 360.0).putExtra("type", "物业费").putExtra("month", 3)
                .putExtra("tenement_id", "401").putExtra("payment_type", "COMPAY_1");
        ChoosePayActivity_ c = Host.open(ChoosePayActivity_.class, pay).get();
        click(c, R.id.choose_pay_btn);
        // A second settle after the click's own wait gives the payment answer time to arrive
        // before the toast is read.
        Host.settle(1200);
        // PayTask is not switched to paid here, so the screen shows 支付失败 (payment failed) and
        // finishes.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(c.isFinishing());
        assertEquals(before, payments().length());
        // The PARKING_FEE_ADD broadcast that a paid property fee sends in PropertyTest must not
        // appear.
        assertFalse(broadcast("com.android.broadcast.PARKING_FEE_ADD"));
    }

    @Test
    public void aPropertyFeeIsNotPaidWithoutADuration() {
        login();
        // No duration is picked before pay_tv is tapped, so the screen must stop with a toast
        // asking for one.
        PropertyFeeDetailActivity_ p = Host.open(PropertyFeeDetailActivity_.class, new Intent()
                .putExtra("unitPrice", "120").putExtra("endDate", "2024-06-30").putExtra("paymentType", "物业缴费")).get();
        click(p, R.id.pay_tv);
        assertEquals("请选择缴费时长", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted(p));
    }

    @Test
    public void anUndispatchedRepairCannotBeConfirmed() throws Exception {
        login();
        // Creates a fresh public repair through the backend; the first record of the list is then
        // taken as this newest one.
        post("estate/repair/createRepairRec", "{\"type\":\"PUBLIC\",\"content\":\"电梯异响\",\"userId\":\"1\",\"villageId\":\"101\"}");
        int id = PropertyTest.repairs().getJSONObject(0).getInt("id");
        MyRepairListDetailActivity_ d = Host.open(MyRepairListDetailActivity_.class, new Intent().putExtra("id", id)).get();
        // 未分派 (not dispatched) is shown, and with it the confirm button is hidden.
        assertEquals("未分派", text(d, R.id.modify_plan));
        assertEquals(View.GONE, d.findViewById(R.id.confirm_tv).getVisibility());
    }

    static com.telnelix.yucitest.mode.PayWayBean payWay() throws Exception {
        // The first method the backend lists for estate 1 is re-read from its JSON text with Gson,
        // so the bean's fields are filled by the server's field names.
        String json = post("estate/pay/queryEstatePaymentById", "{\"estateId\":\"1\"}").getJSONArray("detail").getJSONObject(0).toString();
        return new com.google.gson.Gson().fromJson(json, com.telnelix.yucitest.mode.PayWayBean.class);
    }
}
