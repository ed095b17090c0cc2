// Stand-in for the back end's order and class-hour tasks: TQ006 (a teacher's orders by state and type, paged),
// TQ007 (remind a student to recharge), TQ066 (one order with its students), TU066 (cancel a student's order,
// close an order, change a price), TQ008 (class-hour records by course type, paged) and TN008 (submit class hours,
// from the hour-confirmation screen or a timetable class: consumes the order's remaining count and books the
// income, once per order and class time; or remind the student to confirm a record).
// Orders live in BackEnd.User.orders as the maps TQ006 answers, each with its students under "orderDetail";
// income is booked through MoneyTasks.recordIncome (BackEnd.User.incomes and the finance notice). Students pay in
// their own program: only a test's markPaid call pays.
package com.rennonix.stub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OrderTasks {
    /** Rows per page of TQ006 and TQ008. */
    public static final int PAGE_SIZE = 10;
    /** Ids of the orders whose student was reminded to recharge (TQ007), and of the records re-sent (TN008). */
    public static final List<String> rechargeReminders = Collections.synchronizedList(new ArrayList<String>()),
            confirmReminders = Collections.synchronizedList(new ArrayList<String>());
    private static final Map<String, List<Map<String, Object>>> PERIODS = new HashMap<>();  // userid -> records
    private static int nextOrder = 700001, nextStudent = 1, nextConsume = 90001;

    private OrderTasks() {
    }

    static void register() {
        BackEnd.TASKS.put("TQ006", OrderTasks::orders);
        BackEnd.TASKS.put("TQ007", OrderTasks::remindRecharge);
        BackEnd.TASKS.put("TQ066", OrderTasks::detail);
        BackEnd.TASKS.put("TU066", OrderTasks::change);
        BackEnd.TASKS.put("TQ008", OrderTasks::periods);
        BackEnd.TASKS.put("TN008", OrderTasks::confirm);
    }

    // ---------------------------------------------------------------- test set-up

    /**
     * Creates an unpaid order (state 1) of the teacher: type "1" one-to-one (one student) or "2" one-to-many,
     * {@code price} per hour (type 1) or per lesson and student (type 2), {@code count} hours or lessons.
     * The students are added to the teacher's students. Returns the stored order map.
     */
    public static Map<String, Object> seedOrder(String teacherUserid, String orderType, String orderName, String price,
            int count, String... students) {
        synchronized (BackEnd.class) {
            BackEnd.User u = BackEnd.userById(teacherUserid);
            if (u == null) throw new IllegalArgumentException("no user " + teacherUserid);
            String id = String.valueOf(nextOrder++), now = now();
            Map<String, Object> o = BackEnd.map("orderId", id, "orderType", orderType, "orderName", orderName,
                    "payMode", "1", "courseManageId", "cm" + id, "csCourseManageId", "cm" + id, "courseId", "c" + id,
                    "courseCount", String.valueOf(count), "courseRest", String.valueOf(count), "coursePrice", price,
                    "courseGradeName", "初一", "courseSubjectName", "数学", "courseBeginTime", now.substring(0, 10),
                    "courseEveryTime", "2", "coruseLotmcation", "", "orderOrgschName", "", "tsCreateTime", now,
                    "orderTime", now, "orderCloseTime", "", "commendTeacherId", "", "orderStateTime", "",
                    "courseManageState", "", "orderState", "1");
            List<Map<String, Object>> details = new ArrayList<>();
            for (String name : students) {
                int n = nextStudent++;
                details.add(BackEnd.map("orderId", id, "stuName", name, "stuTel", String.format("139%08d", n),
                        "coursePrice", price, "orderTime", now, "orderPayTime", "", "courseCount", String.valueOf(count),
                        "consumerId", "s" + n, "payMode", "1", "stuGrade", "初一", "courseRest", String.valueOf(count),
                        "orderState", "1", "commendTeacherId", ""));
                if (!u.students.contains(name)) u.students.add(name);
            }
            o.put("orderDetail", details);
            recount(o);
            u.orders.add(o);
            BackEnd.note("order " + id + " type " + orderType + " of " + teacherUserid + " " + orderName);
            return o;
        }
    }

    /** The students of an unpaid order pay it (the students' own program does this; here only a test). */
    public static void markPaid(String teacherUserid, String orderId) {
        synchronized (BackEnd.class) {
            Map<String, Object> o = order(BackEnd.userById(teacherUserid), orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            for (Map<String, Object> d : details(o)) {
                if ("1".equals(d.get("orderState"))) {
                    d.put("orderState", "2");
                    d.put("orderPayTime", now());
                }
            }
            recount(o);
            BackEnd.note("order " + orderId + " paid");
        }
    }

    /** The teacher's order with this id, or null. */
    public static Map<String, Object> order(BackEnd.User u, String orderId) {
        if (u == null) return null;
        for (Map<String, Object> o : u.orders) if (String.valueOf(o.get("orderId")).equals(orderId)) return o;
        return null;
    }

    // ---------------------------------------------------------------- tasks

    /** TQ006 {page, orderstate 1/2/6 (6 = every closed state), ordertype (optional)}: newest first. */
    private static Map<String, Object> orders(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        String state = r.get("orderstate"), type = r.get("ordertype");
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = u.orders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = u.orders.get(i);
            String s = String.valueOf(o.get("orderState"));
            boolean inState = "6".equals(state) ? s.matches("6|97|99") : s.equals(state);
            if (inState && (type.isEmpty() || type.equals(o.get("orderType")))) {
                Map<String, Object> row = new HashMap<>(o);
                row.remove("orderDetail");
                found.add(row);
            }
        }
        return BackEnd.reply(0, "", page(found, r));
    }

    /** TQ007 {orderid}: reminds the student of a trading order to recharge. */
    private static Map<String, Object> remindRecharge(BackEnd.Req r) {
        Map<String, Object> o = order(r.user(), r.get("orderid"));
        if (o == null || !"2".equals(o.get("orderState"))) return BackEnd.reply(1, "订单不存在", "");
        rechargeReminders.add(r.get("orderid"));
        BackEnd.note("recharge reminder for order " + r.get("orderid") + " to " + o.get("stuName"));
        return BackEnd.reply(0, "", "");
    }

    /** TQ066 {orderid, orderstate, coursemanageid or courseid}: the order with one entry per student. */
    private static Map<String, Object> detail(BackEnd.Req r) {
        Map<String, Object> o = order(r.user(), r.get("orderid"));
        if (o == null) return BackEnd.reply(1, "订单不存在", "");
        return BackEnd.reply(0, "", o);
    }

    /**
     * TU066: actiontype 1 + consumerid cancels that student's unpaid order; 1 or 3 + orderid (+ courseid) closes
     * the order; 2 + consumerid + newprice changes the price of an unpaid student's order.
     */
    private static Map<String, Object> change(BackEnd.Req r) {
        Map<String, Object> o = order(r.user(), r.get("orderid"));
        if (o == null) return BackEnd.reply(1, "订单不存在", "");
        String action = r.get("actiontype"), consumer = r.get("consumerid");
        Map<String, Object> student = null;
        for (Map<String, Object> d : details(o)) if (d.get("consumerId").equals(consumer)) student = d;
        if ("2".equals(action)) {
            if (student == null) return BackEnd.reply(1, "学生不存在", "");
            if (!"1".equals(student.get("orderState"))) return BackEnd.reply(1, "订单已付款，不能修改价格", "");
            double price;
            try {
                price = Double.parseDouble(r.get("newprice"));
            } catch (NumberFormatException e) {
                return BackEnd.reply(1, "价格不正确", "");
            }
            if (price <= 0) return BackEnd.reply(1, "价格不正确", "");
            student.put("coursePrice", r.get("newprice"));
            if ("1".equals(o.get("orderType"))) o.put("coursePrice", r.get("newprice"));
            return BackEnd.reply(0, "修改成功", "");
        }
        if ("1".equals(action) && !consumer.isEmpty()) {
            if (student == null || !"1".equals(student.get("orderState"))) return BackEnd.reply(1, "订单不能取消", "");
            student.put("orderState", "97");
            recount(o);
            return BackEnd.reply(0, "订单已取消", "");
        }
        if ("1".equals(action) || "3".equals(action)) {
            for (Map<String, Object> d : details(o)) {
                if (d.get("orderState").toString().matches("1|2")) d.put("orderState", "99");
            }
            recount(o);
            return BackEnd.reply(0, "订单已删除", "");
        }
        return BackEnd.reply(1, "操作类型不正确", "");
    }

    /** TQ008 {page, coursetype 1/2}: the teacher's class-hour records of that order type, newest first. */
    private static Map<String, Object> periods(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        List<Map<String, Object>> found = new ArrayList<>();
        List<Map<String, Object>> all = PERIODS.getOrDefault(u.userid, Collections.<Map<String, Object>>emptyList());
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).get("orderType").equals(r.get("coursetype"))) found.add(all.get(i));
        }
        return BackEnd.reply(0, "", page(found, r));
    }

    /**
     * TN008 {courseconsumeid}: reminds the student to confirm that record. TN008 {coursemanageid, coursecount,
     * coursetime}: records the hours taught on the paid order of that course, takes them from its remaining
     * count, books the income and asks the student to confirm; res 2 if fewer hours remain, res 4 if that order's
     * class at that time was already recorded.
     */
    private static Map<String, Object> confirm(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        if (!r.get("courseconsumeid").isEmpty()) {
            for (Map<String, Object> p : PERIODS.getOrDefault(u.userid, Collections.<Map<String, Object>>emptyList())) {
                if (p.get("courseConsumeId").equals(r.get("courseconsumeid"))) {
                    confirmReminders.add(r.get("courseconsumeid"));
                    BackEnd.note("confirm reminder for record " + r.get("courseconsumeid") + " to " + p.get("stuName"));
                    return BackEnd.reply(0, "", "");
                }
            }
            return BackEnd.reply(1, "课时记录不存在", "");
        }
        return recordHours(u, r.get("coursemanageid"), r.get("coursecount"), r.get("coursetime"));
    }

    /** Records class hours as TN008 {coursemanageid, coursecount, coursetime} does (test set-up); returns its reply. */
    public static Map<String, Object> submitHours(String teacherUserid, String courseManageId, int count, String time) {
        synchronized (BackEnd.class) {
            return recordHours(BackEnd.userById(teacherUserid), courseManageId, String.valueOf(count), time);
        }
    }

    private static Map<String, Object> recordHours(BackEnd.User u, String courseManageId, String countText, String time) {
        Map<String, Object> o = null;
        for (Map<String, Object> x : u.orders) {
            if (x.get("courseManageId").equals(courseManageId) && "2".equals(x.get("orderState"))) o = x;
        }
        if (o == null) return BackEnd.reply(1, "没有已付款的订单", "");
        int count, rest = Integer.parseInt(o.get("courseRest").toString());
        try {
            count = Integer.parseInt(countText.trim());
        } catch (NumberFormatException e) {
            return BackEnd.reply(1, "课时数不正确", "");
        }
        if (count <= 0) return BackEnd.reply(1, "课时数不正确", "");
        if (count > rest) return BackEnd.reply(2, "剩余课时数不足", "");
        for (Map<String, Object> p : PERIODS.getOrDefault(u.userid, Collections.<Map<String, Object>>emptyList())) {
            if (p.get("courseManageId").equals(courseManageId) && p.get("courserTime").equals(time)) {
                return BackEnd.reply(4, "已确认过", "");
            }
        }
        rest -= count;
        o.put("courseRest", String.valueOf(rest));
        double money = 0;
        StringBuilder names = new StringBuilder();
        for (Map<String, Object> d : details(o)) {
            if (!"2".equals(d.get("orderState"))) continue;
            d.put("courseRest", String.valueOf(rest));
            money += count * Double.parseDouble(d.get("coursePrice").toString());
            names.append(names.length() == 0 ? "" : "、").append(d.get("stuName"));
        }
        String total = String.format("%.2f", money), id = String.valueOf(nextConsume++);
        PERIODS.computeIfAbsent(u.userid, k -> new ArrayList<>()).add(BackEnd.map("courseConsumeId", id,
                "courseManageId", o.get("courseManageId"), "stuName", names.toString(), "courserTime", time,
                "consumeState", "1", "courseCount", String.valueOf(count), "totalMoney", total,
                "orderName", o.get("orderName"), "orderId", o.get("orderId"), "courseId", o.get("courseId"),
                "remainCommision", "0", "courseRest", String.valueOf(rest), "orderType", o.get("orderType")));
        MoneyTasks.recordIncome(u, "1", money, "课时费", names.toString());
        BackEnd.note("class hours " + count + " on order " + o.get("orderId") + ", " + rest + " left, income " + total);
        return BackEnd.reply(0, "课时确认已发送", "");
    }

    // ---------------------------------------------------------------- helpers

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> details(Map<String, Object> o) {
        return (List<Map<String, Object>>) o.get("orderDetail");
    }

    /** Brings the order's student counts, first student and state in line with its students' orders. */
    private static void recount(Map<String, Object> o) {
        int active = 0, unpaid = 0;
        Map<String, Object> first = null;
        for (Map<String, Object> d : details(o)) {
            String s = d.get("orderState").toString();
            if (s.equals("1") || s.equals("2")) {
                active++;
                if (first == null) first = d;
            }
            if (s.equals("1")) unpaid++;
        }
        if (first == null && !details(o).isEmpty()) first = details(o).get(0);
        o.put("orderStuNum", String.valueOf(active));
        o.put("orderUnpaidNum", String.valueOf(unpaid));
        o.put("stuName", first == null ? "" : first.get("stuName"));
        o.put("stuTel", first == null ? "" : first.get("stuTel"));
        o.put("consumerId", first == null ? "" : first.get("consumerId"));
        String state = active > unpaid ? "2" : unpaid > 0 ? "1" : "99";
        if (!state.equals(o.get("orderState"))) {
            o.put("orderState", state);
            o.put("orderStateTime", now());
            if (state.equals("99")) o.put("orderCloseTime", now());
        }
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, BackEnd.Req r) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(r.get("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        long from = (page - 1L) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<Map<String, Object>>()
                : all.subList((int) from, (int) Math.min(all.size(), from + PAGE_SIZE));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
