/*
 * Part of the stand-in for the app's backend (see BackendServer): the e-business module. Shops,
 * product categories, and the out-chain (outside-linked) products of the community mall with their
 * click reports.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class EbusinessApi {
    private EbusinessApi() {
    }

    static void register(BackendServer s) {
        s.rest("ebusiness/shop/list", EbusinessApi::shops);
        s.rest("ebusiness/productCategory/list", EbusinessApi::categories);
        s.rest("ebusiness/outChainProduct/list", EbusinessApi::outChainProducts);
        s.rest("ebusiness/outChainProduct/click", EbusinessApi::outChainClick);
    }

    /** {[type], [estate] (identity code), [category], [name], [pageNo, pageSize]} -> List<Business>; all when not paged. */
    static Reply shops(Call c) {
        String type = c.str("type"), estate = c.str("estate"), category = c.str("category"), name = c.str("name");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject shop : c.store.all("shops")) {
            if (!type.isEmpty() && !type.equals(Store.s(shop, "type"))) continue;
            if (!estate.isEmpty() && !estate.equals(Store.s(shop, "estate"))) continue;
            if (!category.isEmpty() && !category.equals(Store.s(shop, "category"))) continue;
            if (!name.isEmpty() && !Store.s(shop, "name").contains(name)) continue;
            rows.add(Store.pick(shop, "id", "name", "type", "avatar", "state", "scalenumber",
                    "startBusinessTime", "endBusinessTime", "category", "estate", "phone", "address"));
        }
        return c.pageList(rows, 0);
    }

    /** {parent} -> List<GoodsType {id, name, picture, parent}>; parent "" or absent = top level. */
    static Reply categories(Call c) {
        String parent = c.str("parent");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject cat : c.store.all("productCategories"))
            if (parent.equals(Store.s(cat, "parent"))) out.add(Store.pick(cat, "id", "name", "picture", "parent"));
        return Reply.list(out, out.size());
    }

    /** {category ("" all, "-1" recommended), showLocation (BANNER|CENTER|BOTTOM), village, estate_identity_code,
     *  pageNo, pageSize ("" = all)} -> List<OutChainProduct {id, name, path, url}>, totalRecordNum = all matches. */
    static Reply outChainProducts(Call c) {
        String category = c.str("category");
        String location = c.str("showLocation");
        String village = c.str("village");
        String estate = c.str("estate_identity_code");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject p : c.store.all("outChainProducts")) {
            if (!location.isEmpty() && !location.equals(Store.s(p, "showLocation"))) continue;
            if (category.equals("-1")) {
                if (!p.has("recommend") || !p.get("recommend").getAsBoolean()) continue;
            } else if (!category.isEmpty() && !category.equals(Store.s(p, "category"))) continue;
            if (!estate.isEmpty() && !estate.equals(Store.s(p, "estate"))) continue;
            if (!village.isEmpty() && !forVillage(p, village)) continue;
            rows.add(Store.pick(p, "id", "name", "path", "url", "category", "showLocation"));
        }
        return c.pageList(rows, 0);
    }

    /** A product without a "villages" list is shown in every village. */
    private static boolean forVillage(JsonObject p, String village) {
        JsonArray vs = p.getAsJsonArray("villages");
        if (vs == null || vs.size() == 0) return true;
        for (JsonElement v : vs) if (village.equals(v.getAsString())) return true;
        return false;
    }

    /** {productId, userId, estate, village} -> records the click; detail = the product's click count. */
    static Reply outChainClick(Call c) {
        String id = c.need("productId");
        JsonObject p = c.store.byId("outChainProducts", id);
        if (p == null) throw Reply.fail(Reply.NOT_FOUND, "商品不存在: " + id);
        c.store.insert("outChainClicks", Store.obj("productId", id, "userId", c.str("userId"),
                "estate", c.str("estate"), "village", c.str("village"), "createTime", CoreApi.now()));
        return Reply.of(String.valueOf(c.store.where("outChainClicks", "productId", id).size()));
    }
}
