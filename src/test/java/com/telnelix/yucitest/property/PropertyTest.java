/*
 * Robolectric tests that walk each property job end to end: reporting and confirming repairs,
 * paying property and parking fees, reading payment records, adding and deleting a certified
 * house, and editing the profile. Each test logs in with Prop.login and opens its first screen
 * with Host.open. It follows started intents with Host.next or Host.follow, then checks both the
 * screen and the backend through Host.post. Screens started for a result are opened by hand, and
 * their result code and intent are fed back with shadowOf(...).receiveResult. The static steps at
 * the end wrap the backend queries, the paid payment, the QueryList picks and the row lookups.
 */
package com.telnelix.yucitest.property;

import static com.telnelix.yucitest.property.Prop.broadcast;
import static com.telnelix.yucitest.property.Prop.click;
import static com.telnelix.yucitest.property.Prop.confirm;
import static com.telnelix.yucitest.Host.follow;
import static com.telnelix.yucitest.property.Prop.login;
import static com.telnelix.yucitest.Host.next;
import static com.telnelix.yucitest.property.Prop.payments;
import static com.telnelix.yucitest.property.Prop.popup;
import static com.telnelix.yucitest.Host.post;
import static com.telnelix.yucitest.property.Prop.prefs;
import static com.telnelix.yucitest.property.Prop.swipeDelete;
import static com.telnelix.yucitest.property.Prop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.HomeActivity_;
import com.telnelix.yucitest.activity.homeservice.OneKeyServiceActivity_;
import com.telnelix.yucitest.activity.homeservice.OnlineRepairActivity_;
import com.telnelix.yucitest.activity.homeservice.ParkingFeeDetailActivity_;
import com.telnelix.yucitest.activity.homeservice.ParkingFeeListActivity_;
import com.telnelix.yucitest.activity.homeservice.PayOnlineContentActivty_;
import com.telnelix.yucitest.activity.homeservice.PayOnlineGudieActivity_;
import com.telnelix.yucitest.activity.homeservice.PropertyFeeDetailActivity_;
import com.telnelix.yucitest.activity.person.ChoosePayActivity_;
import com.telnelix.yucitest.activity.person.MyPayListDetailActivity_;
import com.telnelix.yucitest.activity.person.MyRepairListDetailActivity_;
import com.telnelix.yucitest.activity.person.OwnerApproveActivity_;
import com.telnelix.yucitest.activity.person.OwnerDetailActivity_;
import com.telnelix.yucitest.activity.person.PaymentRecordListFragmentInjected;
import com.telnelix.yucitest.activity.person.PerfectDataActivity_;
import com.telnelix.yucitest.activity.person.QueryListActivity_;
import com.telnelix.yucitest.activity.person.RepairPayActivity_;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The property jobs, one test a job, each through the screen the app opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PropertyTest {

    @Test
    public void oneKeyServiceOpensOnlineRepairForACertifiedOwner() {
        login();
        // With a certified login, the tap that sends guests to login opens OnlineRepair instead.
        OneKeyServiceActivity_ a = Host.open(OneKeyServiceActivity_.class, null).get();
        click(a, R.id.online_repair_tv);
        next(a, OnlineRepairActivity_.class);
    }

    @Test
    public void reportsARepair() throws Exception {
        login();
        OnlineRepairActivity_ a = Host.open(OnlineRepairActivity_.class, null).get();
        // The address line joins the village, building, unit and room names stored by login().
        assertEquals("锦绣花园1号楼1单元101", text(a, R.id.online_repair_set));
        click(a, R.id.online_repair_rel_type);
        // btn_first in the type popup picks 个人报修 (personal repair).
        popup().findViewById(R.id.btn_first).performClick();
        assertEquals("个人报修", text(a, R.id.online_repair_txt_type));
        // System.nanoTime makes the content unique, so the newest record can be matched to this
        // run.
        String content = "卫生间下水堵塞" + System.nanoTime();
        ((EditText) a.findViewById(R.id.online_repair_edt_msg)).setText(content);
        click(a, R.id.online_repair_sub);
        // The screen finishes after submitting, and the new record starts in STATUS_WAIT.
        assertTrue(a.isFinishing());
        JSONObject rec = repairs().getJSONObject(0);
        assertEquals(content, rec.getString("content"));
        assertEquals("STATUS_WAIT", rec.getString("status"));
    }

    @Test
    public void listsMyRepairsConfirmsOneFixedAndDeletesAnother() throws Exception {
        login();
        RepairPayActivity_ a = Host.open(RepairPayActivity_.class, null).get();
        ListView list = (ListView) a.findViewById(R.id.repair_lv_my);
        // Rows are found by their content text rather than by position, so the seeded order
        // doesn't matter.
        int sent = row(list, R.id.content_tv, "厨房水管漏水");
        assertEquals("已分派", rowText(list, sent, R.id.item_my_repair_status));
        // performItemClick with a null view passes the row position as both position and id.
        list.performItemClick(null, sent, sent);
        Intent open = next(a, MyRepairListDetailActivity_.class);
        MyRepairListDetailActivity_ d = Host.open(MyRepairListDetailActivity_.class, open).get();
        assertEquals("李师傅", text(d, R.id.modify_psw));
        click(d, R.id.confirm_tv);
        // confirm_tv opens a CustomDialog, which Prop.confirm accepts.
        confirm();
        assertEquals(View.VISIBLE, d.findViewById(R.id.seal_iv).getVisibility());
        // Record id "1" is expected to be the seeded repair found above; the backend must now
        // report it as STATUS_DONE.
        assertEquals("STATUS_DONE", post("estate/repair/queryMyRepariDetail", "{\"id\":\"1\"}").getJSONObject("detail").getString("status"));
        d.finish();
        // The detail is finished by hand and its result code and intent are delivered to the list
        // screen, which then updates the row's status.
        shadowOf(a).receiveResult(open, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        assertEquals("已完成", rowText(list, sent, R.id.item_my_repair_status));

        // A second seeded repair is removed through the swipe menu and the confirm dialog; it must
        // be gone from the list and from the backend.
        int done = row(list, R.id.content_tv, "楼道灯不亮");
        swipeDelete(list, done);
        confirm();
        assertEquals(-1, row(list, R.id.content_tv, "楼道灯不亮"));
        // indexOf over the whole JSON text is -1 only when the content appears in no record.
        assertEquals(-1, repairs().toString().indexOf("楼道灯不亮"));
    }

    @Test
    public void paysThePropertyFeeWithADurationDiscount() throws Exception {
        login();
        PayOnlineGudieActivity_ g = Host.open(PayOnlineGudieActivity_.class, null).get();
        click(g, R.id.pay_property);
        // Host.follow opens the screen the click started and returns it.
        PropertyFeeDetailActivity_ p = follow(g, PropertyFeeDetailActivity_.class);
        click(p, R.id.duration_layout);
        ((ListView) popup().findViewById(R.id.pop_content_lv)).performItemClick(null, 1, 1);
        assertEquals("6个月(九八折)", text(p, R.id.duration_tv));
        click(p, R.id.pay_tv);
        Intent pay = next(p, ChoosePayActivity_.class);
        // 705.6 is the six-month total after the 98% rate named in the label.
        assertEquals(705.6, pay.getDoubleExtra("money", 0), 0.001);
        assertEquals("物业费", pay.getStringExtra("type"));
        // The expiry is read before paying so the new one can be checked against it.
        String expiry = fee().getString("expirationTime");

        JSONObject rec = payPaid(pay);
        assertEquals("COMPAY_1", rec.getString("paymentType"));
        assertEquals(6, rec.getInt("duration"));
        assertEquals(705.6, rec.getDouble("money"), 0.001);
        // The new expiry must equal the old one plus six months by LocalDate.plusMonths, which
        // clamps a month-end date to the last valid day.
        assertEquals(java.time.LocalDate.parse(expiry).plusMonths(6).toString(), fee().getString("expirationTime"));
        // A paid property fee sends PARKING_FEE_ADD; the unpaid case in PropertyRulesTest asserts
        // its absence.
        assertTrue(broadcast("com.android.broadcast.PARKING_FEE_ADD"));
    }

    @Test
    public void paysAParkingFeeForSixMonths() throws Exception {
        login();
        PayOnlineGudieActivity_ g = Host.open(PayOnlineGudieActivity_.class, null).get();
        click(g, R.id.pay_park);
        ParkingFeeListActivity_ l = follow(g, ParkingFeeListActivity_.class);
        ListView cars = (ListView) l.findViewById(R.id.license_plate_lv);
        assertEquals("晋K12345", rowText(cars, 0, R.id.license_plate_tv));
        cars.performItemClick(null, 0, 0);
        ParkingFeeDetailActivity_ d = follow(l, ParkingFeeDetailActivity_.class);
        click(d, R.id.duration_layout);
        // six_month_btn picks six months in the parking duration popup.
        popup().findViewById(R.id.six_month_btn).performClick();
        assertEquals("6个月", text(d, R.id.duration_tv));
        click(d, R.id.pay_tv);
        Intent pay = next(d, ChoosePayActivity_.class);
        // 900.0 for six months is 150 a month.
        assertEquals(900.0, pay.getDoubleExtra("money", 0), 0.001);
        assertEquals("晋K12345", pay.getStringExtra("carNum"));
        String expiry = car().getString("expirationTime");

        JSONObject rec = payPaid(pay);
        assertEquals("COMPAY_2", rec.getString("paymentType"));
        // The plate reaches the record's remark through the carNum extra.
        assertEquals("晋K12345", rec.getString("remark"));
        String moved = java.time.LocalDate.parse(expiry).plusMonths(6).toString();
        assertEquals(moved, car().getString("expirationTime"));
        // The row is rebuilt from the adapter, so it shows the refreshed expiry inside the
        // bracketed text.
        assertEquals("(到期时间:" + moved + ")", rowText(cars, 0, R.id.end_date_tv));
    }

    @Test
    public void payOnlineFormHandsAmountAndTypeAsChoosePayReadsThem() {
        login();
        // With type 1 the form hands on 物业费 and COMPAY_1, the same pair the property fee screen
        // sends.
        PayOnlineContentActivty_ a = Host.open(PayOnlineContentActivty_.class, new Intent().putExtra("type", 1)).get();
        click(a, R.id.pay_cashatonce);
        Intent pay = next(a, ChoosePayActivity_.class);
        // These are the extras ChoosePayActivity_ reads: money as a double, type and payment_type
        // as strings.
        assertEquals(360.0, pay.getDoubleExtra("money", 0), 0.001);
        assertEquals("物业费", pay.getStringExtra("type"));
        assertEquals("COMPAY_1", pay.getStringExtra("payment_type"));
    }

    @Test
    public void showsMyPaymentRecords() {
        login();
        RepairPayActivity_ a = Host.open(RepairPayActivity_.class, null).get();
        // The pay tab shows the payment-record fragment, and its list is looked up through the
        // fragment manager.
        click(a, R.id.repair_pay_btn_pay);
        ListView list = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof PaymentRecordListFragmentInjected) list = (ListView) f.getView().findViewById(R.id.repair_lv_my);
        // The seeded record is found by its time text.
        int seeded = row(list, R.id.time_tv, "2024-01-05 10:00:00");
        // The record paid 720.0, which is the six months at 120 the detail screen shows below.
        assertEquals("成功缴费720.0元", rowText(list, seeded, R.id.content_tv));
        list.performItemClick(null, seeded, seeded);
        MyPayListDetailActivity_ d = follow(a, MyPayListDetailActivity_.class);
        assertEquals("物业费", text(d, R.id.my_pay_type));
        assertEquals("6个月", text(d, R.id.my_pay_timelength));
        assertEquals("120", text(d, R.id.my_pay_unitmoney));
    }

    @Test
    public void addsAHouseThroughThePicksThenDeletesIt() {
        login();
        // With tenementId removed, the address screen must pick the default house and store its
        // id, 401.
        prefs().edit().remove("tenementId").commit();
        OwnerApproveActivity_ a = Host.open(OwnerApproveActivity_.class, null).get();
        ListView list = (ListView) a.findViewById(R.id.lv_adress);
        // The [默认] prefix marks the default house in row 0.
        assertEquals("[默认]锦绣花园1号楼1单元101", rowText(list, 0, R.id.address_ad_address));
        assertEquals("401", prefs().getString("tenementId", ""));

        click(a, R.id.tv_addadress);
        Intent add = next(a, OwnerDetailActivity_.class);
        OwnerDetailActivity_ d = Host.open(OwnerDetailActivity_.class, add).get();
        pick(d, R.id.pay_pick_village, "阳光小区");
        pick(d, R.id.pay_pick_number, "3号楼");
        pick(d, R.id.pay_pick_unit, "2单元");
        pick(d, R.id.pay_pick_room, "502");
        click(d, R.id.btn_sava);
        assertTrue(d.isFinishing());
        // Only the result code is handed back; after the settle, the list shows the new house.
        shadowOf(a).receiveResult(add, shadowOf(d).getResultCode(), null);
        Host.settle(1200);
        int added = row(list, R.id.address_ad_address, "阳光小区3号楼2单元502");
        // A position above 0 also shows the new house didn't take the default row.
        assertTrue(added > 0);
        // Adding a house sends HOMEDATAREFRESH.
        assertTrue(broadcast("HOMEDATAREFRESH"));

        swipeDelete(list, added);
        confirm();
        assertEquals(-1, row(list, R.id.address_ad_address, "阳光小区3号楼2单元502"));
        // isPerfect is still "YES" after the added, non-default house is deleted.
        assertEquals("YES", prefs().getString("isPerfect", ""));
    }

    @Test
    public void changesAvatarAndNameShownOnThePersonTab() throws Exception {
        login();
        // A different name is stored first, so the final check proves the person tab refreshed.
        prefs().edit().putString("name", "老张").commit();
        HomeActivity_ h = Host.open(HomeActivity_.class, null).get();
        click(h, R.id.personal_rb);
        assertEquals("老张", text(h, R.id.login));
        click(h, R.id.perfect);
        PerfectDataActivity_ a = follow(h, PerfectDataActivity_.class);
        click(a, R.id.image);
        popup().findViewById(R.id.btn_pick_photo).performClick();
        // btn_pick_photo starts an ACTION_PICK intent, which is answered with a content URI as a
        // gallery would answer it.
        Intent gallery = Host.nextStarted(a);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The picked image then starts the camera crop action, which is answered with a 40×40
        // bitmap in the "data" extra.
        Intent crop = Host.nextStarted(a);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The bitmap is filled with one color only so that it has content.
        photo.eraseColor(0xFF3366CC);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        click(a, R.id.btn_sava);
        assertTrue(a.isFinishing());
        String icon = prefs().getString("iconPath", "");
        // The stored icon path must begin with the test server's /files/u prefix; the message
        // argument shows the actual value on failure.
        assertTrue(icon, icon.startsWith(Host.server().url() + "/files/u"));
        assertTrue(broadcast("REFRESHDATE"));
        // The extra settle after the REFRESHDATE broadcast lets the home screen update its name
        // view.
        Host.settle(300);
        assertEquals("张三", text(h, R.id.login));
    }

    // ---- steps ----

    static JSONArray repairs() throws Exception {
        // pageSize 100 covers every record, so counts and searches see them all.
        return post("estate/repair/queryMyRepariRec", "{\"user_id\":\"1\",\"pageSize\":\"100\"}").getJSONObject("detail").getJSONArray("records");
    }

    static JSONObject fee() throws Exception {
        // Property fee state of room 401, including the expirationTime the fee test compares.
        return post("estate/communtypayment/queryCondofeePirce", "{\"tenementId\":\"401\"}").getJSONObject("detail");
    }

    static JSONObject car() throws Exception {
        // Only the first car is returned, matching the car the parking test expects at row 0.
        return post("estate/communtypayment/queryParkingInfoList", "{\"tenementId\":\"401\"}").getJSONArray("detail").getJSONObject(0);
    }

    /** Pays on the ChoosePay screen with the Alipay stand-in answering paid; returns the one record it made. */
    static JSONObject payPaid(Intent pay) throws Exception {
        int before = payments().length();
        // The paid flag is set only around the pay click and always reset in finally, so a failing
        // step can't leave later tests with a paid answer.
        PayTask.setPaidForTest(true);
        try {
            ChoosePayActivity_ c = Host.open(ChoosePayActivity_.class, pay).get();
            click(c, R.id.choose_pay_btn);
            Host.settle(1200);
        } finally {
            PayTask.setPaidForTest(false);
        }
        JSONArray after = payments();
        // Exactly one new record must appear; a payment that made none, or two, fails here.
        assertEquals(before + 1, after.length());
        JSONObject newest = after.getJSONObject(0);
        // The record with the highest id is kept rather than trusting the order; for example ids
        // 7, 9, 8 give 9.
        for (int i = 1; i < after.length(); i++)
            if (after.getJSONObject(i).getInt("id") > newest.getInt("id")) newest = after.getJSONObject(i);
        return newest;
    }

    /** Picks the row named name on the QueryList screen that the field opens, and hands the pick back. */
    static void pick(OwnerDetailActivity_ d, int field, String name) {
        // Each pick opens QueryList for the field, taps the row with that name and returns its
        // result to the certify screen; the field must then show the name.
        click(d, field);
        Intent open = next(d, QueryListActivity_.class);
        QueryListActivity_ q = Host.open(QueryListActivity_.class, open).get();
        ListView list = (ListView) q.findViewById(R.id.community_list);
        // If no row matches, row gives -1 and the item click goes to an invalid position.
        int i = row(list, R.id.text_community, name);
        list.performItemClick(null, i, i);
        shadowOf(d).receiveResult(open, shadowOf(q).getResultCode(), shadowOf(q).getResultIntent());
        assertEquals(name, text(d, field));
    }

    static String rowText(ListView list, int position, int id) {
        // A null convertView makes the adapter build a new view on each call, so the text reflects
        // the adapter's current data.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The position of the first row whose view id shows text, -1 if none. */
    static int row(ListView list, int id, String text) {
        // The scan is linear and the first match wins when texts repeat.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (text.equals(rowText(list, i, id))) return i;
        return -1;
    }
}
