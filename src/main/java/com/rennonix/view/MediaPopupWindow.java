/*
 * Bottom menu popup with two image choices, a background area and a close icon, all handled by one
 * MediaMenuClickListener. It can be built for an activity alone or for a fragment inside an
 * activity; when a fragment is set the listener hands it to BitmapUtils, while the activity
 * supplies the inflater context and the window to show over. show stores a type that the listener
 * passes on, so show runs before any click can use it.
 */
package com.rennonix.view;

import com.rennonix.R;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.rennonix.listener.ClickHandler;

public final class MediaPopupWindow {
    Activity activity;
    private LinearLayout layoutOne;
    PopupWindow popupWindow;
    private View contentView;
    private LinearLayout layoutTwo;
    private View backgroundView;
    private ImageView closeIcon;
    private ClickHandler clickListener;
    public String text;
    Fragment fragment;
    /**
     * Set by show and read by the listener; it stays 0 until show is called.
     */
    int type;
    public MediaPopupWindow(Activity activity1)
    {
        activity = activity1;
        initView();
    }

    public MediaPopupWindow(Fragment fragment1, Activity activity1)
    {
        fragment = fragment1;
        activity = activity1;
        initView();
    }

	/**
	 * Shared by both constructors; activity must already be assigned because it is both the
	 * inflater context and the listener context.
	 */
	private void initView() {
		clickListener = new MediaMenuClickListener(this, activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        contentView = inflater.inflate(R.layout.popup_bottom_menu, null);
        popupWindow = new PopupWindow(contentView, -1, -1, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
        layoutOne = (LinearLayout)contentView.findViewById(R.id.layout_one);
        layoutTwo = (LinearLayout)contentView.findViewById(R.id.layout_two);
        backgroundView = contentView.findViewById(R.id.background_view);
        closeIcon = (ImageView)contentView.findViewById(R.id.menu_close_icon);
        layoutOne.setOnClickListener(clickListener);
        layoutTwo.setOnClickListener(clickListener);
        backgroundView.setOnClickListener(clickListener);
        closeIcon.setOnClickListener(clickListener);
	}

    public final void show(int t)
    {
        type = t;
        // Anchored to the activity's decor view at the bottom edge with no offset.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

}
