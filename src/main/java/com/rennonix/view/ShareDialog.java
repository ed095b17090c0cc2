/*
 * Share sheet dialog built from the dialog_share layout, with three share options and a cancel
 * text. The constructor loads the user session and builds the share text, link and ShareData from
 * the user's fields. It then hands them, with a ShareMessageHandler, to a ShareHelper that the
 * option listeners call. Callers call bindListeners and show; the cancel text only dismisses the
 * dialog.
 */
package com.rennonix.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.data.UserSession;
import com.rennonix.model.ShareData;
import com.rennonix.model.User;
import com.rennonix.util.ShareHelper;

public final class ShareDialog {
	private AlertDialog.Builder dialogBuilder;
	AlertDialog dialog;
	Context context;
	private LinearLayout layout;
	private LinearLayout firstShareOption;
	private LinearLayout secondShareOption;
	private LinearLayout thirdShareOption;
	
	private TextView cancelView;
	
	private ShareData shareData;
	String shareText;
	String shareUrl;
	
	ShareHelper shareHelper;
	/**
	 * Passed to ShareHelper; ShareMessageHandler only prints a marker line for the what codes 0, 1
	 * and 2.
	 */
	private Handler shareHandler = new ShareMessageHandler(this);
	
	public ShareDialog(Context context){
		dialogBuilder = new AlertDialog.Builder(context);
		layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.dialog_share,null);
		firstShareOption = (LinearLayout)layout.findViewById(R.id.share_one);
		secondShareOption = (LinearLayout)layout.findViewById(R.id.share_two);
		thirdShareOption = (LinearLayout)layout.findViewById(R.id.share_three);
		cancelView = (TextView)layout.findViewById(R.id.share_cancel);
		dialog = dialogBuilder.create();
		
		this.context = context;
		
		// The session's user must be non-null here, because its fields are read directly to build
		// the share content.
		User user = UserSession.loadSession(context).user;
		String temp=user.getXing()+"老师";
		shareUrl = user.getTurl();
		String url = user.getIcon();
		shareText = "您的好友"+user.getSpecality()+"/"+temp+"请求您帮忙转发TA的微校!";
		// The share url fills three of the ShareData arguments and the share text fills two; the
		// user's icon value is the sixth argument.
		shareData = new ShareData(shareText ,shareUrl , "微校", shareUrl, shareUrl, url, shareText );
		
		shareHelper = new ShareHelper(shareData, this.context, shareHandler);
	}
	
	public void show() {
		if (layout.getParent() != null) {
			ViewGroup parent = (ViewGroup) layout.getParent();
			parent.removeView(layout);
		}
		dialog.show();
		dialog.getWindow().setContentView(layout);
	}
	
	public void bindListeners(){
		firstShareOption.setOnClickListener(new ShareOptionOneListener(this));
		secondShareOption.setOnClickListener(new ShareOptionTwoListener(this));
		thirdShareOption.setOnClickListener(new ShareOptionThreeListener(this));
		cancelView.setOnClickListener(new ShareCancelListener(this));
	}
}
