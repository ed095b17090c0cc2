/*
 * Shows one auto-withdrawal record that MyMoneyActivity sends as the serializable "widthdraw"
 * extra. onCreate fills in the date, then branches on the draw state. State 2 puts the failure
 * reason in the account field and hides the bank row. Any other number hides the submit button and
 * shows a masked name and the card's last four characters. A missing or empty state leaves only
 * the date filled in.
 */
package com.rennonix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Autowithdraw;
import com.rennonix.model.User;

public class MyMoneyAutowidthdrawActivity extends BaseActivity 
{
	private TextView titleText;
	private TextView actionText;
	
	private TextView failReasonLabel;
	private TextView accountText;
	private TextView dateText;
	private TextView bankLabel;
	private TextView bankText;
	private TextView statusText;
	
	private Button headerButton;
	private Button submitButton;
	
	private LinearLayout failLayout;
	
	private ClickHandler clickListener = new AutowithdrawClickListener(this, this);
	
	private Autowithdraw withdrawInfo;
	
	@Override
	public void initViews() {
		actionText = (TextView) findViewById(R.id.header_text);
		titleText = (TextView) findViewById(R.id.title_text);
		headerButton = (Button) findViewById(R.id.right_button);
		dateText = (TextView) findViewById(R.id.date_text);
		failReasonLabel = (TextView) findViewById(R.id.label);
		accountText = (TextView) findViewById(R.id.account_text);
		bankLabel = (TextView) findViewById(R.id.bank_label);
		bankText = (TextView) findViewById(R.id.bank_text);
		submitButton = (Button) findViewById(R.id.submit_button);
		statusText = (TextView) findViewById(R.id.status_text);
		failLayout = (LinearLayout) findViewById(R.id.bank_layout);
	}
	
	@Override
	public void initData() {
		headerButton.setVisibility(View.GONE);
		titleText.setText("自动提现");
		actionText.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.my_money_autowidthdraw);
		super.onCreate(savedInstanceState);
		
		// The extra is required; without it withdrawInfo is null.
		withdrawInfo = (Autowithdraw)this.getIntent().getSerializableExtra("widthdraw");
		
		dateText.setText(withdrawInfo.getDrawCashDate());
		
		if (withdrawInfo.getDrawState() != null && withdrawInfo.getDrawState().length() > 0)
		{
			// Integer.parseInt throws on a non-numeric state.
			if (Integer.parseInt(withdrawInfo.getDrawState()) == 2)
			{
				statusText.setText("提现失败");
				failReasonLabel.setText("失败原因");
				
				accountText.setText(withdrawInfo.getFailDesc()+"");
				
				failLayout.setVisibility(View.GONE);
			}
			else
			{
				submitButton.setVisibility(View.GONE);
				
				User user = UserSession.loadSession(this).user;
				
				String xing = user.getXing();
				String ming = user.getMing();
				// The surname stays and each given-name character becomes an asterisk: surname "A"
				// with given name "BC" shows "A**".
				StringBuilder sb = new StringBuilder();
				sb.append(xing);
				for (int i = 0; i < ming.length(); i++)
				{
					sb.append("*");
				}
				
				accountText.setText(sb.toString());
				// Keeps at most the last four characters: "6222001234" gives "1234"; Math.max
				// makes a shorter number show in full.
				bankText.setText(withdrawInfo.getBankName()+"(尾号"+withdrawInfo.getBankCardNo().substring(Math.max(0, withdrawInfo.getBankCardNo().length() - 4))+")");
			}
		}
	}
}
