/*
 * Part of the stand-in for the app's backend (see BackendServer): the merchant's side of the shop.
 * A user opens one shop (shop/add) and edits it; the link merchant -> shop, the shop's notice,
 * address, location, certification state and the merchant's certification (ebusinessUser) are kept
 * in the table "merchantShops"; name, category, phone, hours and logo live on the shared "shops" row.
 * The merchant lists, shelves and edits products (productSpus with their productSkus; a product's
 * shelf state is set on the SPU and all its SKUs), keeps the shop's goods categories
 * ("shopCategories", listed by ShopApi) and ships the shop's orders.
 *
 * Certification state: UNAUTHERIZED (new shop) -> WAITFORCHECK (shop/authentication) ->
 * NORMALITY or CHECNOTTHROUGH (set by the estate, not through the app).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class MerchantApi {
    /** The merchant already has a shop. */
    static final String SHOP_EXISTS = "SD1201";
    /** The goods category still holds products. */
    static final String CATEGORY_IN_USE = "SD1202";
    static final String[] PHOTOS = {"idCardFront", "idCardReverse", "housePropertyFront", "housePropertyReverse"};

    private MerchantApi() {
    }

    static void register(BackendServer s) {
        s.rest("ebusiness/shop/add", MerchantApi::add);
        s.rest("ebusiness/shop/findByMerchant", MerchantApi::findByMerchant);
        s.rest("ebusiness/shop/update", MerchantApi::update);
        s.rest("ebusiness/shop/updateAvatar", MerchantApi::updateAvatar);
        s.rest("ebusiness/shop/authentication", MerchantApi::authentication);
        s.rest("ebusiness/productSpu/list", MerchantApi::spus);
        s.rest("ebusiness/productSpu/updateStatus", MerchantApi::updateStatus);
        s.rest("ebusiness/productSpu/load", MerchantApi::spu);
        s.rest("ebusiness/productSpu/edit", MerchantApi::edit);
        s.rest("ebusiness/shopProductCategory/add", MerchantApi::categoryAdd);
        s.rest("ebusiness/shopProductCategory/update", MerchantApi::categoryUpdate);
        s.rest("ebusiness/shopProductCategory/delete", MerchantApi::categoryDelete);
        s.rest("ebusiness/order/listShopOrders", MerchantApi::shopOrders);
        s.rest("ebusiness/order/deliver", MerchantApi::deliver);
        // categories seeded without an order are numbered in list order within their shop
        synchronized (s.store) {
            for (JsonObject cat : s.store.all("shopCategories")) {
                if (!cat.has("sortNo")) cat.addProperty("sortNo", String.valueOf(s.store.where("shopCategories", "shop", Store.s(cat, "shop")).indexOf(cat) + 1));
            }
        }
    }

    // ---- the shop ----

    static JsonObject merchantRow(Call c, String merchant) {
        return c.store.first("merchantShops", "merchant", merchant);
    }

    static JsonObject merchantOfShop(Call c, String shop) {
        JsonObject m = c.store.first("merchantShops", "shop", shop);
        if (m == null) throw Reply.fail(Reply.NOT_FOUND, "店铺不存在: " + shop);
        return m;
    }

    /** Multipart {type, merchant, category, name, notice, servicePhone, address, lng, lat, locationInfo,
     *  startBusinessTime, endBusinessTime} + avatar: opens the merchant's one shop (UNAUTHERIZED). */
    static Reply add(Call c) {
        String merchant = ShopApi.user(c, "merchant");
        String name = c.need("name"), notice = c.need("notice");
        if (merchantRow(c, merchant) != null) throw Reply.fail(SHOP_EXISTS, "您已经开过店铺了");
        JsonObject shop = Store.obj("name", name, "type", c.str("type"), "category", c.str("category"),
                "state", "营业中", "scalenumber", "0", "startBusinessTime", c.str("startBusinessTime"),
                "endBusinessTime", c.str("endBusinessTime"), "phone", c.str("servicePhone"));
        Store.Upload avatar = c.files.get("avatar");
        if (avatar != null) shop.addProperty("avatar", c.store.saveUpload(avatar));
        c.store.insert("shops", shop);
        c.store.insert("merchantShops", Store.obj("shop", Store.s(shop, "id"), "merchant", merchant, "status", "UNAUTHERIZED",
                "notice", notice, "address", c.str("address"), "lng", c.str("lng"), "lat", c.str("lat"),
                "locationInfo", c.str("locationInfo")));
        return Reply.of(Store.s(shop, "id")).msg("开店成功");
    }

    /** {merchant} -> Store {id, avatar, name, notice, category{id, name}, status, servicePhone, address,
     *  start/endBusinessTime, lng, lat, locationInfo, ebusinessUser}. */
    static Reply findByMerchant(Call c) {
        JsonObject m = merchantRow(c, c.need("merchant"));
        if (m == null) throw Reply.fail(Reply.NOT_FOUND, "您还没有开店");
        JsonObject shop = ShopApi.shopRow(c, Store.s(m, "shop"));
        JsonObject o = Store.pick(shop, "id", "avatar", "name", "startBusinessTime", "endBusinessTime");
        o.addProperty("servicePhone", Store.s(shop, "phone"));
        JsonObject category = c.store.byId("productCategories", Store.s(shop, "category"));
        if (category != null) o.add("category", Store.pick(category, "id", "name"));
        for (String f : new String[]{"notice", "status", "address", "lng", "lat", "locationInfo"})
            if (m.has(f)) o.add(f, m.get(f).deepCopy());
        // the merchant's e-business user: empty texts until the certification is given
        JsonObject user = Store.obj("id", Store.s(m, "merchant"), "realName", "", "idCardNo", "");
        for (String photo : PHOTOS) user.addProperty(photo, "");
        if (m.has("ebusinessUser")) for (java.util.Map.Entry<String, JsonElement> e : m.getAsJsonObject("ebusinessUser").entrySet()) user.add(e.getKey(), e.getValue().deepCopy());
        o.add("ebusinessUser", user);
        return Reply.of(o);
    }

    /** {id, category, name, notice, servicePhone, address, lng, lat, locationInfo, start/endBusinessTime}. */
    static Reply update(Call c) {
        JsonObject shop = ShopApi.shopRow(c, c.need("id"));
        JsonObject m = merchantOfShop(c, Store.s(shop, "id"));
        String category = c.str("category");
        if (!category.isEmpty() && c.store.byId("productCategories", category) == null)
            throw Reply.fail(Reply.BAD_PARAM, "类目不存在: " + category);
        shop.addProperty("name", c.need("name"));
        shop.addProperty("category", category);
        shop.addProperty("phone", c.str("servicePhone"));
        shop.addProperty("startBusinessTime", c.str("startBusinessTime"));
        shop.addProperty("endBusinessTime", c.str("endBusinessTime"));
        for (String f : new String[]{"notice", "address", "lng", "lat", "locationInfo"}) m.addProperty(f, c.str(f));
        JsonObject detail = c.store.first("shopDetails", "shop", Store.s(shop, "id"));
        if (detail != null) detail.addProperty("address", c.str("address"));
        return Reply.none().msg("修改成功");
    }

    /** Multipart {id} + avatar: the shop's new logo. */
    static Reply updateAvatar(Call c) {
        JsonObject shop = ShopApi.shopRow(c, c.need("id"));
        Store.Upload avatar = c.files.get("avatar");
        if (avatar == null) throw Reply.fail(Reply.BAD_PARAM, "缺少参数 avatar");
        shop.addProperty("avatar", c.store.saveUpload(avatar));
        return Reply.of(Store.s(shop, "avatar"));
    }

    /** Multipart {shop, realName, idCardNo} + the photos not stored yet: the certification goes to WAITFORCHECK. */
    static Reply authentication(Call c) {
        JsonObject m = merchantOfShop(c, c.need("shop"));
        String realName = c.need("realName"), idCardNo = c.need("idCardNo");
        JsonObject user = m.has("ebusinessUser") ? m.getAsJsonObject("ebusinessUser").deepCopy() : new JsonObject();
        for (String photo : PHOTOS) {
            Store.Upload u = c.files.get(photo);
            if (u != null) user.addProperty(photo, c.store.saveUpload(u));
            else if (Store.s(user, photo).isEmpty()) throw Reply.fail(Reply.BAD_PARAM, "缺少证件照片 " + photo);
        }
        user.addProperty("realName", realName);
        user.addProperty("idCardNo", idCardNo);
        m.add("ebusinessUser", user);
        m.addProperty("status", "WAITFORCHECK");
        return Reply.none().msg("提交成功");
    }

    // ---- products ----

    static List<JsonObject> skusOf(Call c, String spu) {
        return c.store.where("productSkus", "spu", spu);
    }

    /** An SPU's shelf state: its own, else its first SKU's. */
    static String status(Call c, JsonObject spu) {
        if (spu.has("status")) return Store.s(spu, "status");
        List<JsonObject> skus = skusOf(c, Store.s(spu, "id"));
        return skus.isEmpty() ? "UNSHELVE" : Store.s(skus.get(0), "status");
    }

    static JsonObject spuRow(Call c, String id) {
        JsonObject spu = c.store.byId("productSpus", id);
        if (spu == null) throw Reply.fail(Reply.NOT_FOUND, "商品不存在: " + id);
        return spu;
    }

    /** {shop, status} -> List<CommodityList {id, name, mainPicture, price (first SKU), stock, salesNum (sums), createTime}>. */
    static Reply spus(Call c) {
        String shop = ShopApi.shopRow(c, c.need("shop")).get("id").getAsString();
        String status = c.need("status");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject spu : c.store.where("productSpus", "shop", shop)) {
            if (!status.equals(status(c, spu))) continue;
            JsonObject o = Store.pick(spu, "id", "name", "mainPicture", "createTime");
            List<JsonObject> skus = skusOf(c, Store.s(spu, "id"));
            int stock = 0, sales = 0;
            for (JsonObject sku : skus) {
                stock += (int) ShopApi.num(sku, "stock");
                sales += (int) ShopApi.num(sku, "salesNum");
            }
            o.addProperty("price", skus.isEmpty() ? "" : Store.s(skus.get(0), "price"));
            o.addProperty("stock", String.valueOf(stock));
            o.addProperty("salesNum", String.valueOf(sales));
            out.add(o);
        }
        return Reply.list(out, out.size());
    }

    static JsonArray array(Call c, String name) {
        JsonElement e = c.params.get(name);
        if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        if (e == null || !e.isJsonArray()) throw Reply.fail(Reply.BAD_PARAM, "缺少参数 " + name);
        return e.getAsJsonArray();
    }

    /** {products: [{id, status (SHELVE|UNSHELVE)}]}: sets each product and its SKUs on or off the shelf. */
    static Reply updateStatus(Call c) {
        JsonArray products = array(c, "products");
        for (JsonElement e : products) {
            String status = Store.s(e.getAsJsonObject(), "status");
            if (!status.equals("SHELVE") && !status.equals("UNSHELVE")) throw Reply.fail(Reply.BAD_PARAM, "状态不正确: " + status);
            spuRow(c, Store.s(e.getAsJsonObject(), "id"));
        }
        for (JsonElement e : products) {
            JsonObject spu = spuRow(c, Store.s(e.getAsJsonObject(), "id"));
            String status = Store.s(e.getAsJsonObject(), "status");
            spu.addProperty("status", status);
            for (JsonObject sku : skusOf(c, Store.s(spu, "id"))) sku.addProperty("status", status);
        }
        return Reply.none();
    }

    static List<String> categoryIds(JsonObject spu) {
        List<String> ids = new ArrayList<String>();
        if (spu.has("categories")) for (JsonElement e : spu.getAsJsonArray("categories")) ids.add(e.getAsString());
        else if (!Store.s(spu, "category").isEmpty()) ids.add(Store.s(spu, "category"));
        return ids;
    }

    /** {id} -> SingleProductDetailBean {name, description, pictures[{id, sortNo, pictureFile}], categories[{id, name}],
     *  productSkus[{id, price, stock, productCode, model}]}; a picture's id is its place (1, 2, ...). */
    static Reply spu(Call c) {
        JsonObject spu = spuRow(c, c.need("id"));
        JsonObject o = Store.pick(spu, "name", "description");
        JsonArray pictures = new JsonArray();
        JsonArray stored = spu.has("pictures") ? spu.getAsJsonArray("pictures") : new JsonArray();
        for (int i = 0; i < stored.size(); i++) {
            pictures.add(Store.obj("id", String.valueOf(i + 1), "sortNo", String.valueOf(i + 1),
                    "pictureFile", Store.s(stored.get(i).getAsJsonObject(), "pictureFile")));
        }
        o.add("pictures", pictures);
        JsonArray categories = new JsonArray();
        for (String id : categoryIds(spu)) {
            JsonObject cat = c.store.byId("shopCategories", id);
            if (cat != null) categories.add(Store.pick(cat, "id", "name"));
        }
        o.add("categories", categories);
        JsonArray skus = new JsonArray();
        for (JsonObject sku : skusOf(c, Store.s(spu, "id"))) skus.add(Store.pick(sku, "id", "price", "stock", "productCode", "model"));
        o.add("productSkus", skus);
        return Reply.of(o);
    }

    static double number(JsonObject sku, String field, String what) {
        try {
            return Double.parseDouble(Store.s(sku, field));
        } catch (NumberFormatException e) {
            throw Reply.fail(Reply.BAD_PARAM, what + "不正确: " + Store.s(sku, field));
        }
    }

    /** Multipart {[id], name, description, shop, categories ("1,2"), productSkus (JSON [{[id], productCode, model,
     *  price, stock}]), [pictures (JSON [{id, sortNo}] of the stored ones to keep)], ...} + pictureFiles:
     *  a new product goes on the shelf; an edit keeps its shelf state. SKUs left out of an edit are removed. */
    static Reply edit(Call c) {
        String shop = ShopApi.shopRow(c, c.need("shop")).get("id").getAsString();
        String name = c.need("name");
        JsonArray skus = array(c, "productSkus");
        if (skus.size() == 0) throw Reply.fail(Reply.BAD_PARAM, "缺少参数 productSkus");
        for (JsonElement e : skus) {
            number(e.getAsJsonObject(), "price", "价格");
            number(e.getAsJsonObject(), "stock", "库存");
        }
        JsonArray categories = new JsonArray();
        for (String id : c.str("categories").split(",")) {
            if (id.trim().isEmpty()) continue;
            JsonObject cat = c.store.byId("shopCategories", id.trim());
            if (cat == null || !shop.equals(Store.s(cat, "shop"))) throw Reply.fail(Reply.BAD_PARAM, "分类不存在: " + id);
            categories.add(id.trim());
        }
        String id = c.str("id");
        JsonObject spu;
        JsonArray pictures = new JsonArray();
        if (id.isEmpty()) {
            spu = c.store.insert("productSpus", Store.obj("shop", shop, "status", "SHELVE", "createTime", CoreApi.now()));
        } else {
            spu = spuRow(c, id);
            if (!shop.equals(Store.s(spu, "shop"))) throw Reply.fail(Reply.NOT_FOUND, "商品不存在: " + id);
            spu.addProperty("status", status(c, spu));
            JsonArray stored = spu.has("pictures") ? spu.getAsJsonArray("pictures") : new JsonArray();
            if (c.has("pictures")) {
                for (JsonElement e : array(c, "pictures")) {
                    int at = (int) number(e.getAsJsonObject(), "id", "图片") - 1;
                    if (at >= 0 && at < stored.size()) pictures.add(stored.get(at).deepCopy());
                }
            }
        }
        for (String key : c.files.keySet()) {
            if (key.equals("pictureFiles") || key.startsWith("pictureFiles#")) pictures.add(Store.obj("pictureFile", c.store.saveUpload(c.files.get(key))));
        }
        spu.addProperty("name", name);
        spu.addProperty("description", c.str("description"));
        spu.addProperty("isFreeShipping", c.str("isFreeShipping"));
        spu.add("categories", categories);
        spu.addProperty("category", categories.size() == 0 ? "" : categories.get(0).getAsString());
        spu.add("pictures", pictures);
        spu.addProperty("mainPicture", pictures.size() == 0 ? "" : Store.s(pictures.get(0).getAsJsonObject(), "pictureFile"));
        List<String> kept = new ArrayList<String>();
        for (JsonElement e : skus) {
            JsonObject in = e.getAsJsonObject();
            JsonObject sku = Store.s(in, "id").isEmpty() ? null : c.store.byId("productSkus", Store.s(in, "id"));
            if (sku == null || !Store.s(spu, "id").equals(Store.s(sku, "spu"))) {
                sku = c.store.insert("productSkus", Store.obj("spu", Store.s(spu, "id"), "salesNum", 0, "status", Store.s(spu, "status")));
            }
            sku.addProperty("price", number(in, "price", "价格"));
            sku.addProperty("stock", (int) number(in, "stock", "库存"));
            sku.addProperty("model", Store.s(in, "model"));
            sku.addProperty("productCode", Store.s(in, "productCode"));
            kept.add(Store.s(sku, "id"));
        }
        for (JsonObject sku : skusOf(c, Store.s(spu, "id"))) if (!kept.contains(Store.s(sku, "id"))) c.store.all("productSkus").remove(sku);
        return Reply.of(Store.s(spu, "id")).msg("保存成功");
    }

    // ---- goods categories ----

    static JsonObject categoryRow(Call c, String id) {
        JsonObject cat = c.store.byId("shopCategories", id);
        if (cat == null) throw Reply.fail(Reply.NOT_FOUND, "分类不存在: " + id);
        return cat;
    }

    /** {shop, name, sortNo} -> the new category {id, name, sortNo}; a name the shop already has is refused. */
    static Reply categoryAdd(Call c) {
        String shop = ShopApi.shopRow(c, c.need("shop")).get("id").getAsString();
        String name = c.need("name");
        for (JsonObject cat : c.store.where("shopCategories", "shop", shop))
            if (name.equals(Store.s(cat, "name"))) throw Reply.fail(Reply.BAD_PARAM, "分类已存在: " + name);
        JsonObject cat = c.store.insert("shopCategories", Store.obj("shop", shop, "name", name, "sortNo", c.str("sortNo")));
        return Reply.of(Store.pick(cat, "id", "name", "sortNo"));
    }

    /** {id, name, sortNo} or {items: [{id, name, sortNo}, ...]}: renames / reorders. */
    static Reply categoryUpdate(Call c) {
        JsonArray items = new JsonArray();
        if (c.has("items")) items = array(c, "items");
        else items.add(Store.obj("id", c.need("id"), "name", c.str("name"), "sortNo", c.str("sortNo")));
        for (JsonElement e : items) {
            categoryRow(c, Store.s(e.getAsJsonObject(), "id"));
            if (Store.s(e.getAsJsonObject(), "name").trim().isEmpty()) throw Reply.fail(Reply.BAD_PARAM, "缺少参数 name");
        }
        for (JsonElement e : items) {
            JsonObject in = e.getAsJsonObject();
            JsonObject cat = categoryRow(c, Store.s(in, "id"));
            cat.addProperty("name", Store.s(in, "name").trim());
            cat.addProperty("sortNo", Store.s(in, "sortNo"));
        }
        return Reply.none();
    }

    /** {id}: a category that still holds products is refused. */
    static Reply categoryDelete(Call c) {
        JsonObject cat = categoryRow(c, c.need("id"));
        for (JsonObject spu : c.store.where("productSpus", "shop", Store.s(cat, "shop")))
            if (categoryIds(spu).contains(Store.s(cat, "id"))) throw Reply.fail(CATEGORY_IN_USE, "该分类下还有商品，不能删除");
        c.store.all("shopCategories").remove(cat);
        return Reply.none();
    }

    // ---- the shop's orders ----

    /** {shop, status, paymentStatus, deliveryStatus ("" = any), pageNo, pageSize} -> List<ConfirmOrder>, newest first. */
    static Reply shopOrders(Call c) {
        String shop = ShopApi.shopRow(c, c.need("shop")).get("id").getAsString();
        String status = c.str("status"), payment = c.str("paymentStatus"), delivery = c.str("deliveryStatus");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject o : Store.newestFirst(c.store.all("orders"), "orderingTime")) {
            if (o.has("deleted") || !shop.equals(Store.s(o.getAsJsonObject("shop"), "id"))) continue;
            if (!status.isEmpty() && !ShopApi.is(o, "status", status)) continue;
            if (!payment.isEmpty() && !ShopApi.is(o, "paymentStatus", payment)) continue;
            if (!delivery.isEmpty() && !ShopApi.is(o, "deliveryStatus", delivery)) continue;
            rows.add(o);
        }
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : c.page(rows, 10)) out.add(ShopApi.orderBean(c, o));
        return Reply.list(out, rows.size());
    }

    /** {userId (the shop's merchant), order, expressNo}: a paid (or cash on delivery) order not yet shipped is
     *  shipped: CONFIRMED, DELIVERED. */
    static Reply deliver(Call c) {
        String merchant = ShopApi.user(c, "userId");
        JsonObject o = ShopApi.orderRow(c, c.need("order"), null);
        JsonObject m = merchantRow(c, merchant);
        if (m == null || !Store.s(m, "shop").equals(Store.s(o.getAsJsonObject("shop"), "id")))
            throw Reply.fail(Reply.NOT_FOUND, "订单不存在: " + Store.s(o, "id"));
        String expressNo = c.need("expressNo");
        ShopApi.allowed(ShopApi.is(o, "status", "WAITFORAPPROVE", "CONFIRMED") && ShopApi.is(o, "paymentStatus", "PAID", "PAYONDELIVERY")
                && !ShopApi.is(o, "deliveryStatus", "DELIVERED"), "订单未支付或已发货");
        o.addProperty("status", "CONFIRMED");
        o.addProperty("deliveryStatus", "DELIVERED");
        o.addProperty("expressNo", expressNo);
        o.addProperty("deliveryTime", CoreApi.now());
        return Reply.none().msg("发货成功");
    }
}
