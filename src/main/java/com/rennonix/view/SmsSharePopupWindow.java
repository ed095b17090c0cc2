/*
 * Share popup variant with an extra SMS entry. It inflates activity_share_sms_popuwindow, keeps
 * the ShareData and a phone number for the SMS intent, and binds the close icon, cancel button,
 * five share-type layouts and SMS layout to one SmsSharePopupClickListener. That listener reads
 * context, shareData, phoneNumber, shareHelper and popupWindow through its owner, so all of them
 * are assigned before it is created.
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

public final class SmsSharePopupWindow {
    private ClickHandler clickListener;
    private ImageView closeIcon;
    public Context context;
    public View contentView;
    private Handler handler;
    ShareHelper shareHelper;
    ShareData shareData;
    public PopupWindow popupWindow;
    private Button cancelButton;
    private LinearLayout smsLayout;
    private LinearLayout typeLayout0;
    private LinearLayout typeLayout1;
    private LinearLayout typeLayout2;
    private LinearLayout typeLayout3;
    private LinearLayout typeLayout4;
    String phoneNumber;
    
    /**
     * phone is used only to address the SMS; shareData is both wrapped by the ShareHelper and kept
     * for its text.
     */
    public SmsSharePopupWindow(Context context1, ShareData shareData1, Handler handler1, String phone)
    {
        context = context1;
        handler = handler1;
        shareHelper = new ShareHelper(shareData1, context1, handler1);
        // Kept as its own field because the SMS body is read from it directly.
        shareData = shareData1;
        phoneNumber = phone;
        contentView = LayoutInflater.from(context).inflate(R.layout.activity_share_sms_popuwindow, null);
        // -1 sizes mean MATCH_PARENT, and true makes the popup focusable.
        popupWindow = new PopupWindow(contentView, -1, -1, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        closeIcon = (ImageView)contentView.findViewById(R.id.close_icon);
        typeLayout0 = (LinearLayout)contentView.findViewById(R.id.layout_type_0);
        typeLayout1 = (LinearLayout)contentView.findViewById(R.id.layout_type_1);
        typeLayout2 = (LinearLayout)contentView.findViewById(R.id.layout_type_2);
        typeLayout3 = (LinearLayout)contentView.findViewById(R.id.layout_type_3);
        typeLayout4 = (LinearLayout)contentView.findViewById(R.id.layout_type_4);
        smsLayout = (LinearLayout)contentView.findViewById(R.id.layout_sms);
        cancelButton = (Button)contentView.findViewById(R.id.cancel);
        // The same listener instance handles all eight clickable views.
        clickListener = new SmsSharePopupClickListener(this, context);
        closeIcon.setOnClickListener(clickListener);
        typeLayout0.setOnClickListener(clickListener);
        typeLayout1.setOnClickListener(clickListener);
        typeLayout2.setOnClickListener(clickListener);
        typeLayout3.setOnClickListener(clickListener);
        typeLayout4.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        smsLayout.setOnClickListener(clickListener);
    }

    
}
