/*
 * Shows income totals and account records in an expandable list whose current group gets a pinned
 * header. initViews sends a TQ010 request with the session's uuid and userid, then creates the
 * empty lists and the adapter. showIncome turns an IncomeMoney reply into the flat items list and
 * the matching groupItems child lists. bindView draws the pinned header from the adapter's group,
 * and canScrollUp tells the StickyLayout whether the list is at its top.
 */
package com.rennonix.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Autowithdraw;
import com.rennonix.model.DrawCash;
import com.rennonix.model.ExpandableListItem;
import com.rennonix.model.IncomeMoney;
import com.rennonix.model.Prepay;
import com.rennonix.model.User;
import com.rennonix.util.DensityUtil;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.PinnedHeaderExpandableListView;
import com.rennonix.view.ScrollChecker;
import com.rennonix.view.StickyLayout;
import com.rennonix.view.ViewSlotListener;
import com.rennonix.data.UserSession;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This instance is its own group and child click listener, header view provider (getItemView,
 * bindView) and scroll checker, so the list and StickyLayout call back into it.
 */
public class MyMoneyActivity extends BaseActivity implements  ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, ViewSlotListener, ScrollChecker
{
	private TextView titleText;
	private TextView actionText;
	private Button actionButton;
	private Button bankCardButton;
	private PinnedHeaderExpandableListView listView;
	private StickyLayout stickyLayout;
	
	/**
	 * Filled by showIncome: positions 0–4 hold total rows, 5 the account-detail row, 6 an
	 * Autowithdraw, then one entry per drawCashDetail record; onGroupClick depends on these
	 * positions.
	 */
	ArrayList<Object> items;
	/**
	 * Always the same length as items, so entry i holds the children of group i.
	 */
	ArrayList<List<ExpandableListItem>> groupItems;
	MyMoneyExpandableAdapter listAdapter;
	
	private User user;
	
	String bankCardStatus;
	
	LoadingDialog loadingDialog;
	
	private ClickHandler clickListener = new MyMoneyClickListener(this, this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_money);
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Skips null or empty amounts, and a null list gives 0: amounts "12.5", "" and "3" sum to
	 * 15.5. A non-numeric amount makes Float.parseFloat throw NumberFormatException.
	 */
	private static float sumMoney(List<DrawCash> drawCashList)
	{
		float sum = 0;
		
		if (drawCashList != null)
		{
			DrawCash item;
			String amount;
			
			for (int i = 0; i < drawCashList.size(); i++)
			{
				item = drawCashList.get(i);
				amount = item.getMoneyTotal();
				
				if (amount != null && amount.length() != 0)
				{
					sum += Float.parseFloat(amount);
				}
				else
				{
					continue;
				}
			}
		}
		
		return sum;
	}
	
	/**
	 * Always two decimals: 15.5 becomes "15.50" and 0 becomes "0.00".
	 */
	private static String formatMoney(float money)
	{
		DecimalFormat dformat=new DecimalFormat("0.00"); 
		String s=dformat.format(money);
		return s;
	}
	
	/**
	 * Needs items and groupItems from initViews, since both are cleared and refilled here. A null
	 * money leaves both empty, because the group loop runs over items.
	 */
	void showIncome(IncomeMoney money)
	{
		float prestoreSum = 0;
		items.clear();
		
		if (money != null)
		{
			float noDrawSum = sumMoney(money.getNoDrawCash());
			items.add(new ExpandableListItem("未提现收入", formatMoney(noDrawSum)));
			
			List<Prepay> prestore = money.getPrestore();
			if (prestore != null)
			{
				// Same skip rule as sumMoney, written out again because the entries are Prepay,
				// not DrawCash.
				for (int i = 0; i < prestore.size(); i++)
				{
					String amount = prestore.get(i).getMoneyTotal();
					if (amount == null || amount.length() == 0)
					{
						continue;
					}
					prestoreSum += Float.parseFloat(amount);
				}
			}
			items.add(new ExpandableListItem("预存学费总额", "\uffe5" + formatMoney(prestoreSum)));
			
			float incomeSum = sumMoney(money.getHadDrawCash());
			items.add(new ExpandableListItem("收入总额", "\uffe5" + formatMoney(incomeSum)));
			
			float expendSum = sumMoney(money.getExpendedTotal());
			items.add(new ExpandableListItem("支出总额", "\uffe5" + formatMoney(expendSum)));
			items.add(new ExpandableListItem("净收入总额", "\uffe5" + formatMoney(incomeSum - expendSum)));
			// Row 5 has no amount and opens AccountDetailActivity; row 6 is an Autowithdraw, not
			// an ExpandableListItem.
			items.add(new ExpandableListItem("我的账户明细", ""));
			items.add(new Autowithdraw());
			
			if (money.getDrawCashDetail() != null)
			{
				for (int i = 0; i < money.getDrawCashDetail().size(); i++)
				{
					items.add(money.getDrawCashDetail().get(i));
				}
			}
		}
		
		// Groups 0, 2 and 3 list cash entries, group 1 lists prepaid fees per student
		groupItems.clear();
		for (int i = 0; i < items.size(); i++)
		{
			ArrayList<ExpandableListItem> children = new ArrayList<ExpandableListItem>();
			
			// Groups from 4 on get empty child lists.
			if (i == 0 || i == 2 || i == 3)
			{
				List<DrawCash> cashList = null;
				switch (i)
				{
					case 0:
						cashList = money.getNoDrawCash();
						break;
					case 2:
						cashList = money.getHadDrawCash();
						break;
					case 3:
						cashList = money.getExpendedTotal();
						break;
					default:
						break;
				}
				
				if (cashList == null)
				{
					cashList = new ArrayList<DrawCash>();
				}
				
				for (int j = 0; j < cashList.size(); j++)
				{
					DrawCash cash = cashList.get(j);
					// Child amounts are shown as received, not run through formatMoney.
					children.add(new ExpandableListItem(cash.getMoneyTypeName(), "\uffe5" + cash.getMoneyTotal()));
				}
			}
			else if (i == 1)
			{
				ArrayList<Prepay> prepays = (ArrayList<Prepay>) money.getPrestore();
				if (prepays != null)
				{
					for (int j = 0; j < prepays.size(); j++)
					{
						Prepay prepay = prepays.get(j);
						children.add(new ExpandableListItem(prepay.getStuName(), "\uffe5" + prepay.getMoneyTotal()));
					}
				}
			}
			
			groupItems.add(children);
		}
	}
	
	@Override
	public void initViews() 
	{
		loadingDialog = LoadingDialog.createLoading(this);
		loadingDialog.show();
		 
		HashMap<String, String> map = new HashMap<String, String>();
		// Kept in a field because onStart reads the bank-card flag from it.
		user = UserSession.loadSession(this).user;
		String uuid = user.getUuid();
		String userid = user.getUserid();
		map.put("uuid", uuid);
		map.put("userid", userid);
		map.put("requesttype", "a");
		VolleyRequests.sendRequest(this, "https://h5.school.example/index.php/App/RequestInterface/send/taskid/TQ010", map, new MyMoneyResultCallback(this));
		
		titleText = (TextView) findViewById(R.id.title_text);
		actionText = (TextView) findViewById(R.id.header_text);
		actionButton = (Button) findViewById(R.id.right_button);
		bankCardButton = (Button) findViewById(R.id.bank_card_button);
		listView = (PinnedHeaderExpandableListView) findViewById(R.id.expandableListView1);
        stickyLayout = (StickyLayout) findViewById(R.id.sticky_layout);
        
        listAdapter = new MyMoneyExpandableAdapter(this, this);
        items = new ArrayList<Object>();
        groupItems = new ArrayList<List<ExpandableListItem>>();
        listView.setAdapter(listAdapter);
       
	}
	
	@Override
	public void bindView(View view, int index)
	{
		LinearLayout bg = (LinearLayout) view.findViewById(R.id.outter_container);
		TextView nameText = (TextView) view.findViewById(R.id.group_name);
		TextView numText = (TextView) view.findViewById(R.id.group_sub_text);
		ImageView cornerImage = (ImageView) view.findViewById(R.id.corner_image);
		
		// Reset the reused header view first, so a view last bound to groups 1–3 does not keep
		// their look.
		bg.setBackgroundColor(Color.parseColor("#00ffffff"));
		cornerImage.setImageResource(R.drawable.common_card);
		
		nameText.setText("");
		numText.setText("");
		
		// Only groups 1–3 get text and the arrow icon; group 0 and groups from 4 on show a blank
		// card header.
		if (index == groupIndexOne || index == groupIndexTwo || index == groupIndexThree)
		{
			cornerImage.setImageResource(R.drawable.down_arrow);
			bg.setBackgroundResource(R.drawable.header_background_img);
			
			ExpandableListItem item = (ExpandableListItem)listAdapter.getGroup(index);
			nameText.setText(item.getName() + "");
			numText.setText(item.getNum());
			
		}
	}
	
	private final int groupIndexOne = 1;
	private final int groupIndexTwo = 2;
	private final int groupIndexThree = 3;
	private final int groupIndexFour = 4;
	private final int groupIndexFive = 5;
	
	
	
	@Override
	public void initData() 
	{
		titleText.setText("我的收入");
		actionButton.setVisibility(View.GONE);
		actionText.setOnClickListener(clickListener);
		listView.setOnHeaderUpdateListener(this);
		listView.setOnChildClickListener(this);
		listView.setOnGroupClickListener(this);
        stickyLayout.setOnGiveUpTouchEventListener(this);
        
        bankCardButton.setOnClickListener(clickListener);
	}
	
	@Override
	public boolean canScrollUp()
	{
		// True only when the list is at its very top: position 0 is first and its top edge is not
		// above the list. A list with no children gives false.
		boolean atTop = false;
		
		if (listView.getFirstVisiblePosition() == 0)
		{
			View firstChild = listView.getChildAt(0);
			if (firstChild != null && firstChild.getTop() >= 0)
			{
				atTop = true;
			}
		}
		
		return atTop;
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Positions above 6 are detail records: the one clicked is cast to Autowithdraw and sent
		// as the "widthdraw" extra. Position 5 opens the account detail page. Returning false
		// keeps the default expand and collapse.
		if (groupPosition > 6)
		{
			Intent intent = new Intent(this, MyMoneyAutowidthdrawActivity.class);
			Autowithdraw item = (Autowithdraw)items.get(groupPosition);
			intent.putExtra("widthdraw", item);
			this.startActivity(intent);
		}
		else if (groupPosition == 5)
		{
			this.startActivity(new Intent(this, AccountDetailActivity.class));
		}
		
		return false;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return false;
	}
	
	@Override
	public View getItemView() {
		@SuppressLint("InflateParams")
		View view = (ViewGroup) getLayoutInflater().inflate(R.layout.expandable_list_item_my_money, null);
		// Height is fixed at 45 dp converted to pixels; the params are set by hand because the
		// view is inflated without a parent.
		int textHeight = DensityUtil.dip2px(this, 45);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, textHeight);
        view.setLayoutParams(params);
        return view;
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Checked on every start: a value above 0 such as "1" changes the label, while "0" or
		// empty keeps it. Non-numeric text makes Integer.parseInt throw. Nothing here sets the
		// label back.
		bankCardStatus = user.getIsBindBankCard();
		
		if (bankCardStatus != null && bankCardStatus.length() > 0 && Integer.parseInt(bankCardStatus) > 0)
		{
			bankCardButton.setText("我的银行卡");
		}
	}



}
