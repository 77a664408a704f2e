/*
 * Runs each merchant task end to end under Robolectric. A test opens a screen with Host.open,
 * fills it with type and click, and hands results back by calling onActivityResult by hand. It
 * then lets requests finish with Host.settle and reads the outcome from the screen and from the
 * backend via shopOf, shopOrder, status, categoryNamed and productSpu/load. When one screen starts
 * another, Host.nextStarted returns the intent, which is either checked or opened as the next
 * screen, whose result intent then goes back to the first. The static helpers here are shared with
 * MerchantRulesTest, which imports them.
 */
package com.telnelix.yucitest.merchant;

import static com.telnelix.yucitest.merchant.Merchant.answerDialog;
import static com.telnelix.yucitest.merchant.Merchant.category;
import static com.telnelix.yucitest.merchant.Merchant.click;
import static com.telnelix.yucitest.merchant.Merchant.loggedIn;
import static com.telnelix.yucitest.merchant.Merchant.newShop;
import static com.telnelix.yucitest.merchant.Merchant.ok;
import static com.telnelix.yucitest.merchant.Merchant.picture;
import static com.telnelix.yucitest.merchant.Merchant.prefs;
import static com.telnelix.yucitest.merchant.Merchant.product;
import static com.telnelix.yucitest.merchant.Merchant.row;
import static com.telnelix.yucitest.merchant.Merchant.shopOf;
import static com.telnelix.yucitest.merchant.Merchant.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.chat.ChatAllListActivity_;
import com.telnelix.yucitest.activity.person.AddProductActivity_;
import com.telnelix.yucitest.activity.person.FreeShopActivity_;
import com.telnelix.yucitest.activity.person.GoodsManagementActivity_;
import com.telnelix.yucitest.activity.person.MyOrderDetailActivity_;
import com.telnelix.yucitest.activity.person.MyStoreActivity_;
import com.telnelix.yucitest.activity.person.PersonApproveActivity_;
import com.telnelix.yucitest.activity.person.ShopActivity_;
import com.telnelix.yucitest.activity.person.ShopNameActivity_;
import com.telnelix.yucitest.activity.photoview.PhotoPickerActivity;
import com.telnelix.yucitest.view.WheelView_age;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** The merchant's jobs, one test each, through the screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    /**
     * Reads the current text of a TextView on the activity; EditTexts are read the same way.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A result intent whose "data" extra is a 16x16 ARGB_8888 bitmap, the form in which the
     * screens under test take a cropped image. Every test passes it with request code 3.
     */
    static Intent cropped() {
        return new Intent().putExtra("data", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
    }

    /** The row of the (goods or categories) list whose name view shows name; -1 if none. */
    static int rowOf(ListView list, int nameId, String name) {
        // Scans by the adapter's count, not by visible children. The first match wins, so with
        // duplicate names the lowest index is returned.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((TextView) row(list, i).findViewById(nameId)).getText().toString())) return i;
        }
        return -1;
    }

    @Test
    public void openFreeShop() throws Exception {
        // newUser gives an account without a shop, and that account is the one shopOf reads
        // afterwards.
        String user = Merchant.newUser();
        loggedIn(user);
        FreeShopActivity_ a = Host.open(FreeShopActivity_.class, new Intent()).get();
        type(a, R.id.store_title, "小张杂货铺");
        type(a, R.id.store_notice, "新店开张，全场九折");
        // The logo is handed in as a cropped result before open is pressed; it is the last of the
        // three fields the open button checks.
        a.onActivityResult(3, Activity.RESULT_OK, cropped());
        click(a, R.id.open_btn);
        Host.settle(1000);

        // Success starts ShopActivity and finishes this screen. The prefs key "ebusinessUser" then
        // holds its own name as value, and the new shop starts UNAUTHERIZED with its logo stored
        // under a /files/ path.
        assertEquals(ShopActivity_.class.getName(), Host.nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("ebusinessUser", prefs().getString("ebusinessUser", ""));
        JSONObject shop = shopOf(user);
        assertEquals("小张杂货铺", shop.getString("name"));
        assertEquals("新店开张，全场九折", shop.getString("notice"));
        assertEquals("UNAUTHERIZED", shop.getString("status"));
        assertTrue(shop.getString("avatar").contains("/files/"));
    }

    @Test
    public void seeAndEditMyShop() throws Exception {
        String[] m = newShop("老王粮油");
        loggedIn(m[0]);
        ShopActivity_ a = Host.open(ShopActivity_.class, new Intent()).get();
        assertEquals("老王粮油", text(a, R.id.tx_shop_name));
        assertEquals("未认证", text(a, R.id.check_tv));

        // the name, through the editor
        click(a, R.id.li_2);
        // li_2 starts ShopNameActivity with type "1", the name editor (type "2" edits the notice).
        // The started intent is opened as it is, so it brings the current name.
        Intent edit = Host.nextStarted(a);
        assertEquals("1", edit.getStringExtra("type"));
        ShopNameActivity_ name = Host.open(ShopNameActivity_.class, edit).get();
        assertEquals("老王粮油", text(name, R.id.update_content));
        type(name, R.id.update_content, "老王粮油店");
        click(name, R.id.tx_title_right);
        assertTrue(name.isFinishing());
        // The editor's result intent is passed back by hand with request code 100. After settle,
        // both the title and the stored name show the change.
        a.onActivityResult(100, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        Host.settle(1000);
        assertEquals("老王粮油店", text(a, R.id.tx_shop_name));
        assertEquals("老王粮油店", shopOf(m[0]).getString("name"));

        // the main category, picked from productCategory/list
        click(a, R.id.li_lm);
        // The category picker is the same ShopNameActivity, filled from productCategory/list. Its
        // first row is 生鲜果蔬, and its id "1" is what the shop stores.
        ShopNameActivity_ pick = Host.open(ShopNameActivity_.class, Host.nextStarted(a)).get();
        ListView types = (ListView) pick.findViewById(R.id.business_list);
        assertEquals("生鲜果蔬", ((TextView) row(types, 0).findViewById(R.id.item_grid_goodstype_text)).getText().toString());
        types.performItemClick(row(types, 0), 0, 0);
        a.onActivityResult(100, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        Host.settle(1000);
        assertEquals("生鲜果蔬", text(a, R.id.store_category));
        assertEquals("1", shopOf(m[0]).getJSONObject("category").getString("id"));

        // business hours through the popup
        click(a, R.id.li_time);
        // The wheel item index is the hour: items 9 and 18 give "09:00-18:00" on screen, and
        // "09:00" and "18:00" as the stored start and end.
        PopupWindow hours = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView_age) hours.getContentView().findViewById(R.id.year)).setCurrentItem(9);
        ((WheelView_age) hours.getContentView().findViewById(R.id.month)).setCurrentItem(18);
        hours.getContentView().findViewById(R.id.date_item_confirm).performClick();
        Host.settle(1000);
        assertEquals("09:00-18:00", text(a, R.id.store_businessTime));
        assertEquals("09:00", shopOf(m[0]).getString("startBusinessTime"));
        assertEquals("18:00", shopOf(m[0]).getString("endBusinessTime"));

        // the logo, after the crop
        a.onActivityResult(3, Activity.RESULT_OK, cropped());
        // Request code 3 with a cropped bitmap is also how the shop screen takes a new logo, which
        // is uploaded and stored as a /files/ path.
        Host.settle(1000);
        assertTrue(shopOf(m[0]).getString("avatar").contains("/files/"));
    }

    @Test
    public void certifyTheMerchant() throws Exception {
        String[] m = newShop("认证小店");
        loggedIn(m[0]);
        // The same intent, carrying the shop id as "shopId", opens both the first and the reopened
        // screen.
        Intent intent = new Intent().putExtra("shopId", m[1]);
        PersonApproveActivity_ a = Host.open(PersonApproveActivity_.class, intent).get();
        type(a, R.id.name_et, "李明");
        type(a, R.id.ic_et, "140702198802023456");
        // Each of the four photo slots goes the same way. The slot opens a popup, and take-photo
        // starts the camera with an EXTRA_OUTPUT uri where a file is then placed. The result then
        // comes back with request code 2 and null data, since the image is read from that file and
        // not from the intent.
        for (int id : new int[]{R.id.person_approve_front, R.id.person_approve_back, R.id.person_approve_front_fang, R.id.person_approve_back_fang}) {
            click(a, id);
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            menu.getContentView().findViewById(R.id.btn_take_photo).performClick();
            Uri out = Host.nextStarted(a).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            picture(new File(out.getPath())); // what the camera leaves
            a.onActivityResult(2, Activity.RESULT_OK, null);
        }
        // Submitting with every field and photo moves the shop to WAITFORCHECK and stores the name
        // and photo paths on its ebusinessUser.
        click(a, R.id.person_approve_btn);
        Host.settle(1500);
        assertEquals("个人资料上传成功,等待审核！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        JSONObject shop = shopOf(m[0]);
        assertEquals("WAITFORCHECK", shop.getString("status"));
        assertEquals("李明", shop.getJSONObject("ebusinessUser").getString("realName"));
        assertTrue(shop.getJSONObject("ebusinessUser").getString("housePropertyReverse").contains("/files/"));

        // reopened: the stored certification is shown, and sent again it keeps the stored photos
        PersonApproveActivity_ again = Host.open(PersonApproveActivity_.class, intent).get();
        // The reopened screen loads the stored certification, so settle must run before its fields
        // are read.
        Host.settle(1500);
        assertEquals("李明", text(again, R.id.name_et));
        assertEquals("140702198802023456", text(again, R.id.ic_et));
        type(again, R.id.name_et, "李明明");
        // Only the name changes and no photo is picked again, yet the submit succeeds and the name
        // is updated, so the stored photos go back with it.
        click(again, R.id.person_approve_btn);
        Host.settle(1000);
        assertEquals("个人资料上传成功,等待审核！", ShadowToast.getTextOfLatestToast());
        assertEquals("李明明", shopOf(m[0]).getJSONObject("ebusinessUser").getString("realName"));
    }

    /** A buyer's cash-on-delivery order in shop 1 (stock 50 SKU); its id. */
    static JSONObject newOrderInShop1() throws Exception {
        // Each call makes a new buyer and gives it an address marked as default before the order
        // is submitted.
        String buyer = Merchant.newUser();
        ok("core/address/insertAddressInfo", "{\"userId\":\"" + buyer + "\",\"name\":\"王五\",\"phone\":\"13900000999\",\"code\":\"030600\","
                + "\"provinceName\":\"山西省\",\"cityName\":\"晋中市\",\"areaName\":\"榆次区\",\"address\":\"锦绣花园2号楼\",\"isDefault\":\"YES\"}");
        // One unit of product "6" in shop 1, then payOnDelivery. The submit's detail object is
        // returned; callers read its "id" for deliver and the detail screen, and its "orderNo" to
        // find the row.
        JSONObject order = ok("ebusiness/order/submit", "{\"userId\":\"" + buyer + "\",\"shop\":\"1\",\"shopPayment\":\"hdfk\","
                + "\"products\":[{\"product\":\"6\",\"purchaseNum\":1}]}").getJSONObject("detail");
        ok("ebusiness/order/payOnDelivery", "{\"userId\":\"" + buyer + "\",\"order\":\"" + order.getString("id") + "\"}");
        return order;
    }

    static JSONObject shopOrder(String orderNo) throws Exception {
        // An empty status lists orders in any state. Only page 1 with up to 100 orders is
        // searched, and null means the number was not among them.
        JSONArray orders = ok("ebusiness/order/listShopOrders", "{\"shop\":\"1\",\"status\":\"\",\"pageNo\":\"1\",\"pageSize\":\"100\"}").getJSONArray("detail");
        for (int i = 0; i < orders.length(); i++) if (orderNo.equals(orders.getJSONObject(i).getString("orderNo"))) return orders.getJSONObject(i);
        return null;
    }

    static int orderRow(ListView list, String orderNo) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Order rows show the number after the 订单号: prefix, so the whole text is compared; -1
            // when no row matches.
            if (("订单号:" + orderNo).equals(((TextView) row(list, i).findViewById(R.id.order_number)).getText().toString())) return i;
        }
        return -1;
    }

    @Test
    public void shipAShopOrder() throws Exception {
        JSONObject order = newOrderInShop1();
        loggedIn("1");
        MyStoreActivity_ a = Host.open(MyStoreActivity_.class, new Intent().putExtra("shop_id", "1")).get();
        ListView list = (ListView) a.findViewById(R.id.allorderlv);
        // The new order must be on the store screen's list, shown as waiting to ship with payment
        // on delivery.
        int at = orderRow(list, order.getString("orderNo"));
        assertTrue(at >= 0);
        assertEquals("待发货--货到付款", ((TextView) row(list, at).findViewById(R.id.transactionState)).getText().toString());

        // Tapping the row opens MyOrderDetailActivity with the order's id as "id". The consign
        // button in the same row ships the order instead.
        list.performItemClick(row(list, at), at, at);
        Intent detail = Host.nextStarted(a);
        assertEquals(MyOrderDetailActivity_.class.getName(), detail.getComponent().getClassName());
        assertEquals(order.getString("id"), detail.getStringExtra("id"));

        row(list, at).findViewById(R.id.order_item_consign).performClick();
        // In this dialog the negative button confirms, and it sends the typed tracking number.
        answerDialog("SF1234567890", R.id.cus_dialog_negativeButton);
        Host.settle(1000);
        assertEquals("确认发货", ShadowToast.getTextOfLatestToast());
        // After shipping, the order is DELIVERED and CONFIRMED with the tracking number stored.
        // The row is looked up again before its state text is read.
        JSONObject shipped = shopOrder(order.getString("orderNo"));
        assertEquals("DELIVERED", shipped.getString("deliveryStatus"));
        assertEquals("CONFIRMED", shipped.getString("status"));
        assertEquals("SF1234567890", shipped.getString("expressNo"));
        assertEquals("待买家确认收货", ((TextView) row(list, orderRow(list, order.getString("orderNo"))).findViewById(R.id.transactionState)).getText().toString());
    }

    /**
     * Opens goods management for the shop id passed as "business_id".
     */
    static GoodsManagementActivity_ goods(String shop) {
        return Host.open(GoodsManagementActivity_.class, new Intent().putExtra("business_id", shop)).get();
    }

    /**
     * Checks the SHELVE list first, then UNSHELVE, and returns the status of the list where the
     * name is first found, or null if it is in neither.
     */
    static String status(String shop, String productName) throws Exception {
        for (String s : new String[]{"SHELVE", "UNSHELVE"}) {
            JSONArray list = ok("ebusiness/productSpu/list", "{\"shop\":\"" + shop + "\",\"status\":\"" + s + "\"}").getJSONArray("detail");
            for (int i = 0; i < list.length(); i++) if (productName.equals(list.getJSONObject(i).getString("name"))) return s;
        }
        return null;
    }

    @Test
    public void takeGoodsOffAndPutThemOnTheShelf() throws Exception {
        String[] m = newShop("水果铺");
        product(m[1], "苹果", "");
        String banana = product(m[1], "香蕉", "");
        // The banana is taken off the shelf through the backend before the screen opens. It
        // therefore starts in the warehouse list, and the sale list holds only the apple.
        ok("ebusiness/productSpu/updateStatus", "{\"products\":[{\"id\":\"" + banana + "\",\"status\":\"UNSHELVE\"}]}");
        loggedIn(m[0]);
        GoodsManagementActivity_ a = goods(m[1]);

        ListView sale = (ListView) a.findViewById(R.id.goods_manage_sale_list);
        assertEquals(1, sale.getAdapter().getCount());
        assertEquals("¥12.50", ((TextView) row(sale, 0).findViewById(R.id.item_goodsman_sale_price1)).getText().toString());
        // The operation button on a sale row takes the product off the shelf; the same button on a
        // warehouse row puts it back, with 上架成功 as the toast.
        row(sale, rowOf(sale, R.id.item_goodsman_sale_name, "苹果")).findViewById(R.id.item_goodsman_sale_ope).performClick();
        Host.settle(1500);
        assertEquals("UNSHELVE", status(m[1], "苹果"));

        ListView house = (ListView) a.findViewById(R.id.goods_manage_house_list);
        int bananaRow = rowOf(house, R.id.item_goodsman_sale_name, "香蕉");
        assertTrue(bananaRow >= 0);
        row(house, bananaRow).findViewById(R.id.item_goodsman_sale_ope).performClick();
        Host.settle(1500);
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        assertEquals("SHELVE", status(m[1], "香蕉"));
        // The warehouse list view is fetched again after the change, and the banana must be gone
        // from it.
        house = (ListView) a.findViewById(R.id.goods_manage_house_list);
        assertEquals(-1, rowOf(house, R.id.item_goodsman_sale_name, "香蕉"));
    }

    /**
     * All categories of a shop as the backend lists them.
     */
    static JSONArray categories(String shop) throws Exception {
        return ok("ebusiness/shopProductCategory/list", "{\"shop\":\"" + shop + "\"}").getJSONArray("detail");
    }

    /**
     * The first category with exactly this name, or null if none.
     */
    static JSONObject categoryNamed(String shop, String name) throws Exception {
        JSONArray all = categories(shop);
        for (int i = 0; i < all.length(); i++) if (name.equals(all.getJSONObject(i).getString("name"))) return all.getJSONObject(i);
        return null;
    }

    @Test
    public void manageGoodsCategories() throws Exception {
        String[] m = newShop("杂货铺");
        category(m[1], "零食", "1");
        category(m[1], "饮料", "2");
        loggedIn(m[0]);
        GoodsManagementActivity_ a = goods(m[1]);
        ListView list = (ListView) a.findViewById(R.id.goods_manage_Classifi_list);
        // Row 0 is the fixed 全部商品 entry, so two categories give three rows.
        assertEquals(3, list.getAdapter().getCount()); // 全部商品 first
        assertEquals("全部商品", ((TextView) row(list, 0).findViewById(R.id.item_goodsman_txt_name)).getText().toString());

        click(a, R.id.goods_manage_Classifi_img_new);
        // The new category gets sortNo "3", one past the sortNos 1 and 2 given above.
        answerDialog("日用品", R.id.cus_dialog_negativeButton);
        Host.settle(1000);
        assertEquals("3", categoryNamed(m[1], "日用品").getString("sortNo"));
        list = (ListView) a.findViewById(R.id.goods_manage_Classifi_list);
        assertEquals(4, list.getAdapter().getCount());

        // Renaming keeps the sortNo at "3".
        row(list, rowOf(list, R.id.item_goodsman_txt_name, "日用品")).findViewById(R.id.item_goodsman_img_edit).performClick();
        answerDialog("日用百货", R.id.cus_dialog_negativeButton);
        assertEquals("3", categoryNamed(m[1], "日用百货").getString("sortNo"));

        // Moving 日用百货 up swaps sortNos with 饮料, so 3 and 2 become 2 and 3. With 全部商品 at row 0 and
        // 零食 at row 1, it now shows at row 2.
        row(list, rowOf(list, R.id.item_goodsman_txt_name, "日用百货")).findViewById(R.id.item_goodsman_img_up).performClick();
        Host.settle(800);
        assertEquals("2", categoryNamed(m[1], "日用百货").getString("sortNo"));
        assertEquals("3", categoryNamed(m[1], "饮料").getString("sortNo"));
        assertEquals(2, rowOf(list, R.id.item_goodsman_txt_name, "日用百货"));

        row(list, rowOf(list, R.id.item_goodsman_txt_name, "饮料")).findViewById(R.id.item_goodsman_img_delete).performClick();
        // The delete dialog is answered without text. The category is then gone from both the
        // backend and the list, with no settle before the checks.
        answerDialog(null, R.id.cus_dialog_negativeButton);
        assertEquals(null, categoryNamed(m[1], "饮料"));
        assertEquals(-1, rowOf(list, R.id.item_goodsman_txt_name, "饮料"));
    }

    @Test
    public void addThenEditAProduct() throws Exception {
        String[] m = newShop("鲜果坊");
        String fruit = category(m[1], "水果", "1");
        loggedIn(m[0]);
        AddProductActivity_ a = Host.open(AddProductActivity_.class, new Intent().putExtra("business_id", m[1])).get();
        ((android.widget.GridView) a.findViewById(R.id.pic_gv)).performItemClick(null, 0, 0);
        // Tapping the first picture cell starts PhotoPickerActivity. Its answer is given by hand
        // with request code 100 and one file path under "SELECTED_PHOTOS".
        assertEquals(PhotoPickerActivity.class.getName(), Host.nextStarted(a).getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>();
        photos.add(picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "apple.png")).getPath());
        a.onActivityResult(100, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        type(a, R.id.product_name_et, "富士苹果");
        type(a, R.id.product_description_et, "脆甜多汁");
        type(a, R.id.product_price_et, "12.80");
        type(a, R.id.product_stock_et, "30");
        type(a, R.id.product_model_et, "5斤");
        ListView classes = (ListView) a.findViewById(R.id.class_lv);
        // Row 0 of class_lv is the shop's only category, the one made above, which the load later
        // shows on the product.
        classes.performItemClick(row(classes, 0), 0, 0);
        // commit_iv is clicked before the save button in the title bar.
        click(a, R.id.commit_iv);
        click(a, R.id.tx_title_right);
        Host.settle(1500);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // Success sets RESULT_OK. The product is then on the shelf with one picture, the chosen
        // category and a SKU priced 12.8.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        JSONArray onSale = ok("ebusiness/productSpu/list", "{\"shop\":\"" + m[1] + "\",\"status\":\"SHELVE\"}").getJSONArray("detail");
        assertEquals(1, onSale.length());
        String id = onSale.getJSONObject(0).getString("id");
        JSONObject loaded = ok("ebusiness/productSpu/load", "{\"id\":\"" + id + "\"}").getJSONObject("detail");
        assertEquals("富士苹果", loaded.getString("name"));
        assertEquals(1, loaded.getJSONArray("pictures").length());
        assertEquals(fruit, loaded.getJSONArray("categories").getJSONObject(0).getString("id"));
        assertEquals(12.8, loaded.getJSONArray("productSkus").getJSONObject(0).getDouble("price"), 0.001);

        // edit: the form is filled from productSpu/load, then a second SKU is added
        AddProductActivity_ e = Host.open(AddProductActivity_.class, new Intent().putExtra("business_id", m[1]).putExtra("pruductSpuId", id)).get();
        // Passing the product id under "pruductSpuId" opens the screen in edit mode, and the form
        // is filled once settle has run.
        Host.settle(1500);
        assertEquals("富士苹果", text(e, R.id.product_name_et));
        assertEquals("5斤", text(e, R.id.product_model_et));
        // The added SKU row is child 0 of content_layout, while the SKU saved first comes back at
        // index 0 of productSkus, so the new one lands at index 1.
        click(e, R.id.add_product_attribute);
        LinearLayout sku = (LinearLayout) ((LinearLayout) e.findViewById(R.id.content_layout)).getChildAt(0);
        ((TextView) sku.findViewById(R.id.price)).setText("22");
        ((TextView) sku.findViewById(R.id.stock)).setText("10");
        ((TextView) sku.findViewById(R.id.model)).setText("10斤");
        click(e, R.id.tx_title_right);
        Host.settle(1500);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        JSONArray skus = ok("ebusiness/productSpu/load", "{\"id\":\"" + id + "\"}").getJSONObject("detail").getJSONArray("productSkus");
        assertEquals(2, skus.length());
        assertEquals("10斤", skus.getJSONObject(1).getString("model"));
        // The picture chosen at creation survives the edit without being picked again.
        assertEquals(1, ok("ebusiness/productSpu/load", "{\"id\":\"" + id + "\"}").getJSONObject("detail").getJSONArray("pictures").length());
    }

    @Test
    public void customerChatFromTheShop() throws Exception {
        String[] m = newShop("客服小店");
        loggedIn(m[0]);
        // With the chat flag set, the customer-service row opens ChatAllListActivity with type "2"
        // and leaves the shop screen open.
        prefs().edit().putBoolean("easemob", true).commit();
        ShopActivity_ a = Host.open(ShopActivity_.class, new Intent()).get();
        click(a, R.id.customer_layout);
        Intent chat = Host.nextStarted(a);
        assertEquals(ChatAllListActivity_.class.getName(), chat.getComponent().getClassName());
        assertEquals("2", chat.getStringExtra("type"));
        assertFalse(a.isFinishing());
    }
}
