/*
 * Builds a full-screen share popup for one dynamic item. It inflates popup_share, wraps it in a
 * focusable PopupWindow, and binds the close icon, cancel button, five share-type layouts and
 * forward layout to one DynamicSharePopupClickListener. That listener reads the package-visible
 * shareHelper, dynamicId, context and popupWindow fields through its owner, so each of them is
 * assigned before the listener is created.
 */
package com.rennonix.view;

import com.rennonix.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.rennonix.listener.ClickHandler;
import com.rennonix.model.ShareData;
import com.rennonix.util.ShareHelper;

public final class DynamicSharePopupWindow {
	private ClickHandler clickListener;
	public View contentView;
	public Context context;
	private ImageView closeIcon;
	private Handler handler;
	ShareHelper shareHelper;
	public PopupWindow popupWindow;
	private Button cancelButton;
	private LinearLayout forwardLayout;
	private LinearLayout typeLayout0;
	private LinearLayout typeLayout1;
	private LinearLayout typeLayout2;
	private LinearLayout typeLayout3;
	private LinearLayout typeLayout4;
	String dynamicId;

	/**
	 * shareData and handler go only into the ShareHelper; dynamicId is kept for the forward
	 * request.
	 */
	public DynamicSharePopupWindow(Context context1, ShareData shareData,
			Handler handler1, String dynamicId1) {
		context = context1;
		handler = handler1;
		dynamicId = dynamicId1;
		shareHelper = new ShareHelper(shareData, context1, handler1);
		contentView = LayoutInflater.from(context).inflate(
				R.layout.popup_share, null);
		// -1 for width and height is MATCH_PARENT, so the popup covers the whole window, and true
		// makes it focusable.
		popupWindow = new PopupWindow(contentView, -1, -1, true);
		// ColorDrawable(0) is a fully transparent background.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(contentView);
		closeIcon = (ImageView) contentView.findViewById(R.id.close_icon);
		typeLayout0 = (LinearLayout) contentView
				.findViewById(R.id.layout_type_0);
		typeLayout1 = (LinearLayout) contentView
				.findViewById(R.id.layout_type_1);
		typeLayout2 = (LinearLayout) contentView
				.findViewById(R.id.layout_type_2);
		typeLayout3 = (LinearLayout) contentView
				.findViewById(R.id.layout_type_3);
		typeLayout4 = (LinearLayout) contentView
				.findViewById(R.id.layout_type_4);
		forwardLayout = (LinearLayout) contentView
				.findViewById(R.id.layout_forward);
		cancelButton = (Button) contentView.findViewById(R.id.cancel);
		// One listener instance serves all eight clickable views, and it is created only after
		// every field it reads is set.
		clickListener = new DynamicSharePopupClickListener(this, context);
		closeIcon.setOnClickListener(clickListener);
		typeLayout0.setOnClickListener(clickListener);
		typeLayout1.setOnClickListener(clickListener);
		typeLayout2.setOnClickListener(clickListener);
		typeLayout3.setOnClickListener(clickListener);
		typeLayout4.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		forwardLayout.setOnClickListener(clickListener);
	}

}
