/*
 * Payment collection screen that renders the "wechatQrUrl" extra as a QR code. onCreate binds
 * XXService through CollectMoneyServiceConnection, and the share, WeChat and pay buttons plus the
 * right text go to CollectMoneyClickListener. When a friend-picker result returns with request
 * code 1, a chat message with the amount and QR link is sent to the first chosen friend through
 * chatService, and the screen closes. onDestroy unbinds the service.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.model.ChatMessage;
import com.rennonix.model.ShareData;
import com.rennonix.model.User;
import com.rennonix.service.StateListener;
import com.rennonix.service.XXService;
import com.rennonix.util.Logger;
import com.rennonix.util.QrCodeGenerator;
import com.rennonix.util.ShareHelper;
import com.rennonix.data.UserSession;

import java.util.ArrayList;

/**
 * 收款界面
 *
 */
public class CollectMoneySendUrlActivity extends BaseActivity implements StateListener {

	/**
	 * The chat service used to send the payment message; it is not assigned anywhere in this
	 * class.
	 */
	XXService chatService;
	private Button finishButton, shareButton, wechatButton, payButton;
	private TextView titleView, rightText;
	private ServiceConnection serviceConnection = new CollectMoneyServiceConnection(this);
	private ClickHandler clickListener = new CollectMoneyClickListener(this, this);
	private Handler handler = new CollectMoneyShareHandler(this);
	private ImageView qrImage, logoImage;
	ShareHelper shareHelper;
	ShareData shareData;
	private User user;
	private String wechatQrUrl;
	String payUrl;

	int money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pop_total_fee);
		super.onCreate(savedInstanceState);
		// Binding with BIND_AUTO_CREATE creates the service if it is not running; the matching
		// unbind is in onDestroy.
		Intent intent = new Intent(this, XXService.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public final void onStateChanged(int state) {
	}

	@Override
	public final void initViews() {
		user = UserSession.loadSession(this).user;
		finishButton = (Button) findViewById(R.id.rightButton);
		shareButton = (Button) findViewById(R.id.frame_estimate_share_btn);
		wechatButton = (Button) findViewById(R.id.frame_estimate_share_wechat_friend);
		payButton = (Button) findViewById(R.id.frame_estimate_share_pay);
		titleView = (TextView) findViewById(R.id.titleTextView);
		rightText = (TextView) findViewById(R.id.rightText);
		logoImage = (ImageView) findViewById(R.id.frame_estimate_share_logo);
		qrImage = (ImageView) findViewById(R.id.frame_estimate_share_wechat_img);

		shareData = new ShareData();
		shareHelper = new ShareHelper(shareData, this, handler);

		Intent intent = getIntent();

		wechatQrUrl = intent.getStringExtra("wechatQrUrl");
		payUrl = intent.getStringExtra("payUrl");
		// The amount defaults to -1 when the caller passes no "money" extra.
		money = intent.getIntExtra("money", -1);
	}

	@Override
	public final void initData() {
		titleView.setText("直接收款");
		finishButton.setVisibility(View.GONE);
		rightText.setOnClickListener(clickListener);
		rightText.setText("");

		wechatButton.setOnClickListener(clickListener);
		payButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);

		// The QR link is drawn into a 500 by 500 pixel bitmap that is shown in qrImage.
		Bitmap bitmap = QrCodeGenerator.createQrBitmap(wechatQrUrl, 500, 500);
		qrImage.setImageBitmap(bitmap);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			Bundle bundle = data.getBundleExtra("bundle");

			// The picker returns its selection as a serializable list under "data" inside the
			// "bundle" extra; an empty or missing list ends here without sending anything.
			@SuppressWarnings("unchecked") ArrayList<SelectFriendActivity.Mark> messages = (ArrayList<SelectFriendActivity.Mark>) bundle
					.getSerializable("data");
			if (messages == null || messages.size() <= 0)
				return;

			// Only the first selected friend receives the message.
			SelectFriendActivity.Mark mark = messages.get(0);
			String touserid = mark.data.getWeiXiaoId();
			// For a money value of 200 the text contains "向你发起200元的辅导费用!点击此链接直接付款!" followed
			// directly by the QR link.
			String content = user.getSubject2() + user.getXing() + user.getMing() + "向你发起"
					+ money + "元的辅导费用!点击此链接直接付款!" + wechatQrUrl;
			ChatMessage chatMessage = new ChatMessage();
			chatMessage.setChat_content(content);
			chatMessage.setIs_read(1);
			chatMessage.setTo_id(touserid);
			// The conversation id is the recipient's id, and the message is marked read and sent
			// with chat type 1.
			chatMessage.setConversion_id(touserid);
			chatMessage.setFrom_id(user.getWeixiaoid());
			chatMessage.setChat_type(1);

			chatService.sendChatMessage(chatMessage);

			finish();
		}

	}

	@Override
	protected void onDestroy() {
		// unbindService throws IllegalArgumentException when the connection is not bound, so the
		// exception is caught and logged instead of breaking teardown.
		try {
			this.unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
			Logger.error("Service wasn't bound!");
		}
		super.onDestroy();
	}

}
