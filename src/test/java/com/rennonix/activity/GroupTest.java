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
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.GlobalState;
import com.rennonix.data.UserSession;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleDetailGridBean;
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
	/** Home → my groups → the group's chat → its details. */
	static CicleDetailActivity details(TheHomePageActivity home, String groupId) throws Exception {
		home.findViewById(R.id.home_groups_layout).performClick();
		CicleMyCicleActivity groups = open(started(CicleMyCicleActivity.class));
		ListView list = (ListView) groups.findViewById(R.id.lv_recommend);
		for (int i = 0; i < list.getCount(); i++) {
			if (groupId.equals(groups.myCicles.get(i).getGroupId())) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
			}
		}
		ChatActivity chat = open(started(ChatActivity.class));
		chat.findViewById(R.id.addFriendButton).performClick();
		return open(started(CicleDetailActivity.class));
	}

	/** The member cell of this user in the details' grid. */
	static View memberCell(CicleDetailActivity details, BackEnd.User member) {
		GridView grid = (GridView) details.findViewById(R.id.circledetail_member_gridview);
		for (int i = 0; i < details.memberAdapter.getCount() - 2; i++) {
			if (member.weixiaoid.equals(((CicleDetailGridBean) details.memberAdapter.getItem(i)).getWeiXiaoId())) {
				return details.memberAdapter.getView(i, null, grid);
			}
		}
		return null;
	}

	static View lastCell(CicleDetailActivity details, int fromEnd) {
		GridView grid = (GridView) details.findViewById(R.id.circledetail_member_gridview);
		return details.memberAdapter.getView(details.memberAdapter.getCount() - fromEnd, null, grid).findViewById(R.id.item_grid_image);
	}

	static JSONObject next(PacketCollector inbox, String type) throws Exception {
		JSONObject m;
		do {
			m = received(inbox);
		} while (!type.equals(m.getString("type")));
		return m;
	}

	@Test
	public void theOwnerRenamesRecommendsInvitesRemovesAndDissolves() throws Exception {
		BackEnd.User me = newUser("许"), member = newUser("何"), removed = newUser("吕"), invited = newUser("施");
		BackEnd.befriend(me.userid, member.userid);
		BackEnd.befriend(me.userid, invited.userid);
		String groupId = BackEnd.addGroup(me.userid, "数学组");
		BackEnd.joinGroup(groupId, member.userid);
		BackEnd.joinGroup(groupId, removed.userid);
		TheHomePageActivity home = home(me);
		XMPPConnection memberClient = otherClient(member), removedClient = otherClient(removed), invitedClient = otherClient(invited);
		PacketCollector memberInbox = memberClient.createPacketCollector(new PacketTypeFilter(Message.class));
		PacketCollector removedInbox = removedClient.createPacketCollector(new PacketTypeFilter(Message.class));
		PacketCollector invitedInbox = invitedClient.createPacketCollector(new PacketTypeFilter(Message.class));
		CicleDetailActivity details = details(home, groupId);
		waitFor(() -> details.memberAdapter.getCount() == 5);
		assertEquals("许老师", details.ownerView.getText().toString());
		// Rename: the members' clients are told the new name.
		details.findViewById(R.id.circle_nick_layout).performClick();
		Intent editIntent = shadowOf(details).getNextStartedActivity();
		CicleDetailEditTextActivity edit = open(editIntent);
		((TextView) edit.findViewById(R.id.nick_tv)).setText("数学教研组");
		edit.findViewById(R.id.ivTitleBtnRight).performClick();
		shadowOf(details).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		assertEquals("数学教研组", next(memberInbox, "75").getString("groupNick"));
		waitFor(() -> "数学教研组".equals(IMDBMannger.getInstance(app, me.userid).selectOneCicle(groupId).getGroupNickName()));
		// Recommend (the toggle off), which tells the members' friends outside the group about it.
		((ToggleButton) details.findViewById(R.id.recommended_toggle)).setChecked(false);
		waitFor(() -> BackEnd.group(groupId).commend == 1);
		// Invite a friend who is not yet a member.
		lastCell(details, 2).performClick();
		Intent pick = started(SelectFriendActivity.class);
		assertTrue(pick.getStringArrayListExtra("list").contains(member.weixiaoid));
		pickAll(details, pick);
		assertEquals(groupId, next(invitedInbox, "59").getString("groupId"));
		assertEquals(invited.weixiaoid, next(memberInbox, "61").getString("groupNewWeixiaoId"));
		waitFor(() -> details.memberAdapter.getCount() == 6);
		// Remove a member: delete mode, then the member's button.
		lastCell(details, 1).performClick();
		memberCell(details, removed).findViewById(R.id.item_grid_button).performClick();
		assertEquals(groupId, next(removedInbox, "66").getString("groupId"));
		assertEquals(removed.weixiaoid, next(memberInbox, "67").getString("deleteUserWeixiaoId"));
		waitFor(() -> details.memberAdapter.getCount() == 5);
		// Dissolve: the confirm dialog's OK.
		details.findViewById(R.id.circle_add_button).performClick();
		details.menuDialog.okButton.performClick();
		assertEquals(groupId, next(memberInbox, "68").getString("groupId"));
		Intent hub = started(CicleMainActivity.class);
		assertEquals(1, hub.getIntExtra("from_home_page", 0));
		assertEquals(null, BackEnd.group(groupId));
		assertEquals(1, IMDBMannger.getInstance(app, me.userid).selectCicleDeleteStutaWithId(groupId));
		memberClient.disconnect();
		removedClient.disconnect();
		invitedClient.disconnect();
	}
}
