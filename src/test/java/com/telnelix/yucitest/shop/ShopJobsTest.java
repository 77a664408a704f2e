/*
 * Robolectric tests for the shop, one per job: browsing a shop, product detail, the cart, checkout
 * with cash on delivery or Alipay, the order list and order detail, delivery addresses, and the
 * shop list. Screens are driven through Host. The statically imported Shop helpers log in, build
 * intents, read view text and call the service at a path with a JSON body; the tests use those
 * calls both to set up server state and to check what a screen saved. Cart and order data for user
 * "1" at shop "1" live on the server between tests, so tests that use the cart call Shop.clearCart
 * first. The helpers row, popup, select, cartAmount, checkout and orders hold the steps several
 * tests repeat.
 */
package com.telnelix.yucitest.shop;

import static com.telnelix.yucitest.shop.Shop.call;
import static com.telnelix.yucitest.shop.Shop.intent;
import static com.telnelix.yucitest.shop.Shop.login;
import static com.telnelix.yucitest.shop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.business.BalanceActivity_;
import com.telnelix.yucitest.activity.business.BusinessListActivity_;
import com.telnelix.yucitest.activity.business.PayResultActivity_;
import com.telnelix.yucitest.activity.business.ShopProductDetailActivity_;
import com.telnelix.yucitest.activity.business.ShopProductListActivity_;
import com.telnelix.yucitest.activity.person.LeaveWordsActivity_;
import com.telnelix.yucitest.activity.person.MyOrderActivity_;
import com.telnelix.yucitest.activity.person.MyOrderDetailActivity_;
import com.telnelix.yucitest.activity.person.PickAdressActivity_;
import com.telnelix.yucitest.activity.person.UpdateAddressActivity_;
import com.telnelix.yucitest.widget.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test a job of the shop: browse, detail, cart, checkout, pay, my orders, addresses, shop list. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * The shopName extra is not what the title shows: browseShop reads a different, longer shop
     * name from the screen.
     */
    static Activity shop() {
        return Host.open(ShopProductListActivity_.class, intent(ShopProductListActivity_.class, "business_id", "1", "shopName", "便利店")).get();
    }

    /** The row of the list (a grid cell, a cart line) whose view with id has text starting with start. */
    static View row(AbsListView list, int id, String start) {
        // Each row is built fresh from the adapter. Rows without the view, such as the grid's
        // header cells, are skipped instead of failing in text.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (v.findViewById(id) != null && text(v, id).startsWith(start)) return v;
        }
        // Failing with the wanted text makes a missing row show up in the test report.
        throw new AssertionError("no row starting " + start);
    }

    static PopupWindow popup() {
        // The most recent popup window shown anywhere in the application, which is the cart popup
        // or the region wheels depending on the test.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks the row of the SelectDialog now showing and confirms it. */
    static void select(int index) {
        // The row is clicked and then the dialog's "active" button confirms the choice.
        Dialog d = ShadowDialog.getLatestDialog();
        ((ListView) d.findViewById(R.id.listView)).performItemClick(null, index, index);
        d.findViewById(R.id.active).performClick();
        Host.settle(800);
    }

    static int cartAmount(int sku) throws Exception {
        // Reads the cart of user "1" at shop "1" directly from the service.
        for (JsonElement e : call("ebusiness/shoppingCart/list", "{\"shop\":\"1\",\"user\":\"1\"}").getAsJsonArray("detail")) {
            if (e.getAsJsonObject().getAsJsonObject("product").get("id").getAsInt() == sku) return e.getAsJsonObject().get("amount").getAsInt();
        }
        // A SKU with no cart line gives 0, which is also how a line removed by the minus button
        // shows.
        return 0;
    }

    @Test
    public void browseShop() {
        Activity a = shop();
        // The title comes from the shop's own data rather than the "shopName" extra, which reads
        // differently.
        assertEquals("锦绣物业便利店", text(a, R.id.tx_title_center));
        assertEquals("时间:08:00-21:00", text(a, R.id.time_tv));
        assertEquals("电话:0354-3000201", text(a, R.id.phone_tv));
        AbsListView grid = (AbsListView) a.findViewById(R.id.product_gl);
        assertEquals(2 + 7, grid.getAdapter().getCount()); // the header row's two cells, then the 7 shelved SKUs
        ListView categories = (ListView) a.findViewById(R.id.class_listview);
        assertEquals(4, categories.getAdapter().getCount()); // 全部, the two categories, 其它

        a.findViewById(R.id.price_layout).performClick(); // price, ascending
        Host.settle(1000);
        // Product cells start at index 2 after the two header cells, so index 2 is the cheapest
        // product once sorted by price.
        assertEquals("手工挂面 1kg", text(grid.getAdapter().getView(2, null, grid), R.id.product_content));

        // Index 3 is the last category row, "其它"; only one product has no category.
        categories.performItemClick(null, 3, 3); // 其它: products without a category
        Host.settle(1000);
        assertEquals(2 + 1, grid.getAdapter().getCount());
    }

    @Test
    public void productDetail() {
        Activity a = Host.open(ShopProductDetailActivity_.class, intent(ShopProductDetailActivity_.class,
                "productSkuId", "2", "businessId", "1", "shopName", "锦绣物业便利店", "location", "地址:顺城街")).get();
        assertEquals("压榨花生油1.8L", text(a, R.id.product_name_tv));
        assertTrue(text(a, R.id.product_price_tv).contains("29.5"));
        // Product 2 has two pictures: the pager holds two pages and home_viewGroup has one
        // indicator per page.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.drug_viewpager)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.home_viewGroup)).getChildCount());
        // The description is loaded as inline HTML through a data: URL, not fetched from a web
        // address.
        assertTrue(shadowOf((android.webkit.WebView) a.findViewById(R.id.product_wv)).getLastLoadedUrl().startsWith("data:text/html"));
    }

    /**
     * The cart amount of SKU 7 goes from 1 after the grid's add button, to 2 after the popup's
     * add, down to 0 after two minus taps, to 1 from the detail screen, and to 0 after clear.
     */
    @Test
    public void cartFromShopAndDetail() throws Exception {
        login();
        Shop.clearCart();
        Activity a = shop();
        AbsListView grid = (AbsListView) a.findViewById(R.id.product_gl);
        row(grid, R.id.product_content, "小米").findViewById(R.id.product_add).performClick();
        Host.settle(1000);
        assertEquals(1, cartAmount(7));
        assertEquals("1", text(a, R.id.product_number));

        a.findViewById(R.id.shop_list_layout).performClick(); // the cart popup
        Host.settle(1000);
        assertTrue(popup().isShowing());
        ListView lines = (ListView) popup().getContentView().findViewById(R.id.product_list);
        // A new row view is taken after each change, so every click acts on the line's current
        // amount.
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.add).performClick();
        Host.settle(1000);
        assertEquals(2, cartAmount(7));
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.minus).performClick();
        Host.settle(1000);
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.minus).performClick(); // 1 -> removed
        Host.settle(1000);
        assertEquals(0, cartAmount(7));

        Activity d = Host.open(ShopProductDetailActivity_.class, intent(ShopProductDetailActivity_.class,
                "productSkuId", "7", "businessId", "1", "shopName", "锦绣物业便利店", "location", "")).get();
        d.findViewById(R.id.add_iv).performClick();
        Host.settle(1000);
        assertEquals(1, cartAmount(7));
        d.findViewById(R.id.shop_list_layout).performClick(); // the detail screen's cart popup opens too
        Host.settle(1000);
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.clear).performClick();
        Host.settle(1000);
        assertEquals(0, cartAmount(7));
    }

    /** From the shop's cart to the confirm-order screen; returns it. */
    static Activity checkout(int sku, int qty) throws Exception {
        login();
        Shop.clearCart();
        call("ebusiness/shoppingCart/add", "{\"shop\":\"1\",\"user\":\"1\",\"product\":" + sku + ",\"amount\":" + qty + "}");
        Activity a = shop();
        a.findViewById(R.id.sum_tv).performClick();
        Host.settle(1000);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BalanceActivity_.class.getName(), next.getComponent().getClassName());
        return Host.open(BalanceActivity_.class, next).get();
    }

    @Test
    public void confirmAndSubmitCashOnDelivery() throws Exception {
        Activity b = checkout(6, 2);
        assertTrue(text(b, R.id.productAmountTv).contains("13")); // 2 x 6.50, shown though the reply names no payment
        assertEquals("张三", text(b, R.id.userName)); // the default address

        b.findViewById(R.id.addressLiner).performClick();
        // The address list is started for a result with "type" 1. Its result is handed back with
        // receiveResult because the two activities are opened separately here.
        ShadowActivity.IntentForResult pick = shadowOf(b).getNextStartedActivityForResult();
        assertEquals(1, pick.intent.getIntExtra("type", 0));
        Activity p = Host.open(PickAdressActivity_.class, pick.intent).get();
        ListView addresses = (ListView) p.findViewById(R.id.lv_adress);
        // The second address is chosen so the name shown must change away from the default
        // address.
        String name = text(addresses.getAdapter().getView(1, null, addresses), R.id.adress_ad_name);
        addresses.performItemClick(null, 1, 1);
        shadowOf(b).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        assertEquals(name, text(b, R.id.userName));

        b.findViewById(R.id.leaveWordsTv).performClick();
        ShadowActivity.IntentForResult note = shadowOf(b).getNextStartedActivityForResult();
        Activity w = Host.open(LeaveWordsActivity_.class, note.intent).get();
        ((EditText) w.findViewById(R.id.leaveWordsEdt)).setText("请放门口");
        w.findViewById(R.id.tx_title_right).performClick();
        // The note is returned the same way as the address and is later found in the saved order's
        // "leaveWords".
        shadowOf(b).receiveResult(note.intent, Activity.RESULT_OK, shadowOf(w).getResultIntent());

        b.findViewById(R.id.payLiner).performClick();
        select(1); // 货到付款
        assertEquals("货到付款", text(b, R.id.payType));
        b.findViewById(R.id.submitTv).performClick();
        Host.settle(1500);
        // Submitting starts the order detail with the new order's id, which is used to load the
        // saved order from the service.
        Intent detail = shadowOf(b).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity_.class.getName(), detail.getComponent().getClassName());
        com.google.gson.JsonObject order = Shop.loadOrder(detail.getStringExtra("id"));
        assertEquals("PAYONDELIVERY", order.get("paymentStatus").getAsString());
        assertEquals(name, order.get("contacterName").getAsString());
        assertEquals("请放门口", order.get("leaveWords").getAsString());
    }

    /**
     * The first payment attempt fails and leaves the order "NOTPAID". With
     * PayTask.setPaidForTest(true), paying again from the order detail opens PayResultActivity_
     * and the order becomes "PAID".
     */
    @Test
    public void payWithAlipay() throws Exception {
        Activity b = checkout(1, 1);
        b.findViewById(R.id.payLiner).performClick();
        select(0); // 支付宝
        b.findViewById(R.id.submitTv).performClick();
        Host.settle(2000);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast()); // the stand-in answers unpaid
        Intent detail = shadowOf(b).getNextStartedActivity();
        String id = detail.getStringExtra("id");
        assertEquals("NOTPAID", Shop.loadOrder(id).get("paymentStatus").getAsString());

        PayTask.setPaidForTest(true);
        try {
            Activity d = Host.open(MyOrderDetailActivity_.class, detail).get();
            assertEquals("待付款", text(d, R.id.transactionState));
            d.findViewById(R.id.paybt).performClick();
            Host.settle(2000);
            Intent result = shadowOf(d).getNextStartedActivity();
            assertEquals(PayResultActivity_.class.getName(), result.getComponent().getClassName());
            assertEquals(id, result.getStringExtra("id"));
            Host.open(PayResultActivity_.class, result);
            assertEquals("PAID", Shop.loadOrder(id).get("paymentStatus").getAsString());
        } finally {
            // Reset in finally so a failed assertion cannot leave the paid setting on for later
            // tests.
            PayTask.setPaidForTest(false);
        }
    }

    /**
     * Clicks a tab's radio button and returns the one order list that all tabs share, now reloaded
     * for that tab.
     */
    static ListView orders(Activity a, int tab) {
        a.findViewById(tab).performClick();
        Host.settle(1000);
        return (ListView) a.findViewById(R.id.allorderlv);
    }

    @Test
    public void myOrdersCancelReceiptAndDelete() throws Exception {
        login();
        // Creates an unpaid order of one item of product 8; its row is found by its cost text, a
        // total of 8.8.
        String id = Shop.order(8, 1, "zfb");
        Activity a = Host.open(MyOrderActivity_.class, intent(MyOrderActivity_.class)).get();
        ListView unpaid = orders(a, R.id.wait_payment_rb);
        ((ViewGroup) row(unpaid, R.id.cost, "共1件商品 合计¥8.8").findViewById(R.id.action_liner)).getChildAt(1).performClick(); // cancel
        Host.settle(1000);
        // Child 1 of the unpaid row's action bar is cancel, and the service then reports the
        // order's status as "CANCEL".
        assertEquals("CANCEL", Shop.loadOrder(id).get("status").getAsString());

        ListView delivered = orders(a, R.id.already_shipped_rb);
        int before = delivered.getAdapter().getCount();
        ((ViewGroup) delivered.getAdapter().getView(0, null, delivered).findViewById(R.id.action_liner)).getChildAt(0).performClick(); // receipt
        Host.settle(1000);
        // Child 0 of a delivered row's action bar confirms receipt, which takes the row out of the
        // delivered tab.
        assertEquals(before - 1, delivered.getAdapter().getCount());

        Activity d = Host.open(MyOrderDetailActivity_.class, intent(MyOrderDetailActivity_.class, "id", id)).get();
        assertEquals("交易关闭", text(d, R.id.transactionState));
        d.findViewById(R.id.deletebt).performClick();
        Host.settle(1000);
        assertTrue(d.isFinishing());
        // The reply's top-level "status" is read here, not the order's status field.
        assertFalse(call("ebusiness/order/load", "{\"id\":\"" + id + "\"}").get("status").getAsString().equals("SD0001"));
    }

    @Test
    public void orderDetailChangePaymentAndPay() throws Exception {
        login();
        String id = Shop.order(8, 1, "zfb");
        Activity d = Host.open(MyOrderDetailActivity_.class, intent(MyOrderDetailActivity_.class, "id", id)).get();
        assertEquals("待付款", text(d, R.id.transactionState));
        d.findViewById(R.id.payLiner).performClick();
        select(1); // 货到付款
        // One tap on paybt checks the chosen payment, updates the order and settles it as pay on
        // delivery; the state text changes on the same screen.
        d.findViewById(R.id.paybt).performClick(); // validate, update, pay on delivery
        Host.settle(2000);
        assertEquals("PAYONDELIVERY", Shop.loadOrder(id).get("paymentStatus").getAsString());
        assertEquals("待发货--货到付款", text(d, R.id.transactionState));
    }

    @Test
    public void deliveryAddresses() throws Exception {
        login();
        Activity list = Host.open(PickAdressActivity_.class, intent(PickAdressActivity_.class)).get();
        int before = ((ListView) list.findViewById(R.id.lv_adress)).getAdapter().getCount();
        list.findViewById(R.id.tv_addadress).performClick();
        Activity u = Host.open(UpdateAddressActivity_.class, shadowOf(list).getNextStartedActivity()).get();
        ((EditText) u.findViewById(R.id.deliver_name)).setText("王五");
        ((EditText) u.findViewById(R.id.deliver_number)).setText("13900000009");
        ((EditText) u.findViewById(R.id.deliver_room)).setText("迎宾街8号");
        // Only the province wheel is moved, so the city and district wheels stay on their first
        // rows. The commit button writes the joined region and its postcode into the form.
        u.findViewById(R.id.city_tv).performClick(); // the region wheels
        View wheels = popup().getContentView();
        ((WheelView) wheels.findViewById(R.id.id_province)).setCurrentItem(2); // the district wheel stays on its first row
        wheels.findViewById(R.id.btn_commit).performClick();
        assertEquals("河北省石家庄市长安区", text(u, R.id.city_tv));
        assertEquals("050011", text(u, R.id.deliver_code)); // a postcode that starts with 0
        u.findViewById(R.id.deliver_set_btn).performClick();
        Host.settle(1000);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        list = Host.open(PickAdressActivity_.class, intent(PickAdressActivity_.class)).get();
        ListView rows = (ListView) list.findViewById(R.id.lv_adress);
        // The reopened list reads the addresses again and holds one more row than before.
        assertEquals(before + 1, rows.getAdapter().getCount());
        ViewGroup added = (ViewGroup) row(rows, R.id.adress_ad_name, "王五");
        ((ViewGroup) added.getChildAt(1)).getChildAt(0).performClick(); // the swipe menu's delete
        ShadowDialog.getLatestDialog().findViewById(R.id.cus_dialog_negativeButton).performClick(); // 确定
        Host.settle(1000);
        // The count is checked on the server, so it shows the address was deleted there and not
        // only hidden.
        assertEquals(before, call("core/address/queryAddressInfoList", "{\"userId\":\"1\"}").getAsJsonArray("detail").size());

        // "id" 2 with "type" 2 opens the saved address 2 for editing, as the filled-in number
        // shows.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), UpdateAddressActivity_.class).putExtra("id", 2).putExtra("type", 2);
        u = Host.open(UpdateAddressActivity_.class, edit).get();
        assertEquals("13800000002", text(u, R.id.deliver_number));
        ((EditText) u.findViewById(R.id.deliver_room)).setText("建国路99号");
        u.findViewById(R.id.city_tv).performClick();
        ((WheelView) popup().getContentView().findViewById(R.id.id_province)).setCurrentItem(2);
        popup().dismiss(); // closed without 确定: the region shown is the one saved
        u.findViewById(R.id.deliver_set_btn).performClick();
        Host.settle(1000);
        JsonObject saved = call("core/address/queryAddressInfo", "{\"id\":\"2\"}").getAsJsonObject("detail");
        assertEquals("建国路99号", saved.get("address").getAsString());
        // The region text on screen must equal the saved province, city and area names joined,
        // proving the dismissed wheel left the saved region alone.
        assertEquals(text(u, R.id.city_tv), saved.get("provinceName").getAsString() + saved.get("cityName").getAsString() + saved.get("areaName").getAsString());
    }

    @Test
    public void shopList() {
        // business_type "1" lists the nearby shops, two of them.
        Activity a = Host.open(BusinessListActivity_.class, intent(BusinessListActivity_.class, "business_type", "1")).get();
        assertEquals("周边商家", text(a, R.id.tx_title_center));
        ListView shops = (ListView) a.findViewById(R.id.business_in_list);
        assertEquals(2, shops.getAdapter().getCount());
        shops.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopProductListActivity_.class.getName(), next.getComponent().getClassName());
        // Tapping row 0 opens that shop's products with "business_id" "1", the same shop the other
        // tests use.
        assertEquals("1", next.getStringExtra("business_id"));
    }
}
