/*
 * Part of the stand-in for the app's backend (see BackendServer): the shop of the e-business module
 * and the delivery addresses. Shop details, a shop's product categories, product SKUs with stock and
 * shelf state, one cart per user and shop, orders with their status, payment and delivery states,
 * the shops' payment methods, and each user's delivery addresses.
 *
 * Order states as the app reads them: status WAITFORAPPROVE -> CONFIRMED (set by the shop when it
 * ships) -> SUCCESSFUL_TRADE (receipt), or CANCEL; paymentStatus NOTPAID -> PAID (order/paying, after
 * Alipay) or PAYONDELIVERY (order/payOnDelivery); deliveryStatus null -> DELIVERED. Stock is taken
 * when an order is paid or set to cash on delivery.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class ShopApi {
    /** The app's own order refusals. */
    static final String OFF_SHELF = "SD1015";
    static final String NO_STOCK = "SD1016";
    /** The action is not allowed in the order's state (or the cart is empty). */
    static final String NOT_ALLOWED = "SD1017";

    private ShopApi() {
    }

    static void register(BackendServer s) {
        s.rest("ebusiness/shop/load", ShopApi::shop);
        s.rest("ebusiness/shopProductCategory/list", ShopApi::categories);
        s.rest("ebusiness/productSku/list", ShopApi::skus);
        s.rest("ebusiness/productSku/load", ShopApi::sku);
        s.rest("ebusiness/shoppingCart/list", ShopApi::cart);
        s.rest("ebusiness/shoppingCart/add", ShopApi::cartAdd);
        s.rest("ebusiness/shoppingCart/update", ShopApi::cartUpdate);
        s.rest("ebusiness/shoppingCart/delete", ShopApi::cartDelete);
        s.rest("ebusiness/shopPayment/list", ShopApi::payments);
        s.rest("ebusiness/order/confirm", c -> confirm(c, false));
        s.rest("ebusiness/order/submit", c -> confirm(c, true));
        s.rest("ebusiness/order/list", ShopApi::orders);
        s.rest("ebusiness/order/load", ShopApi::order);
        s.rest("ebusiness/order/update", ShopApi::update);
        s.rest("ebusiness/order/validate", ShopApi::validate);
        s.rest("ebusiness/order/paying", ShopApi::paying);
        s.rest("ebusiness/order/payOnDelivery", ShopApi::payOnDelivery);
        s.rest("ebusiness/order/cancel", ShopApi::cancel);
        s.rest("ebusiness/order/receipt", ShopApi::receipt);
        s.rest("ebusiness/order/delete", ShopApi::delete);
        s.rest("core/address/queryAddressInfoList", ShopApi::addresses);
        s.rest("core/address/queryAddressInfo", ShopApi::address);
        s.rest("core/address/insertAddressInfo", c -> saveAddress(c, true));
        s.rest("core/address/updateAddressInfo", c -> saveAddress(c, false));
        s.rest("core/address/deleteAddress", ShopApi::deleteAddress);
    }

    // ---- shop, categories, SKUs ----

    static JsonObject shopRow(Call c, String id) {
        JsonObject shop = c.store.byId("shops", id);
        if (shop == null) throw Reply.fail(Reply.NOT_FOUND, "店铺不存在: " + id);
        return shop;
    }

    /** {id} -> ShopDetailBean {id, name, avatar, grade, start/endBusinessTime, address, servicePhone, easemobUsers}. */
    static Reply shop(Call c) {
        JsonObject shop = shopRow(c, c.need("id"));
        JsonObject o = Store.pick(shop, "id", "name", "avatar", "startBusinessTime", "endBusinessTime");
        o.addProperty("servicePhone", Store.s(shop, "phone"));
        JsonObject detail = c.store.first("shopDetails", "shop", Store.s(shop, "id"));
        if (detail != null) {
            for (String f : new String[]{"grade", "address", "easemobUsers"}) if (detail.has(f)) o.add(f, detail.get(f).deepCopy());
        }
        return Reply.of(o);
    }

    /** {shop} -> List<ProductCategoryClassBean {id, name}> (with sortNo, which the merchant sets). */
    static Reply categories(Call c) {
        String shop = shopRow(c, c.need("shop")).get("id").getAsString();
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject cat : c.store.where("shopCategories", "shop", shop)) out.add(Store.pick(cat, "id", "name", "sortNo"));
        return Reply.list(out, out.size());
    }

    /** A SKU as ProductSkuBean: {id, price, stock, status, model, productSpu{name, mainPicture, descHtmlFile, pictures}}. */
    static JsonObject skuBean(Call c, JsonObject sku) {
        JsonObject o = Store.pick(sku, "id", "price", "stock", "status", "model", "salesNum");
        JsonObject spu = c.store.byId("productSpus", Store.s(sku, "spu"));
        if (spu != null) o.add("productSpu", Store.pick(spu, "id", "name", "mainPicture", "descHtmlFile", "pictures"));
        return o;
    }

    static JsonObject skuRow(Call c, String id) {
        JsonObject sku = c.store.byId("productSkus", id);
        if (sku == null) throw Reply.fail(Reply.NOT_FOUND, "商品不存在: " + id);
        return sku;
    }

    static String shopOf(Call c, JsonObject sku) {
        return Store.s(c.store.byId("productSpus", Store.s(sku, "spu")), "shop");
    }

    /** {shop, [name], [category] ("" all, "-1" none), sortType (""/"1" sales/"0" price), sortDirection, pageNo, pageSize}
     *  -> the shelved SKUs of the shop, paged; totalRecordNum = all matches. */
    static Reply skus(Call c) {
        String shop = c.need("shop");
        String name = c.str("name"), category = c.str("category");
        final String sortType = c.str("sortType");
        final boolean asc = "asc".equals(c.str("sortDirection"));
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject sku : c.store.all("productSkus")) {
            JsonObject spu = c.store.byId("productSpus", Store.s(sku, "spu"));
            if (spu == null || !shop.equals(Store.s(spu, "shop")) || !"SHELVE".equals(Store.s(sku, "status"))) continue;
            if (!name.isEmpty() && !Store.s(spu, "name").contains(name)) continue;
            String cat = Store.s(spu, "category");
            if (category.equals("-1") ? !cat.isEmpty() : !category.isEmpty() && !category.equals(cat)) continue;
            rows.add(sku);
        }
        if (!sortType.isEmpty()) {
            final String field = "1".equals(sortType) ? "salesNum" : "price";
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int r = Double.compare(num(a, field), num(b, field));
                    return asc ? r : -r;
                }
            });
        }
        List<JsonObject> page = c.page(rows, 10);
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject sku : page) out.add(skuBean(c, sku));
        return Reply.list(out, rows.size());
    }

    /** {id} -> ProductSkuBean. */
    static Reply sku(Call c) {
        return Reply.of(skuBean(c, skuRow(c, c.need("id"))));
    }

    static double num(JsonObject o, String field) {
        String v = Store.s(o, field);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    // ---- cart ----

    static JsonObject cartRow(Call c, String shop, String user, String product) {
        for (JsonObject row : c.store.all("carts")) {
            if (shop.equals(Store.s(row, "shop")) && user.equals(Store.s(row, "user")) && product.equals(Store.s(row, "product"))) return row;
        }
        return null;
    }

    static String user(Call c, String name) {
        String id = c.need(name);
        if (c.store.byId("users", id) == null) throw Reply.fail(Reply.NO_USER, "用户不存在: " + id);
        return id;
    }

    /** Refuses an amount of a SKU the shop cannot sell: off shelf (SD1015) or more than its stock (SD1016). */
    static void sellable(JsonObject sku, int amount) {
        if (!"SHELVE".equals(Store.s(sku, "status"))) throw Reply.fail(OFF_SHELF, "商品已下架");
        if (amount > (int) num(sku, "stock")) throw Reply.fail(NO_STOCK, "商品库存不足");
    }

    /** {shop, user} -> List<ProductBean {amount, product: ProductSkuBean}> (the live stock and shelf state). */
    static Reply cart(Call c) {
        String shop = c.need("shop"), user = user(c, "user");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject row : c.store.all("carts")) {
            if (!shop.equals(Store.s(row, "shop")) || !user.equals(Store.s(row, "user"))) continue;
            JsonObject sku = c.store.byId("productSkus", Store.s(row, "product"));
            if (sku == null) continue;
            out.add(Store.obj("amount", row.get("amount").getAsInt(), "product", skuBean(c, sku)));
        }
        return Reply.list(out, out.size());
    }

    /** {shop, user, product, amount} adds amount (a new line, or onto the line of that product). */
    static Reply cartAdd(Call c) {
        String shop = c.need("shop"), user = user(c, "user");
        JsonObject sku = skuRow(c, c.need("product"));
        if (!shop.equals(shopOf(c, sku))) throw Reply.fail(Reply.BAD_PARAM, "商品不属于该店铺");
        int amount = c.integer(1, "amount");
        if (amount <= 0) throw Reply.fail(Reply.BAD_PARAM, "数量不正确: " + amount);
        JsonObject row = cartRow(c, shop, user, Store.s(sku, "id"));
        int total = amount + (row == null ? 0 : row.get("amount").getAsInt());
        sellable(sku, total);
        if (row == null) c.store.all("carts").add(Store.obj("shop", shop, "user", user, "product", Store.s(sku, "id"), "amount", total));
        else row.addProperty("amount", total);
        return Reply.none().msg("已加入购物车");
    }

    /** {shop, user, product, amount} sets the line's amount. */
    static Reply cartUpdate(Call c) {
        String shop = c.need("shop"), user = user(c, "user");
        JsonObject sku = skuRow(c, c.need("product"));
        JsonObject row = cartRow(c, shop, user, Store.s(sku, "id"));
        if (row == null) throw Reply.fail(Reply.NOT_FOUND, "购物车中没有该商品");
        int amount = c.integer(0, "amount");
        if (amount <= 0) throw Reply.fail(Reply.BAD_PARAM, "数量不正确: " + amount);
        sellable(sku, amount);
        row.addProperty("amount", amount);
        return Reply.none();
    }

    /** {shop, user, [product]} removes that line, or every line of the shop's cart. */
    static Reply cartDelete(Call c) {
        String shop = c.need("shop"), user = user(c, "user");
        String product = c.str("product");
        List<JsonObject> rows = c.store.all("carts");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i);
            if (shop.equals(Store.s(row, "shop")) && user.equals(Store.s(row, "user"))
                    && (product.isEmpty() || product.equals(Store.s(row, "product")))) rows.remove(i);
        }
        return Reply.none();
    }

    // ---- payments, orders ----

    static JsonObject paymentBean(JsonObject p) {
        JsonObject o = Store.pick(p, "name", "code", "configs");
        if (!o.has("configs")) o.add("configs", new JsonArray());
        return o;
    }

    static JsonObject payment(Call c, String shop, String code) {
        for (JsonObject p : c.store.where("shopPayments", "shop", shop)) if (code.equals(Store.s(p, "code"))) return p;
        return null;
    }

    /** {shop} -> List<ShopPayment {name, code, configs}>. */
    static Reply payments(Call c) {
        String shop = c.need("shop");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : c.store.where("shopPayments", "shop", shop)) out.add(paymentBean(p));
        return Reply.list(out, out.size());
    }

    static JsonObject addressOf(Call c, String user, String id) {
        JsonObject a = c.store.byId("addresses", id);
        return a != null && user.equals(Store.s(a, "userId")) ? a : null;
    }

    static String addressText(JsonObject a) {
        return Store.s(a, "provinceName") + Store.s(a, "cityName") + Store.s(a, "areaName") + Store.s(a, "address");
    }

    /** order/confirm and order/submit: {userId, shop, deliveryAddress (id or ""), shopPayment (code or ""),
     *  leaveWords, products[{product, purchaseNum}]} -> ConfirmOrder. Refuses an empty order (SD1017), an
     *  off-shelf product (SD1015) and more than the stock (SD1016); submit also needs the address and the
     *  payment method, and keeps the order (WAITFORAPPROVE, NOTPAID). */
    static Reply confirm(Call c, boolean submit) {
        String user = user(c, "userId");
        String shop = shopRow(c, c.need("shop")).get("id").getAsString();
        JsonElement products = c.params.get("products");
        if (products != null && products.isJsonPrimitive()) products = com.google.gson.JsonParser.parseString(products.getAsString());
        if (products == null || !products.isJsonArray() || products.getAsJsonArray().size() == 0)
            throw Reply.fail(NOT_ALLOWED, "购物车还没有商品");
        JsonArray lines = new JsonArray();
        double productAmount = 0;
        for (JsonElement e : products.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            JsonObject sku = skuRow(c, Store.s(p, "product"));
            if (!shop.equals(shopOf(c, sku))) throw Reply.fail(Reply.BAD_PARAM, "商品不属于该店铺");
            int num = (int) num(p, "purchaseNum");
            if (num <= 0) throw Reply.fail(Reply.BAD_PARAM, "数量不正确: " + num);
            sellable(sku, num);
            lines.add(Store.obj("productSku", skuBean(c, sku), "purchaseNum", num, "unitPrice", num(sku, "price")));
            productAmount += num * num(sku, "price");
        }
        JsonObject address = null;
        String addressId = c.str("deliveryAddress");
        if (!addressId.isEmpty()) {
            address = addressOf(c, user, addressId);
            if (address == null) throw Reply.fail(Reply.NOT_FOUND, "收货地址不存在: " + addressId);
        } else {
            for (JsonObject a : c.store.where("addresses", "userId", user)) if ("YES".equals(Store.s(a, "isDefault"))) address = a;
        }
        String code = c.str("shopPayment");
        JsonObject payment = code.isEmpty() ? null : payment(c, shop, code);
        if (!code.isEmpty() && payment == null) throw Reply.fail(Reply.BAD_PARAM, "该店铺没有此支付方式: " + code);
        double amount = Math.round(productAmount * 100) / 100.0;
        JsonObject order = Store.obj("userId", user, "shop", Store.pick(shopRow(c, shop), "id", "name"),
                "productOrderSkus", lines, "productAmount", amount, "freight", 0, "usedBalance", 0,
                "payAmount", amount, "amount", amount, "leaveWords", c.str("leaveWords"));
        if (address != null) {
            order.addProperty("deliveryAddressId", Store.s(address, "id"));
            order.addProperty("deliveryAddress", addressText(address));
            order.addProperty("contacterName", Store.s(address, "name"));
            order.addProperty("contacterPhone", Store.s(address, "phone"));
        }
        if (payment != null) order.add("shopPayment", paymentBean(payment));
        if (!submit) return Reply.of(order);
        if (address == null) throw Reply.fail(Reply.BAD_PARAM, "请选择收货地址");
        if (payment == null) throw Reply.fail(Reply.BAD_PARAM, "请选择支付方式");
        order.addProperty("orderNo", "YC" + System.currentTimeMillis() + c.store.all("orders").size());
        order.addProperty("status", "WAITFORAPPROVE");
        order.addProperty("paymentStatus", "NOTPAID");
        order.addProperty("orderingTime", CoreApi.now());
        c.store.insert("orders", order);
        return Reply.of(orderBean(c, order)).msg("下单成功");
    }

    static JsonObject orderBean(Call c, JsonObject order) {
        JsonObject o = order.deepCopy();
        o.remove("deleted");
        o.addProperty("id", Store.s(order, "id"));
        return o;
    }

    static JsonObject orderRow(Call c, String id, String user) {
        JsonObject o = c.store.byId("orders", id);
        if (o == null || o.has("deleted") || user != null && !user.equals(Store.s(o, "userId")))
            throw Reply.fail(Reply.NOT_FOUND, "订单不存在: " + id);
        return o;
    }

    static boolean is(JsonObject o, String field, String... values) {
        String v = Store.s(o, field);
        for (String x : values) if (x.equals(v)) return true;
        return false;
    }

    static void allowed(boolean ok, String msg) {
        if (!ok) throw Reply.fail(NOT_ALLOWED, msg);
    }

    /** {userId, orderStatus ("" all, WAITFORPAID, WAITFORDELIVERE, DELIVERED, SUCCESSFUL_TRADE), pageNo, pageSize}
     *  -> the user's orders in that state, newest first. */
    static Reply orders(Call c) {
        String user = user(c, "userId");
        String state = c.str("orderStatus");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : Store.newestFirst(c.store.where("orders", "userId", user), "orderingTime")) {
            if (o.has("deleted")) continue;
            boolean paid = is(o, "paymentStatus", "PAID", "PAYONDELIVERY");
            boolean keep;
            switch (state) {
                case "": keep = true; break;
                case "WAITFORPAID": keep = is(o, "status", "WAITFORAPPROVE") && is(o, "paymentStatus", "NOTPAID"); break;
                case "WAITFORDELIVERE": keep = is(o, "status", "WAITFORAPPROVE", "CONFIRMED") && paid && !is(o, "deliveryStatus", "DELIVERED"); break;
                case "DELIVERED": keep = is(o, "status", "CONFIRMED") && is(o, "deliveryStatus", "DELIVERED"); break;
                default: keep = is(o, "status", state);
            }
            if (keep) rows.add(orderBean(c, o));
        }
        return c.pageList(rows, 10);
    }

    /** {id} -> ConfirmOrder. */
    static Reply order(Call c) {
        return Reply.of(orderBean(c, orderRow(c, c.need("id"), null)));
    }

    static boolean unpaid(JsonObject o) {
        return is(o, "status", "WAITFORAPPROVE") && is(o, "paymentStatus", "NOTPAID");
    }

    /** {id, userId, deliveryAddress (id or ""), shopPayment (code), shopDistribution, leaveWords}: changes an unpaid order. */
    static Reply update(Call c) {
        String user = user(c, "userId");
        JsonObject o = orderRow(c, c.need("id"), user);
        allowed(unpaid(o), "订单已支付或已关闭，不能修改");
        String addressId = c.str("deliveryAddress");
        if (!addressId.isEmpty()) {
            JsonObject a = addressOf(c, user, addressId);
            if (a == null) throw Reply.fail(Reply.NOT_FOUND, "收货地址不存在: " + addressId);
            o.addProperty("deliveryAddressId", Store.s(a, "id"));
            o.addProperty("deliveryAddress", addressText(a));
            o.addProperty("contacterName", Store.s(a, "name"));
            o.addProperty("contacterPhone", Store.s(a, "phone"));
        }
        String code = c.str("shopPayment");
        if (!code.isEmpty()) {
            JsonObject p = payment(c, o.getAsJsonObject("shop").get("id").getAsString(), code);
            if (p == null) throw Reply.fail(Reply.BAD_PARAM, "该店铺没有此支付方式: " + code);
            o.add("shopPayment", paymentBean(p));
        }
        if (c.has("leaveWords")) o.addProperty("leaveWords", c.str("leaveWords"));
        return Reply.none().msg("订单已修改");
    }

    /** The order's lines can still be sold: SD1015 off shelf, SD1016 no stock. */
    static void stillSellable(Call c, JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("productOrderSkus")) {
            JsonObject line = e.getAsJsonObject();
            sellable(skuRow(c, Store.s(line.getAsJsonObject("productSku"), "id")), line.get("purchaseNum").getAsInt());
        }
    }

    /** Takes (sign -1) or gives back (+1) the order's quantities from the stock, counting sales. */
    static void stock(Call c, JsonObject o, int sign) {
        for (JsonElement e : o.getAsJsonArray("productOrderSkus")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject sku = skuRow(c, Store.s(line.getAsJsonObject("productSku"), "id"));
            int n = line.get("purchaseNum").getAsInt();
            sku.addProperty("stock", (int) num(sku, "stock") + sign * n);
            sku.addProperty("salesNum", (int) num(sku, "salesNum") - sign * n);
        }
    }

    /** {id}: the unpaid order can be paid now (SD1015 / SD1016 otherwise). */
    static Reply validate(Call c) {
        JsonObject o = orderRow(c, c.need("id"), null);
        allowed(unpaid(o), "订单已支付或已关闭");
        stillSellable(c, o);
        return Reply.none();
    }

    /** {userId, order}: told by the app after Alipay answered paid; the order becomes PAID. */
    static Reply paying(Call c) {
        JsonObject o = orderRow(c, c.need("order"), user(c, "userId"));
        allowed(unpaid(o), "订单已支付或已关闭");
        stillSellable(c, o);
        stock(c, o, -1);
        o.addProperty("paymentStatus", "PAID");
        return Reply.none().msg("支付成功");
    }

    /** {userId, order}: the unpaid order is paid on delivery. */
    static Reply payOnDelivery(Call c) {
        JsonObject o = orderRow(c, c.need("order"), user(c, "userId"));
        allowed(unpaid(o), "订单已支付或已关闭");
        stillSellable(c, o);
        JsonObject p = payment(c, o.getAsJsonObject("shop").get("id").getAsString(), "hdfk");
        if (p == null) throw Reply.fail(Reply.BAD_PARAM, "该店铺不支持货到付款");
        stock(c, o, -1);
        o.add("shopPayment", paymentBean(p));
        o.addProperty("paymentStatus", "PAYONDELIVERY");
        return Reply.none().msg("下单成功");
    }

    /** {userId, order}: an order not yet shipped or paid online is cancelled. */
    static Reply cancel(Call c) {
        JsonObject o = orderRow(c, c.need("order"), user(c, "userId"));
        allowed(is(o, "status", "WAITFORAPPROVE") && !is(o, "paymentStatus", "PAID") && !is(o, "deliveryStatus", "DELIVERED"),
                "订单已发货或已支付，不能取消");
        if (is(o, "paymentStatus", "PAYONDELIVERY")) stock(c, o, 1);
        o.addProperty("status", "CANCEL");
        return Reply.none().msg("订单已取消");
    }

    /** {userId, order}: a delivered order is received; the trade succeeds. */
    static Reply receipt(Call c) {
        JsonObject o = orderRow(c, c.need("order"), user(c, "userId"));
        allowed(is(o, "status", "CONFIRMED") && is(o, "deliveryStatus", "DELIVERED"), "订单尚未发货");
        o.addProperty("status", "SUCCESSFUL_TRADE");
        o.addProperty("receiptTime", CoreApi.now());
        return Reply.none().msg("已确认收货");
    }

    /** {userId, order}: a closed or completed order is removed from the user's list. */
    static Reply delete(Call c) {
        JsonObject o = orderRow(c, c.need("order"), user(c, "userId"));
        allowed(is(o, "status", "CANCEL", "SUCCESSFUL_TRADE"), "订单未完成，不能删除");
        o.addProperty("deleted", true);
        return Reply.none().msg("订单已删除");
    }

    // ---- delivery addresses ----

    static final String[] ADDRESS_FIELDS = {"id", "name", "phone", "code", "provinceName", "cityName", "areaName", "address", "isDefault"};

    /** {userId} -> List<AddressInfo>, the default first. */
    static Reply addresses(Call c) {
        String user = user(c, "userId");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : c.store.where("addresses", "userId", user)) {
            if ("YES".equals(Store.s(a, "isDefault"))) out.add(0, Store.pick(a, ADDRESS_FIELDS));
            else out.add(Store.pick(a, ADDRESS_FIELDS));
        }
        return Reply.list(out, out.size());
    }

    /** {id} -> AddressInfo. */
    static Reply address(Call c) {
        JsonObject a = c.store.byId("addresses", c.need("id"));
        if (a == null) throw Reply.fail(Reply.NOT_FOUND, "收货地址不存在");
        return Reply.of(Store.pick(a, ADDRESS_FIELDS));
    }

    /** insert {userId, name, phone, code, provinceName, cityName, areaName, address, isDefault}; update adds {id}.
     *  A mobile number of 11 digits and a postcode of 6 digits are required; a new default clears the old one. */
    static Reply saveAddress(Call c, boolean insert) {
        String user = user(c, "userId");
        JsonObject a;
        if (insert) {
            a = new JsonObject();
            a.addProperty("userId", user);
        } else {
            a = addressOf(c, user, c.need("id"));
            if (a == null) throw Reply.fail(Reply.NOT_FOUND, "收货地址不存在");
        }
        for (String f : new String[]{"name", "phone", "code", "provinceName", "cityName", "address"}) c.need(f);
        if (!c.str("phone").matches("1\\d{10}")) throw Reply.fail(Reply.BAD_PARAM, "手机号码不正确");
        if (!c.str("code").matches("\\d{6}")) throw Reply.fail(Reply.BAD_PARAM, "邮编不正确");
        for (String f : new String[]{"name", "phone", "code", "provinceName", "cityName", "areaName", "address"}) a.addProperty(f, c.str(f));
        boolean def = "YES".equals(c.str("isDefault"));
        if (def) for (JsonObject other : c.store.where("addresses", "userId", user)) other.addProperty("isDefault", "NO");
        a.addProperty("isDefault", def ? "YES" : "NO");
        if (insert) c.store.insert("addresses", a);
        return Reply.none().msg("设置成功");
    }

    /** {id} removes the address. */
    static Reply deleteAddress(Call c) {
        JsonObject a = c.store.byId("addresses", c.need("id"));
        if (a == null) throw Reply.fail(Reply.NOT_FOUND, "收货地址不存在");
        c.store.all("addresses").remove(a);
        return Reply.none().msg("已删除");
    }
}
