package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.rennonix.R;
import com.rennonix.fragment.WantMoneyFragemnt;
import com.rennonix.imdb.IMDBMannger;
import com.rennonix.model.SelectFriendBean;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.CourseTasks;
import com.rennonix.stub.MoneyTasks;
import com.rennonix.stub.XmppServer;

import java.io.InputStream;

import org.json.JSONObject;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Packet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.rennonix.StubRunner;

/** Collecting tuition: the pay link and its QR shared to a friend, the want-money course list, the class-fee pay link. */
@RunWith(StubRunner.class)
public class CollectTuitionTest extends MoneyScreens {

	private static String page(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	/** Presses keys on the field, as the on-screen keyboard does. */
	private static void press(EditText field, int... keys) {
		field.requestFocus();
		for (int key : keys) {
			field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}
	}

	/** From home through the finance hub to the collect-tuition screen. */
	private static CollectTuitionActivity openCollectTuition(TheHomePageActivity home) throws Exception {
		home.findViewById(R.id.home_money_layout).performClick();
		MoneyActivity hub = open(started(MoneyActivity.class));
		hub.findViewById(R.id.money_firstLayout).performClick();
		return open(started(CollectTuitionActivity.class));
	}

	/** Decodes the QR an image view shows. */
	private static String qrText(ImageView image) throws Exception {
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		Map<DecodeHintType, Object> clean = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		clean.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))), clean).getText();
	}

	@Test
	public void collectTuitionSharesThePayLinkToAFriendInChat() throws Exception {
		BackEnd.User user = newUser("周");
		BackEnd.User friend = newUser("郑");
		BackEnd.befriend(user.userid, friend.userid);
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		waitFor(() -> XmppServer.isOnline(user.weixiaoid));
		CollectTuitionActivity collect = openCollectTuition(home);
		press((EditText) collect.findViewById(R.id.price_edit), KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0);
		collect.findViewById(R.id.collect_btn).performClick();
		Intent payIntent = started(CollectMoneySendUrlActivity.class);
		assertEquals(100, payIntent.getIntExtra("money", 0));
		String qrUrl = payIntent.getStringExtra("wechatQrUrl");
		String orderId = MoneyTasks.orderIdOf(payIntent.getStringExtra("payUrl"));
		assertEquals(orderId, MoneyTasks.orderIdOf(qrUrl));
		CollectMoneySendUrlActivity send = open(payIntent);
		assertEquals(qrUrl, qrText((ImageView) send.findViewById(R.id.frame_estimate_share_wechat_img)));
		assertTrue(page(payIntent.getStringExtra("payUrl")).contains("未支付"));
		// The pay link goes out by SMS (the contacts screen gets the text) and by WeChat (the share service).
		send.findViewById(R.id.frame_estimate_share_btn).performClick();
		assertTrue(started(ContactsListActivity.class).getStringExtra("text").endsWith(payIntent.getStringExtra("payUrl")));
		int shares = ShareSDK.shared.size();
		send.findViewById(R.id.frame_estimate_share_wechat_friend).performClick();
		waitFor(() -> ShareSDK.shared.size() == shares + 1);
		assertTrue(String.valueOf(ShareSDK.shared.get(shares).params.get("text")).endsWith(payIntent.getStringExtra("payUrl")));

		XMPPConnection other = new XMPPConnection(new ConnectionConfiguration("www.chat.example", 5222, "www.chat.example"));
		other.connect();
		other.login(friend.weixiaoid, friend.xmppPassword, "phone");
		LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
		other.addPacketListener(new PacketListener() {
			@Override
			public void processPacket(Packet packet) {
				bodies.add(((org.jivesoftware.smack.packet.Message) packet).getBody());
			}
		}, new PacketTypeFilter(org.jivesoftware.smack.packet.Message.class));
		waitFor(() -> send.chatService != null);
		send.findViewById(R.id.frame_estimate_share_pay).performClick();
		Intent pick = started(SelectFriendActivity.class);
		SelectFriendActivity.Mark mark = new SelectFriendActivity.Mark();
		mark.data = new SelectFriendBean();
		mark.data.setWeiXiaoId(friend.weixiaoid);
		ArrayList<SelectFriendActivity.Mark> marks = new ArrayList<SelectFriendActivity.Mark>();
		marks.add(mark);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", marks);
		shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("bundle", bundle));
		String body = bodies.poll(10, TimeUnit.SECONDS);
		other.disconnect();
		assertNotNull(body);
		JSONObject message = new JSONObject(body);
		assertEquals("1", message.getString("type"));
		String text = message.getJSONObject("data").getString("text");
		assertTrue(text, text.contains("100元") && text.endsWith(qrUrl));
		assertTrue(send.isFinishing());

		// The payer pays (the test's own call): the income is recorded and the finance hub learns of it.
		MoneyTasks.pay(orderId);
		assertTrue(page(payIntent.getStringExtra("payUrl")).contains("已支付"));
		waitFor(() -> IMDBMannger.getInstance(home, user.userid).selectCaiWuChuMessage(53) == 1);
		assertEquals("100.00", user.incomes.get(0).get("money"));
	}

	@Test
	public void theAmountIsAWholeNumberOfYuan() throws Exception {
		BackEnd.User user = newUser("吴");
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		CollectTuitionActivity collect = openCollectTuition(home);
		EditText price = (EditText) collect.findViewById(R.id.price_edit);
		collect.findViewById(R.id.collect_btn).performClick();
		assertEquals("请填写收款金额", ShadowToast.getTextOfLatestToast());
		press(price, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_MINUS);
		assertEquals("125", price.getText().toString());
		collect.findViewById(R.id.collect_btn).performClick();
		assertEquals(125, started(CollectMoneySendUrlActivity.class).getIntExtra("money", 0));
	}

	@Test
	public void anAmountTooLargeIsRefusedWithoutACrash() throws Exception {
		BackEnd.User user = newUser("褚");
		CollectTuitionActivity collect = openCollectTuition(HomeTest.loginToHome(user.mobile, "secret1"));
		((EditText) collect.findViewById(R.id.price_edit)).setText("9999999999");
		collect.findViewById(R.id.collect_btn).performClick();
		assertEquals("请填写收款金额", ShadowToast.getTextOfLatestToast());
	}

	/** A course of the user, as the courses screens would have saved it. */
	private static Map<String, Object> course(BackEnd.User user, String title) {
		Map<String, Object> c = CourseTasks.newCourse("1");
		c.put("courseTitle", title);
		c.put("courseGrade", "初二");
		c.put("courseSubject", "数学");
		user.courses.add(c);
		return c;
	}

	/** The want-money list's row of a course (the list's first row is its share header). */
	private static View row(ListView list, int course) {
		return list.getAdapter().getView(course + 1, null, list);
	}

	@Test
	public void wantMoneyListsTheCoursesWithShareOnOffAndDelete() throws Exception {
		BackEnd.User user = newUser("冯");
		Map<String, Object> geometry = course(user, "几何提高班");
		course(user, "代数基础");
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		CollectTuitionActivity collect = openCollectTuition(home);
		collect.findViewById(R.id.collect_money_collect_money_tab_two).performClick();
		assertEquals(1, ((ViewPager) collect.findViewById(R.id.collect_money_pager)).getCurrentItem());
		WantMoneyFragemnt want = (WantMoneyFragemnt) collect.fragments.get(1);
		waitFor(() -> want.getView() != null && ((ListView) want.getView().findViewById(R.id.content)).getCount() == 3);
		ListView list = (ListView) want.getView().findViewById(R.id.content);
		assertEquals("几何提高班", ((TextView) row(list, 0).findViewById(R.id.item_course_one_name)).getText().toString());

		// The row's own controls: share (to WeChat), on/off, delete after the confirm dialog.
		int shares = ShareSDK.shared.size();
		row(list, 0).findViewById(R.id.item_course_one_share).performClick();
		View sheet = shadowOf(app()).getLatestPopupWindow().getContentView();
		assertEquals(shares, ShareSDK.shared.size());
		sheet.findViewById(R.id.layout_type_3).performClick();
		waitFor(() -> ShareSDK.shared.size() == shares + 1);
		assertTrue(String.valueOf(ShareSDK.shared.get(shares).params.get("text")).contains("几何提高班"));
		TextView state = (TextView) row(list, 0).findViewById(R.id.item_course_state);
		assertEquals("下架", state.getText().toString());
		state.performClick();
		waitFor(() -> "上架".equals(((TextView) row(list, 0).findViewById(R.id.item_course_state)).getText().toString()));
		assertEquals("2", geometry.get("courseState"));
		row(list, 1).findViewById(R.id.item_course_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.reset_ok).performClick();
		waitFor(() -> list.getCount() == 2);
		assertEquals(1, user.courses.size());
		assertEquals("几何提高班", ((TextView) row(list, 0).findViewById(R.id.item_course_one_name)).getText().toString());
	}

	@Test
	public void aPassedClassGetsItsFeeLinkSharedBySmsAndWechat() throws Exception {
		BackEnd.User user = newUser("杨");
		// A custom class (no order) of today that has begun: the timetable's header shows it.
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		user.classes.add(BackEnd.map("courseTableId", "t" + System.nanoTime(), "courseTableStuName", "小红",
				"courseTableDruation", "2", "courseTableOrderType", "3", "courseTableKnowledge", "力学",
				"courseTableTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(today.getTime())));
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		home.findViewById(R.id.home_class_table_layout).performClick();
		ClassTableActivity table = open(started(ClassTableActivity.class));
		waitFor(() -> table.classTable != null);
		table.findViewById(R.id.class_table_confirm).performClick();
		ClassTableConfirmationActivity confirm = open(started(ClassTableConfirmationActivity.class));
		assertEquals("小红", ((TextView) confirm.findViewById(R.id.class_confirmation_student)).getText().toString());
		confirm.priceInput.setText("150");
		confirm.findViewById(R.id.class_confirmation_submit).performClick();
		Intent success = started(ClassTableConfirmationSuccesActivity.class);
		String url = success.getStringExtra("url");
		assertEquals(150, MoneyTasks.order(MoneyTasks.orderIdOf(url)).price);
		assertTrue(page(url).contains("未支付"));
		ClassTableConfirmationSuccesActivity share = open(success);
		int shares = ShareSDK.shared.size();
		share.findViewById(R.id.layout_share_platform_3).performClick();
		waitFor(() -> ShareSDK.shared.size() == shares + 1);
		assertTrue(String.valueOf(ShareSDK.shared.get(shares).params.get("text")).contains(url));
		share.findViewById(R.id.layout_sms).performClick();
		Intent sms = shadowOf(share).getNextStartedActivity();
		assertTrue(sms.getStringExtra("sms_body").contains("150元") && sms.getStringExtra("sms_body").contains(url));
		assertTrue(share.isFinishing());
	}
}
