// Stand-in for the back end's circle and follow tasks: dynamics (schoolmate feed, praise, favourites, forwards,
// deletion, articles, shared courses, audience), the WeChat QR page, and followed teachers (list, recommend flag,
// cancel, follow by phone, asks for retweets, subscriptions). In-memory, on the users BackEnd keeps. The follow
// records here are the only ones: TU011 serves both the follows list and My WeiXiao's delete of a recommended
// teacher, and ProfileTasks' TQ001 lists the recommended ones (isRecommend 2) as the page's favorites.
package com.rennonix.stub;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class CircleTasks {
    /** Rows per TQ218 answer and per TQ011 page. */
    static final int PAGE = 10;
    static final String SYSTEM_JID = "weixiao_eu@" + XmppServer.DOMAIN + "/weixiao";

    /** A dynamic (post) of a user. infoType 1 = text with images, 2 = link (forward, course). */
    public static final class Dynamic {
        public final String id;
        public final String publisher;                                   // weixiao id
        public long time;                                                // epoch seconds
        public String content = "", url = "", urlImage = "";
        public int infoType = 1, getMode = 1;
        public final List<String> images = new ArrayList<>();
        public boolean allTeachers, allParents;
        public final Set<String> audience = new LinkedHashSet<>();      // picked weixiao ids
        public final Set<String> praisedBy = new HashSet<>(), collectedBy = new HashSet<>();
        public int reads;
        public String forwardOf;

        Dynamic(String id, String publisher) {
            this.id = id;
            this.publisher = publisher;
        }
    }

    /** A followed teacher of a user; isRecommend "1" not recommended, "2" recommended (as the app's adapters read it). */
    public static final class Follow {
        public final String teacherUserid;
        public String isRecommend = "1";
        public int subscriptions;

        Follow(String teacherUserid) {
            this.teacherUserid = teacherUserid;
        }
    }

    static final List<Dynamic> DYNAMICS = new ArrayList<>();
    static final Map<String, LinkedHashMap<String, Follow>> FOLLOWS = new HashMap<>();   // userid -> teacher userid -> follow
    /** Notices sent by TN111 type 1: "fromUserid>toUserid". */
    public static final List<String> retweetAsks = Collections.synchronizedList(new ArrayList<String>());
    private static int nextDynamic = 50001;

    private CircleTasks() {
    }

    static void register() {
        BackEnd.TASKS.put("TQ218", CircleTasks::dynamics);
        BackEnd.TASKS.put("TU218", CircleTasks::praiseOrCollect);
        BackEnd.TASKS.put("TD218", CircleTasks::deleteDynamic);
        BackEnd.TASKS.put("TN220", CircleTasks::forward);
        BackEnd.TASKS.put("TN209", CircleTasks::article);
        BackEnd.TASKS.put("TN217", CircleTasks::course);
        BackEnd.TASKS.put("TQ219", CircleTasks::audience);
        BackEnd.TASKS.put("TQ204", CircleTasks::weChatQr);
        BackEnd.TASKS.put("TQ011", CircleTasks::follows);
        BackEnd.TASKS.put("TU011", CircleTasks::updateFollow);
        BackEnd.TASKS.put("TN011", CircleTasks::followByPhone);
        BackEnd.TASKS.put("TN111", CircleTasks::askOrSubscribe);
        BackEnd.PAGES.put("teacher", CircleTasks::teacherPage);
    }

    // ---------------------------------------------------------------- helpers for tests

    /** Stores a text dynamic of the user, seen by all the user's friends, at the given time (epoch s). */
    public static synchronized Dynamic post(String userid, String content, long time) {
        Dynamic d = newDynamic(BackEnd.userById(userid), content);
        d.time = time;
        d.allTeachers = true;
        d.url = page(d);
        return d;
    }

    public static synchronized Dynamic dynamic(String id) {
        for (Dynamic d : DYNAMICS) if (d.id.equals(id)) return d;
        return null;
    }

    /** The dynamics a user published, newest first. */
    public static synchronized List<Dynamic> postsOf(String userid) {
        String wx = BackEnd.weixiaoidOf(userid);
        List<Dynamic> out = new ArrayList<>();
        for (Dynamic d : DYNAMICS) if (d.publisher.equals(wx)) out.add(d);
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    /** Makes the user follow the teacher (test set-up). */
    public static synchronized Follow follow(String userid, String teacherUserid) {
        return FOLLOWS.computeIfAbsent(userid, k -> new LinkedHashMap<>())
                .computeIfAbsent(teacherUserid, Follow::new);
    }

    /** The user's recommended followed teachers, as Collect objects (TQ001's favorites). */
    static synchronized List<Object> recommended(String userid) {
        List<Object> out = new ArrayList<>();
        for (Follow f : FOLLOWS.getOrDefault(userid, new LinkedHashMap<>()).values()) {
            BackEnd.User t = BackEnd.userById(f.teacherUserid);
            if (t != null && "2".equals(f.isRecommend)) out.add(collectJson(t, f));
        }
        return out;
    }

    public static synchronized Follow followOf(String userid, String teacherUserid) {
        Map<String, Follow> mine = FOLLOWS.get(userid);
        return mine == null ? null : mine.get(teacherUserid);
    }

    // ---------------------------------------------------------------- dynamics

    private static Dynamic newDynamic(BackEnd.User u, String content) {
        Dynamic d = new Dynamic(String.valueOf(nextDynamic++), u.weixiaoid);
        d.time = System.currentTimeMillis() / 1000;
        d.content = content;
        DYNAMICS.add(d);
        BackEnd.note("dynamic " + d.id + " by " + u.userid);
        return d;
    }

    /** A share page for the dynamic, served by the stand-in. */
    private static String page(Dynamic d) {
        String html = "<html><body><p>" + XmppServer.El.esc(d.content, false) + "</p></body></html>";
        return BackEnd.putFile(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** Weixiao ids who can see the dynamic, besides its publisher. */
    static Set<String> viewers(Dynamic d) {
        Set<String> out = new LinkedHashSet<>();
        BackEnd.User publisher = BackEnd.userByWeixiaoid(d.publisher);
        if (publisher != null && (d.allTeachers || d.allParents)) {
            for (String f : BackEnd.friendsOf(publisher.userid)) out.add(BackEnd.weixiaoidOf(f));
        }
        out.addAll(d.audience);
        return out;
    }

    private static boolean visible(Dynamic d, String wx) {
        return d.publisher.equals(wx) || viewers(d).contains(wx);
    }

    private static long seconds(String s, long otherwise) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Map<String, Object> dynamicJson(Dynamic d, String wx) {
        return BackEnd.map("dynamicId", d.id, "publisherId", d.publisher, "dynamicTime", String.valueOf(d.time),
                "dynamicContent", d.content, "dynamicInfoGetMode", d.getMode, "dynamicInfoType", d.infoType,
                "dynamicIsFavorite", d.collectedBy.contains(wx) ? 2 : 1, "dynamicIsPraise", d.praisedBy.contains(wx) ? 2 : 1,
                "dynamicPraises", d.praisedBy.size(), "dynamicReadTimes", d.reads, "dynamicUrl", d.url,
                "dynamicUrlImage", d.urlImage, "dynamicImage", d.images);
    }

    /**
     * TQ218 {type 1 visible, 2 mine, 3 collected; direction 1 the page before maxTime (all up to now when maxTime
     * is now or later), 2 everything newer than maxTime, 3 the page within [minTime, maxTime]}: {all, change},
     * change = current counters of the user's dynamics within [minTime, maxTime], newest first.
     */
    private static Map<String, Object> dynamics(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        String wx = u.weixiaoid, type = r.get("type"), direction = r.get("direction");
        long now = System.currentTimeMillis() / 1000;
        long max = seconds(r.get("maxTime"), now), min = seconds(r.get("minTime"), max);
        List<Dynamic> mine = new ArrayList<>();
        for (Dynamic d : DYNAMICS) {
            boolean in = "2".equals(type) ? d.publisher.equals(wx)
                    : "3".equals(type) ? d.collectedBy.contains(wx) && visible(d, wx) : visible(d, wx);
            if (in) mine.add(d);
        }
        mine.sort((a, b) -> Long.compare(b.time, a.time));
        List<Object> all = new ArrayList<>(), change = new ArrayList<>();
        for (Dynamic d : mine) {
            boolean take = "2".equals(direction) ? d.time > max
                    : "3".equals(direction) ? d.time >= min && d.time <= max
                    : d.time < max || max >= now;
            if (take && ("2".equals(direction) || all.size() < PAGE)) all.add(dynamicJson(d, wx));
            if (d.time >= min && d.time <= max) {
                change.add(BackEnd.map("dynamicId", d.id, "publisherId", d.publisher,
                        "dynamicIsFavorite", d.collectedBy.contains(wx) ? 2 : 1, "dynamicPraises", d.praisedBy.size(),
                        "dynamicReadTimes", d.reads));
            }
        }
        return BackEnd.reply(0, "", BackEnd.map("all", all, "change", change));
    }

    /** TU218 {dynamicId, zambia=2 praise | collection=2 favourite}. */
    private static Map<String, Object> praiseOrCollect(BackEnd.Req r) {
        BackEnd.User u = r.user();
        Dynamic d = dynamic(r.get("dynamicId"));
        if (u == null || d == null || !visible(d, u.weixiaoid)) return BackEnd.reply(1, "动态不存在", "");
        if ("2".equals(r.get("zambia"))) {
            d.praisedBy.add(u.weixiaoid);
            return BackEnd.reply(0, "", BackEnd.map("dynamicPraises", d.praisedBy.size()));
        }
        if ("2".equals(r.get("collection"))) {
            d.collectedBy.add(u.weixiaoid);
            return BackEnd.reply(0, "", BackEnd.map("dynamicIsFavorite", 2));
        }
        return BackEnd.reply(1, "参数错误", "");
    }

    /** TD218 {dynamicId}: the publisher deletes it (type 77 goes to those who could see it); others drop their favourite. */
    private static Map<String, Object> deleteDynamic(BackEnd.Req r) {
        BackEnd.User u = r.user();
        Dynamic d = dynamic(r.get("dynamicId"));
        if (u == null || d == null) return BackEnd.reply(1, "动态不存在", "");
        if (d.publisher.equals(u.weixiaoid)) {
            Set<String> had = viewers(d);
            DYNAMICS.remove(d);
            BackEnd.note("dynamic " + d.id + " deleted");
            for (String wx : had) {
                XmppServer.push(wx, SYSTEM_JID, BackEnd.json(BackEnd.map("type", "77", "data", BackEnd.map("spaceId", d.id))));
            }
        } else if (!d.collectedBy.remove(u.weixiaoid)) {
            return BackEnd.reply(1, "不能删除他人的动态", "");
        }
        return BackEnd.reply(0, "", "");
    }

    /** TN220 {dynamicId, type=1}: a new link dynamic of the user's own that refers to the original. */
    private static Map<String, Object> forward(BackEnd.Req r) {
        BackEnd.User u = r.user();
        Dynamic d = dynamic(r.get("dynamicId"));
        if (u == null || d == null || !visible(d, u.weixiaoid)) return BackEnd.reply(1, "动态不存在", "");
        Dynamic f = newDynamic(u, d.content);
        f.infoType = 2;
        f.forwardOf = d.id;
        f.url = d.url;
        f.urlImage = d.images.isEmpty() ? d.urlImage : d.images.get(0);
        f.allTeachers = true;
        return BackEnd.reply(0, "", "");
    }

    /** Reads releaseFile {isAllParent, isAllTeacher, shareWeixiaoId:[..]} into the dynamic. */
    private static void audience(Dynamic d, String releaseFile) {
        d.allParents = releaseFile.matches("(?s).*\"isAllParent\"\\s*:\\s*\"?1.*");
        d.allTeachers = releaseFile.matches("(?s).*\"isAllTeacher\"\\s*:\\s*\"?1.*");
        Matcher ids = Pattern.compile("\"shareWeixiaoId\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(releaseFile);
        if (ids.find()) {
            Matcher id = Pattern.compile("\"([^\"]+)\"").matcher(ids.group(1));
            while (id.find()) d.audience.add(id.group(1));
        }
    }

    /** TN209 multipart {userid, uuid, text, img[i], releaseFile}: an article dynamic; info {url}. */
    private static Map<String, Object> article(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        if (r.get("text").isEmpty()) return BackEnd.reply(1, "内容为空", "");
        Dynamic d = newDynamic(u, r.get("text"));
        for (int i = 0; r.files.containsKey("img[" + i + "]"); i++) d.images.add(r.files.get("img[" + i + "]"));
        audience(d, r.get("releaseFile"));
        d.url = page(d);
        return BackEnd.reply(0, "", BackEnd.map("url", d.url));
    }

    /** TN217 {courseId, releaseFile}: a link dynamic of one of the user's courses; info {url}. */
    private static Map<String, Object> course(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        Map<String, Object> course = null;
        for (Map<String, Object> c : u.courses) if (r.get("courseId").equals(String.valueOf(c.get("courseId")))) course = c;
        if (course == null) return BackEnd.reply(1, "课程不存在", "");
        Dynamic d = newDynamic(u, String.valueOf(course.get("courseTitle")));
        d.infoType = 2;
        audience(d, r.get("releaseFile"));
        Object shareUrl = course.get("courseShareUrl");
        d.url = shareUrl == null || String.valueOf(shareUrl).isEmpty() ? page(d) : String.valueOf(shareUrl);
        return BackEnd.reply(0, "", BackEnd.map("url", d.url));
    }

    /** TQ219 {dynamicId}: the weixiao ids who can see the user's dynamic. */
    private static Map<String, Object> audience(BackEnd.Req r) {
        BackEnd.User u = r.user();
        Dynamic d = dynamic(r.get("dynamicId"));
        if (u == null || d == null || !d.publisher.equals(u.weixiaoid)) return BackEnd.reply(1, "动态不存在", "");
        return BackEnd.reply(0, "", new ArrayList<>(viewers(d)));
    }

    /** TQ204: a QR image (PNG, made here) of the user's WeChat follow page, and that page's URL. */
    private static Map<String, Object> weChatQr(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        String html = "<html><body>" + u.xing + u.ming + "</body></html>";
        String shareUrl = BackEnd.putFile(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        try {
            BitMatrix m = new QRCodeWriter().encode(shareUrl, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xffffff);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return BackEnd.reply(0, "", BackEnd.map("weChatQrcode", BackEnd.putFile(png.toByteArray(), "image/png"),
                    "weChatShareUrl", shareUrl));
        } catch (WriterException | IOException e) {
            return BackEnd.reply(1, "二维码生成失败", "");
        }
    }

    // ---------------------------------------------------------------- follows

    /** /teacher/<weixiaoid>, each user's turl and previewUrl: the teacher's name, specialty and courses. */
    private static String teacherPage(String path) {
        BackEnd.User t = BackEnd.userByWeixiaoid(path.replaceAll("^/teacher/?", ""));
        if (t == null) return null;
        StringBuilder page = new StringBuilder("<html><body><h1>" + XmppServer.El.esc(t.xing + t.ming, false) + "</h1><p>" + XmppServer.El.esc(t.specality, false) + "</p><ul>");
        for (Map<String, Object> c : t.courses) page.append("<li>").append(XmppServer.El.esc(String.valueOf(c.get("courseTitle")), false)).append("</li>");
        return page.append("</ul></body></html>").toString();
    }

    /** A followed teacher: the city by name (no province: the app hides their names), the lowest price of their priced courses (面议 has none). */
    private static Map<String, Object> collectJson(BackEnd.User t, Follow f) {
        String page = t.previewUrl;
        String price = "0";  // a price is a whole number of yuan; 面议 is saved as 0, no price (CoursePriceActivity)
        for (Map<String, Object> c : t.courses) {
            String p = String.valueOf(c.get("coursePrice"));
            if (p.matches("[1-9]\\d{0,8}") && ("0".equals(price) || Integer.parseInt(p) < Integer.parseInt(price))) price = p;
        }
        return BackEnd.map("weixiaoId", t.weixiaoid, "teacherid", t.userid, "name", t.xing + t.ming,
                "sex", String.valueOf(t.sex), "specialty", t.specality, "icon", t.icon, "province", "",
                "city", BackEnd.city(t.city)[0], "scope", t.scope, "isRecommend", f.isRecommend, "price", price, "commision", "0",
                "url", page, "passiveRetweetState", f.subscriptions > 0 ? "1" : "0", "initRetweetState", "0",
                "shareUrl", page);
    }

    /** TQ011 {page from 1}: the user's followed teachers, PAGE a page (an empty array past the end). */
    private static Map<String, Object> follows(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", new ArrayList<>());
        int page = (int) Math.max(1, seconds(r.get("page"), 1));
        List<Follow> mine = new ArrayList<>(FOLLOWS.getOrDefault(u.userid, new LinkedHashMap<>()).values());
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(mine.size(), page * PAGE); i++) {
            BackEnd.User t = BackEnd.userById(mine.get(i).teacherUserid);
            if (t != null) out.add(collectJson(t, mine.get(i)));
        }
        return BackEnd.reply(0, "", out);
    }

    /**
     * TU011 {actiontype 1 set isrecommend (1 not recommended, 2 recommended) | 2 cancel, collteacherid}: the follows
     * list toggles with 2/1, My WeiXiao's delete of a recommended teacher sends 1.
     */
    private static Map<String, Object> updateFollow(BackEnd.Req r) {
        BackEnd.User u = r.user();
        Follow f = u == null ? null : followOf(u.userid, r.get("collteacherid"));
        if (f == null) return BackEnd.reply(1, "未关注该老师", "");
        if ("2".equals(r.get("actiontype"))) {
            FOLLOWS.get(u.userid).remove(f.teacherUserid);
        } else if ("1".equals(r.get("actiontype")) && !r.get("isrecommend").isEmpty()) {
            f.isRecommend = r.get("isrecommend");
        } else {
            return BackEnd.reply(1, "参数错误", "");
        }
        return BackEnd.reply(0, "", "");
    }

    /**
     * TN011 {recommend = phone, [type 1: as a friendly recommendation, from My WeiXiao]}: follows the registered
     * teacher (info Collect), recommended when type is 1; res 5 when not a user.
     */
    private static Map<String, Object> followByPhone(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        BackEnd.User t = BackEnd.userByMobile(r.get("recommend"));
        if (t == null) return BackEnd.reply(5, "该手机号还不是微校用户", "");
        if (t == u) return BackEnd.reply(1, "不能关注自己", "");
        Follow f = follow(u.userid, t.userid);
        if ("1".equals(r.get("type"))) f.isRecommend = "2";
        return BackEnd.reply(0, "关注成功", collectJson(t, f));
    }

    /** TN111 {type 1 + pushuser[i] = followed teacher ids: a notice to each | type 5 + passiveteacherid: a subscription}. */
    private static Map<String, Object> askOrSubscribe(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        if ("5".equals(r.get("type"))) {
            Follow f = followOf(u.userid, r.get("passiveteacherid"));
            if (f == null) return BackEnd.reply(1, "未关注该老师", "");
            f.subscriptions++;
            return BackEnd.reply(0, "", "");
        }
        if (!"1".equals(r.get("type")) || !r.params.containsKey("pushuser[0]")) return BackEnd.reply(1, "参数错误", "");
        for (int i = 0; r.params.containsKey("pushuser[" + i + "]"); i++) {
            BackEnd.User t = BackEnd.userById(r.get("pushuser[" + i + "]"));
            if (t == null || followOf(u.userid, t.userid) == null) continue;
            retweetAsks.add(u.userid + ">" + t.userid);
            String text = u.xing + "老师请求您帮忙转发TA的微校";
            XmppServer.push(t.weixiaoid, SYSTEM_JID, BackEnd.json(BackEnd.map("type", "11", "data", BackEnd.map("message", text))));
        }
        return BackEnd.reply(0, "", "");
    }
}
