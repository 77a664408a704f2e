/*
 * Drives the shop screens under Robolectric and checks that each refusal both shows the expected
 * toast and leaves the backend unchanged, reading backend state back through Shop.call on service
 * paths. Each screen test first calls login() and, where the cart matters, Shop.clearCart(), then
 * opens an activity through ShopJobsTest or Host.open, clicks a view and lets Host.settle pass
 * before reading the latest toast. The stock test claims the whole stock of product 3 with a first
 * order, so a second order for the same quantity cannot be paid. The last test signs an order
 * string with the shop's stored key and verifies it with the public key rebuilt from that key.
 */
package com.telnelix.yucitest.shop;

import static com.telnelix.yucitest.shop.Shop.call;
import static com.telnelix.yucitest.shop.Shop.intent;
import static com.telnelix.yucitest.shop.Shop.login;
import static com.telnelix.yucitest.shop.Shop.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.telnelix.yucitest.Host;
import com.telnelix.yucitest.R;
import com.telnelix.yucitest.activity.person.MyOrderActivity_;
import com.telnelix.yucitest.activity.person.MyOrderDetailActivity_;
import com.telnelix.yucitest.activity.person.UpdateAddressActivity_;
import com.telnelix.yucitest.util.ErrorMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

import pay.RsaSigner;

/** What the shop refuses (empty cart, no stock, bad phone or postcode, cancelling a shipped order) and the Alipay signature. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

    @Test
    public void emptyCartCannotBeCheckedOut() throws Exception {
        login();
        // Cart contents live on the backend and persist between tests, so the cart is emptied
        // before checking the empty-cart screen.
        Shop.clearCart();
        Activity a = ShopJobsTest.shop();
        // With nothing in the cart the total row is hidden entirely, which is View.GONE rather
        // than View.INVISIBLE.
        assertEquals(View.GONE, a.findViewById(R.id.sum_tv).getVisibility());
        // Checking out an empty cart must only show the toast below and open no other screen.
        a.findViewById(R.id.shop_list_layout).performClick();
        Host.settle(300);
        assertEquals("购物车还没有商品~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void outOfStockIsRefused() throws Exception {
        login();
        Shop.clearCart();
        Activity a = ShopJobsTest.shop();
        AbsListView grid = (AbsListView) a.findViewById(R.id.product_gl);
        // ShopJobsTest.row finds the grid cell whose product_content view shows this product name;
        // its add button is then clicked.
        ShopJobsTest.row(grid, R.id.product_content, "洗洁精").findViewById(R.id.product_add).performClick(); // stock 0
        Host.settle(1000);
        // The expected text is looked up by the SD1016 code through ErrorMessages rather than
        // written out here.
        assertEquals(ErrorMessages.getMessage("SD1016"), ShadowToast.getTextOfLatestToast());
        // The cart of user 1 in shop 1 must still be empty, so the refused add created no cart
        // entry.
        assertEquals(0, call("ebusiness/shoppingCart/list", "{\"shop\":\"1\",\"user\":\"1\"}").getAsJsonArray("detail").size());

        // two orders for the whole stock; once the first is taken, the second cannot be paid
        int stock = call("ebusiness/productSku/load", "{\"id\":\"3\"}").getAsJsonObject("detail").get("stock").getAsInt();
        // Both orders ask for the whole stock read just before; with a stock of 5, the first takes
        // all 5 once paid and leaves 0 for the second.
        String first = Shop.order(3, stock, "hdfk");
        String second = Shop.order(3, stock, "zfb");
        // Paying the first order on delivery takes the stock; the second order was created before
        // this and still exists unpaid.
        call("ebusiness/order/payOnDelivery", "{\"userId\":\"1\",\"order\":\"" + first + "\"}");
        // The detail screen is given the second order's id as its "id" extra, so its pay button
        // acts on that order.
        Activity d = Host.open(MyOrderDetailActivity_.class, intent(MyOrderDetailActivity_.class, "id", second)).get();
        d.findViewById(R.id.paybt).performClick();
        Host.settle(1000);
        assertEquals("订单中的商品没有库存了", ShadowToast.getTextOfLatestToast());
        // The refusal must also leave the order's payment status at NOTPAID on the backend, not
        // just show a toast.
        assertEquals("NOTPAID", Shop.loadOrder(second).get("paymentStatus").getAsString());
    }

    @Test
    public void badPhoneOrPostcodeIsRefused() throws Exception {
        login();
        // Opens the edit screen for address 1, whose stored phone is checked at the end of this
        // test.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), UpdateAddressActivity_.class).putExtra("id", 1).putExtra("type", 2);
        Activity u = Host.open(UpdateAddressActivity_.class, edit).get();
        ((EditText) u.findViewById(R.id.deliver_code)).setText("100010");
        ((EditText) u.findViewById(R.id.deliver_number)).setText("1380000");
        // The postcode here has six digits and the phone only seven, so the phone message is the
        // one expected.
        u.findViewById(R.id.deliver_set_btn).performClick();
        Host.settle(300);
        assertEquals("手机号码不正确，请重新输入", ShadowToast.getTextOfLatestToast());

        ((EditText) u.findViewById(R.id.deliver_number)).setText("13800000003");
        ((EditText) u.findViewById(R.id.deliver_code)).setText("10001");
        // Now the phone has eleven digits and the postcode five, so the postcode message is
        // expected instead.
        u.findViewById(R.id.deliver_set_btn).performClick();
        Host.settle(500);
        assertEquals("邮编不正确", ShadowToast.getTextOfLatestToast());
        // The stored phone is still 13800000001, so neither refused submit saved anything, not
        // even the eleven-digit phone of the second try.
        assertEquals("13800000001", call("core/address/queryAddressInfo", "{\"id\":\"1\"}").getAsJsonObject("detail").get("phone").getAsString());
    }

    @Test
    public void shippedOrderCannotBeCancelled() throws Exception {
        login();
        // The cast to the generated MyOrderActivity_ class is needed to call onAction directly.
        MyOrderActivity_ a = (MyOrderActivity_) Host.open(MyOrderActivity_.class, intent(MyOrderActivity_.class)).get();
        // ShopJobsTest.orders switches the screen to the already-shipped tab and returns the list
        // shown there.
        ListView delivered = ShopJobsTest.orders(a, R.id.already_shipped_rb);
        int count = delivered.getAdapter().getCount();
        // At least one shipped order must already exist, or position 0 passed to onAction below
        // would not exist.
        assertTrue(count > 0);
        a.onAction("cancel", 0); // no cancel button is offered here; the server refuses it too
        Host.settle(1000);
        assertEquals(ErrorMessages.getMessage("SD1017"), ShadowToast.getTextOfLatestToast());
        // The number of DELIVERED orders on the backend is unchanged, so the refused cancel
        // changed no order.
        assertEquals(count, call("ebusiness/order/list", "{\"userId\":\"1\",\"orderStatus\":\"DELIVERED\"}").getAsJsonArray("detail").size());
    }

    @Test
    public void alipayOrderIsSignedWithSha1Rsa() throws Exception {
        // Takes the value of the authCode config; if several payment methods of shop 1 have one,
        // the last one read wins.
        String key = null;
        for (JsonElement e : call("ebusiness/shopPayment/list", "{\"shop\":\"1\"}").getAsJsonArray("detail")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("configs")) {
                if ("authCode".equals(c.getAsJsonObject().get("key").getAsString())) key = c.getAsJsonObject().get("value").getAsString();
            }
        }
        // The content uses Alipay's key="value" pairs joined by &; the signature covers exactly
        // these characters.
        String content = "partner=\"2088000000000001\"&total_fee=\"13.0\"";
        String sign = RsaSigner.sign(content, key);
        assertNotEquals(null, sign);

        KeyFactory rsa = KeyFactory.getInstance("RSA");
        // The authCode value is a Base64 PKCS#8 RSA private key; its CRT form also holds the
        // modulus and public exponent, so the public key can be rebuilt here without another
        // config.
        RSAPrivateCrtKey priv = (RSAPrivateCrtKey) rsa.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key)));
        Signature verify = Signature.getInstance("SHA1withRSA");
        verify.initVerify(rsa.generatePublic(new RSAPublicKeySpec(priv.getModulus(), priv.getPublicExponent())));
        // The verifier must hash the same UTF-8 bytes that RsaSigner signed, or verification
        // fails.
        verify.update(content.getBytes("UTF-8"));
        // The MIME decoder accepts line breaks inside the Base64 signature, which the basic
        // decoder rejects.
        assertTrue(verify.verify(Base64.getMimeDecoder().decode(sign)));
    }
}
