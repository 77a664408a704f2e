/*
 * Drives the merchant screens under Robolectric into each refusal. For each one it checks the
 * toast, that the screen stays open, and that stored state is unchanged when read back through
 * shopOf, shopOrder, categoryNamed or productSpu/list. Some tests also post straight to the
 * backend to show it refuses the same request on its own. Each test builds its own user or shop
 * and calls loggedIn before opening a screen. The latest toast is read after each click, so an
 * assertion only sees the message that click produced.
 */
package com.telnelix.yucitest.merchant;

import static com.telnelix.yucitest.merchant.Merchant.answerDialog;
import static com.telnelix.yucitest.merchant.Merchant.category;
import static com.telnelix.yucitest.merchant.Merchant.click;
import static com.telnelix.yucitest.merchant.Merchant.loggedIn;
import static com.telnelix.yucitest.merchant.Merchant.newShop;
import static com.telnelix.yucitest.merchant.Merchant.ok;
import static com.telnelix.yucitest.Host.post;
import static com.telnelix.yucitest.merchant.Merchant.product;
import static com.telnelix.yucitest.merchant.Merchant.row;
import static com.telnelix.yucitest.merchant.Merchant.shopOf;
import static com.telnelix.yucitest.merchant.Merchant.type;
import static com.telnelix.yucitest.merchant.MerchantTest.categoryNamed;
import static com.telnelix.yucitest.merchant.MerchantTest.cropped;
import static com.telnelix.yucitest.merchant.MerchantTest.goods;
import static com.telnelix.yucitest.merchant.MerchantTest.newOrderInShop1;
import static com.telnelix.yucitest.merchant.MerchantTest.orderRow;
import static com.telnelix.yucitest.merchant.MerchantTest.rowOf;
import static com.telnelix.yucitest.merchant.MerchantTest.shopOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.person.AddProductActivity_;
import com.telnelix.yucitest.activity.person.FreeShopActivity_;
import com.telnelix.yucitest.activity.person.GoodsManagementActivity_;
import com.telnelix.yucitest.activity.person.MyStoreActivity_;
import com.telnelix.yucitest.activity.person.PersonApproveActivity_;
import com.telnelix.yucitest.activity.person.ShopActivity_;
import com.telnelix.yucitest.activity.person.ShopNameActivity_;
import com.telnelix.yucitest.util.ErrorMessages;
import com.telnelix.yucitest.view.WheelView_age;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The refusals of the merchant screens and of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MerchantRulesTest {

    @Test
    public void freeShopRefusesMissingFieldsAndASecondShop() throws Exception {
        // A freshly made user has no shop yet, which the findByMerchant check below relies on.
        String user = Merchant.newUser();
        loggedIn(user);
        FreeShopActivity_ a = Host.open(FreeShopActivity_.class, new Intent()).get();
        // The clicks walk the form's checks in order: name, then notice, then logo. Each field is
        // filled only after its toast is seen, so every click fails on the next missing one.
        click(a, R.id.open_btn);
        assertEquals("请完善店铺名称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.store_title, "重复小店");
        click(a, R.id.open_btn);
        assertEquals("请完善店铺描述", ShadowToast.getTextOfLatestToast());
        type(a, R.id.store_notice, "公告");
        click(a, R.id.open_btn);
        assertEquals("请设置店铺LOGO", ShadowToast.getTextOfLatestToast());
        // Nothing reached the backend: findByMerchant for this user still answers SD1006 instead
        // of a shop.
        assertEquals("SD1006", post("ebusiness/shop/findByMerchant", "{\"merchant\":\"" + user + "\"}").getString("status"));

        // A shop is added for the same user over ebusiness/shop/add, so once the form is complete
        // it asks for a second shop.
        ok("ebusiness/shop/add", "{\"merchant\":\"" + user + "\",\"name\":\"第一家\",\"notice\":\"公告\"}");
        // Supplies the logo as a cropped-image result with request code 3, as openFreeShop does;
        // this is the last field the form checked for.
        a.onActivityResult(3, Activity.RESULT_OK, cropped());
        click(a, R.id.open_btn);
        // settle lets the open request finish before the toast is read.
        Host.settle(800);
        assertEquals(ErrorMessages.getMessage("SD1201"), ShadowToast.getTextOfLatestToast());
        // On this refusal the screen stays open, unlike openFreeShop where success finishes it,
        // and the first shop keeps its name.
        assertFalse(a.isFinishing());
        assertEquals("第一家", shopOf(user).getString("name"));
    }

    @Test
    public void shopEditsRefuseEmptyTextAndHoursThatDoNotEndAfterTheStart() throws Exception {
        // Type "2" opens the editor on the shop notice with its old text. Clearing it and saving
        // leaves an empty value, which is refused without finishing.
        ShopNameActivity_ n = Host.open(ShopNameActivity_.class, new Intent().putExtra("type", "2").putExtra("content", "旧公告")).get();
        click(n, R.id.clear);
        click(n, R.id.tx_title_right);
        assertEquals("店铺公告不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(n.isFinishing());

        // m[0] is the id that loggedIn and shopOf take; m[1] is the shop id.
        String[] m = newShop("营业时间小店");
        loggedIn(m[0]);
        ShopActivity_ a = Host.open(ShopActivity_.class, new Intent()).get();
        // The wheel item index is the hour itself (9 and 18 give 09:00-18:00 in seeAndEditMyShop).
        // So {10,10} is an end equal to the start and {18,9} an end before it, and both must be
        // refused.
        for (int[] hours : new int[][]{{10, 10}, {18, 9}}) {
            click(a, R.id.li_time);
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((WheelView_age) p.getContentView().findViewById(R.id.year)).setCurrentItem(hours[0]);
            ((WheelView_age) p.getContentView().findViewById(R.id.month)).setCurrentItem(hours[1]);
            p.getContentView().findViewById(R.id.date_item_confirm).performClick();
            Host.settle(500);
        }
        // Only the last pair's toast is read. That the first pair was refused too shows in the
        // stored start time, which is still empty because neither pair was saved.
        assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", shopOf(m[0]).getString("startBusinessTime"));

        // With the chat flag off, the customer-service row shows an error toast and starts no
        // activity, the opposite of customerChatFromTheShop.
        prefsWithoutChat();
        click(a, R.id.customer_layout);
        assertEquals("聊天系统异常", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted(a));
    }

    /**
     * commit writes the flag synchronously, so it is in place before the click reads prefs.
     */
    private static void prefsWithoutChat() {
        Merchant.prefs().edit().putBoolean("easemob", false).commit();
    }

    @Test
    public void certificationRefusesMissingNameAndPhotos() throws Exception {
        String[] m = newShop("未认证小店");
        loggedIn(m[0]);
        // The screen gets the new shop's id under "shopId".
        PersonApproveActivity_ a = Host.open(PersonApproveActivity_.class, new Intent().putExtra("shopId", m[1])).get();
        // An empty name is refused first. With name and ID number typed, the next refusal is the
        // missing front ID-card photo, and the shop stays UNAUTHERIZED.
        click(a, R.id.person_approve_btn);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.name_et, "赵四");
        type(a, R.id.ic_et, "140702197003034567");
        click(a, R.id.person_approve_btn);
        assertEquals("请添加身份证正面", ShadowToast.getTextOfLatestToast());
        assertEquals("UNAUTHERIZED", shopOf(m[0]).getString("status"));
        // the stand-in too refuses a certification without the photos
        assertEquals("SD1001", post("ebusiness/shop/authentication", "{\"shop\":\"" + m[1] + "\",\"realName\":\"赵四\",\"idCardNo\":\"1\"}").getString("status"));
    }

    @Test
    public void shippingWithoutATrackingNumberIsRefused() throws Exception {
        // newOrderInShop1 leaves a paid-on-delivery order in shop 1 waiting to ship. The login is
        // user "1", the same id the deliver requests below send as userId.
        JSONObject order = newOrderInShop1();
        loggedIn("1");
        MyStoreActivity_ a = Host.open(MyStoreActivity_.class, new Intent().putExtra("shop_id", "1")).get();
        ListView list = (ListView) a.findViewById(R.id.allorderlv);
        // Presses the consign button on the order's row, then confirms the dialog with an empty
        // tracking number.
        row(list, orderRow(list, order.getString("orderNo"))).findViewById(R.id.order_item_consign).performClick();
        answerDialog("", R.id.cus_dialog_negativeButton);
        Host.settle(800);
        // The refusal carries the message for SD1001, and the order gains no expressNo.
        assertEquals(ErrorMessages.getMessage("SD1001"), ShadowToast.getTextOfLatestToast());
        assertFalse(shopOrder(order.getString("orderNo")).has("expressNo"));
        // and an order already shipped is not shipped again
        ok("ebusiness/order/deliver", "{\"userId\":\"1\",\"order\":\"" + order.getString("id") + "\",\"expressNo\":\"YT1\"}");
        // A second deliver for an already shipped order, even with a different number, gets SD1017
        // back instead of replacing the first.
        assertEquals("SD1017", post("ebusiness/order/deliver", "{\"userId\":\"1\",\"order\":\"" + order.getString("id") + "\",\"expressNo\":\"YT2\"}").getString("status"));
    }

    @Test
    public void deletingACategoryInUseIsRefused() throws Exception {
        String[] m = newShop("分类小店");
        // The category gets one product, so it is in use when the delete is tried.
        String snacks = category(m[1], "零食", "1");
        product(m[1], "薯片", snacks);
        loggedIn(m[0]);
        GoodsManagementActivity_ a = goods(m[1]);
        ListView list = (ListView) a.findViewById(R.id.goods_manage_Classifi_list);
        row(list, rowOf(list, R.id.item_goodsman_txt_name, "零食")).findViewById(R.id.item_goodsman_img_delete).performClick();
        // The delete dialog is answered without any text.
        answerDialog(null, R.id.cus_dialog_negativeButton);
        assertEquals(ErrorMessages.getMessage("SD1202"), ShadowToast.getTextOfLatestToast());
        assertNotNull(categoryNamed(m[1], "零食"));
        // Row 0 is the fixed 全部商品 entry, so a category that is still listed sits at index 1 or
        // higher, never 0.
        assertTrue(rowOf(list, R.id.item_goodsman_txt_name, "零食") > 0);
    }

    @Test
    public void addProductRefusesMissingNameAndSkuModel() throws Exception {
        String[] m = newShop("商品小店");
        loggedIn(m[0]);
        // The shop goes in as "business_id". Price and stock are typed but the name is left empty,
        // so the name is refused first.
        AddProductActivity_ a = Host.open(AddProductActivity_.class, new Intent().putExtra("business_id", m[1])).get();
        type(a, R.id.product_price_et, "3");
        type(a, R.id.product_stock_et, "3");
        click(a, R.id.tx_title_right);
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.product_name_et, "酸奶");
        // add_product_attribute appends an SKU row to content_layout. Child 0 gets price and stock
        // but no model, so the next refusal is the missing model.
        click(a, R.id.add_product_attribute);
        android.view.View sku = ((android.widget.LinearLayout) a.findViewById(R.id.content_layout)).getChildAt(0);
        ((android.widget.TextView) sku.findViewById(R.id.price)).setText("5");
        ((android.widget.TextView) sku.findViewById(R.id.stock)).setText("5");
        click(a, R.id.tx_title_right);
        assertEquals("请输入商品型号", ShadowToast.getTextOfLatestToast());
        // Neither refused save put any product on the shelf for this shop.
        assertEquals(0, ok("ebusiness/productSpu/list", "{\"shop\":\"" + m[1] + "\",\"status\":\"SHELVE\"}").getJSONArray("detail").length());
    }
}
