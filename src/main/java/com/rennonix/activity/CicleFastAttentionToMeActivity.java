/*
 * Shows a two-page screen inside a custom scroll view: a share page with an image and button, and
 * a page with a QR code built from the user's encrypted weixiao id. initViews inflates both pages
 * and sets the listeners. initData draws the QR bitmap, then either shows the share image cached
 * in the "weixinqr" preferences or requests it from the server behind a loading dialog, with
 * CicleFastAttentionQrCallback receiving the reply. onClick either closes the screen or shares a
 * ShareData built from the user's profile and shareUrl.
 */
package com.rennonix.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.Rc4Codec;
import com.rennonix.data.UserSession;
import com.rennonix.model.ShareData;
import com.rennonix.model.User;
import com.rennonix.util.ImageGridLayout;
import com.rennonix.util.QrCodeGenerator;
import com.rennonix.util.ShareHelper;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.DefinedScrollView;
import com.rennonix.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class CicleFastAttentionToMeActivity extends BaseActivity implements View.OnClickListener{

	private TextView titleView;
	private LinearLayout backLayout; 

	private DefinedScrollView scrollView;
	private LinearLayout codePageLayout;
	private LinearLayout sharePageLayout;
	private LinearLayout.LayoutParams layoutParams;
	ImageView shareImage;
	private Button shareButton;

	private ImageView qrImage;
	private Bitmap qrBitmap;
	
	/**
	 * Both are read in initData from the "weixinqr" preferences. shareUrl is reused for several
	 * ShareData fields when the share button is pressed.
	 */
	String imagePath, shareUrl;
	
	LoadingDialog loadingDialog;
	
	@Override
	public final void initViews() {
		titleView = (TextView)findViewById(R.id.my_dynamic_title);
		titleView.setText("");
		backLayout = (LinearLayout)findViewById(R.id.my_dynamic_back_layout);
		backLayout.setOnClickListener(this);
		
		// 滚动的view
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		scrollView = (DefinedScrollView)findViewById(R.id.scrollView);
		
		View shareView = getLayoutInflater().inflate(R.layout.view_attention_our_weixiao_share, null);
		shareButton = (Button)shareView.findViewById(R.id.share_btn);
		shareButton.setOnClickListener(this);
		shareImage = (ImageView)shareView.findViewById(R.id.share_image);
		
		View codeView = getLayoutInflater().inflate(R.layout.view_attention_our_weixiao_code, null);
		qrImage = (ImageView)codeView.findViewById(R.id.code_view);

		codePageLayout = new LinearLayout(this);
		sharePageLayout = new LinearLayout(this);
		
		codePageLayout.addView(codeView, layoutParams);
		sharePageLayout.addView(shareView, layoutParams);
		
		// The share page is added before the code page, so the share page comes first in the
		// scroll view.
		scrollView.addView(sharePageLayout);
		scrollView.addView(codePageLayout);
		
		scrollView.setPageListener(new CicleFastAttentionListener(this));
		
		loadingDialog = LoadingDialog.createLoading(this);
		
	}

	@Override
	public final void initData() {
		User user = UserSession.loadSession(this).user;
		String mString = ""+user.getWeixiaoid();
		Rc4Codec codec = new Rc4Codec();
		mString = codec.encrypt(mString,"");
		Log.i("mString",mString);
		// The encrypted id is drawn as an 800×800 bitmap. A null result leaves the image view
		// unchanged instead of clearing it.
		qrBitmap = QrCodeGenerator.createQrBitmap(mString, 800, 800);
		if(qrBitmap!=null) {
			qrImage.setImageBitmap(qrBitmap);
		}
		
		imagePath = getSharedPreferences("weixinqr", MODE_PRIVATE).getString("wxqr", "");
		shareUrl = getSharedPreferences("weixinqr", MODE_PRIVATE).getString("weChatShareUrl", "");
		
		
		if(imagePath != "" && shareUrl != "") {
			ImageGridLayout.displayImage(shareImage, imagePath);
		}else{
			loadingDialog.show();
			User user1 = UserSession.loadSession(this).user;
			Map map = new HashMap();
			map.put("userid",user1.getUserid());
			map.put("uuid",user1.getUuid());
			map.put("", user1.getWeixiaoid());
			// The request carries the user's id, uuid and weixiao id, and the reply goes to a
			// callback bound to this activity.
			VolleyRequests.sendRequest(this,"https://h5.campus-service.example/index.php/App/RequestInterface/send/taskid/TQ204", map,new CicleFastAttentionQrCallback(this));
		}
		
		
		
		
		
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.my_dynamic_back_layout:
			CicleFastAttentionToMeActivity.this.finish();
			break;
		case R.id.share_btn:
			User user1 = UserSession.loadSession(this).user;
			// Starting with "" makes this a string join. For example, subject2 "数学" and xing "王"
			// give "数学王老师,邀请您关注TA的微校".
			String shareTitle=""+user1.getSubject2()+user1.getXing()+"老师,邀请您关注TA的微校";
			String shareData="";
			ShareData sharedata=new ShareData(shareTitle,shareUrl,shareData,shareUrl,shareUrl,user1.getIcon(),"家长通过晨星学苑服务号,实时了解孩子学习过程、随时关注老师教学动态");  
			ShareHelper shareHelper=new ShareHelper(sharedata,CicleFastAttentionToMeActivity.this,new Handler());
			shareHelper.shareToPlatform(3);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the scroll view and header exist if the base
		// class's creation step looks them up.
		setContentView(R.layout.activity_fast_attention_our_weixiao_layout);
		super.onCreate(savedInstanceState);
	}
}
