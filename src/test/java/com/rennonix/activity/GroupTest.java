package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static com.rennonix.activity.ChatTest.app;
import static com.rennonix.activity.ChatTest.home;
import static com.rennonix.activity.ChatTest.newUser;
import static com.rennonix.activity.ChatTest.otherClient;
import static com.rennonix.activity.ChatTest.received;
import static com.rennonix.activity.ChatTest.started;
import static com.rennonix.activity.ChatTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.GlobalState;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.stub.BackEnd;

import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Groups: creating one, my groups, group details and management, recommended groups, the group QR. */
@RunWith(StubRunner.class)
public class GroupTest {

	private final ChatTest chatTest = new ChatTest();

	@Before
	public void loggedOut() throws Exception {
		chatTest.loggedOut();
	}

	@After
	public void endChat() throws Exception {
		chatTest.endChat();
	}

	/** Picks every listed friend on the picker the intent opens and answers the caller with them. */
	static void pickAll(Activity caller, Intent pick) throws Exception {
		SelectFriendActivity picker = open(pick);
		picker.getSupportFragmentManager().executePendingTransactions();
		ExpandableListView friends = (ExpandableListView) picker.findViewById(R.id.select_friend);
		for (int g = 0; g < friends.getExpandableListAdapter().getGroupCount(); g++) {
			for (int c = 0; c < friends.getExpandableListAdapter().getChildrenCount(g); c++) {
				friends.performItemClick(null, friends.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
			}
		}
		picker.findViewById(R.id.title_botton).performClick();
		shadowOf(caller).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
	}

	@Test
	public void aNewGroupReachesThePickedFriendsWhoChatInIt() throws Exception {
		BackEnd.User me = newUser("韩"), first = newUser("杨"), second = newUser("朱");
		BackEnd.befriend(me.userid, first.userid);
		BackEnd.befriend(me.userid, second.userid);
		TheHomePageActivity home = home(me);
		XMPPConnection other = otherClient(first);
		PacketCollector inbox = other.createPacketCollector(new PacketTypeFilter(Message.class));
		home.findViewById(R.id.home_groups_layout).performClick();
		CicleMyCicleActivity groups = open(started(CicleMyCicleActivity.class));
		assertEquals(0, ((ListView) groups.findViewById(R.id.lv_recommend)).getCount());
		groups.findViewById(R.id.txt_add_btn).performClick();
		pickAll(groups, shadowOf(groups).getNextStartedActivity());
		ChatActivity chat = open(started(ChatActivity.class));
		String groupId = chat.groupId;
		BackEnd.Group group = BackEnd.group(groupId);
		assertEquals(me.weixiaoid, group.ownerWeixiaoId);
		assertEquals(3, group.members.size());
		// The picked friend's client learns of the group and joins its room.
		JSONObject joined = received(inbox);
		assertEquals("59", joined.getString("type"));
		assertEquals(groupId, joined.getString("groupId"));
		MultiUserChat room = new MultiUserChat(other, groupId + "@conference.www.chat.example");
		room.join(first.weixiaoid);
		chat.messageInput.setText("欢迎");
		chat.findViewById(R.id.sendButton).performClick();
		Message[] got = new Message[1];
		waitFor(() -> (got[0] = room.pollMessage()) != null && got[0].getBody().contains("欢迎"));
		Message reply = room.createMessage();
		reply.setBody("{\"type\":\"1\",\"data\":{\"text\":\"谢谢\"}}");
		reply.setProperty("time", String.valueOf(System.currentTimeMillis()));
		room.sendMessage(reply);
		waitFor(() -> texts(chat).contains("谢谢"));
		// My groups lists the new group.
		ListView list = (ListView) groups.findViewById(R.id.lv_recommend);
		waitFor(() -> list.getCount() == 1);
		TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cicle_name);
		assertEquals(group.nick, name.getText().toString());
		other.disconnect();
	}
}
