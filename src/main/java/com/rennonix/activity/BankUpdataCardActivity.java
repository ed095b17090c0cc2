package com.rennonix.activity;

import android.os.Bundle;
import android.text.method.NumberKeyListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.Rc4Codec;
import com.rennonix.data.UserSession;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.Bank;
import com.rennonix.model.User;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.LoadingDialog;
import com.rennonix.view.SinglePicker;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 更新银行卡信息
 */
public class BankUpdataCardActivity extends BaseActivity {
	private TextView backView;
	private TextView titleText;
	TextView bankNameText;
	EditText cardNumberInput;
	EditText cardNumberConfirmInput;
	private TextView holderNameText;
	Button submitButton;
	private User currentUser;

	Boolean isCounting = false;
	LoadingDialog loadingDialog;

	String userId;
	String uuid;
	ArrayList<Bank> bankList;
	SinglePicker bankPicker;
	Bank selectedBank;
	private TextView tipText;

	ClickHandler clickListener = new BankUpdataCardClickListener(this,this);
	private NumberKeyListener digitsOnlyListener = new DigitsOnlyListener(this);

	// 加密卡号后提交银行卡信息
	static void submitBankCard(BankUpdataCardActivity activity) {
		activity.loadingDialog.show();
		HashMap<String, String> request = new HashMap<String, String>();
		String cardNumber = activity.cardNumberConfirmInput.getText().toString().trim().replaceAll(" ", "");
		Rc4Codec codec = new Rc4Codec();
		String encodedCard = codec.encrypt(cardNumber, "");
		request.put("userid", activity.userId);
		request.put("uuid", activity.uuid);
		request.put("bankId", String.valueOf(activity.selectedBank.getBankId()));
		request.put("cardno", encodedCard);
		VolleyRequests.sendRequest(activity, "https://h5.app.example/index.php/App/RequestInterface/send/taskid/TN014", request,
				new BankUpdateResultCallback(activity));
	}

@Override
protected void onCreate(Bundle savedInstanceState) {
	setContentView(R.layout.bank_udata_card);
	super.onCreate(savedInstanceState);
}
	@Override
	public final void initViews() {
		titleText = (TextView) findViewById(R.id.top_title);
		backView = (TextView) findViewById(R.id.top_leftside_tv);
		holderNameText = (TextView) findViewById(R.id.card_user_name);
		tipText = (TextView) findViewById(R.id.warn_text);
		bankNameText = (TextView) findViewById(R.id.bank_name_text);
		submitButton = (Button) findViewById(R.id.top_right_button);
		cardNumberInput = (EditText) findViewById(R.id.card_number_edit);
		cardNumberConfirmInput = (EditText) findViewById(R.id.card_cofirm_number_edit);
		currentUser = UserSession.loadSession(this).user;
		uuid = currentUser.getUuid();
		userId = currentUser.getUserid();

		loadingDialog = LoadingDialog.createLoading(this);
		loadingDialog.show();
		HashMap<String, String> request = new HashMap<String, String>();
		request.put("userid", userId);
		request.put("uuid", uuid);
		VolleyRequests.sendRequest(this, "https://h5.app.example/index.php/App/RequestInterface/send/taskid/UQ097", request,
				new BankListCallback(this));
	}

	@Override
	public final void initData() {
		titleText.setText("我的银行卡");
		submitButton.setText("确定");
		backView.setOnClickListener(clickListener);
		cardNumberInput.addTextChangedListener(new CardNumberWatcher(this, cardNumberInput));
		cardNumberConfirmInput.addTextChangedListener(new CardNumberWatcher(this, cardNumberConfirmInput));
		String holderName = currentUser.getXing() + currentUser.getMing();
		holderNameText.setText(holderName);
		tipText.setText("1." + "开户人姓名必须为" + holderName
				+ "，开户银行，卡号必须准确无误，否则无法提现");

		cardNumberConfirmInput.setKeyListener(this.digitsOnlyListener);
		cardNumberInput.setKeyListener(this.digitsOnlyListener);
	}



}
