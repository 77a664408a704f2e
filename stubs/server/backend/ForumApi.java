/*
 * Part of the stand-in for the app's backend (see BackendServer): the neighbourhood forum
 * (social/invitation*). Posts ("invitations") with pictures, comments by floor (type 1 opens a
 * floor, type 2 is a reply inside a floor), likes per user, and reports. Tables: forumPosts,
 * forumComments, forumLikes, forumReports.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ForumApi {
    private ForumApi() {
    }

    /** Refusal: the record belongs to another user. */
    static final String NOT_OWNER = "SD1007";
    /** Report reasons the app offers. */
    static final List<String> REPORT_TYPES = Arrays.asList("REPORT_SEXY", "REPORT_ADVE", "REPORT_REAC",
            "REPORT_FORC", "REPORT_COPY", "REPORT_OTHER");

    static void register(BackendServer s) {
        s.rest("social/invitationManager/queryInvitationInfo", ForumApi::post);
        s.rest("social/invitationManager/queryCommentList", ForumApi::comments);
        s.rest("social/invitationManager/addBarOperate", ForumApi::like);
        s.rest("social/invitationManager/canceldBarOperate", ForumApi::unlike);
        s.rest("social/invitation/addCommentInfo", ForumApi::addComment);
        s.rest("social/invitationManager/delCommentInfo", ForumApi::deleteComment);
        s.rest("social/invitationManager/delInvitationInfo", ForumApi::deletePost);
        s.rest("social/invitation/createInvitation", ForumApi::createPost);
        s.rest("social/invitationManager/addReport", ForumApi::report);
    }

    /** {invitationId, userId} -> Forum {id, userId, userName, userIcon, invitationTitle, invitationContent,
     *  invitationTime, picList[{path}], isOperateGood (YES when userId liked it), answertCount, upvoteCount}. */
    static Reply post(Call c) {
        JsonObject post = postOf(c);
        String id = Store.s(post, "id");
        JsonObject o = Store.pick(post, "id", "invitationCateId", "userId", "userName", "userIcon",
                "invitationTitle", "invitationContent", "invitationTime", "picList");
        String user = c.str("userId");
        o.addProperty("isOperateGood", !user.isEmpty() && liked(c.store, id, user) != null ? "YES" : "NO");
        o.addProperty("answertCount", String.valueOf(floors(c.store, id).size()));
        o.addProperty("upvoteCount", c.store.where("forumLikes", "invitationId", id).size());
        return Reply.of(o);
    }

    /** {invitationId, current, type, floorCode} -> DetailResponse<CommentBean>, 10 a page. Type 1: the
     *  post's floors in order, each with its replies as commList; type 2: the replies of floor floorCode. */
    static Reply comments(Call c) {
        String id = Store.s(postOf(c), "id");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        if ("2".equals(c.str("type"))) {
            for (JsonObject r : replies(c.store, id, c.need("floorCode"))) rows.add(comment(r));
        } else {
            for (JsonObject f : floors(c.store, id)) {
                JsonObject o = comment(f);
                JsonArray list = new JsonArray();
                for (JsonObject r : replies(c.store, id, Store.s(f, "floorCode")))
                    list.add(Store.pick(r, "id", "fromUser", "fromUserName", "toUser", "toUserName", "commentContent", "createTime"));
                o.add("commList", list);
                rows.add(o);
            }
        }
        return c.pageRecords(rows, 10);
    }

    /** {invitationId, operateType, userId} -> records the user's like; refused when not logged in or liked already. */
    static Reply like(Call c) {
        String user = loggedIn(c, "userId");
        String id = Store.s(postOf(c), "id");
        if (liked(c.store, id, user) != null) throw Reply.fail(Reply.BAD_PARAM, "已经赞过了");
        c.store.insert("forumLikes", Store.obj("invitationId", id, "userId", user, "operateType", c.str("operateType"),
                "createTime", CoreApi.now()));
        return Reply.none().msg("点赞成功");
    }

    /** {invitationId, operateType, userId} -> removes the user's like; refused when there is none. */
    static Reply unlike(Call c) {
        String user = loggedIn(c, "userId");
        JsonObject like = liked(c.store, Store.s(postOf(c), "id"), user);
        if (like == null) throw Reply.fail(Reply.BAD_PARAM, "还没有赞过");
        c.store.all("forumLikes").remove(like);
        return Reply.none().msg("已取消");
    }

    /** Form {invitationId, commentContent, type, fromUser, toUser, floorCode} -> the new CommentBean. Type 1
     *  opens the next floor; type 2 replies inside floor floorCode. */
    static Reply addComment(Call c) {
        String from = loggedIn(c, "fromUser");
        String content = c.need("commentContent");
        String id = Store.s(postOf(c), "id");
        String type = "2".equals(c.str("type")) ? "2" : "1";
        String floor;
        if (type.equals("1")) {
            int max = 0;
            for (JsonObject f : floors(c.store, id)) max = Math.max(max, Integer.parseInt(Store.s(f, "floorCode")));
            floor = String.valueOf(max + 1);
        } else {
            floor = c.need("floorCode");
            if (floor(c.store, id, floor) == null) throw Reply.fail(Reply.NOT_FOUND, "楼层不存在: " + floor);
        }
        String to = c.str("toUser");
        JsonObject row = Store.obj("invitationId", id, "type", type, "floorCode", floor,
                "fromUser", from, "fromUserName", name(c.store, from), "fromUserIcon", icon(c.store, from),
                "toUser", to, "toUserName", name(c.store, to), "commentContent", content, "createTime", CoreApi.now());
        c.store.insert("forumComments", row);
        JsonObject o = comment(row);
        if (type.equals("1")) o.add("commList", new JsonArray());
        return Reply.of(o).msg("评论成功");
    }

    /** {commentId, [userId]} -> deletes the comment (a floor with its replies); refused for another user's. */
    static Reply deleteComment(Call c) {
        String id = c.need("commentId");
        JsonObject row = c.store.byId("forumComments", id);
        if (row == null) throw Reply.fail(Reply.NOT_FOUND, "评论不存在: " + id);
        owner(c, Store.s(row, "fromUser"), "评论");
        List<JsonObject> all = c.store.all("forumComments");
        if ("1".equals(Store.s(row, "type")))
            all.removeAll(replies(c.store, Store.s(row, "invitationId"), Store.s(row, "floorCode")));
        all.remove(row);
        return Reply.none().msg("删除成功");
    }

    /** {invitationId, [userId]} -> deletes the post with its comments and likes; refused for another user's. */
    static Reply deletePost(Call c) {
        JsonObject post = postOf(c);
        owner(c, Store.s(post, "userId"), "帖子");
        String id = Store.s(post, "id");
        c.store.all("forumComments").removeAll(c.store.where("forumComments", "invitationId", id));
        c.store.all("forumLikes").removeAll(c.store.where("forumLikes", "invitationId", id));
        c.store.all("forumPosts").remove(post);
        return Reply.none().msg("删除成功");
    }

    /** Multipart {invitationTitle, invitationContent, invitationCateId, userId} + files "pictureFiles" (up to 9)
     *  -> the new post's id. */
    static Reply createPost(Call c) {
        String user = loggedIn(c, "userId");
        String title = c.need("invitationTitle");
        String content = c.need("invitationContent");
        JsonArray pics = new JsonArray();
        for (Map.Entry<String, Store.Upload> f : c.files.entrySet()) {
            if (!f.getKey().equals("pictureFiles") && !f.getKey().startsWith("pictureFiles#")) continue;
            if (pics.size() == 9) throw Reply.fail(Reply.BAD_PARAM, "最多上传9张图片");
            pics.add(Store.obj("path", c.store.saveUpload(f.getValue())));
        }
        JsonObject row = Store.obj("invitationCateId", c.str("invitationCateId"), "userId", user,
                "userName", name(c.store, user), "userIcon", icon(c.store, user), "invitationTitle", title,
                "invitationContent", content, "invitationTime", CoreApi.now(), "picList", pics);
        c.store.insert("forumPosts", row);
        return Reply.of(Store.s(row, "id")).msg("发布成功");
    }

    /** {invitationId, reportType (one of REPORT_TYPES), reportContent, reportSort, comId} -> the report's id. */
    static Reply report(Call c) {
        String id = Store.s(postOf(c), "id");
        String type = c.need("reportType");
        if (!REPORT_TYPES.contains(type)) throw Reply.fail(Reply.BAD_PARAM, "未知举报类型: " + type);
        String content = c.need("reportContent");
        JsonObject row = Store.obj("invitationId", id, "reportType", type, "reportContent", content,
                "reportSort", c.str("reportSort"), "comId", c.str("comId"), "createTime", CoreApi.now());
        c.store.insert("forumReports", row);
        return Reply.of(Store.s(row, "id")).msg("举报成功");
    }

    // ---- helpers ----

    static JsonObject postOf(Call c) {
        String id = c.need("invitationId");
        JsonObject post = c.store.byId("forumPosts", id);
        if (post == null) throw Reply.fail(Reply.NOT_FOUND, "帖子不存在: " + id);
        return post;
    }

    /** The param naming the acting user; refused with SD1002 when empty (not logged in). */
    static String loggedIn(Call c, String param) {
        String user = c.str(param);
        if (user.isEmpty()) throw Reply.fail(Reply.NO_USER, "请先登录");
        return user;
    }

    /** Refuses when the call names a user (userId) other than the owner. */
    static void owner(Call c, String owner, String what) {
        String user = c.str("userId");
        if (!user.isEmpty() && !user.equals(owner)) throw Reply.fail(NOT_OWNER, "不能删除他人的" + what);
    }

    static JsonObject liked(Store store, String postId, String user) {
        for (JsonObject l : store.where("forumLikes", "invitationId", postId))
            if (user.equals(Store.s(l, "userId"))) return l;
        return null;
    }

    /** The post's type-1 comments, by floor. */
    static List<JsonObject> floors(Store store, String postId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : store.where("forumComments", "invitationId", postId))
            if (!"2".equals(Store.s(o, "type"))) out.add(o);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Integer.parseInt(Store.s(a, "floorCode")) - Integer.parseInt(Store.s(b, "floorCode"));
            }
        });
        return out;
    }

    static JsonObject floor(Store store, String postId, String floorCode) {
        for (JsonObject f : floors(store, postId)) if (floorCode.equals(Store.s(f, "floorCode"))) return f;
        return null;
    }

    /** The replies (type 2) inside a floor, oldest first. */
    static List<JsonObject> replies(Store store, String postId, String floorCode) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : store.where("forumComments", "invitationId", postId))
            if ("2".equals(Store.s(o, "type")) && floorCode.equals(Store.s(o, "floorCode"))) out.add(o);
        return out;
    }

    static JsonObject comment(JsonObject row) {
        return Store.pick(row, "id", "invitationId", "floorCode", "fromUser", "fromUserName", "fromUserIcon",
                "toUser", "toUserName", "createTime", "commentContent");
    }

    /** A user's name: the account's name, else the name the forum already shows for that user. */
    static String name(Store store, String user) {
        if (user.isEmpty()) return "";
        JsonObject u = store.byId("users", user);
        if (u != null) return Store.s(u, "name");
        JsonObject p = store.first("forumPosts", "userId", user);
        if (p != null) return Store.s(p, "userName");
        JsonObject m = store.first("forumComments", "fromUser", user);
        return m == null ? "" : Store.s(m, "fromUserName");
    }

    static String icon(Store store, String user) {
        JsonObject u = store.byId("users", user);
        if (u != null) return Store.s(u, "iconPath");
        JsonObject p = store.first("forumPosts", "userId", user);
        if (p != null) return Store.s(p, "userIcon");
        JsonObject m = store.first("forumComments", "fromUser", user);
        return m == null ? "" : Store.s(m, "fromUserIcon");
    }
}
