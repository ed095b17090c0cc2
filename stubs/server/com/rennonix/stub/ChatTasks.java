// Stand-in for the back end's chat and group tasks: chat images (TQ208), per-friend settings (TU203),
// groups (TN210 create, TN211 invite/apply, TQ210 members, TU210 rename/recommend, TD210 quit/dissolve,
// TD214 remove a member) and join requests (TN212 agree, TD213 refuse), with the XMPP pushes they cause.
package com.rennonix.stub;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.*;
import javax.imageio.ImageIO;

public final class ChatTasks {
    /** The system account team notices (join requests) come from. */
    public static final String NOTICE_JID = "weixiao_eu@" + XmppServer.DOMAIN;
    static final String SYSTEM_JID = "system@" + XmppServer.DOMAIN;
    static final int THUMBNAIL = 120;

    /** userid + "/" + friend's weixiao id -> settings (shield, userSourceType, remark) as the app sent them. */
    public static final Map<String, Map<String, String>> FRIEND_SETTINGS = new HashMap<>();
    /** Open join requests: applyJoinId -> {groupId, applicant userid}. */
    private static final Map<String, String[]> APPLICATIONS = new LinkedHashMap<>();
    private static int nextApplication = 1;

    private ChatTasks() {
    }

    static void register() {
        BackEnd.TASKS.put("TQ208", ChatTasks::chatImage);
        BackEnd.TASKS.put("TU203", ChatTasks::friendSettings);
        BackEnd.TASKS.put("TN210", ChatTasks::createGroup);
        BackEnd.TASKS.put("TN211", ChatTasks::inviteOrApply);
        BackEnd.TASKS.put("TN212", ChatTasks::agree);
        BackEnd.TASKS.put("TD213", ChatTasks::refuse);
        BackEnd.TASKS.put("TQ210", ChatTasks::members);
        BackEnd.TASKS.put("TU210", ChatTasks::updateGroup);
        BackEnd.TASKS.put("TD210", ChatTasks::quitOrDissolve);
        BackEnd.TASKS.put("TD214", ChatTasks::removeMember);
    }

    // ---------------------------------------------------------------- chat

    /** Keeps the uploaded image, makes a thumbnail served at the same URL plus "_thumbnail". */
    private static Map<String, Object> chatImage(BackEnd.Req r) {
        String url = r.files.get("data");
        if (r.user() == null || url == null) return BackEnd.reply(1, "上传失败", "");
        String id = url.substring(BackEnd.FILE_BASE.length());
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(BackEnd.file(id)));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) return BackEnd.reply(1, "不是图片", "");
        double scale = Math.min(1.0, (double) THUMBNAIL / Math.max(image.getWidth(), image.getHeight()));
        int w = Math.max(1, (int) Math.round(image.getWidth() * scale)), h = Math.max(1, (int) Math.round(image.getHeight() * scale));
        BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        small.getGraphics().drawImage(image.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(small, "png", out);
        } catch (IOException e) {
            return BackEnd.reply(1, "上传失败", "");
        }
        String thumb = BackEnd.putFile(id + "_thumbnail", out.toByteArray(), "image/png");
        return BackEnd.reply(0, "", BackEnd.json(BackEnd.map("path", thumb, "width", String.valueOf(w), "height", String.valueOf(h))));
    }

    private static Map<String, Object> friendSettings(BackEnd.Req r) {
        BackEnd.User u = r.user();
        String friend = r.get("friendWeixiaoId");
        if (u == null || friend.isEmpty()) return BackEnd.reply(1, "参数错误", "");
        BackEnd.User byId = BackEnd.userById(friend);  // the friend list's role menu sends the friend's userid
        Map<String, String> settings = FRIEND_SETTINGS.computeIfAbsent(u.userid + "/" + (byId == null ? friend : byId.weixiaoid), k -> new HashMap<>());
        for (String key : new String[] {"shield", "userSourceType", "remark"}) {
            if (r.params.containsKey(key)) settings.put(key, r.get(key));
        }
        return BackEnd.reply(0, "", "");
    }

    /** The role (TU203 userSourceType) the user gave a friend, "1" (teacher) until set. */
    static String role(String userid, BackEnd.User friend) {
        return FRIEND_SETTINGS.getOrDefault(userid + "/" + friend.weixiaoid, new HashMap<>()).getOrDefault("userSourceType", "1");
    }

    // ---------------------------------------------------------------- groups

    private static Map<String, Object> createGroup(BackEnd.Req r) {
        BackEnd.User u = r.user();
        if (u == null) return BackEnd.reply(1, "用户不存在", "");
        String groupId = BackEnd.addGroup(u.userid, u.xing + u.ming + "的圈子");
        return BackEnd.reply(0, "", BackEnd.json(groupPush(BackEnd.group(groupId), u.userid)));
    }

    /** With inviteUserWeixiaoId ([[wxid,userid],…]) adds those users; without it the caller applies to join. */
    private static Map<String, Object> inviteOrApply(BackEnd.Req r) {
        BackEnd.User u = r.user();
        BackEnd.Group g = BackEnd.group(r.get("groupId"));
        if (u == null || g == null) return BackEnd.reply(1, "圈子不存在", "");
        String invited = r.get("inviteUserWeixiaoId");
        if (invited.isEmpty()) {
            if (g.members.contains(u.userid)) return BackEnd.reply(1, "您已在此圈子中", "");
            String applyId = "j" + nextApplication++;
            APPLICATIONS.put(applyId, new String[] {g.groupId, u.userid});
            BackEnd.User owner = BackEnd.userByWeixiaoid(g.ownerWeixiaoId);
            XmppServer.push(owner.weixiaoid, NOTICE_JID, BackEnd.json(BackEnd.map("type", "9", "data", BackEnd.map(
                    "title", u.xing + u.ming, "description", u.xing + u.ming + "申请加入" + g.nick,
                    "applicantIcon", u.icon, "applicantHomePage", u.previewUrl, "applyJoinId", applyId))));
            return BackEnd.reply(0, "", "");
        }
        if (!g.members.contains(u.userid)) return BackEnd.reply(1, "您不在此圈子中", "");
        for (String wxid : pairsFirst(invited)) {
            BackEnd.User m = BackEnd.userByWeixiaoid(wxid);
            if (m != null && !g.members.contains(m.userid)) join(g, m);
        }
        return BackEnd.reply(0, "", "");
    }

    private static Map<String, Object> agree(BackEnd.Req r) {
        String[] a = APPLICATIONS.get(r.get("joinGroupId"));
        BackEnd.Group g = a == null ? null : BackEnd.group(a[0]);
        BackEnd.User u = r.user(), applicant = a == null ? null : BackEnd.userById(a[1]);
        if (g == null || u == null || applicant == null || !u.weixiaoid.equals(g.ownerWeixiaoId)) return BackEnd.reply(1, "申请不存在", "");
        APPLICATIONS.remove(r.get("joinGroupId"));
        if (!g.members.contains(applicant.userid)) join(g, applicant);
        return BackEnd.reply(0, "", "");
    }

    private static Map<String, Object> refuse(BackEnd.Req r) {
        String[] a = APPLICATIONS.get(r.get("joinGroupId"));
        BackEnd.Group g = a == null ? null : BackEnd.group(a[0]);
        BackEnd.User u = r.user();
        if (g == null || u == null || !u.weixiaoid.equals(g.ownerWeixiaoId)) return BackEnd.reply(1, "申请不存在", "");
        APPLICATIONS.remove(r.get("joinGroupId"));
        return BackEnd.reply(0, "", "");
    }

    private static Map<String, Object> members(BackEnd.Req r) {
        BackEnd.Group g = BackEnd.group(r.get("groupId"));
        if (g == null) return BackEnd.reply(1, "圈子不存在", "");
        List<Object> list = new ArrayList<>();
        for (String id : g.members) {
            BackEnd.User m = BackEnd.userById(id);
            Map<String, Object> f = BackEnd.friendJson(m);
            list.add(BackEnd.map("groupUserId", m.userid, "groupUserIcon", m.icon,
                    "groupUserSubject", Integer.parseInt((String) f.get("userSubject")), "groupWeixiaoId", m.weixiaoid,
                    "groupUserNick", m.xing + m.ming, "groupUserUrl", m.previewUrl));
        }
        return BackEnd.reply(0, "", BackEnd.json(list));
    }

    /** groupNick renames (owner; push 75), isRecommend 0/1 sets the recommend flag (push 74 to members' friends). */
    private static Map<String, Object> updateGroup(BackEnd.Req r) {
        BackEnd.User u = r.user();
        BackEnd.Group g = BackEnd.group(r.get("groupId"));
        if (u == null || g == null || !u.weixiaoid.equals(g.ownerWeixiaoId)) return BackEnd.reply(1, "只有群主可以修改", "");
        if (r.params.containsKey("groupNick")) {
            g.nick = r.get("groupNick");
            for (String id : g.members) {
                if (!id.equals(u.userid)) push(id, 75, BackEnd.map("groupId", g.groupId, "groupNick", g.nick));
            }
        }
        if (r.params.containsKey("isRecommend")) {
            g.commend = "1".equals(r.get("isRecommend")) ? 1 : 0;
            if (g.commend == 1) recommend(g);
        }
        return BackEnd.reply(0, "", "");
    }

    /** The owner dissolves the group (push 68, room closed); a member quits (push 65 to the others). */
    private static Map<String, Object> quitOrDissolve(BackEnd.Req r) {
        BackEnd.User u = r.user();
        BackEnd.Group g = BackEnd.group(r.get("groupId"));
        if (u == null || g == null || !g.members.contains(u.userid)) return BackEnd.reply(1, "您不在此圈子中", "");
        if (u.weixiaoid.equals(g.ownerWeixiaoId)) {
            for (String id : g.members) if (!id.equals(u.userid)) push(id, 68, BackEnd.map("groupId", g.groupId));
            BackEnd.dropGroup(g.groupId);
            XmppServer.closeRoom(g.groupId);
        } else {
            g.members.remove(u.userid);
            g.joinTimes.remove(u.userid);
            for (String id : g.members) {
                push(id, 65, BackEnd.map("groupId", g.groupId, "deleteUserWeixiaoId", u.weixiaoid, "deleteUserNick", u.xing + u.ming));
            }
        }
        return BackEnd.reply(0, "", "");
    }

    private static Map<String, Object> removeMember(BackEnd.Req r) {
        BackEnd.User u = r.user();
        BackEnd.Group g = BackEnd.group(r.get("groupId"));
        BackEnd.User m = BackEnd.userByWeixiaoid(r.get("deleteUserWeixiaoId"));
        if (u == null || g == null || !u.weixiaoid.equals(g.ownerWeixiaoId)) return BackEnd.reply(1, "只有群主可以移除成员", "");
        if (m == null || !g.members.contains(m.userid) || m == u) return BackEnd.reply(1, "该用户不在此圈子中", "");
        g.members.remove(m.userid);
        g.joinTimes.remove(m.userid);
        push(m.userid, 66, BackEnd.map("groupId", g.groupId));
        for (String id : g.members) {
            if (!id.equals(u.userid)) {
                push(id, 67, BackEnd.map("groupId", g.groupId, "deleteUserWeixiaoId", m.weixiaoid, "deleteUserNick", m.xing + m.ming));
            }
        }
        return BackEnd.reply(0, "", "");
    }

    // ---------------------------------------------------------------- helpers

    /** Adds the user to the group: 59 to them, 61 to the other members. */
    static void join(BackEnd.Group g, BackEnd.User m) {
        BackEnd.joinGroup(g.groupId, m.userid);
        push(m.userid, 59, groupPush(g, m.userid));
        Map<String, Object> f = BackEnd.friendJson(m);
        for (String id : g.members) {
            if (id.equals(m.userid)) continue;
            push(id, 61, BackEnd.map("groupId", g.groupId, "groupNewWeixiaoId", m.weixiaoid, "groupNewUserId", m.userid,
                    "groupNewSubject", f.get("userSubject"), "groupNotice", m.xing + m.ming + "加入了圈子",
                    "groupNewUrl", m.previewUrl, "groupNewIcon", m.icon, "groupNewNick", m.xing + m.ming));
        }
    }

    /** The group as a type 59 push (and the TN210 answer) shows it to the user. */
    static Map<String, Object> groupPush(BackEnd.Group g, String userid) {
        Map<String, Object> j = BackEnd.groupJson(g, userid);
        return BackEnd.map("groupId", g.groupId, "groupSize", j.get("groupSize"), "groupCommend", g.commend,
                "groupMainWeixiaoId", g.ownerWeixiaoId, "groupNick", g.nick, "groupNumbers", j.get("groupSize"),
                "groupJoinTime", j.get("groupJoinTime"));
    }

    /** Tells users who are not members but have a friend in the group about it (type 74). */
    static void recommend(BackEnd.Group g) {
        BackEnd.User admin = BackEnd.userByWeixiaoid(g.ownerWeixiaoId);
        Map<String, Integer> common = new LinkedHashMap<>();
        for (String id : g.members) {
            for (String f : BackEnd.friendsOf(id)) if (!g.members.contains(f)) common.merge(f, 1, Integer::sum);
        }
        Map<String, Object> j = BackEnd.groupJson(g, admin.userid);
        for (Map.Entry<String, Integer> e : common.entrySet()) {
            List<Object> one = new ArrayList<>();
            one.add(BackEnd.map("groupId", g.groupId, "groupName", g.nick, "friends", String.valueOf(e.getValue()),
                    "contact", String.valueOf(g.members.size()), "students", String.valueOf(j.get("groupStudents")),
                    "award", String.valueOf(j.get("groupAveCourseFee")), "adminId", admin.weixiaoid,
                    "adminHome", admin.previewUrl, "adminNick", admin.xing + admin.ming,
                    "adminSubject", BackEnd.friendJson(admin).get("userSubject"), "groupLimit", "500",
                    "numbers", String.valueOf(g.members.size())));
            push(e.getKey(), 74, one);
        }
    }

    static void push(String userid, int type, Object data) {
        BackEnd.User u = BackEnd.userById(userid);
        if (u != null) XmppServer.push(u.weixiaoid, SYSTEM_JID, BackEnd.json(BackEnd.map("type", String.valueOf(type), "data", data)));
    }

    /** The first element of each pair in a JSON text like [["wx1","10001"],["wx2","10002"]]. */
    static List<String> pairsFirst(String json) {
        List<String> out = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\[\\s*\"([^\"]*)\"").matcher(json);
        while (m.find()) out.add(m.group(1));
        return out;
    }
}
