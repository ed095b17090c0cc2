// Stand-in for the back end's friend tasks: search users (TQ202), add (TN203), delete (TD203), match an
// uploaded phone book (TN207) and suggest schoolmates with common friends (TQ216); the friend events go out
// as XMPP pushes (52, 76, 70/71). A friend's role or shield (TU203) is ChatTasks'.
package com.rennonix.stub;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.rennonix.stub.BackEnd.*;

final class FriendTasks {
    private static final int SUGGEST_PAGE = 10;

    private FriendTasks() {
    }

    static void register() {
        TASKS.put("TQ202", FriendTasks::search);
        TASKS.put("TN203", FriendTasks::add);
        TASKS.put("TD203", FriendTasks::delete);
        TASKS.put("TN207", FriendTasks::phoneBook);
        TASKS.put("TQ216", FriendTasks::suggest);
    }

    private static String jid(User u) {
        return u.weixiaoid + "@" + XmppServer.DOMAIN + "/weixiao";
    }

    /** The friend object TN203 answers and push 52 carries: the numeric fields as numbers. */
    private static Map<String, Object> friendInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>(friendJson(u));
        for (String k : new String[] {"userSubject", "userSex", "userSourceType"}) {
            m.put(k, Integer.parseInt(String.valueOf(m.get(k))));
        }
        m.put("userType", 1);
        return m;
    }

    /** TQ202 {key}: other users whose mobile, name or weixiao id holds the key. */
    private static Map<String, Object> search(Req r) {
        User me = r.user();
        String key = r.get("key");
        List<Object> found = new ArrayList<>();
        for (User u : users()) {
            if (u == me || key.isEmpty()) continue;
            if (u.mobile.contains(key) || (u.xing + u.ming).contains(key) || u.weixiaoid.equalsIgnoreCase(key)) {
                Map<String, Object> m = new LinkedHashMap<>(friendJson(u));
                m.put("userShield", "1");
                found.add(m);
            }
        }
        return reply(0, "", found);
    }

    /** TN203 {addUserWeixiaoId}: both become friends; the other user gets push 52 about the caller. */
    private static Map<String, Object> add(Req r) {
        User me = r.user(), other = userByWeixiaoid(r.get("addUserWeixiaoId"));
        if (me == null || other == null || other == me) return reply(1, "用户不存在", "");
        if (friendsOf(me.userid).contains(other.userid)) return reply(1, "对方已是您的校友", "");
        befriend(me.userid, other.userid);
        XmppServer.push(other.weixiaoid, jid(me), json(map("type", "52", "data", friendInfo(me))));
        return reply(0, "", friendInfo(other));
    }

    /** TD203 {deleteUserId, deleteWeixiaoId}: the friendship ends; the other user gets push 76. */
    private static Map<String, Object> delete(Req r) {
        User me = r.user(), other = userById(r.get("deleteUserId"));
        if (me == null || other == null) return reply(1, "用户不存在", "");
        unfriend(me.userid, other.userid);
        XmppServer.push(other.weixiaoid, jid(me), json(map("type", "76", "data", map("weixiaoId", me.weixiaoid))));
        return reply(0, "", "");
    }

    /**
     * TN207 (multipart: userid, uuid, weixiaoId, file): the file is the encrypted comma-separated phone
     * list; each number of a user is pushed back, and handled by the app, before the answer (on which the app loads its list):
     * 70 a user who can be added, 71 a friend already. Numbers of no user get no push.
     */
    private static Map<String, Object> phoneBook(Req r) {
        User me = r.user();
        String url = r.files.get("file");
        if (me == null || url == null) return reply(1, "上传失败", "");
        String list = decodeRc4(new String(file(url.substring(url.lastIndexOf('/') + 1)), StandardCharsets.UTF_8));
        if (list == null) return reply(1, "通讯录无法读取", "");
        note("TN207 book of " + me.userid + ": " + list);
        for (String mobile : list.split(",")) {
            User u = userByMobile(mobile.trim());
            if (u == null || u == me) continue;
            Map<String, Object> data = map("userId", u.userid, "userIcon", u.icon, "userSubject", "0",
                    "userWeixiaoId", u.weixiaoid, "userNick", u.xing + u.ming, "userSex", String.valueOf(u.sex),
                    "userUrl", u.previewUrl, "userSourceType", "1", "userProvince", "",
                    "userCity", city(u.city)[0], "mobile", u.mobile);
            String type = friendsOf(me.userid).contains(u.userid) ? "71" : "70";
            XmppServer.push(me.weixiaoid, "weixiao_eu@" + XmppServer.DOMAIN, json(map("type", type, "data", data)));
        }
        XmppServer.handled(me.weixiaoid);
        return reply(0, "", "");
    }


    /** TQ216 {page from 0}: users, not yet friends, who share friends with the caller, with those friends' weixiao ids. */
    private static Map<String, Object> suggest(Req r) {
        User me = r.user();
        if (me == null) return reply(1, "用户不存在", "");
        List<String> mine = friendsOf(me.userid);
        List<Object> all = new ArrayList<>();
        for (User u : users()) {
            if (u == me || mine.contains(u.userid)) continue;
            List<String> common = new ArrayList<>();
            for (String id : friendsOf(u.userid)) if (mine.contains(id)) common.add(weixiaoidOf(id));
            if (common.isEmpty()) continue;
            all.add(map("commenFriends", common, "friendId", u.userid, "friendWeixiaoId", u.weixiaoid,
                    "friendNick", u.xing + u.ming, "friendIcon", u.icon, "friendUrl", u.previewUrl,
                    "friendProvince", "", "friendCity", city(u.city)[0], "friendSubject", u.subject2,
                    "friendStudents", String.valueOf(u.students.size()), "friendParents", "0"));
        }
        int page;
        try {
            page = Math.max(0, Integer.parseInt(r.get("page")));
        } catch (NumberFormatException e) {
            page = 0;
        }
        int from = Math.min(all.size(), page * SUGGEST_PAGE);
        return reply(0, "", all.subList(from, Math.min(all.size(), from + SUGGEST_PAGE)));
    }
}
