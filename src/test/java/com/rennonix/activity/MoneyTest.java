package com.rennonix.activity;

import static com.rennonix.StubRunner.open;
import static com.rennonix.StubRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.StubRunner;
import com.rennonix.data.UserSession;
import com.rennonix.stub.BackEnd;
import com.rennonix.stub.MoneyTasks;
import com.rennonix.stub.OrderTasks;
import com.rennonix.stub.XmppServer;
import com.rennonix.wheel.widget.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The finance hub, my income, the monthly account detail, the auto-withdraw record and binding a bank card. */
@RunWith(StubRunner.class)
public class MoneyTest extends MoneyScreens {

	/** An income record as other programs store it (see MoneyTasks), dated {@code monthsBack} months ago. */
	private static Map<String, Object> income(BackEnd.User user, int monthsBack, String type, String money, String title, Object... more) {
		Calendar when = Calendar.getInstance();
		when.add(Calendar.MONTH, -monthsBack);
		when.set(Calendar.DAY_OF_MONTH, 1);
		when.set(Calendar.HOUR_OF_DAY, 10);
		Map<String, Object> rec = BackEnd.map("moneyType", type, "money", money, "title", title, "resouceName", "微校",
				"createTime", new SimpleDateFormat(MoneyTasks.TIME_FORMAT).format(when.getTime()));
		rec.putAll(BackEnd.map(more));
		user.incomes.add(rec);
		return rec;
	}

	private static String text(android.app.Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void financeHubCountsNoticesAndOpensItsRows() throws Exception {
		BackEnd.User user = newUser("周");
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		waitFor(() -> XmppServer.isOnline(user.weixiaoid));
		home.findViewById(R.id.home_money_layout).performClick();
		MoneyActivity hub = open(started(MoneyActivity.class));
		assertEquals(View.GONE, hub.findViewById(R.id.money_fourth_count).getVisibility());
		MoneyTasks.notice(user, "56", "您有新的订单");
		MoneyTasks.notice(user, "57", "学生已确认课时");
		MoneyTasks.notice(user, "57", "学生已确认课时");
		// Class hours confirmed on a paid order (TN008) book the lesson's fee as income.
		Map<String, Object> order = OrderTasks.seedOrder(user.userid, "1", "数学一对一", "120", 10, "小明");
		OrderTasks.markPaid(user.userid, order.get("orderId").toString());
		assertEquals("0", OrderTasks.submitHours(user.userid, order.get("courseManageId").toString(), 1, "2026/12/01 10:00").get("res"));
		waitFor(() -> "1".equals(text(hub, R.id.money_second_count)) && "2".equals(text(hub, R.id.money_third_count))
				&& "1".equals(text(hub, R.id.money_fourth_count)));
		Object[][] rows = { { R.id.money_second, R.id.money_second_count, OrderActivity.class },
				{ R.id.money_third, R.id.money_third_count, AffirmAowActivity.class },
				{ R.id.money_fourth, R.id.money_fourth_count, MyMoneyActivity.class } };
		for (Object[] row : rows) {
			hub.findViewById((Integer) row[0]).performClick();
			assertNotNull(started((Class<?>) row[2]));
			waitFor(() -> hub.findViewById((Integer) row[1]).getVisibility() == View.GONE);
		}
		hub.findViewById(R.id.money_firstLayout).performClick();
		assertNotNull(started(CollectTuitionActivity.class));
		hub.findViewById(R.id.title_left_button).performClick();
		assertTrue(hub.isFinishing());
	}

	@Test
	public void myIncomeShowsTheRecordedFiguresAndTheWithdrawals() throws Exception {
		BackEnd.User user = newUser("钱");
		income(user, 0, "1", "300.00", "课时费");
		income(user, 0, "2", "200.00", "学费", "stuName", "小明");
		income(user, 0, "3", "50.00", "平台服务费");
		income(user, 0, "4", "100.00", "提现", "drawState", "1", "bankName", "中国银行", "bankCardNo", "8888");
		income(user, 0, "4", "80.00", "提现", "drawState", "2", "failDesc", "银行卡户名不符");
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		home.findViewById(R.id.home_income_layout).performClick();
		MyMoneyActivity money = open(started(MyMoneyActivity.class));
		waitFor(() -> money.items.size() == 9);
		ExpandableListView list = (ExpandableListView) money.findViewById(R.id.expandableListView1);
		View undrawn = money.listAdapter.getGroupView(0, false, null, list);
		assertEquals("未提现收入", text(undrawn, R.id.mymoneyTotalTitle));
		assertEquals("400.00", text(undrawn, R.id.mymoneyTotalDetail));
		assertEquals("￥200.00", text(money.listAdapter.getGroupView(1, false, null, list), R.id.hacDrawDetail));
		assertEquals("小明", text(money.listAdapter.getChildView(1, 0, true, null, list), R.id.setting_text));
		assertEquals("￥500.00", text(money.listAdapter.getGroupView(2, false, null, list), R.id.hacDrawDetail));
		assertEquals("￥50.00", text(money.listAdapter.getGroupView(3, false, null, list), R.id.mymoneyItemDetail));
		assertEquals("￥450.00", text(money.listAdapter.getGroupView(4, false, null, list), R.id.mymoneyItemDetail));
		assertEquals("提成失败", text(money.listAdapter.getGroupView(8, false, null, list), R.id.stateTextView2));

		// A successful withdrawal: the masked holder and the card it went to.
		money.onGroupClick(list, null, 7, 7);
		MyMoneyAutowidthdrawActivity done = open(started(MyMoneyAutowidthdrawActivity.class));
		assertEquals("钱**", text(done, R.id.account_text));
		assertEquals("中国银行(尾号8888)", text(done, R.id.bank_text));
		assertEquals(View.GONE, done.findViewById(R.id.submit_button).getVisibility());
		// A failed one: the reason, and its button opens the bank card screen with the user's binding.
		money.onGroupClick(list, null, 8, 8);
		MyMoneyAutowidthdrawActivity failed = open(started(MyMoneyAutowidthdrawActivity.class));
		assertEquals("提现失败", text(failed, R.id.status_text));
		assertEquals("银行卡户名不符", text(failed, R.id.account_text));
		UserSession.loadSession(app()).user.setIsBindBankCard("1");
		failed.findViewById(R.id.submit_button).performClick();
		assertEquals(1, started(BankCardActivity.class).getIntExtra("isBindBankCard", 0));
	}

	@Test
	public void allIncomeWithdrawnShowsZeroTheRowStatesAndTheCardsLastDigits() throws Exception {
		BackEnd.User user = newUser("吴");
		income(user, 0, "1", "100.00", "课时费");
		income(user, 0, "4", "100.00", "提现", "drawState", "1", "bankName", "中国银行", "bankCardNo", "6222021234567890123");
		income(user, 0, "4", "60.00", "提现");
		income(user, 0, "4", "80.00", "提现", "drawState", "2", "failDesc", "银行卡户名不符");
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		home.findViewById(R.id.home_income_layout).performClick();
		MyMoneyActivity money = open(started(MyMoneyActivity.class));
		waitFor(() -> money.items.size() == 10);
		ExpandableListView list = (ExpandableListView) money.findViewById(R.id.expandableListView1);
		assertEquals("0.00", text(money.listAdapter.getGroupView(0, false, null, list), R.id.mymoneyTotalDetail));
		// A row reused for the withdrawal without a state shows no state.
		View done = money.listAdapter.getGroupView(7, false, null, list);
		assertEquals("提成成功", text(done, R.id.stateTextView));
		assertEquals("", text(money.listAdapter.getGroupView(8, false, done, list), R.id.stateTextView));
		money.onGroupClick(list, null, 7, 7);
		MyMoneyAutowidthdrawActivity detail = open(started(MyMoneyAutowidthdrawActivity.class));
		assertEquals("中国银行(尾号0123)", text(detail, R.id.bank_text));
	}

	@Test
	public void accountDetailShowsAMonthAndTheFooterLoadsEarlierOnes() throws Exception {
		BackEnd.User user = newUser("孙");
		income(user, 0, "1", "300.00", "课时费");
		income(user, 0, "3", "50.00", "平台服务费");
		income(user, 2, "2", "200.00", "学费");
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		home.findViewById(R.id.home_income_layout).performClick();
		MyMoneyActivity money = open(started(MyMoneyActivity.class));
		waitFor(() -> money.items.size() == 7);
		money.onGroupClick((ExpandableListView) money.findViewById(R.id.expandableListView1), null, 5, 5);
		AccountDetailActivity detail = open(started(AccountDetailActivity.class));
		waitFor(() -> detail.monthDates.size() == 1);
		ExpandableListView list = detail.listView;
		View month = detail.adapter.getGroupView(0, true, null, list);
		assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", text(month, R.id.account_group_month));
		assertEquals("300.00", text(month, R.id.account_group_in));
		assertEquals("50.00", text(month, R.id.account_group_out));
		// Income lines are "+" in green, anything else "-" in orange.
		TextView in = (TextView) detail.adapter.getChildView(0, 0, false, null, list).findViewById(R.id.account_child_amount);
		TextView out = (TextView) detail.adapter.getChildView(0, 1, true, null, list).findViewById(R.id.account_child_amount);
		assertEquals("+300.00", in.getText().toString());
		assertEquals(Color.parseColor("#0fba8d"), in.getCurrentTextColor());
		assertEquals("-50.00", out.getText().toString());
		assertEquals(Color.parseColor("#fa7318"), out.getCurrentTextColor());
		// Last month is empty ("{}"): nothing is added; the next tap goes on to the month before.
		View footer = detail.findViewById(R.id.account_footer_button);
		footer.performClick();
		waitFor(() -> detail.monthOffset == 2);
		assertEquals(1, detail.monthDates.size());
		footer.performClick();
		waitFor(() -> detail.monthDates.size() == 2);
		assertEquals("200.00", detail.monthDates.get(1).getInTotal());
		assertEquals("学费", text(detail.adapter.getChildView(1, 0, true, null, list), R.id.account_child_title));
	}

	/** Types one character at a time, as a keyboard does. */
	private static void type(EditText field, String chars) {
		for (char c : chars.toCharArray()) {
			field.getText().append(c);
		}
	}

	@Test
	public void bindABankCardWithTheSmsCode() throws Exception {
		BackEnd.User user = newUser("李");
		TheHomePageActivity home = HomeTest.loginToHome(user.mobile, "secret1");
		home.findViewById(R.id.home_income_layout).performClick();
		MyMoneyActivity money = open(started(MyMoneyActivity.class));
		money.findViewById(R.id.bank_card_button).performClick();
		Intent cardIntent = started(BankCardActivity.class);
		assertEquals(0, cardIntent.getIntExtra("isBindBankCard", -1));
		open(cardIntent);
		BankCardCaptchaActivity captcha = open(started(BankCardCaptchaActivity.class));
		captcha.findViewById(R.id.resend_code_button).performClick();
		waitFor(() -> BackEnd.lastSmsCode(user.mobile) != null);
		captcha.captchaInput.setText(BackEnd.lastSmsCode(user.mobile));
		captcha.findViewById(R.id.top_right_button).performClick();
		BankUpdataCardActivity entry = open(started(BankUpdataCardActivity.class));
		waitFor(() -> entry.bankList != null);
		entry.findViewById(R.id.bank_name_text).performClick();
		PopupWindow picker = ReflectionHelpers.getField(entry.bankPicker, "popup");
		assertTrue(picker.isShowing());
		((WheelView) picker.getContentView().findViewById(R.id.single_wheel_view)).setCurrentItem(2);
		picker.getContentView().findViewById(R.id.single_wheel_ok_button).performClick();
		assertEquals("中国银行", entry.bankNameText.getText().toString());

		// The number is grouped in fours as it is typed; submit works only while both fields agree.
		type(entry.cardNumberInput, "6222021234567890123");
		assertEquals("6222 0212 3456 7890 123", entry.cardNumberInput.getText().toString());
		type(entry.cardNumberConfirmInput, "6222021234567890124");
		assertFalse(entry.submitButton.performClick());
		int end = entry.cardNumberConfirmInput.length();
		entry.cardNumberConfirmInput.getText().delete(end - 1, end);
		type(entry.cardNumberConfirmInput, "3");
		assertTrue(entry.submitButton.performClick());
		Intent bound = started(BankCardActivity.class);
		assertEquals("您已成功绑定银行卡！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, bound.getIntExtra("isBindBankCard", 0));
		BankCardActivity card = open(bound);
		waitFor(() -> card.cardNumberText.getText().length() > 0);
		assertEquals("6222021234567890123", card.cardNumberText.getText().toString());
		assertEquals("中国银行", card.bankNameText.getText().toString());
		assertEquals("李老师", text(card, R.id.card_holder_name));
		// A restart still knows the card is bound: the income tile now opens the account detail.
		UserSession.instance = null;
		assertEquals("1", UserSession.loadSession(app()).user.getIsBindBankCard());
		home.findViewById(R.id.home_income_layout).performClick();
		assertNotNull(started(AccountDetailActivity.class));
	}
}
