package com.rennonix.imdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.rennonix.activity.SelectFriendActivity;
import com.rennonix.data.UserSession;
import com.rennonix.model.Advertisement;
import com.rennonix.model.CicleBean;
import com.rennonix.model.CicleDetailGridBean;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.CicleFriendPhoneBean;
import com.rennonix.model.DynamicBean;
import com.rennonix.model.MessageListBean;
import com.rennonix.model.RecommendCicleBean;
import com.rennonix.model.SelectFriendBean;
import com.rennonix.provider.RosterProviderPk;
import com.rennonix.util.ContactsHelper;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 每个用户一个数据库管理对象（库文件名即用户id）。所有表由 IMDBHelper 创建。
 * Writes made here go straight to the database, so the URIs that screens observe are notified by
 * hand, as RosterProviderPk does for its own writes.
 */
public class IMDBMannger {

	private static IMDBMannger instance;

	/** 动态每页条数 */
	private static final int DYNAMIC_PAGE = 10;

	private final Context context;
	private final String userId;
	private final SQLiteDatabase db;

	private IMDBMannger(Context context, String userId) {
		this.context = context.getApplicationContext();
		this.userId = userId;
		SQLiteDatabase.loadLibs(context);
		// no password exists in the tree; the user id serves as one
		db = new IMDBHelper(context, userId).getWritableDatabase(userId);
	}

	/** 用户变化时换新的实例 */
	public static synchronized IMDBMannger getInstance(Context context, String userId) {
		if (instance == null || !equal(instance.userId, userId)) {
			instance = new IMDBMannger(context, userId);
		}
		return instance;
	}

	/** 退出登录时丢掉实例；不关闭数据库，仍持有旧实例的地方还可以用完 */
	public static synchronized void setEmpty() {
		instance = null;
	}

	/** cursor 是 PRAGMA table_info(...) 的结果 */
	public static boolean hasCulums(String column, Cursor cursor) {
		int name = cursor.getColumnIndex("name");
		cursor.moveToPosition(-1);
		while (cursor.moveToNext()) {
			if (column.equalsIgnoreCase(cursor.getString(name))) {
				return true;
			}
		}
		return false;
	}

	public SQLiteDatabase getDatabase() {
		return db;
	}

	public Cursor selectRoster(String table, String[] projection, String selection, String[] args, String order) {
		return db.query(table, projection, selection, args, null, null, order);
	}

	public int deleteRoster(String table, String selection, String[] args) {
		return db.delete(table, selection, args);
	}

	// ---------------- 好友 / 用户 ----------------

	/** friends_table 中的好友及其 user_table 资料 */
	public List<CicleFriendBean> selectFriendList() {
		List<CicleFriendBean> list = new ArrayList<CicleFriendBean>();
		Cursor c = db.rawQuery(CustomSQL.SQL_SELECT_FRIEND_LIST, null);
		while (c.moveToNext()) {
			list.add(readUser(c));
		}
		c.close();
		return list;
	}

	public boolean isFriendHas(String weixiaoId) {
		return count("select count(*) from friends_table where weixiao_id = ?", weixiaoId) > 0;
	}

	/** user_table 中的一行（带 friends_table 的 if_receive），没有返回 null */
	public CicleFriendBean selectOneUser(String weixiaoId) {
		Cursor c = db.rawQuery("select u.*, f.if_receive from user_table u left join friends_table f"
				+ " on f.weixiao_id = u.weixiao_id where u.weixiao_id = ?", new String[] { weixiaoId });
		CicleFriendBean bean = c.moveToFirst() ? readUser(c) : null;
		c.close();
		return bean;
	}

	public String selectNickWithWeixiaoId(String weixiaoId) {
		List<String> nicks = strings("select user_nickname from user_table where weixiao_id = ?", weixiaoId);
		return nicks.isEmpty() ? null : nicks.get(0);
	}

	public void insertOneFriend(CicleFriendBean bean) {
		saveFriend(bean);
		notifyChange(RosterProviderPk.FRIENDS_URI);
	}

	/** 加好友后在会话里放一条系统消息（chat_type 52，与 XmppManager 收到 52 时相同） */
	public void addNewFriendInsertMessage(String weixiaoId, String nickName) {
		long now = System.currentTimeMillis();
		ContentValues values = new ContentValues();
		values.put("chat_id", "add_" + weixiaoId + "_" + now);
		values.put("from_id", weixiaoId);
		values.put("conversion_id", weixiaoId);
		values.put("chat_type", 52);
		values.put("chat_content", "\u60a8\u4e0e" + nickName + "\u5df2\u6210\u4e3a\u6821\u53cb\uff0c\u53ef\u4ee5\u804a\u5929\u4e86");
		values.put("chat_time", String.valueOf(now));
		values.put("is_read", 0);// 自己加的，不算未读
		values.put("chat_state", 0);
		db.replace("msg_table", null, values);
		notifyChange(RosterProviderPk.MSG_URI);
	}

	/** 删除好友关系；user_table 的资料留给群和动态显示用 */
	public void deleteOneFriend(CicleFriendBean bean) {
		String[] args = { bean.getWeiXiaoId() };
		db.delete("friends_table", "weixiao_id = ?", args);
		ContentValues values = new ContentValues();
		values.put("user_is_added", CicleFriendBean.ISNOT_ADDED);
		db.update("user_table", values, "weixiao_id = ?", args);
		notifyChange(RosterProviderPk.FRIENDS_URI);
	}

	/** 身份（1 老师 2 学生/家长）存在 user_card */
	public void updateIDCardType(CicleFriendBean bean) {
		ContentValues values = new ContentValues();
		values.put("user_card", bean.getTeacherORstudent());
		db.update("user_table", values, "weixiao_id = ?", new String[] { bean.getWeiXiaoId() });
		notifyChange(RosterProviderPk.FRIENDS_URI);
	}

	/** 备注名 */
	public void changeNote(String weixiaoId, String note) {
		ContentValues values = new ContentValues();
		values.put("user_remark", note);
		db.update("user_table", values, "weixiao_id = ?", new String[] { weixiaoId });
		notifyChange(RosterProviderPk.FRIENDS_URI);
	}

	/** 1 接收消息，2 屏蔽 */
	public void changeReceiveState(String weixiaoId, int state) {
		ContentValues values = new ContentValues();
		values.put("if_receive", state);
		db.update("friends_table", values, "weixiao_id = ?", new String[] { weixiaoId });
		notifyChange(RosterProviderPk.FRIENDS_URI);
	}

	/** 清空一个会话：单聊按 conversion_id，群聊还要按 group_id */
	public void clearFriendChatMes(String conversionId) {
		db.delete("msg_table", "conversion_id = ? or group_id = ?", new String[] { conversionId, conversionId });
		notifyChange(RosterProviderPk.MSG_URI);
	}

	/** 首页同步的好友分页 */
	public void insertFriendsList(List<CicleFriendBean> friends) {
		db.beginTransaction();
		try {
			for (CicleFriendBean bean : friends) {
				saveFriend(bean);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		notifyChange(RosterProviderPk.FRIENDS_URI);
	}

	// ---------------- 通讯录 ----------------

	public int getMailsDbCount() {
		return count("select count(*) from address_table");
	}

	/** 按拼音排序，供字母索引用 */
	public List<CicleFriendPhoneBean> getMailListToDB() {
		List<CicleFriendPhoneBean> list = new ArrayList<CicleFriendPhoneBean>();
		Cursor c = db.rawQuery("select * from address_table where ifnull(address_book_deleted, 0) = 0"
				+ " order by address_book_py", null);
		while (c.moveToNext()) {
			list.add(new CicleFriendPhoneBean(num(c, "contact_id"), str(c, "address_book_weixiao_id"),
					str(c, "address_book_user_id"), str(c, "address_book_url"), num(c, "address_book_card"),
					num(c, "address_book_from"), str(c, "address_book_subject"), str(c, "address_book_nick"),
					num(c, "address_book_sex"), str(c, "address_book_city"), str(c, "address_book_area"),
					num(c, "address_book_state"), str(c, "address_book_name"), str(c, "address_book_mobile"),
					str(c, "address_book_icon"), str(c, "address_book_py"), num(c, "address_book_version"),
					num(c, "address_book_deleted")));
		}
		c.close();
		return list;
	}

	/** 手机通讯录里的号码，逗号分隔，用于上传匹配 */
	public String getMailPhoneNumString() {
		StringBuilder sb = new StringBuilder();
		for (CicleFriendPhoneBean bean : ContactsHelper.getPhone(context)) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(bean.getPhoneNum());
		}
		return sb.toString();
	}

	/** 把手机通讯录存进 address_table（state 0 = 未注册）；同号码只留第一条，已有的行不动 */
	public void insertMailListToDB() {
		List<CicleFriendPhoneBean> contacts = ContactsHelper.getPhone(context);
		db.beginTransaction();
		try {
			for (CicleFriendPhoneBean bean : contacts) {
				db.execSQL("insert or ignore into address_table(contact_id,address_book_mobile,address_book_name,"
						+ "address_book_py,address_book_version,address_book_deleted,address_book_state)"
						+ " values(?,?,?,?,?,?,0)",
						new Object[] { bean.getcontactId(), bean.getPhoneNum(), bean.getPhoneName(),
								bean.getPy(), bean.getVersion(), bean.getDeleted() });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** state: 0 邀请，1 可添加，2 已添加 */
	public void updateAddressState(int state, String phone) {
		ContentValues values = new ContentValues();
		values.put("address_book_state", state);
		db.update("address_table", values, "address_book_mobile = ?", new String[] { phone });
	}

	// ---------------- 圈子 ----------------

	/** 未退出的圈子 */
	public List<CicleBean> getMyCicleList() {
		List<CicleBean> list = new ArrayList<CicleBean>();
		Cursor c = db.rawQuery("select * from group_table where ifnull(group_delete, 0) = 0", null);
		while (c.moveToNext()) {
			list.add(readCicle(c));
		}
		c.close();
		return list;
	}

	public CicleBean selectOneCicle(String groupId) {
		Cursor c = db.rawQuery("select * from group_table where group_id = ?", new String[] { groupId });
		CicleBean bean = c.moveToFirst() ? readCicle(c) : null;
		c.close();
		return bean;
	}

	/** 推荐圈子（recommend_cicle_table）转成 CicleBean；groupOwnerName 放管理员昵称 */
	public CicleBean selectOneComitCicle(String groupId) {
		Cursor c = db.rawQuery("select * from recommend_cicle_table where group_id = ?", new String[] { groupId });
		CicleBean bean = null;
		if (c.moveToFirst()) {
			bean = new CicleBean(str(c, "group_ownername"), str(c, "group_id"), str(c, "group_nickname"),
					str(c, "group_owner_nick"), num(c, "group_size"), num(c, "allow_recommend"),
					num(c, "group_contacts"), num(c, "group_students"), num(c, "average_reward"),
					num(c, "group_numbers"), num(c, "group_friends"), CicleBean.DELETE_NO, null);
		}
		c.close();
		return bean;
	}

	public List<RecommendCicleBean> getRecommendCicleList() {
		List<RecommendCicleBean> list = new ArrayList<RecommendCicleBean>();
		Cursor c = db.rawQuery("select * from recommend_cicle_table order by rowid desc", null);
		while (c.moveToNext()) {
			list.add(new RecommendCicleBean(str(c, "group_id"), str(c, "group_nickname"),
					str(c, "group_ownername"), str(c, "group_owner_nick"), str(c, "group_owner_subject"),
					str(c, "group_owner_url"), str(c, "group_owner_icon"), num(c, "group_size"),
					num(c, "group_contacts"), num(c, "average_reward"), num(c, "group_students"),
					num(c, "group_numbers"), num(c, "group_friends"), num(c, "allow_recommend"),
					num(c, "is_read"), num(c, "is_apply")));
		}
		c.close();
		return list;
	}

	/** 新推荐的圈子数（is_read 1 = 新的，显示红点） */
	public int getRecoCicleCount() {
		return count("select count(*) from recommend_cicle_table where is_read = 1");
	}

	/** 圈子成员头像，最多 9 个（九宫格） */
	public List<String> selectCicleFriendIcon(String groupId) {
		return strings("select u.user_icon from group_user_table gu left join user_table u"
				+ " on u.weixiao_id = gu.group_user_weixiao_id where gu.group_id = ? limit 9", groupId);
	}

	/** 推荐圈子的头像：recommend_cicle_user_table 的成员，没有时用管理员头像 */
	public List<String> selectCommitCicleFriendIcon(String groupId) {
		List<String> icons = strings("select u.user_icon from recommend_cicle_user_table r join user_table u"
				+ " on u.weixiao_id = r.group_user_weixiao_id where r.group_id = ?", groupId);
		if (icons.isEmpty()) {
			icons = strings("select ifnull(g.group_owner_icon, u.user_icon) from recommend_cicle_table g"
					+ " left join user_table u on u.weixiao_id = g.group_ownername"
					+ " where g.group_id = ? and ifnull(g.group_owner_icon, u.user_icon) is not null", groupId);
		}
		return icons;
	}

	public List<CicleDetailGridBean> selectCicleFriendInfoWithId(String groupId) {
		List<CicleDetailGridBean> list = new ArrayList<CicleDetailGridBean>();
		Cursor c = db.rawQuery("select gu.group_user_weixiao_id, u.user_id, u.user_icon, u.user_url, u.user_nickname"
				+ " from group_user_table gu left join user_table u on u.weixiao_id = gu.group_user_weixiao_id"
				+ " where gu.group_id = ?", new String[] { groupId });
		while (c.moveToNext()) {
			list.add(new CicleDetailGridBean(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
					c.getString(4)));
		}
		c.close();
		return list;
	}

	/** 1 = 已退出或已被移出（本地没有这个圈子也算 1） */
	public int selectCicleDeleteStutaWithId(String groupId) {
		List<String> states = strings("select ifnull(group_delete, 0) from group_table where group_id = ?", groupId);
		return states.isEmpty() ? CicleBean.DELETE_ALREADY : Integer.parseInt(states.get(0));
	}

	/** 退出圈子 */
	public void changeCicleDeleteStute(String groupId) {
		updateGroup(groupId, "group_delete", CicleBean.DELETE_ALREADY);
	}

	/** 加入时间（毫秒），没有或不是数字时为 0 */
	public long selectGroupJoinTime(String groupId) {
		List<String> times = strings("select group_join_time from group_table where group_id = ?", groupId);
		if (times.isEmpty() || times.get(0) == null) {
			return 0;
		}
		try {
			long time = (long) Double.parseDouble(times.get(0));
			// 像秒的值换成毫秒
			return time < 100000000000L ? time * 1000 : time;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** 首页同步的圈子分页 */
	public void insertCicleList(List<CicleBean> cicles) {
		db.beginTransaction();
		try {
			for (CicleBean bean : cicles) {
				db.replace("group_table", null, cicleValues(bean));
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		notifyChange(RosterProviderPk.GROUP_URI);
	}

	/** 新建的圈子；成员里本地还没有资料的用户（例如自己）补进 user_table */
	public void insertOneCicle(CicleBean cicle, List<SelectFriendActivity.Mark> marks) {
		db.beginTransaction();
		try {
			db.replace("group_table", null, cicleValues(cicle));
			for (SelectFriendActivity.Mark mark : marks) {
				SelectFriendBean user = mark.data;
				if (count("select count(*) from user_table where weixiao_id = ?", user.getWeiXiaoId()) == 0) {
					saveMember(user.getWeiXiaoId(), user.getFriendID(), user.getPhotoIcon(),
							user.getFriendHomePage(), user.getNickName(), user.getSubject());
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		notifyChange(RosterProviderPk.GROUP_URI);
	}

	/** 圈子成员关系 */
	public void insertUserToCicleFriendTable(List<SelectFriendActivity.Mark> marks, String groupId) {
		List<String> ids = new ArrayList<String>();
		for (SelectFriendActivity.Mark mark : marks) {
			ids.add(mark.data.getWeiXiaoId());
		}
		addManyFriendsToCicle(groupId, ids);
	}

	/** 服务器给的成员表替换本地的成员表 */
	public void insertCicleUser(String groupId, List<CicleFriendBean> members) {
		db.beginTransaction();
		try {
			db.delete("group_user_table", "group_id = ?", new String[] { groupId });
			for (CicleFriendBean m : members) {
				saveMember(m.getWeiXiaoId(), m.getFriendID(), m.getPhotoIcon(), m.getFriendHomePage(),
						m.getNickName(), m.getSubject());
				addMember(groupId, m.getWeiXiaoId());
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** 成员人数 */
	public void updateCicleNums(String groupId, int nums) {
		updateGroup(groupId, "group_numbers", nums);
	}

	public void addManyFriendsToCicle(String groupId, List<String> weixiaoIds) {
		db.beginTransaction();
		try {
			for (String id : weixiaoIds) {
				addMember(groupId, id);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** 移出一个成员，删掉了返回 true */
	public boolean deleteOneFriendFromCicle(String groupId, String weixiaoId) {
		int n = db.delete("group_user_table", "group_id = ? and group_user_weixiao_id = ?",
				new String[] { groupId, weixiaoId });
		if (n > 0) {
			db.execSQL("update group_table set group_numbers = group_numbers - 1"
					+ " where group_id = ? and group_numbers > 0", new Object[] { groupId });
			notifyChange(RosterProviderPk.GROUP_URI);
		}
		return n > 0;
	}

	public void updateGroupNick(String groupId, String nickName) {
		ContentValues values = new ContentValues();
		values.put("group_nickname", nickName);
		db.update("group_table", values, "group_id = ?", new String[] { groupId });
		notifyChange(RosterProviderPk.GROUP_URI);
	}

	/** is_commend：1 推荐，0 不推荐 */
	public void updateGroupRecommend(String groupId, int recommend) {
		updateGroup(groupId, "is_commend", recommend);
	}

	/** 推荐圈子是否已申请 */
	public void updateCommitCicleIsApply(int isApply, String groupId) {
		updateRecommend(groupId, "is_apply", isApply);
	}

	/** 推荐圈子是否新的（0 = 看过了） */
	public void updateCommitCicleIsRead(int isRead, String groupId) {
		updateRecommend(groupId, "is_read", isRead);
	}

	// ---------------- 动态 ----------------

	/** type 1 全部，2 我发的，3 我收藏的；取 beforeTime 之前的一页，新的在前 */
	public List<DynamicBean> selectDynamicList(int type, String beforeTime) {
		String sql = "select * from dynamic_table where dynamic_time < ?";
		String[] args = { beforeTime };
		if (type == 2) {
			sql += " and publisher_id = ?";
			args = new String[] { beforeTime, UserSession.loadSession(context).user.getWeixiaoid() };
		} else if (type == 3) {
			sql += " and dynamic_is_favorite = ?";
			args = new String[] { beforeTime, String.valueOf(DynamicBean.IS_FAOVRITE) };
		}
		List<DynamicBean> list = new ArrayList<DynamicBean>();
		Cursor c = db.rawQuery(sql + " order by dynamic_time desc limit " + DYNAMIC_PAGE, args);
		while (c.moveToNext()) {
			String id = str(c, "dynamic_id");
			List<String> images = strings("select image_path from dynamic_image_table where image_id = ?", id);
			List<String> users = strings("select user_weixiao_id from dynamic_friend_table where dynamic_id = ?", id);
			list.add(new DynamicBean(id, str(c, "publisher_id"), str(c, "dynamic_time"),
					str(c, "dynamic_content"), num(c, "dynamic_read_times"), num(c, "dynamic_praise_times"),
					num(c, "can_praise"), images.isEmpty() ? null : images.toArray(new String[0]),
					users.isEmpty() ? null : users.toArray(new String[0]), num(c, "dynamic_tye"),
					num(c, "dynamic_is_favorite"), str(c, "dynamic_url"), num(c, "dynamic_show_type"),
					str(c, "dynamic_url_icon")));
		}
		c.close();
		return list;
	}

	public void insertDynamicList(List<DynamicBean> dynamics) {
		db.beginTransaction();
		try {
			for (DynamicBean d : dynamics) {
				ContentValues values = new ContentValues();
				values.put("dynamic_id", d.getDynamicId());
				values.put("publisher_id", d.getPublisherId());
				values.put("dynamic_time", d.getDynamicTime());
				values.put("dynamic_content", d.getDynamicContent());
				values.put("dynamic_read_times", d.getDynamicReadTime());
				values.put("dynamic_praise_times", d.getDynamicPraiseTime());
				values.put("can_praise", d.getCanPraise());
				values.put("dynamic_tye", d.getDynamicType());
				values.put("dynamic_is_favorite", d.getDynamicIsFavorite());
				values.put("dynamic_url", d.getDynamicUrl());
				values.put("dynamic_show_type", d.getDynamicShowType());
				values.put("dynamic_url_icon", d.getDynamicUrlIcon());
				db.replace("dynamic_table", null, values);
				if (d.getImages() != null) {
					for (String path : d.getImages()) {
						ContentValues image = new ContentValues();
						image.put("image_id", d.getDynamicId());
						image.put("image_path", path);
						db.replace("dynamic_image_table", null, image);
					}
				}
				if (d.getDynamicUserWeiXiaoIds() != null) {
					for (String user : d.getDynamicUserWeiXiaoIds()) {
						ContentValues friend = new ContentValues();
						friend.put("dynamic_id", d.getDynamicId());
						friend.put("user_weixiao_id", user);
						db.replace("dynamic_friend_table", null, friend);
					}
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void deleteDynamic(String dynamicId) {
		String[] args = { dynamicId };
		db.delete("dynamic_table", "dynamic_id = ?", args);
		db.delete("dynamic_friend_table", "dynamic_id = ?", args);
		db.delete("dynamic_image_table", "image_id = ?", args);
	}

	/** 2 已收藏，1 未收藏 */
	public void updateDynamicFavoirate(String dynamicId, int favorite) {
		updateDynamic(dynamicId, "dynamic_is_favorite", favorite);
	}

	/** 点赞人数 */
	public void updateDynamicPraise(String dynamicId, int praises) {
		updateDynamic(dynamicId, "dynamic_praise_times", praises);
	}

	/** 阅读次数 */
	public void updateDynamicReadTime(String dynamicId, int readTimes) {
		updateDynamic(dynamicId, "dynamic_read_times", readTimes);
	}

	/** 5 可点赞，2 不可 */
	public void updateCanDynamicPraise(String dynamicId, int canPraise) {
		updateDynamic(dynamicId, "can_praise", canPraise);
	}

	// ---------------- 消息 ----------------

	/** 每个会话（conversion_id）一行：最后一条消息和未读数（is_read 1 = 未读），新的在前；团队通知（weixiao_tearn_table 的 5000）也是一行（msg_table 里记在 5000 下的群通知只在其群聊里显示） */
	public List<MessageListBean> getMessagesList() {
		List<MessageListBean> list = new ArrayList<MessageListBean>();
		// 与 max() 同查的列取自 chat_time 最大的那一行
		Cursor c = db.rawQuery("select m.conversion_id, m.group_id, m.chat_content,"
				+ " max(cast(m.chat_time as integer)) as last_time, sum(m.is_read = 1) as unread,"
				+ " g.group_nickname, coalesce(nullif(u.user_remark, ''), u.user_nickname) as nick, u.user_icon"
				+ " from msg_table m left join group_table g on g.group_id = m.group_id"
				+ " left join user_table u on u.weixiao_id = m.conversion_id"
				+ " where m.conversion_id is not null and m.conversion_id != ? group by m.conversion_id"
				+ " union all select conversion_id, conversion_id, content_desc, max(cast(content_time as integer)),"
				+ " sum(is_read = 1), ?, null, null from weixiao_tearn_table where conversion_id = ? group by conversion_id"
				+ " order by last_time desc", new String[] { "5000", "微校团队", "5000" });
		while (c.moveToNext()) {
			String groupId = c.getString(1);
			int unread = c.getInt(4);
			list.add(new MessageListBean(c.getString(0), c.getString(7),
					groupId != null ? c.getString(5) : c.getString(6), c.getString(2), c.getString(3),
					unread == 0, c.getString(0), groupId != null ? 1 : 0, groupId, String.valueOf(unread)));
		}
		c.close();
		return list;
	}

	/** 某类通知（53/56/57）的未读条数 */
	public int selectCaiWuChuMessage(int chatType) {
		return count("select count(*) from msg_table where chat_type = ? and is_read = 1", String.valueOf(chatType));
	}

	/** 某类通知全部设为已读 */
	public void updateCaoWuChuMsgNoticeIsRead(int chatType) {
		ContentValues values = new ContentValues();
		values.put("is_read", 0);
		db.update("msg_table", values, "chat_type = ? and is_read = 1", new String[] { String.valueOf(chatType) });
		notifyChange(RosterProviderPk.MSG_URI);
	}

	// ---------------- 广告 ----------------

	public List<Advertisement> selectAdvertisement() {
		List<Advertisement> list = new ArrayList<Advertisement>();
		Cursor c = db.rawQuery("select * from advertisement_table", null);
		while (c.moveToNext()) {
			// detailFalg/integralFlag 没有列，取默认值
			list.add(new Advertisement(str(c, "id"), str(c, "url"), str(c, "share_url"), str(c, "share_icon"),
					str(c, "title"), str(c, "detail_title"), str(c, "intergra_title"), str(c, "update_time"),
					str(c, "image_icon"), Advertisement.FLAG_VISIBLE, Advertisement.FLAG_VISIBLE,
					str(c, "detail_url"), str(c, "integray_url")));
		}
		c.close();
		return list;
	}

	public void insertAdvertisement(List<Advertisement> ads) {
		db.beginTransaction();
		try {
			for (Advertisement a : ads) {
				ContentValues values = new ContentValues();
				values.put("id", a.getId());
				values.put("url", a.getUrl());
				values.put("share_url", a.getShareUrl());
				values.put("share_icon", a.getShareIcon());
				values.put("title", a.getTitle());
				values.put("detail_title", a.getDetailTitle());
				values.put("intergra_title", a.getIntergraTitle());
				values.put("update_time", a.getUpdateTime());
				values.put("image_icon", a.getImageIcon());
				values.put("detail_url", a.getDetailUrl());
				values.put("integray_url", a.getIntegrayUrl());
				db.replace("advertisement_table", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** 已关闭的活动 */
	public void deleteAdvertisement(List<String> ids) {
		for (String id : ids) {
			db.delete("advertisement_table", "id = ?", new String[] { id });
		}
	}

	// ---------------- 内部 ----------------

	/** user_table 一行和 friends_table 一行（0 的 if_receive 按接收存） */
	private void saveFriend(CicleFriendBean b) {
		db.execSQL(CustomSQL.SQL_INSERT_FRIEND_LIST, new Object[] { b.getWeiXiaoId(), b.getFriendID(),
				b.getRemark(), b.getPhotoIcon(), b.getFriendHomePage(), b.getTeacherORstudent(),
				b.getFriendType(), b.getNickName(), b.getSubject(), b.getSix(), b.getFristArea(),
				b.getSencondArea(), CicleFriendBean.IS_ADDED });
		ContentValues values = new ContentValues();
		values.put("weixiao_id", b.getWeiXiaoId());
		values.put("friend_id", b.getFriendID());
		values.put("friend_group_id", "");
		values.put("if_receive", b.getIfReceive() == 0 ? CicleFriendBean.RECEIVE : b.getIfReceive());
		db.replace("friends_table", null, values);
	}

	/** 群成员资料：已有的行只改这几列，好友的其他资料不丢 */
	private void saveMember(String weixiaoId, String userId, String icon, String url, String nick, int subject) {
		ContentValues values = new ContentValues();
		values.put("user_id", userId);
		values.put("user_icon", icon);
		values.put("user_url", url);
		values.put("user_nickname", nick);
		values.put("user_subject", subject);
		if (db.update("user_table", values, "weixiao_id = ?", new String[] { weixiaoId }) == 0) {
			values.put("weixiao_id", weixiaoId);
			db.insert("user_table", null, values);
		}
	}

	private void addMember(String groupId, String weixiaoId) {
		ContentValues values = new ContentValues();
		values.put("group_id", groupId);
		values.put("group_user_weixiao_id", weixiaoId);
		db.replace("group_user_table", null, values);
	}

	/** group_ownername 存群主的微校号 */
	private ContentValues cicleValues(CicleBean b) {
		ContentValues values = new ContentValues();
		values.put("group_id", b.getGroupId());
		values.put("group_nickname", b.getGroupNickName());
		values.put("group_ownername", b.getGroupOwnerWeiXiaoId() != null ? b.getGroupOwnerWeiXiaoId() : b.getGroupOwnerName());
		values.put("group_size", b.getSize());
		values.put("is_commend", b.getCommend());
		values.put("teacher_contacts", b.getGroupBase());
		values.put("parents_contacts", b.getGroupStuBase());
		values.put("average_reward", b.getAverageReward());
		values.put("group_numbers", b.getGroupNumbers());
		values.put("group_friends", b.getGroupFriends());
		values.put("group_delete", b.getDeleteStute());
		values.put("group_join_time", b.getJoinTime());
		return values;
	}

	private CicleBean readCicle(Cursor c) {
		String owner = str(c, "group_ownername");
		return new CicleBean(owner, str(c, "group_id"), str(c, "group_nickname"), owner, num(c, "group_size"),
				num(c, "is_commend"), num(c, "teacher_contacts"), num(c, "parents_contacts"),
				num(c, "average_reward"), num(c, "group_numbers"), num(c, "group_friends"),
				num(c, "group_delete"), str(c, "group_join_time"));
	}

	private CicleFriendBean readUser(Cursor c) {
		CicleFriendBean bean = new CicleFriendBean(str(c, "user_id"), str(c, "user_icon"), num(c, "user_subject"),
				str(c, "user_remark"), num(c, "user_sex"), str(c, "user_city"), str(c, "user_area"),
				num(c, "user_from"), num(c, "user_card"), str(c, "user_nickname"), str(c, "user_url"),
				num(c, "user_is_added"), str(c, "weixiao_id"));
		int i = c.getColumnIndex("if_receive");
		if (i >= 0 && !c.isNull(i)) {
			bean.setIfReceive(c.getInt(i));
		}
		return bean;
	}

	private void updateGroup(String groupId, String column, int value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		db.update("group_table", values, "group_id = ?", new String[] { groupId });
		notifyChange(RosterProviderPk.GROUP_URI);
	}

	private void updateRecommend(String groupId, String column, int value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		db.update("recommend_cicle_table", values, "group_id = ?", new String[] { groupId });
		notifyChange(RosterProviderPk.RECOMMEND_CICLE_URI);
	}

	private void updateDynamic(String dynamicId, String column, int value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		db.update("dynamic_table", values, "dynamic_id = ?", new String[] { dynamicId });
	}

	private int count(String sql, String... args) {
		Cursor c = db.rawQuery(sql, args);
		int n = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return n;
	}

	/** 第一列的所有值 */
	private List<String> strings(String sql, String... args) {
		List<String> list = new ArrayList<String>();
		Cursor c = db.rawQuery(sql, args);
		while (c.moveToNext()) {
			list.add(c.getString(0));
		}
		c.close();
		return list;
	}

	private void notifyChange(Uri uri) {
		context.getContentResolver().notifyChange(uri, null);
	}

	private static String str(Cursor c, String column) {
		return c.getString(c.getColumnIndex(column));
	}

	private static int num(Cursor c, String column) {
		return c.getInt(c.getColumnIndex(column));
	}

	private static boolean equal(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
