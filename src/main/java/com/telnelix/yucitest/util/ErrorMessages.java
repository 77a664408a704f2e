/*
 * Maps a reply status code to a user text from a fixed table, falling back to GENERIC for a null
 * or unknown code.
 */
package com.telnelix.yucitest.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The user text for a reply status of the /sd/vapp/restapi services. Codes without an entry get
 * the generic text.
 */
public final class ErrorMessages {
    private static final String GENERIC = "服务器数据异常";
    private static final Map<String, String> MESSAGES = new HashMap<>();

    private ErrorMessages() {
    }

    public static synchronized void initMessages() {
        // The table is filled only once; later calls find it non-empty and return, so getMessage
        // can call this every time.
        if (!MESSAGES.isEmpty()) return;
        MESSAGES.put("SD0001", "操作成功");
        MESSAGES.put("SD1015", "订单中有商品已下架");
        MESSAGES.put("SD1016", "订单中的商品没有库存了");
    }

    public static String getMessage(String status) {
        initMessages();
        String message = status == null ? null : MESSAGES.get(status);
        return message == null ? GENERIC : message;
    }
}
