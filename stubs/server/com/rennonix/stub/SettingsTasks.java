// Stand-in for the back end's push registration (UU006: the push client id of a user) and for the
// help and about pages the settings screen opens (/static/pk/help.html, /static/pk/about.html), served
// through BackEnd.PAGES under "static".
package com.rennonix.stub;

import java.util.HashMap;
import java.util.Map;

import static com.rennonix.stub.BackEnd.*;

public final class SettingsTasks {
    /** Push client id (token) of each user, by userid, as UU006 last stored it. */
    private static final Map<String, String> TOKENS = new HashMap<>();
    /** Pages served under their path (BackEnd.PAGES hands every /static/ path to this map). */
    private static final Map<String, String> STATIC_PAGES = new HashMap<>();

    private SettingsTasks() {
    }

    static void register() {
        TASKS.put("UU006", SettingsTasks::pushToken);
        STATIC_PAGES.put("/static/pk/help.html", page("常见问题", "登录、课表、收入和校友的常见问题与解答。"));
        STATIC_PAGES.put("/static/pk/about.html", page("关于微校", "微校是为老师做的教学助手：课表、课程、学生和校友。"));
        PAGES.put("static", STATIC_PAGES::get);
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** UU006 {uuid, userid, token}: keeps the push client id for the user. */
    private static Map<String, Object> pushToken(Req r) {
        User u = r.user();
        if (u == null || r.get("token").isEmpty()) return reply(1, "参数错误", "");
        TOKENS.put(u.userid, r.get("token"));
        return reply(0, "", "");
    }

    /** The push client id stored for the user, or null. */
    public static String token(String userid) {
        synchronized (BackEnd.class) {
            return TOKENS.get(userid);
        }
    }
}
