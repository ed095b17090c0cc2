// Stand-in for the back end's course tasks: TQ003 (the teacher's courses with their plans), TU003 (create a
// course on its first save, update one field, add/edit/delete text and image plans) and TD003 (delete a course).
// The courses live in BackEnd.User.courses, as the maps TQ003 answers.
package com.rennonix.stub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CourseTasks {
    private static int nextCourse = 50001, nextPlan = 1;

    private CourseTasks() {
    }

    static void register() {
        BackEnd.TASKS.put("TQ003", CourseTasks::list);
        BackEnd.TASKS.put("TU003", CourseTasks::update);
        BackEnd.TASKS.put("TD003", CourseTasks::delete);
    }

    /** A new course of this type with every field the client parses present. */
    public static Map<String, Object> newCourse(String type) {
        String id = String.valueOf(nextCourse++);
        Map<String, Object> c = BackEnd.map("courseId", id, "courseType", type, "courseGrade", "", "courseSubject", "",
                "courseTitle", "", "coursePrice", "", "coursePriceNegotiable", "0", "courseMin", "", "courseTime", "",
                "courseOrgschool", "", "courseCanAudition", "2", "courseDivided", "", "courseShareUrl",
                BackEnd.FILE_BASE.replace("/files/", "/course/") + id, "courseState", "1", "courseCount", "",
                "courseEveryTime", "", "courseBeginTime", "", "courseLocation", "", "courseMaterial", "",
                "coursePeopleScopeMin", "", "coursePeopleScopeMax", "", "courseRequirement", "", "editState", "1");
        c.put("coursePlansTxt", new ArrayList<Map<String, Object>>());
        c.put("coursePlansImg", new ArrayList<Map<String, Object>>());
        return c;
    }

    public static Map<String, Object> course(BackEnd.User u, String courseId) {
        for (Map<String, Object> c : u.courses) if (String.valueOf(c.get("courseId")).equals(courseId)) return c;
        return null;
    }

    private static Map<String, Object> list(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        return BackEnd.reply(0, "", u.courses);
    }

    private static Map<String, Object> delete(BackEnd.Req r) {
        BackEnd.User u = r.user();
        Map<String, Object> c = u == null ? null : course(u, r.get("courseid"));
        if (c == null) return BackEnd.reply(1, "课程不存在", "");
        u.courses.remove(c);
        return BackEnd.reply(0, "删除成功", "");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> update(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        Map<String, Object> c;
        if (r.get("courseid").isEmpty()) {
            if (!r.get("delplantype").isEmpty()) return BackEnd.reply(1, "课程不存在", "");
            c = newCourse(r.get("coursetype").isEmpty() ? "1" : r.get("coursetype"));
            u.courses.add(c);
        } else if ((c = course(u, r.get("courseid"))) == null) {
            return BackEnd.reply(1, "课程不存在", "");
        }
        String courseId = (String) c.get("courseId");
        List<Map<String, Object>> texts = (List<Map<String, Object>>) c.get("coursePlansTxt");
        List<Map<String, Object>> images = (List<Map<String, Object>>) c.get("coursePlansImg");
        if (!r.get("delplantype").isEmpty()) {
            boolean removed = removePlan(r.get("delplantype").equals("2") ? images : texts, r.get("planid"));
            return removed ? BackEnd.reply(0, "", "") : BackEnd.reply(1, "计划不存在", "");
        }
        if (r.get("plantype").equals("2")) {
            String url = r.files.get("planimg");
            if (url == null) return BackEnd.reply(1, "没有图片", "");
            Map<String, Object> plan = plan(images, r.get("planid"));
            if (plan == null) return BackEnd.reply(1, "计划不存在", "");
            plan.put("planImgPath", url);
            plan.put("courseId", courseId);
            return BackEnd.reply(0, "", plan);
        }
        if (r.get("plantype").equals("1")) {
            Map<String, Object> plan = plan(texts, r.get("planid"));
            if (plan == null) return BackEnd.reply(1, "计划不存在", "");
            plan.put("content", r.get("plancontent"));
            plan.put("planTime", r.get("plantime"));
            return BackEnd.reply(0, "", BackEnd.map("planId", plan.get("planId"), "courseId", courseId));
        }
        String[][] fields = { { "title", "courseTitle" }, { "time", "courseTime" }, { "commision", "courseDivided" },
                { "coursecount", "courseCount" }, { "everytime", "courseEveryTime" }, { "audition", "courseCanAudition" },
                { "peoplescopemin", "coursePeopleScopeMin" }, { "peoplescopemax", "coursePeopleScopeMax" },
                { "requirement", "courseRequirement" }, { "location", "courseLocation" }, { "material", "courseMaterial" },
                { "begintime", "courseBeginTime" }, { "coursestate", "courseState" } };
        for (String[] f : fields) if (r.params.containsKey(f[0])) c.put(f[1], r.get(f[0]));
        if (r.params.containsKey("price")) {
            c.put("coursePrice", r.get("price"));
            c.put("coursePriceNegotiable", r.get("pricenegotiable").matches("[012]") ? r.get("pricenegotiable") : "0");
        }
        if (r.params.containsKey("grade")) c.put("courseGrade", "年级" + r.get("grade"));
        if (r.params.containsKey("subject")) c.put("courseSubject", "科目" + r.get("subject"));
        if (r.params.containsKey("orgschool")) {
            Map<String, Object> campus = ProfileTasks.campus(r.get("orgschool"));
            c.put("courseOrgschool", campus == null ? "" : campus.get("schoolName"));
        }
        return BackEnd.reply(0, "", c);
    }

    /** The plan with this id, or a new one added to the list when the id is empty; null for an unknown id. */
    private static Map<String, Object> plan(List<Map<String, Object>> plans, String planId) {
        if (planId.isEmpty()) {
            Map<String, Object> p = BackEnd.map("planId", String.valueOf(nextPlan++));
            plans.add(p);
            return p;
        }
        for (Map<String, Object> p : plans) if (planId.equals(p.get("planId"))) return p;
        return null;
    }

    private static boolean removePlan(List<Map<String, Object>> plans, String planId) {
        for (Iterator<Map<String, Object>> it = plans.iterator(); it.hasNext(); ) {
            if (planId.equals(it.next().get("planId"))) {
                it.remove();
                return true;
            }
        }
        return false;
    }
}
