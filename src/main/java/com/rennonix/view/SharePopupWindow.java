/*
 * Full-screen share popup built from popup_share_friend, with a close icon, a cancel button and
 * five share-type layouts. All seven views are wired to one SharePopupClickListener, which calls
 * the shared ShareHelper with the chosen index or hides the popup. show anchors it to the bottom
 * of the host window, which requires the context passed in to be an Activity.
 */
package com.rennonix.view;

import com.rennonix.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.rennonix.listener.ClickHandler;
import com.rennonix.model.ShareData;
import com.rennonix.util.ShareHelper;

public final class SharePopupWindow {
    private ClickHandler clickListener;
    private View contentView;
    private Context context;
    private Handler handler;
    private Button cancelButton; //取消
    private ImageView closeIcon; //关闭
    public PopupWindow popupWindow;
    private LinearLayout typeLayout0;
    private LinearLayout typeLayout1;
    private LinearLayout typeLayout2;
    private LinearLayout typeLayout3;
    private LinearLayout typeLayout4;
    ShareHelper shareHelper;
    
    /**
     * shareData and handler are handed straight to the ShareHelper; context also inflates the
     * layout and is cast to Activity in show.
     */
    public SharePopupWindow(Context context1, ShareData shareData, Handler handler1)
    {
        context = context1;
        handler = handler1;
        shareHelper = new ShareHelper(shareData, context1, handler1);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_share_friend, null);
        // -1 is MATCH_PARENT for both width and height, and the final true makes the popup
        // focusable.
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
        cancelButton = (Button)contentView.findViewById(R.id.cancel);
        // Created after shareHelper and popupWindow are set, since the listener reads both through
        // its owner.
        clickListener = new SharePopupClickListener(this, context);
        closeIcon.setOnClickListener(clickListener);
        typeLayout0.setOnClickListener(clickListener);
        typeLayout1.setOnClickListener(clickListener);
        typeLayout2.setOnClickListener(clickListener);
        typeLayout3.setOnClickListener(clickListener);
        typeLayout4.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
    }

    /**
     * A context that is not an Activity makes the cast below throw ClassCastException.
     */
    public final void show()
    {
        // 以所在界面的窗口为锚点, 从底部弹出
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
    
}
