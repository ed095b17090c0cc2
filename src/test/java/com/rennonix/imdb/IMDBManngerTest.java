package com.rennonix.imdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.rennonix.StubRunner;
import com.rennonix.model.CicleFriendBean;
import com.rennonix.model.MessageListBean;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The per-user database the chat and home jobs rest on. */
@RunWith(StubRunner.class)
public class IMDBManngerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final String user = "u" + System.nanoTime();
	private IMDBMannger db;

	@Before
	public void open() {
		IMDBMannger.setEmpty();
		db = IMDBMannger.getInstance(context, user);
	}

	private static CicleFriendBean friend(String weixiaoId, String nick) {
		CicleFriendBean bean = new CicleFriendBean();
		bean.setWeiXiaoId(weixiaoId);
		bean.setFriendID(weixiaoId.substring(2));
		bean.setNickName(nick);
		return bean;
	}

	private void message(String chatId, String conversation, String time, int unread, String text) {
		ContentValues values = new ContentValues();
		values.put("chat_id", chatId);
		values.put("conversion_id", conversation);
		values.put("chat_time", time);
		values.put("is_read", unread);
		values.put("chat_content", text);
		values.put("chat_type", 1);
		db.getDatabase().replace("msg_table", null, values);
	}

	@Test
	public void eachUserHasItsOwnDatabase() {
		assertSame(db, IMDBMannger.getInstance(context, user));
		db.insertOneFriend(friend("wx1", "甲"));
		IMDBMannger other = IMDBMannger.getInstance(context, "other" + System.nanoTime());
		assertNotSame(db, other);
		assertFalse(other.isFriendHas("wx1"));
		assertTrue(db.isFriendHas("wx1"));
	}

	@Test
	public void friendsAreStoredListedAndRemoved() {
		db.insertFriendsList(Arrays.asList(friend("wx1", "甲"), friend("wx2", "乙")));
		assertEquals(2, db.selectFriendList().size());
		assertEquals("乙", db.selectNickWithWeixiaoId("wx2"));
		db.deleteOneFriend(friend("wx1", "甲"));
		assertFalse(db.isFriendHas("wx1"));
		assertTrue(db.isFriendHas("wx2"));
	}

	@Test
	public void messageListHasOneRowPerConversationWithItsLatestMessageAndUnreadCount() {
		db.insertOneFriend(friend("wx1", "甲"));
		message("a", "wx1", "1000", 1, "早");
		message("b", "wx1", "3000", 1, "晚");
		message("c", "wx2", "2000", 0, "午");
		message("d", "5000", "4000", 1, "乙已退出群"); // a group notice (65): shown in its group chat, no row of its own
		List<MessageListBean> list = db.getMessagesList();
		assertEquals(2, list.size());
		assertEquals("wx1", list.get(0).getWeiXiaoId());
		assertEquals("晚", list.get(0).getMsgString());
		assertEquals("甲", list.get(0).getSubAndNick());
		assertEquals("2", list.get(0).getIsReadCount());
		assertTrue(list.get(1).getIsReaded());
		db.clearFriendChatMes("wx1");
		assertEquals(1, db.getMessagesList().size());
	}
}
