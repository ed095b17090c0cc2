// Stand-in for the back end's teacher-profile tasks: the My WeiXiao page data (TQ001), "about me" text and
// photos (TU004), one profile field at a time (TN002), the agencies of a city and their campuses (UQ096, UQ095)
// and the teacher's campuses (TQ002). The followed teachers are kept and served (TQ011, TU011, TN011) by
// CircleTasks; TQ001's favorites are those of them that are recommended.
package com.rennonix.stub;

import java.util.*;

public final class ProfileTasks {
    /** What a user's profile holds beyond the {@link BackEnd.User} record. */
    public static final class Profile {
        public String desc = "";
        /** About-me photos: index (1..4) -> served URL. */
        public final SortedMap<Integer, String> images = new TreeMap<>();
        /** Verification states "0" none, "1" pending, "2" passed, "3" failed, and the fail reasons. */
        public String idVerifyState = "0", idVerifyFailReason = "", teacherIdVerifyState = "0", tidVerifyFailReason = "";
        /** The teacher's campuses, {schoolZoneId, schoolName}. */
        public final List<Map<String, Object>> schoolZones = new ArrayList<>();
    }

    /** An agency of a city with its campuses ({schoolZoneId, schoolName}). */
    public static final class Agency {
        public final String orgId, orgName, cityId;
        public final List<Map<String, Object>> campuses = new ArrayList<>();

        Agency(String orgId, String orgName, String cityId) {
            this.orgId = orgId;
            this.orgName = orgName;
            this.cityId = cityId;
        }
    }

    public static final int MAX_ABOUT_IMAGES = 4;
    private static final Map<String, Profile> PROFILES = new HashMap<>();
    private static final List<Agency> AGENCIES = new ArrayList<>();
    private static int nextOrg = 501, nextZone = 7001;

    private ProfileTasks() {
    }

    static void register() {
        BackEnd.TASKS.put("TQ001", ProfileTasks::page);
        BackEnd.TASKS.put("TU004", ProfileTasks::aboutMe);
        BackEnd.TASKS.put("TN002", ProfileTasks::field);
        BackEnd.TASKS.put("UQ096", ProfileTasks::agencies);
        BackEnd.TASKS.put("UQ095", ProfileTasks::campuses);
        BackEnd.TASKS.put("TQ002", ProfileTasks::saveCampuses);
        // The stand-in's settings: the agencies of its default city.
        addAgency(BackEnd.CITY, "育才教育", "中关村校区", "望京校区");
        addAgency(BackEnd.CITY, "启明培训", "朝阳校区");
    }

    public static synchronized Profile profile(String userid) {
        return PROFILES.computeIfAbsent(userid, k -> new Profile());
    }

    /** Adds an agency with its campuses to a city (stand-in settings); returns it. */
    public static synchronized Agency addAgency(String cityId, String orgName, String... campusNames) {
        Agency a = new Agency(String.valueOf(nextOrg++), orgName, cityId);
        for (String name : campusNames) a.campuses.add(BackEnd.map("schoolZoneId", String.valueOf(nextZone++), "schoolName", name));
        AGENCIES.add(a);
        return a;
    }

    private static BackEnd.User userOrNull(BackEnd.Req r) {
        return r.user();
    }

    private static Map<String, Object> noUser() {
        return BackEnd.reply(1, "用户不存在", "");
    }

    private static Map<String, Object> page(BackEnd.Req r) {
        BackEnd.User u = userOrNull(r);
        if (u == null) return noUser();
        Profile p = profile(u.userid);
        List<Object> images = new ArrayList<>();
        for (Map.Entry<Integer, String> e : p.images.entrySet())
            images.add(BackEnd.map("aboutImgUrl", e.getValue(), "imgIndex", String.valueOf(e.getKey())));
        List<Object> favorites = CircleTasks.recommended(u.userid);
        return BackEnd.reply(0, "", BackEnd.map(
                "idVerifyState", p.idVerifyState, "idVerifyFailReason", p.idVerifyFailReason,
                "teacherIdVerifyState", p.teacherIdVerifyState, "tidVerifyFailReason", p.tidVerifyFailReason,
                "aboutMe", BackEnd.map("desc", p.desc, "images", images),
                "favorites", favorites, "schoolZone", new ArrayList<>(p.schoolZones), "course", new ArrayList<>(u.courses)));
    }

    /** datatype 1: the text; datatype 2: actiontype 1 add, 2 replace (index), 3 delete (index) a photo. */
    private static Map<String, Object> aboutMe(BackEnd.Req r) {
        BackEnd.User u = userOrNull(r);
        if (u == null) return noUser();
        Profile p = profile(u.userid);
        if ("1".equals(r.get("datatype"))) {
            p.desc = r.get("text");
            return BackEnd.reply(0, "保存成功", "");
        }
        if (!"2".equals(r.get("datatype"))) return BackEnd.reply(1, "参数错误", "");
        String action = r.get("actiontype");
        int index;
        try {
            index = Integer.parseInt(r.get("index"));
        } catch (NumberFormatException e) {
            index = 0;
        }
        if ("3".equals(action)) {
            if (p.images.remove(index) == null) return BackEnd.reply(1, "图片不存在", "");
            return BackEnd.reply(0, "删除成功", "");
        }
        String url = r.files.get("image");
        if (url == null) return BackEnd.reply(1, "请上传图片", "");
        if ("1".equals(action)) {
            if (p.images.size() >= MAX_ABOUT_IMAGES) return BackEnd.reply(1, "最多上传" + MAX_ABOUT_IMAGES + "张图片", "");
            index = 1;
            while (p.images.containsKey(index)) index++;
        } else if (!"2".equals(action) || !p.images.containsKey(index)) {
            return BackEnd.reply(1, "图片不存在", "");
        }
        p.images.put(index, url);
        return BackEnd.reply(0, "", BackEnd.map("aboutImgUrl", url, "imgIndex", String.valueOf(index)));
    }

    /** Updates one field of the user and answers its new value under the key the app reads. */
    private static Map<String, Object> field(BackEnd.Req r) {
        BackEnd.User u = userOrNull(r);
        if (u == null) return noUser();
        Profile p = profile(u.userid);
        String data = r.get("data");
        String file = r.files.get("data");
        try {
            switch (r.get("fieldid")) {
                case "1":
                    if (file == null) break;
                    u.icon = file;
                    return BackEnd.reply(0, "", BackEnd.map("icon", file));
                case "2":
                    int sex = Integer.parseInt(data);
                    if (sex != 1 && sex != 2) break;
                    u.sex = sex;
                    return BackEnd.reply(0, "", BackEnd.map("sex", sex));
                case "3":
                    u.age = Integer.parseInt(data);
                    return BackEnd.reply(0, "", BackEnd.map("age", u.age));
                case "4":
                    u.expvalue = Integer.parseInt(data);
                    return BackEnd.reply(0, "", BackEnd.map("expeValue", String.valueOf(u.expvalue)));
                case "5":
                    u.specality = data;
                    return BackEnd.reply(0, "", BackEnd.map("specialty", data));
                case "6":
                    u.scope = data;
                    return BackEnd.reply(0, "", BackEnd.map("scope", data));
                case "7":
                    u.resptime = data;
                    return BackEnd.reply(0, "", BackEnd.map("respTime", data));
                case "8":
                    u.wechatid = data;
                    return BackEnd.reply(0, "", BackEnd.map("weChat", data));
                case "9":
                    if (file == null) break;
                    u.idCardURL = file;
                    p.idVerifyState = "1";
                    p.idVerifyFailReason = "";
                    return BackEnd.reply(0, "", BackEnd.map("idCardURL", file));
                case "10":
                    if (file == null) break;
                    u.teacherIdCardURL = file;
                    p.teacherIdVerifyState = "1";
                    p.tidVerifyFailReason = "";
                    return BackEnd.reply(0, "", BackEnd.map("teacherIdCardURL", file));
                case "11":  // the province follows the city, as the app's city table pairs them
                    u.provid = Integer.parseInt(BackEnd.city(String.valueOf(Integer.parseInt(data)))[1]);
                    u.city = String.valueOf(Integer.parseInt(data));
                    return BackEnd.reply(0, "", BackEnd.map("city", u.city));
                case "13":
                    if (file == null) break;
                    u.backgroundImg = file;
                    return BackEnd.reply(0, "", BackEnd.map("backgroundImg", file));
                case "14":
                    u.grade2 = data;
                    return BackEnd.reply(0, "", BackEnd.map("grade2", data));
                case "15":
                    u.subject2 = data;
                    return BackEnd.reply(0, "", BackEnd.map("subject2", data));
                default:
                    break;
            }
        } catch (NumberFormatException e) {
            // falls through to the error reply
        }
        return BackEnd.reply(1, "参数错误", "");
    }

    private static Map<String, Object> agencies(BackEnd.Req r) {
        List<Object> list = new ArrayList<>();
        for (Agency a : AGENCIES)
            if (a.cityId.equals(r.get("cityid"))) list.add(BackEnd.map("orgId", a.orgId, "orgName", a.orgName, "iconPath", ""));
        return BackEnd.reply(0, "", list);
    }

    private static Agency agency(String orgId) {
        for (Agency a : AGENCIES) if (a.orgId.equals(orgId)) return a;
        return null;
    }

    private static Map<String, Object> campuses(BackEnd.Req r) {
        Agency a = agency(r.get("orgid"));
        if (a == null) return BackEnd.reply(1, "机构不存在", "");
        return BackEnd.reply(0, "", BackEnd.map("schoolZone", new ArrayList<>(a.campuses)));
    }

    /** The campus of an agency with this schoolZoneId (UQ095, TQ002, TU003's orgschool), or null. */
    static Map<String, Object> campus(String schoolZoneId) {
        for (Agency a : AGENCIES) for (Map<String, Object> c : a.campuses) if (c.get("schoolZoneId").equals(schoolZoneId)) return c;
        return null;
    }

    /** fieldid 12, data[0..n] = schoolZoneId: the teacher's campuses, as TQ001 then returns them. */
    private static Map<String, Object> saveCampuses(BackEnd.Req r) {
        BackEnd.User u = userOrNull(r);
        if (u == null) return noUser();
        if (!"12".equals(r.get("fieldid"))) return BackEnd.reply(1, "参数错误", "");
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (int i = 0; r.params.containsKey("data[" + i + "]"); i++) {
            Map<String, Object> zone = campus(r.get("data[" + i + "]"));
            if (zone == null) return BackEnd.reply(1, "校区不存在", "");
            chosen.add(zone);
        }
        Profile p = profile(u.userid);
        p.schoolZones.clear();
        p.schoolZones.addAll(chosen);
        return BackEnd.reply(0, "保存成功", "");
    }
}
