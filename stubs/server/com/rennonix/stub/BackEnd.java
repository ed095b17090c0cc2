// Stand-in for the app's HTTP back end (every host, path /index.php/App/RequestInterface/send/taskid/<ID>):
// plain JDK HTTP/HTTPS server with in-memory users, SMS codes, uploaded files, friendships, groups and activities;
// the web pages other task files register in PAGES (by the path's first segment) are served from here too.
package com.rennonix.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackEnd {
    public static final String TASK_PATH = "/index.php/App/RequestInterface/send/taskid/";
    public static final String FILE_BASE = "http://h5.service.example/files/";
    public static final String CITY = "1";
    public static final int PROVINCE = 1;

    /** Every request and notable event, as printed (each line starts with "[stub] "). */
    public static final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    /** Handler of one task id: returns the reply built with {@link #reply}. Runs under the BackEnd lock. */
    public interface Task {
        Map<String, Object> run(Req r);
    }

    /** One task request: form fields, and the served URL of each uploaded file part (by part name). */
    public static final class Req {
        public final String task;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> files = new LinkedHashMap<>();

        Req(String task) {
            this.task = task;
        }

        public String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        /** The user named by the {@code userid} param, or null. */
        public User user() {
            return userById(params.get("userid"));
        }
    }

    /** A stored user; the fields are what the user JSON carries. */
    public static final class User {
        public String userid, weixiaoid, mobile, password, xing = "", ming = "", uuid = "", xmppPassword;
        public String city = CITY, icon = "", specality = "", scope = "", wechatid = "", idCardURL = "",
                teacherIdCardURL = "", turl = "", isBindBankCard = "0", previewUrl = "", backgroundImg = "",
                grade2 = "", subject2 = "", resptime = "";
        public int sex, age, verifyicon, expvalue, provid = PROVINCE;
        /** Income (UQ101 money). */
        public String money = "0";
        /** The user's students (UQ101 studentNumber counts them). */
        public final List<String> students = new ArrayList<>();
        /** Scheduled classes, each a CourseTable JSON object (courseTableTime "yyyy-MM-dd HH:mm:ss"). */
        public final List<Map<String, Object>> classes = new ArrayList<>();
        /** Courses (TQ003 objects), orders (TQ006 objects) and income records (TQ010), kept by the area tasks. */
        public final List<Map<String, Object>> courses = new ArrayList<>(), orders = new ArrayList<>(),
                incomes = new ArrayList<>();
    }

    /** A group (class circle); its MUC room is {@code <groupId>@conference.<domain>}. */
    public static final class Group {
        public final String groupId;
        public String nick, ownerWeixiaoId;
        public int commend;
        public final List<String> members = new ArrayList<>();           // userids, in join order
        public final Map<String, Long> joinTimes = new HashMap<>();      // userid -> join time, epoch seconds

        Group(String groupId) {
            this.groupId = groupId;
        }
    }

    /** An activity (advertisement) UQ102 announces; a closed one is announced under "close". */
    public static final class Campaign {
        public String activityId, activityIcon = "", activityUrl = "", activityUpdateTime = "", activityTitle = "",
                activityShareUrl = "", activityShareIcon = "", activityButtonTitle1 = "", activityButtonUrl1 = "",
                activityButtonTitle2 = "", activityButtonUrl2 = "";
        public boolean closed;

        public Campaign(String activityId) {
            this.activityId = activityId;
        }
    }

    /** The stand-in's activities, empty unless a test adds some. */
    public static final List<Campaign> activities = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static final Map<String, Task> TASKS = new HashMap<>();
    /** Web pages besides tasks and files, by the path's first segment (e.g. "pay", "static"): path -> HTML, null for none. Run under the BackEnd lock. */
    public static final Map<String, java.util.function.Function<String, String>> PAGES = new java.util.concurrent.ConcurrentHashMap<>();
    private static final List<User> USERS = new ArrayList<>();
    private static final Map<String, String> CODES = new HashMap<>();      // mobile + "/" + type -> code
    private static final Map<String, String> LAST_CODE = new HashMap<>();  // mobile -> code
    private static final Map<String, byte[]> FILES = new HashMap<>();
    private static final Map<String, String> FILE_TYPES = new HashMap<>();
    private static final Random RND = new SecureRandom();
    private static final Set<String> NO_UUID_CHECK =
            new HashSet<>(Arrays.asList("UQ001", "UN002", "UQ003", "UQ100", "UV004", "UQ004"));
    private static final Map<String, Set<String>> FRIENDS = new HashMap<>();  // userid -> friends' userids (symmetric)
    private static final Map<String, Group> GROUPS = new LinkedHashMap<>();
    private static final int PAGE_SIZE = 20;
    private static int nextUser = 10001, nextFile = 1, nextGroup = 30001;
    private static boolean started;

    static {
        TASKS.put("UQ100", BackEnd::version);
        TASKS.put("UV004", BackEnd::sendCode);
        TASKS.put("UQ004", BackEnd::checkCode);
        TASKS.put("UN002", BackEnd::register);
        TASKS.put("UQ001", BackEnd::login);
        TASKS.put("UQ003", BackEnd::resetPassword);
        TASKS.put("UQ101", BackEnd::homeInfo);
        TASKS.put("UQ102", BackEnd::advertisements);
        TASKS.put("TQ200", BackEnd::friendsAndGroups);
        FILES.put("app.apk", "stand-in apk".getBytes(StandardCharsets.UTF_8));
        FILE_TYPES.put("app.apk", "application/vnd.android.package-archive");
        CourseTasks.register();
        ProfileTasks.register();
        OrderTasks.register();
        FriendTasks.register();
        SettingsTasks.register();
        ClassTableTasks.register();
        CircleTasks.register();
        ChatTasks.register();
        MoneyTasks.register();
    }

    private BackEnd() {
    }

    // ---------------------------------------------------------------- start

    /** Starts HTTP (stub.http.port, default 80), HTTPS if stub.keystore is set (stub.https.port, default 443) and XMPP (stub.xmpp.port, default 5222). */
    public static synchronized void start() {
        if (started) return;
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(Integer.getInteger("stub.http.port", 80)), 0);
            serve(http);
            String store = System.getProperty("stub.keystore");
            if (store != null) {
                char[] pw = "changeit".toCharArray();
                KeyStore ks = KeyStore.getInstance(store.matches("(?i).*\\.(p12|pfx)") ? "PKCS12" : "JKS");
                try (InputStream in = new FileInputStream(store)) {
                    ks.load(in, pw);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, pw);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                HttpsServer https = HttpsServer.create(new InetSocketAddress(Integer.getInteger("stub.https.port", 443)), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                serve(https);
            }
            XmppServer.start(Integer.getInteger("stub.xmpp.port", 5222),
                    (account, password) -> password != null && password.equals(xmppPassword(account)));
        } catch (Exception e) {
            throw new IllegalStateException("back-end stand-in failed to start", e);
        }
        started = true;
        note("back end started");
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private static void serve(HttpServer server) {
        server.createContext("/", BackEnd::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    // ---------------------------------------------------------------- helpers for tasks and tests

    public static void note(String line) {
        String s = "[stub] " + line;
        log.add(s);
        System.out.println(s);
    }

    public static Map<String, Object> reply(Object res, String msg, Object info) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("res", String.valueOf(res));
        m.put("msg", msg == null ? "" : msg);
        m.put("info", info == null ? "" : info);
        return m;
    }

    public static synchronized List<User> users() {
        return new ArrayList<>(USERS);
    }

    public static synchronized User userById(String userid) {
        for (User u : USERS) if (u.userid.equals(userid)) return u;
        return null;
    }

    public static synchronized User userByMobile(String mobile) {
        for (User u : USERS) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** Accepts "wxid" or "wxid@domain" (case-insensitive, as smack lowercases). */
    public static synchronized User userByWeixiaoid(String account) {
        if (account == null) return null;
        int at = account.indexOf('@');
        String id = at < 0 ? account : account.substring(0, at);
        for (User u : USERS) if (u.weixiaoid.equalsIgnoreCase(id)) return u;
        return null;
    }

    /** Creates a registered user directly (test set-up); {@code md5Password} is the md5 hex the app sends. */
    public static synchronized User addUser(String mobile, String md5Password, String xing, String ming) {
        User u = new User();
        int n = nextUser++;
        u.userid = String.valueOf(n);
        u.weixiaoid = "wx" + n;
        u.mobile = mobile;
        u.password = md5Password;
        u.xing = xing;
        u.ming = ming;
        u.xmppPassword = Long.toHexString(RND.nextLong() & Long.MAX_VALUE);
        u.turl = u.previewUrl = FILE_BASE.replace("/files/", "/teacher/") + u.weixiaoid;
        USERS.add(u);
        note("user " + u.userid + " " + u.weixiaoid + " " + mobile);
        return u;
    }

    /** The last code the stand-in "sent" to this mobile, or null. */
    public static synchronized String lastSmsCode(String mobile) {
        return LAST_CODE.get(mobile);
    }

    /** XMPP password of a user, by "wxid" or "wxid@domain"; null if unknown. */
    public static String xmppPassword(String account) {
        User u = userByWeixiaoid(account);
        return u == null ? null : u.xmppPassword;
    }

    public static String weixiaoidOf(String userid) {
        User u = userById(userid);
        return u == null ? null : u.weixiaoid;
    }

    /** Keeps bytes in memory and returns the URL the stand-in serves them under. */
    public static synchronized String putFile(byte[] data, String contentType) {
        String id = "f" + nextFile++;
        FILES.put(id, data);
        FILE_TYPES.put(id, contentType == null ? "application/octet-stream" : contentType);
        return FILE_BASE + id;
    }

    /** Keeps bytes under the given id (e.g. a thumbnail beside its image); returns their URL. */
    public static synchronized String putFile(String id, byte[] data, String contentType) {
        FILES.put(id, data);
        FILE_TYPES.put(id, contentType == null ? "application/octet-stream" : contentType);
        return FILE_BASE + id;
    }

    public static synchronized byte[] file(String id) {
        return FILES.get(id);
    }

    /**
     * The payload of the app's Rc4Codec encoding (uploaded phone lists, bank card numbers): 4 key characters,
     * then Base64 of the text XORed with a 128-entry RC4-style stream keyed from md5 of the default secret;
     * the text holds a 16-character check (md5 of the payload and the second key half) before the payload.
     * Null when it cannot be read or the check fails.
     */
    public static String decodeRc4(String enc) {
        if (enc == null || enc.length() < 5) return null;
        String pwd = md5("DEFAULT_SECRET_PLACEHOLDER");
        String key0 = md5(pwd.substring(0, 16)), key1 = md5(pwd.substring(16));
        String key = key0 + md5(key0 + enc.substring(0, 4));
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(enc.substring(4).replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
        int[] box = new int[128];
        for (int i = 0; i < 128; i++) box[i] = i;
        for (int i = 0, j = 0; i < 128; i++) {
            j = (j + box[i] + key.charAt(i % key.length())) % 128;
            int t = box[i];
            box[i] = box[j];
            box[j] = t;
        }
        StringBuilder text = new StringBuilder();
        for (int n = 0, a = 0, j = 0; n < data.length; n++) {
            a = (a + 1) % 128;
            j = (j + box[a]) % 128;
            int t = box[a];
            box[a] = box[j];
            box[j] = t;
            text.append((char) ((data[n] & 0xff) ^ box[(box[a] + box[j]) % 128]));
        }
        for (int h = 0; h + 16 <= text.length() && h <= 16; h++) {
            String payload = text.substring(h + 16);
            if (md5(payload + key1).substring(0, 16).equals(text.substring(h, h + 16))) return payload;
        }
        return null;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.ISO_8859_1)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user JSON object as login/register/reset answer it. */
    public static Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", u.userid);
        m.put("icon", u.icon);
        m.put("xing", u.xing);
        m.put("ming", u.ming);
        m.put("sex", u.sex);
        m.put("age", u.age);
        m.put("verifyicon", u.verifyicon);
        m.put("specality", u.specality);
        m.put("expvalue", u.expvalue);
        m.put("provid", u.provid);
        m.put("city", u.city);
        m.put("scope", u.scope);
        m.put("mobile", u.mobile);
        m.put("resptime", u.resptime);
        m.put("weixiaoid", u.weixiaoid);
        m.put("wechatid", u.wechatid);
        m.put("idCardURL", u.idCardURL);
        m.put("teacherIdCardURL", u.teacherIdCardURL);
        m.put("uuid", u.uuid);
        m.put("turl", u.turl);
        m.put("huanxinPassword", u.xmppPassword);
        m.put("isBindBankCard", u.isBindBankCard);
        m.put("previewUrl", u.previewUrl);
        m.put("backgroundImg", u.backgroundImg);
        m.put("grade2", u.grade2);
        m.put("subject2", u.subject2);
        m.put("weixinQrString", "");
        m.put("schoolZone", new ArrayList<Object>());
        return m;
    }

    /** The app's city table (res/raw/resources.db, tbcity): city id -> {name, province id}. */
    private static Map<String, String[]> cities;

    /** A city of the app's city table: {name, province id}; {"", ""} for an id the table lacks. */
    public static synchronized String[] city(String id) {
        if (cities == null) {
            cities = new HashMap<>();
            try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:sqlite:"
                    + System.getProperty("stub.citydb", "src/main/res/raw/resources.db"));
                 java.sql.ResultSet r = c.createStatement().executeQuery("select suCityId, vsName, tuProvinceId from tbcity")) {
                while (r.next()) cities.put(r.getString(1), new String[] {r.getString(2), r.getString(3)});
            } catch (java.sql.SQLException e) {
                throw new IllegalStateException("the app's city table is unreadable", e);
            }
        }
        return cities.getOrDefault(id, new String[] {"", ""});
    }

    /** Makes two users friends of each other. */
    public static synchronized void befriend(String userid1, String userid2) {
        FRIENDS.computeIfAbsent(userid1, k -> new LinkedHashSet<>()).add(userid2);
        FRIENDS.computeIfAbsent(userid2, k -> new LinkedHashSet<>()).add(userid1);
        note("friends " + userid1 + " " + userid2);
    }

    /** Ends the friendship of two users. */
    public static synchronized void unfriend(String userid1, String userid2) {
        FRIENDS.getOrDefault(userid1, new LinkedHashSet<>()).remove(userid2);
        FRIENDS.getOrDefault(userid2, new LinkedHashSet<>()).remove(userid1);
        note("unfriended " + userid1 + " " + userid2);
    }

    /** The userids of a user's friends, in the order they were added. */
    public static synchronized List<String> friendsOf(String userid) {
        return new ArrayList<>(FRIENDS.getOrDefault(userid, Collections.<String>emptySet()));
    }

    /** Creates a group owned (and joined) by the user; returns its id. */
    public static synchronized String addGroup(String ownerUserid, String nick) {
        User owner = userById(ownerUserid);
        if (owner == null) throw new IllegalArgumentException("no user " + ownerUserid);
        Group g = new Group(String.valueOf(nextGroup++));
        g.nick = nick;
        g.ownerWeixiaoId = owner.weixiaoid;
        GROUPS.put(g.groupId, g);
        note("group " + g.groupId + " " + nick + " owner " + ownerUserid);
        joinGroup(g.groupId, ownerUserid);
        return g.groupId;
    }

    /** Adds the user to the group (join time now); no effect if already a member. */
    public static synchronized void joinGroup(String groupId, String userid) {
        Group g = GROUPS.get(groupId);
        if (g == null) throw new IllegalArgumentException("no group " + groupId);
        if (g.members.contains(userid)) return;
        g.members.add(userid);
        g.joinTimes.put(userid, System.currentTimeMillis() / 1000);
        note("group " + groupId + " joined by " + userid);
    }

    /** Forgets a dissolved group. */
    public static synchronized void dropGroup(String groupId) {
        GROUPS.remove(groupId);
        note("group " + groupId + " dissolved");
    }

    public static synchronized Group group(String groupId) {
        return GROUPS.get(groupId);
    }

    /** A user as a friend row (TQ200 data), a teacher. Numeric fields are digit texts: the app parseInt's them. */
    public static Map<String, Object> friendJson(User u) {
        return friendJson(u, "1");
    }

    /** A friend row with the role the viewer gave the friend (TU203 userSourceType: 1 teacher, 2 student). */
    static Map<String, Object> friendJson(User u, String role) {
        Matcher subject = Pattern.compile("^\\d+").matcher(u.subject2);
        return map("userCity", city(u.city)[0], "userId", u.userid, "userNick", u.xing + u.ming,
                "userProvince", "", "userSex", String.valueOf(u.sex),  // the app hides province names: none sent
                "userSourceType", role, "userFriendType", role,  // the app takes the role from userFriendType
                "userSubject", subject.find() ? subject.group() : "0",
                "userWeixiaoId", u.weixiaoid, "userUrl", u.previewUrl, "userIcon", u.icon);
    }

    /** A group as the given member sees it (TQ200 groupData). */
    public static synchronized Map<String, Object> groupJson(Group g, String userid) {
        Set<String> students = new HashSet<>();
        double money = 0;
        for (String id : g.members) {
            User m = userById(id);
            if (m == null) continue;
            students.addAll(m.students);
            try {
                money += Double.parseDouble(m.money);
            } catch (NumberFormatException e) {
                // no income counted
            }
        }
        int size = g.members.size();
        Long joined = g.joinTimes.get(userid);
        return map("groupAveCourseFee", size == 0 ? 0 : (int) Math.round(money / size),
                "groupCommend", g.commend, "groupId", g.groupId, "groupMainWeixiaoId", g.ownerWeixiaoId,
                "groupNick", g.nick, "groupSize", size, "groupStudents", students.size(),
                "groupTotalMumber", size + students.size(), "groupJoinTime", joined == null ? "" : String.valueOf(joined));
    }

    // ---------------------------------------------------------------- tasks

    private static Map<String, Object> version(Req r) {
        return reply(0, "", map("version", System.getProperty("stub.version", "1.0"), "downLoadUrl", FILE_BASE + "app.apk"));
    }

    /** UV004 {mobile, type}: 1 register, 2 retrieve, 3 bank card. */
    private static Map<String, Object> sendCode(Req r) {
        String mobile = r.get("mobile"), type = r.get("type");
        boolean known = userByMobile(mobile) != null;
        if ("1".equals(type) && known) return reply(1, "该手机号已注册", "");
        if ("2".equals(type) && !known) return reply(2, "该手机号尚未注册", "");
        String code = String.format("%06d", RND.nextInt(1000000));
        CODES.put(mobile + "/" + type, code);
        LAST_CODE.put(mobile, code);
        note("sms " + mobile + " " + code);
        return reply(0, "", "");
    }

    private static boolean codeOk(Req r, String type) {
        String code = CODES.get(r.get("mobile") + "/" + type);
        return code != null && code.equals(r.get("authcode"));
    }

    /** UQ004 {mobile, type, authcode}; without authcode it sends a new code. */
    private static Map<String, Object> checkCode(Req r) {
        if (r.get("authcode").isEmpty()) return sendCode(r);
        return codeOk(r, r.get("type")) ? reply(0, "", "") : reply(1, "验证码不正确", "");
    }

    /** UN002 {mobile, authcode, password, xing, ming, uuid, devicetype}. */
    private static Map<String, Object> register(Req r) {
        if (!codeOk(r, "1")) return reply(1, "验证码不正确", "");
        if (userByMobile(r.get("mobile")) != null) return reply(1, "该手机号已注册", "");
        User u = addUser(r.get("mobile"), r.get("password"), r.get("xing"), r.get("ming"));
        u.uuid = r.get("uuid");
        return reply(0, "", userJson(u));
    }

    /** UQ001 {mobile, password, uuid, version, devicetype}. */
    private static Map<String, Object> login(Req r) {
        User u = userByMobile(r.get("mobile"));
        if (u == null) return reply(2, "此手机号还未注册", "");
        if (!u.password.equalsIgnoreCase(r.get("password"))) return reply(1, "密码错误", "");
        u.uuid = r.get("uuid");
        return reply(0, "", userJson(u));
    }

    /** UQ003 {mobile, password, authcode, uuid, devicetype}. */
    private static Map<String, Object> resetPassword(Req r) {
        User u = userByMobile(r.get("mobile"));
        if (u == null || !codeOk(r, "2")) return reply(1, "验证码不正确", "");
        u.password = r.get("password");
        u.uuid = r.get("uuid");
        return reply(0, "", userJson(u));
    }

    private static final String[] COURSE_TABLE_FIELDS = {"courseTableId", "courseTableDruation", "courseTableTime",
        "courseTableName", "courseTableStuName", "courseTableKnowledge", "courseTableRemark", "courseManageId",
        "courseTableLocation", "courseTableOrderType"};

    /** UQ101 {userid, uuid}: students, next class (its images as [imgIndex, imgPath] pairs), profile completeness, income. */
    private static Map<String, Object> homeInfo(Req r) {
        User u = r.user();
        if (u == null) return reply(1, "用户不存在", "");
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date(), nextTime = null;
        Map<String, Object> next = null;
        for (Map<String, Object> c : u.classes) {
            try {
                Date t = f.parse(String.valueOf(c.get("courseTableTime")));
                if (t.after(now) && (nextTime == null || t.before(nextTime))) {
                    nextTime = t;
                    next = c;
                }
            } catch (java.text.ParseException e) {
                // a class without a readable time is never the next one
            }
        }
        Object last = "";
        if (next != null) {
            Map<String, Object> ct = new LinkedHashMap<>();
            for (String k : COURSE_TABLE_FIELDS) ct.put(k, next.get(k) == null ? "" : String.valueOf(next.get(k)));
            List<String[]> img = new ArrayList<>();
            for (Object i : next.get("img") == null ? new ArrayList<>() : (List<?>) next.get("img"))
                img.add(new String[] {String.valueOf(((Map<?, ?>) i).get("imgIndex")), String.valueOf(((Map<?, ?>) i).get("imgPath"))});
            ct.put("img", img);
            last = ct;
        }
        Object[] profile = {u.icon, u.xing, u.ming, u.sex, u.age, u.specality, u.scope, u.city, u.resptime,
            u.wechatid, u.grade2, u.subject2};
        int filled = 0;
        for (Object v : profile) if (!String.valueOf(v).isEmpty() && !"0".equals(String.valueOf(v))) filled++;
        return reply(0, "", map("studentNumber", u.students.size(), "lastCourseTableData", last,
                "personalDataIntegrity", String.valueOf(filled * 100 / profile.length), "money", u.money));
    }

    /** UQ102 {userid, uuid}: open activities under "new", closed ones under "close". */
    private static Map<String, Object> advertisements(Req r) {
        List<Object> open = new ArrayList<>(), closed = new ArrayList<>();
        for (Campaign a : activities) {
            if (a.closed) {
                closed.add(map("activityId", a.activityId));
            } else {
                open.add(map("activityId", a.activityId, "activityIcon", a.activityIcon, "activityUrl", a.activityUrl,
                        "activityUpdateTime", a.activityUpdateTime, "activityTitle", a.activityTitle,
                        "activityShareUrl", a.activityShareUrl, "activityShareIcon", a.activityShareIcon,
                        "activityButtonTitle1", a.activityButtonTitle1, "activityButtonUrl1", a.activityButtonUrl1,
                        "activityButtonTitle2", a.activityButtonTitle2, "activityButtonUrl2", a.activityButtonUrl2));
            }
        }
        return reply(0, "", map("new", open, "close", closed));
    }

    /** TQ200 {userid, uuid, page (from 1)}: one page of the user's friends and of the groups the user is in. */
    private static Map<String, Object> friendsAndGroups(Req r) {
        User u = r.user();
        if (u == null) return reply(1, "用户不存在", "");
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.get("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        List<Object> friends = new ArrayList<>(), groups = new ArrayList<>();
        for (String id : slice(friendsOf(u.userid), page)) {
            User f = userById(id);
            if (f != null) friends.add(friendJson(f, ChatTasks.role(u.userid, f)));
        }
        List<Group> mine = new ArrayList<>();
        for (Group g : GROUPS.values()) if (g.members.contains(u.userid)) mine.add(g);
        for (Group g : slice(mine, page)) groups.add(groupJson(g, u.userid));
        return reply(0, "", map("data", friends, "groupData", groups, "page", String.valueOf(page)));
    }

    private static <T> List<T> slice(List<T> all, int page) {
        long from = (page - 1L) * PAGE_SIZE;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList((int) from, (int) Math.min(all.size(), from + PAGE_SIZE));
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---------------------------------------------------------------- HTTP

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(TASK_PATH)) {
                Req r = new Req(path.substring(TASK_PATH.length()).replaceAll("/.*", ""));
                parseBody(ex, r);
                String q = ex.getRequestURI().getRawQuery();
                if (q != null) parseForm(q, r);
                String body = json(dispatch(r));
                send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
            } else if (PAGES.containsKey(path.replaceAll("^/([^/]*).*", "$1"))) {
                String html;
                synchronized (BackEnd.class) {
                    html = PAGES.get(path.replaceAll("^/([^/]*).*", "$1")).apply(path);
                }
                if (html == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/")) {
                String id = path.substring("/files/".length());
                byte[] data;
                String type;
                synchronized (BackEnd.class) {
                    data = FILES.get(id);
                    type = FILE_TYPES.get(id);
                }
                if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, type, data);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            note("error " + e);
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> dispatch(Req r) {
        synchronized (BackEnd.class) {
            note(r.task + " " + r.params + (r.files.isEmpty() ? "" : " files " + r.files));
            if (!NO_UUID_CHECK.contains(r.task) && r.params.containsKey("uuid")) {
                User u = r.user();
                if (u != null && !u.uuid.isEmpty() && !u.uuid.equals(r.get("uuid"))) {
                    note(r.task + " uuid is not the latest login of user " + u.userid + ": res 3");
                    return reply(3, "您账号在其他地方登陆！", "");
                }
            }
            Task t = TASKS.get(r.task);
            if (t == null) {
                note("unknown task " + r.task);
                return reply(0, "", "");
            }
            return t.run(r);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseBody(HttpExchange ex, Req r) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/") && m.find()) {
            parseMultipart(body, m.group(1), r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        }
    }

    private static void parseForm(String s, Req r) {
        try {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                r.params.put(k, v);
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            int hdrEnd = indexOf(body, crlf2, start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, hdrEnd + 4, Math.max(hdrEnd + 4, next - 2));
            String name = attr(headers, "name"), filename = attr(headers, "filename");
            if (name != null && filename == null) {
                r.params.put(name, new String(data, StandardCharsets.UTF_8));
            } else if (name != null) {
                Matcher ct = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(headers);
                r.files.put(name, putFile(data, ct.find() ? ct.group(1) : null));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- JSON writer

    /** Maps, lists/arrays, strings, numbers, booleans and null to JSON text. */
    public static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Iterable || o instanceof Object[]) {
            sb.append('[');
            boolean first = true;
            for (Object x : o instanceof Iterable ? (Iterable<?>) o : Arrays.asList((Object[]) o)) {
                if (!first) sb.append(',');
                first = false;
                write(sb, x);
            }
            sb.append(']');
        } else {
            String s = o.toString();
            sb.append('"');
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }
}
