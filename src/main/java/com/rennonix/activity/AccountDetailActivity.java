/*
 * Shows the signed-in user's account records grouped by month in a pinned-header expandable list.
 * initViews finds the views, creates the empty month and record lists and the adapter, then calls
 * loadDetails for the current month, whose server reply goes to AccountMonthCheckCallback along
 * with the loading dialog and the requested year and month. The activity is also the list's
 * header-update listener, supplying and filling the pinned group header through getItemView and
 * bindView. It is also the sticky layout's scroll checker through canScrollUp. Back, refresh and
 * footer clicks all go to one shared AccountDetailClickListener.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.MonthCheckDate;
import com.rennonix.model.Record;
import com.rennonix.model.User;
import com.rennonix.util.DensityUtil;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.PinnedHeaderExpandableListView;
import com.rennonix.view.ScrollChecker;
import com.rennonix.view.StickyLayout;
import com.rennonix.view.ViewSlotListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountDetailActivity extends BaseActivity implements ViewSlotListener, ScrollChecker {

	private TextView backButton;
	private TextView titleView;
	private Button topRightButton;
	Button refreshButton;
	PinnedHeaderExpandableListView listView;
	StickyLayout stickyLayout;
	List<MonthCheckDate> monthDates;
	List<List<Record>> records;
	AccountDetailAdapter adapter;
	/**
	 * Months counted back from the current one; loadDetails uses it only to place enddate, one
	 * month ahead of now minus this offset.
	 */
	int monthOffset = 0;
	private ClickHandler clickListener = new AccountDetailClickListener(this, this);
	
	// 加载账户明细
	void loadDetails(int year, int month) {
		Map<String, String> params = new HashMap<String, String>();
		User user = UserSession.loadSession(this).user;
		String uuid = user.getUuid();
		String userid = user.getUserid();
		params.put("uuid", uuid);
		params.put("userid", userid);
		params.put("requesttype", "d");
		// Months are not zero-padded: year Y and month 3 give Y/3/1. begindate follows the
		// arguments, while enddate below ignores them and is worked out from today's date.
		params.put("begindate", year + "/" + month + "/1");
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence the +1 below; add rolls the year over, so with
		// monthOffset 0 in month 12 the end becomes month 1 of the next year, and with the current
		// month passed in the range covers exactly the current month.
		calendar.add(Calendar.MONTH, 1 - monthOffset);
		int e_year = calendar.get(Calendar.YEAR);
		int e_month = calendar.get(Calendar.MONTH) + 1;
		params.put("enddate", e_year + "/" + e_month + "/1");
		// The dialog is shown before sending and the same instance goes to the callback; this
		// method keeps no field for it.
		LoadingDialog progressDialog = LoadingDialog.createLoading(this);
		progressDialog.show();
		String url = "https://h5.school-app.example/index.php/App/RequestInterface/send/taskid/TQ010";
		VolleyRequests.sendRequest(this, url, params, new AccountMonthCheckCallback(this,
				progressDialog, year, month));
	}

	@Override
	public final void initViews() {
		backButton = (TextView) findViewById(R.id.titlebar_left_text);
		titleView = (TextView) findViewById(R.id.titlebar_text);
		topRightButton = (Button) findViewById(R.id.detele_button);
		refreshButton = (Button) findViewById(R.id.refresh_button);
		listView = (PinnedHeaderExpandableListView) findViewById(R.id.expandableListView);
		stickyLayout = (StickyLayout) findViewById(R.id.sticky_layout);
		monthDates = new ArrayList<MonthCheckDate>();
		records = new ArrayList<List<Record>>();
		adapter = new AccountDetailAdapter(this, (byte) 0);
		
		// 加载账户明细
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		loadDetails(year, month);
	}
	
	@Override
	public final void bindView(View itemView, int groupPosition) {
		// A negative position leaves the header view untouched, as does a null group, so the
		// previous texts stay shown.
		if (groupPosition >= 0) {
			MonthCheckDate monthCheckDate = (MonthCheckDate) adapter.getGroup(groupPosition);
			TextView yearView = (TextView) itemView.findViewById(R.id.groupto_item_year);
			TextView monthView = (TextView) itemView.findViewById(R.id.groupto_item_month);
			TextView outTotalView = (TextView) itemView.findViewById(R.id.groupto_item_out);
			TextView inTotalView = (TextView) itemView.findViewById(R.id.groupto_item_in);
			if (monthCheckDate != null) {
				DensityUtil.setText(monthCheckDate.getYear() + "年", yearView);
				DensityUtil.setText(monthCheckDate.getMonth() + "月", monthView);
				DensityUtil.setText(monthCheckDate.getInTotal(), inTotalView);
				DensityUtil.setText(monthCheckDate.getOutTotal(), outTotalView);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_account_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void initData() {
		topRightButton.setVisibility(View.GONE);  // 右侧编辑按钮不用
		titleView.setText("我的账户明细");
		// Inflated with a null parent, so the footer gets its layout params from the list when
		// added.
		View footerView = LayoutInflater.from(this).inflate(R.layout.score_record_detail_footer_view, null);
		final Button btn = (Button) footerView.findViewById(R.id.account_footer_button);
		// The footer is added before setAdapter, an order older ListView versions require.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnHeaderUpdateListener(this);  // 设置组头更新监听
		stickyLayout.setOnGiveUpTouchEventListener(this);  // 设置接口对象，对滑动事件进行判断
		
		backButton.setOnClickListener(clickListener);
		btn.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
	}

	// 判断listview是否可以向上滑动（按手机来讲是向下滑动），如果可以，stickyLayout 则可以把头部滑出去
	@Override
	public final boolean canScrollUp() {
		// Only the first attached child is checked: the list counts as at its top when that
		// child's top is at or below the list's top edge; an empty list has no child and returns
		// false.
		View childView = listView.getChildAt(0);
		if (childView != null) {
			int top = childView.getTop();
			return top >= 0 ? true : false;
		}
		return false;
	}
	
	// 创建固定在顶部的组头视图
	@Override
	public final View getItemView() {
		// Inflated without a parent, so explicit params give the pinned header full width and its
		// natural height.
		View contentView = LayoutInflater.from(this).inflate(R.layout.score_detail_group_item, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentView.setLayoutParams(params);
		return contentView;
	}

}
