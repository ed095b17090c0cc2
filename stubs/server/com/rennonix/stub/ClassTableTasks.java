// Stand-in for the back end's class-timetable tasks: the week's classes (TQ009), creating (TN009), editing
// (TU009) and deleting (TD009) a class, order classes without a time (TQ015) and their count (TQ016). The paid
// orders (TQ006) and the class-hour confirmation (TN008) the timetable's screens call are OrderTasks'.
// Classes live in BackEnd.User.classes with courseTableTime "yyyy-MM-dd HH:mm:ss" (as UQ101 reads them; "" while
// an order's class has no time yet); TQ009 answers them as "y/M/d HH:mm", the form the timetable parses.
package com.rennonix.stub;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ClassTableTasks {
    private static final long DAY = 86400000L;
    private static int nextClass = 50001;

    private ClassTableTasks() {
    }

    static void register() {
        BackEnd.TASKS.put("TQ009", ClassTableTasks::weekClasses);
        BackEnd.TASKS.put("TN009", ClassTableTasks::createClass);
        BackEnd.TASKS.put("TU009", ClassTableTasks::editClass);
        BackEnd.TASKS.put("TD009", ClassTableTasks::deleteClass);
        BackEnd.TASKS.put("TQ015", ClassTableTasks::unscheduled);
        BackEnd.TASKS.put("TQ016", ClassTableTasks::unscheduledCount);
    }

    /** Stores a class of an order without a time yet (what a paid order brings); returns it. */
    public static Map<String, Object> addUnscheduled(BackEnd.User u, Map<String, Object> order) {
        synchronized (BackEnd.class) {
            return unscheduledClass(u, order);
        }
    }

    private static Map<String, Object> unscheduledClass(BackEnd.User u, Map<String, Object> order) {
        Map<String, Object> c = newClass(u);
        c.put("courseManageId", order.get("courseManageId"));
        c.put("courseTableOrderType", String.valueOf(order.get("orderType")));
        c.put("courseTableName", String.valueOf(order.get("orderName")));
        c.put("courseTableStuName", String.valueOf(order.get("stuName")));
        c.put("courseTableDruation", hours(String.valueOf(order.get("courseEveryTime"))));
        c.put("courseTableLocation", String.valueOf(order.get("coruseLotmcation")));
        c.put("gradeAndSubjectName", order.get("courseGradeName") + " " + order.get("courseSubjectName"));
        return c;
    }

    private static Map<String, Object> newClass(BackEnd.User u) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("courseTableId", String.valueOf(nextClass++));
        c.put("courseTableTime", "");
        c.put("courseTableOrderType", "3");
        c.put("img", new ArrayList<Map<String, Object>>());
        u.classes.add(c);
        return c;
    }

    private static SimpleDateFormat stored() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /** "y/M/d H:m" (padded or not) → the stored form; null if unreadable. */
    private static Date clientTime(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("y/M/d H:m");
            f.setLenient(false);
            return f.parse(s.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date storedTime(Map<String, Object> c) {
        try {
            return stored().parse(String.valueOf(c.get("courseTableTime")));
        } catch (ParseException e) {
            return null;
        }
    }

    /** The leading whole number of "2小时" / "2 小时" / "2" (the client parseInt's the duration). */
    private static String hours(String s) {
        Matcher m = Pattern.compile("^\\s*(\\d+)").matcher(s == null ? "" : s);
        return m.find() ? m.group(1) : "0";
    }

    private static String str(Map<String, Object> c, String key, String dflt) {
        Object v = c.get(key);
        return v == null || String.valueOf(v).isEmpty() ? dflt : String.valueOf(v);
    }

    private static Map<String, Object> byId(BackEnd.User u, String id) {
        for (Map<String, Object> c : u.classes) if (id.equals(String.valueOf(c.get("courseTableId")))) return c;
        return null;
    }

    private static Map<String, Object> order(BackEnd.User u, String courseManageId) {
        for (Map<String, Object> o : u.orders) if (courseManageId.equals(String.valueOf(o.get("courseManageId")))) return o;
        return null;
    }

    /** TQ009 {date: the week's Sunday "y/m/d"}: the user's classes in [date, date + 7 days), by time. */
    private static Map<String, Object> weekClasses(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        Date from = clientTime(r.get("date") + " 0:0");
        if (from == null) return BackEnd.reply(1, "日期格式不正确", "");
        Calendar end = Calendar.getInstance();
        end.setTime(from);
        end.add(Calendar.DATE, 7);
        List<Map<String, Object>> week = new ArrayList<>();
        for (Map<String, Object> c : u.classes) {
            Date t = storedTime(c);
            if (t != null && !t.before(from) && t.before(end.getTime())) week.add(c);
        }
        week.sort(Comparator.comparing(ClassTableTasks::storedTime));
        List<Object> out = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy/M/d HH:mm");
        for (Map<String, Object> c : week) {
            out.add(BackEnd.map("courseManageId", str(c, "courseManageId", ""),
                    "courseTableDruation", hours(str(c, "courseTableDruation", "0")),
                    "courseTableId", str(c, "courseTableId", ""), "courseTableKnowledge", str(c, "courseTableKnowledge", ""),
                    "courseTableLocation", str(c, "courseTableLocation", ""), "courseTableName", str(c, "courseTableName", ""),
                    "courseTableOrderType", str(c, "courseTableOrderType", "3"),
                    "courseTableRemark", str(c, "courseTableRemark", ""), "courseTableStuName", str(c, "courseTableStuName", ""),
                    "courseTableTime", f.format(storedTime(c)),
                    "img", c.get("img") == null ? new ArrayList<Object>() : c.get("img")));
        }
        return BackEnd.reply(0, "", out);
    }

    @SuppressWarnings("unchecked")
    private static void addImage(Map<String, Object> c, String url) {
        List<Map<String, Object>> imgs = (List<Map<String, Object>>) c.computeIfAbsent("img", k -> new ArrayList<>());
        int next = 0;
        for (Map<String, Object> i : imgs) next = Math.max(next, Integer.parseInt(String.valueOf(i.get("imgIndex"))) + 1);
        imgs.add(BackEnd.map("imgIndex", String.valueOf(next), "imgPath", url));
    }

    private static void setFields(Map<String, Object> c, BackEnd.Req r, Date time) {
        c.put("courseTableTime", stored().format(time));
        c.put("courseTableDruation", hours(r.get("coursehours")));
        c.put("courseTableLocation", r.get("courseplace"));
        c.put("courseTableKnowledge", r.get("knowledge"));
        c.put("courseTableRemark", r.get("note"));
        if (!r.get("studentname").isEmpty()) c.put("courseTableStuName", r.get("studentname"));
    }

    /**
     * TN009 (multipart): a class at coursetime; on the unscheduled class named by coursetableid, else a new one
     * (of the order named by coursemanageid, else custom, type 3). onekeycreate=1 adds remanentcourse more
     * classes at the same time of day on the week[i] days (0 = Sunday) that follow.
     */
    private static Map<String, Object> createClass(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        Date time = clientTime(r.get("coursetime"));
        if (time == null) return BackEnd.reply(1, "上课时间不正确", "");
        Map<String, Object> c = r.get("coursetableid").isEmpty() ? null : byId(u, r.get("coursetableid"));
        if (c == null) {
            c = newClass(u);
            Map<String, Object> o = order(u, r.get("coursemanageid"));
            if (o != null) {
                c.put("courseManageId", o.get("courseManageId"));
                c.put("courseTableOrderType", String.valueOf(o.get("orderType")));
                c.put("courseTableName", String.valueOf(o.get("orderName")));
            }
        }
        setFields(c, r, time);
        for (int i = 0; i < 4; i++) {
            if (r.files.containsKey("img[" + i + "]")) addImage(c, r.files.get("img[" + i + "]"));
        }
        List<Object> ids = new ArrayList<>();
        ids.add(BackEnd.map("courseScheduleId", c.get("courseTableId")));
        if ("1".equals(r.get("onekeycreate"))) {
            int left;
            try {
                left = Integer.parseInt(r.get("remanentcourse").trim());
            } catch (NumberFormatException e) {
                left = 0;
            }
            Set<Integer> days = new HashSet<>();
            for (int d = 0; d < 7; d++) if (r.params.containsKey("week[" + d + "]")) days.add(d);
            Calendar t = Calendar.getInstance();
            t.setTime(time);
            while (left > 0 && !days.isEmpty()) {
                t.add(Calendar.DATE, 1);
                if (!days.contains(t.get(Calendar.DAY_OF_WEEK) - 1)) continue;
                Map<String, Object> more = newClass(u);
                for (String k : new String[] {"courseManageId", "courseTableOrderType", "courseTableName"}) {
                    if (c.get(k) != null) more.put(k, c.get(k));
                }
                setFields(more, r, t.getTime());
                more.put("courseTableStuName", c.get("courseTableStuName"));
                ids.add(BackEnd.map("courseScheduleId", more.get("courseTableId")));
                left--;
            }
        }
        return BackEnd.reply(0, "", BackEnd.map("courseScheduleIdList", ids));
    }

    /**
     * TU009 {coursetableid}: with editimgtype 1 adds img[0], 2 puts img[0] in place of image imgIndexs[0], 3 deletes
     * image imgIndexs[0] (res 0 even without a class: the photo was never uploaded); else sets the class's fields.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> editClass(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        Map<String, Object> c = byId(u, r.get("coursetableid"));
        String type = r.get("editimgtype");
        if (c == null) return "3".equals(type) ? BackEnd.reply(0, "", "") : BackEnd.reply(1, "课程不存在", "");
        List<Map<String, Object>> imgs = (List<Map<String, Object>>) c.computeIfAbsent("img", k -> new ArrayList<>());
        String index = r.get("imgIndexs[0]");
        switch (type) {
            case "1":
                if (!r.files.containsKey("img[0]")) return BackEnd.reply(1, "没有图片", "");
                addImage(c, r.files.get("img[0]"));
                return BackEnd.reply(0, "", "");
            case "2":
                for (Map<String, Object> i : imgs) {
                    if (index.equals(String.valueOf(i.get("imgIndex"))) && r.files.containsKey("img[0]")) {
                        i.put("imgPath", r.files.get("img[0]"));
                        return BackEnd.reply(0, "", "");
                    }
                }
                return BackEnd.reply(1, "图片不存在", "");
            case "3":
                imgs.removeIf(i -> index.equals(String.valueOf(i.get("imgIndex"))));
                return BackEnd.reply(0, "", "");
            default:
                Date time = clientTime(r.get("coursetime"));
                if (time == null) return BackEnd.reply(1, "上课时间不正确", "");
                setFields(c, r, time);
                return BackEnd.reply(0, "", "");
        }
    }

    /** TD009 {coursetableid}. */
    private static Map<String, Object> deleteClass(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        Map<String, Object> c = byId(u, r.get("coursetableid"));
        if (c == null) return BackEnd.reply(1, "课程不存在", "");
        u.classes.remove(c);
        return BackEnd.reply(0, "", "");
    }

    private static List<Map<String, Object>> unscheduledOf(BackEnd.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : u.classes) if (c.get("courseManageId") != null && storedTime(c) == null) out.add(c);
        return out;
    }

    /** TQ015: the user's order classes without a time. */
    private static Map<String, Object> unscheduled(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : unscheduledOf(u)) {
            out.add(BackEnd.map("courseManageId", str(c, "courseManageId", ""),
                    "courseTableDruation", hours(str(c, "courseTableDruation", "0")), "courseTableId", str(c, "courseTableId", ""),
                    "courseTableStuName", str(c, "courseTableStuName", ""), "orderName", str(c, "courseTableName", ""),
                    "courseType", str(c, "courseTableOrderType", "1"), "gradeAndSubjectName", str(c, "gradeAndSubjectName", "")));
        }
        return BackEnd.reply(0, "", out);
    }

    /** TQ016: {noSetCourseTimeCount} = the size of the TQ015 list. */
    private static Map<String, Object> unscheduledCount(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        return BackEnd.reply(0, "", BackEnd.map("noSetCourseTimeCount", String.valueOf(unscheduledOf(u).size())));
    }
}
