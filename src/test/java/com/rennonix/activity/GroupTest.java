package com.rennonix.activity;

import static com.rennonix.StubRunner.ask;
import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static com.rennonix.activity.ChatTest.home;
import static com.rennonix.activity.ChatTest.otherClient;
import static com.rennonix.activity.ChatTest.pick;
import static com.rennonix.activity.ChatTest.received;
import static com.rennonix.activity.ChatTest.started;
import static com.rennonix.activity.ChatTest.texts;
import static com.rennonix.activity.HomeTest.app;
import static com.rennonix.activity.HomeTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.GlobalState;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.CicleDetailGridBean;
import com.rennonix.stub.BackEnd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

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
		pick(groups, shadowOf(groups).getNextStartedActivity(), true);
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
		BackEnd.User me = newUser("许"), member = newUser("何"), removed = newUser("吕"), invited = newUser("褚");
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
		waitFor(() -> "数学教研组".equals(IMDBMannger.getInstance(app(), me.userid).selectOneCicle(groupId).getGroupNickName()));
		// Recommend (the toggle off), which tells the members' friends outside the group about it.
		((ToggleButton) details.findViewById(R.id.recommended_toggle)).setChecked(false);
		waitFor(() -> BackEnd.group(groupId).commend == 1);
		// Invite a friend who is not yet a member (褚, a less common character, is listed under C).
		lastCell(details, 2).performClick();
		Intent pick = started(SelectFriendActivity.class);
		assertTrue(pick.getStringArrayListExtra("list").contains(member.weixiaoid));
		pick(details, pick, true);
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
		assertEquals(1, IMDBMannger.getInstance(app(), me.userid).selectCicleDeleteStutaWithId(groupId));
		memberClient.disconnect();
		removedClient.disconnect();
		invitedClient.disconnect();
	}
	@Test
	public void aMemberSeesTheOwnersChangesShowsTheQrAndQuits() throws Exception {
		BackEnd.User owner = newUser("罗"), me = newUser("梁"), other = newUser("宋");
		String groupId = BackEnd.addGroup(owner.userid, "物理组"), dissolved = BackEnd.addGroup(owner.userid, "化学组");
		BackEnd.joinGroup(groupId, me.userid);
		BackEnd.joinGroup(groupId, other.userid);
		BackEnd.joinGroup(dissolved, me.userid);
		TheHomePageActivity home = home(me);
		XMPPConnection ownerClient = otherClient(owner);
		PacketCollector ownerInbox = ownerClient.createPacketCollector(new PacketTypeFilter(Message.class));
		IMDBMannger db = IMDBMannger.getInstance(app(), me.userid);
		// The owner renames the group, removes a member and dissolves the other group, each on their own app.
		ask("TU210", "userid=" + owner.userid + "&groupId=" + groupId + "&groupNick=" + java.net.URLEncoder.encode("物理教研组", "UTF-8"));
		waitFor(() -> "物理教研组".equals(db.selectOneCicle(groupId).getGroupNickName()));
		ask("TD214", "userid=" + owner.userid + "&groupId=" + groupId + "&deleteUserWeixiaoId=" + other.weixiaoid);
		waitFor(() -> ChatTest.rows("group_id = ? and chat_content = ?", groupId, "宋老师已被管理员移出本群") == 1);
		ask("TD210", "userid=" + owner.userid + "&groupId=" + dissolved);
		waitFor(() -> db.selectOneCicle(dissolved) == null);
		// The dissolved group's details, as its chat's button opens them, close at once.
		CicleDetailActivity gone = Robolectric.buildActivity(CicleDetailActivity.class,
				new Intent(app(), CicleDetailActivity.class).putExtra("group_id", dissolved)).setup().get();
		assertTrue(gone.isFinishing());
		// The group's QR holds its encoded id.
		CicleDetailActivity details = details(home, groupId);
		details.findViewById(R.id.qr_view).performClick();
		CicleAttentionMyCicleQR qr = open(started(CicleAttentionMyCicleQR.class));
		String text = HomeTest.qrText((ImageView) qr.findViewById(R.id.group_qr));
		// The app's encoding of the id: a 4-character key prefix, then the cipher of a 16-character check and the id.
		assertTrue(text, text.matches("(?s)[0-9a-f]{4}[A-Za-z0-9+/]+\\s*"));
		assertEquals(16 + groupId.length(), android.util.Base64.decode(text.substring(4), android.util.Base64.DEFAULT).length);
		// Quit: the owner's client is told.
		details.findViewById(R.id.circle_add_button).performClick();
		details.menuDialog.okButton.performClick();
		assertEquals(me.weixiaoid, next(ownerInbox, "65").getString("deleteUserWeixiaoId"));
		assertTrue(!BackEnd.group(groupId).members.contains(me.userid));
		waitFor(() -> db.selectCicleDeleteStutaWithId(groupId) == 1);
		// Opening the details sent no recommend change.
		assertEquals(0, BackEnd.log.stream().filter(l -> l.contains("TU210") && l.contains("isRecommend") && l.matches(".*groupId=" + groupId + "[,}].*")).count());
		ownerClient.disconnect();
	}

	@Test
	public void aRecommendedGroupShowsAndApplyingAsksTheOwner() throws Exception {
		BackEnd.User owner = newUser("唐"), member = newUser("冯"), me = newUser("董");
		String groupId = BackEnd.addGroup(owner.userid, "生物组");
		BackEnd.joinGroup(groupId, member.userid);
		BackEnd.befriend(me.userid, member.userid);
		TheHomePageActivity home = home(me);
		XMPPConnection ownerClient = otherClient(owner);
		PacketCollector ownerInbox = ownerClient.createPacketCollector(new PacketTypeFilter(Message.class));
		ask("TU210", "userid=" + owner.userid + "&groupId=" + groupId + "&isRecommend=1");
		IMDBMannger db = IMDBMannger.getInstance(app(), me.userid);
		waitFor(() -> db.getRecoCicleCount() == 1);
		home.findViewById(R.id.home_recommend_layout).performClick();
		CicleNewCicleCommitActivity recommended = open(started(CicleNewCicleCommitActivity.class));
		ListView list = (ListView) recommended.findViewById(R.id.lv_recommend);
		assertEquals(1, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("生物组", ((TextView) row.findViewById(R.id.recommend_circle_nickname)).getText().toString());
		// The row opens the group's details, where the user applies.
		list.performItemClick(row, 0, 0);
		Intent detailIntent = started(CicleDetailActivity.class);
		CicleDetailActivity details = open(detailIntent);
		waitFor(() -> details.memberAdapter.getCount() == 4);
		assertEquals("唐老师", details.ownerView.getText().toString());
		details.findViewById(R.id.circle_add_button).performClick();
		waitFor(() -> "已申请".equals(details.actionButton.getText().toString()));
		details.findViewById(R.id.select_pay_back_layout).performClick();
		shadowOf(recommended).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(details).getResultIntent());
		assertEquals("已申请", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.button_apply_recommend_circle)).getText().toString());
		JSONObject request = next(ownerInbox, "9");
		assertEquals("董老师", request.getString("title"));
		assertEquals(1, db.getRecommendCicleList().get(0).getIsApply());
		// The owner agrees on their app: this user joins, the group and its members are stored.
		ask("TN212", "userid=" + owner.userid + "&joinGroupId=" + request.getString("applyJoinId") + "&type=9");
		waitFor(() -> db.selectOneCicle(groupId) != null && db.selectCicleFriendInfoWithId(groupId).size() == 3);
		List<String> members = new ArrayList<String>();
		for (CicleDetailGridBean m : db.selectCicleFriendInfoWithId(groupId)) {
			members.add(m.getWeiXiaoId());
		}
		assertTrue(members.containsAll(Arrays.asList(owner.weixiaoid, member.weixiaoid, me.weixiaoid)));
		waitFor(() -> GlobalState.mucChats.containsKey(groupId));
		ownerClient.disconnect();
	}
	@Test
	public void withoutAChatConnectionTheRoomIsNotCreated() throws Exception {
		BackEnd.User me = newUser("范"), friend = newUser("彭");
		BackEnd.befriend(me.userid, friend.userid);
		TheHomePageActivity home = home(me);
		home.findViewById(R.id.home_groups_layout).performClick();
		CicleMyCicleActivity groups = open(started(CicleMyCicleActivity.class));
		waitFor(() -> groups.xxService != null);
		groups.xxService.disconnect();
		groups.findViewById(R.id.txt_add_btn).performClick();
		pick(groups, shadowOf(groups).getNextStartedActivity(), true);
		waitFor(() -> "创建房间失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(app()).getNextStartedActivity());
		assertEquals(0, IMDBMannger.getInstance(app(), me.userid).getMyCicleList().size());
	}
}
