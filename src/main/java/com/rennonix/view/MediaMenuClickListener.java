/*
 * Handles clicks in the media popup after the base ClickHandler runs. The first layout calls
 * BitmapUtils.selectImage and the second calls BitmapUtils.captureImage, each with the fragment
 * when one is set and otherwise with the activity, and both pass the menu's current type. Whatever
 * was clicked, the popup is dismissed at the end.
 */
package com.rennonix.view;

import com.rennonix.R;
import android.content.Context;

import com.rennonix.listener.ClickHandler;
import com.rennonix.util.BitmapUtils;

final class MediaMenuClickListener extends ClickHandler {
    final MediaPopupWindow menu;

    MediaMenuClickListener(MediaPopupWindow menu1, Context context)
    {
    	super(context);
        menu = menu1;
    }

    @Override
    public final void onClick(android.view.View v)
    {
    	super.onClick(v);
        switch (v.getId())
        {
        default:
            break;

        case R.id.layout_one:
            if(menu.fragment != null)
            {
            	BitmapUtils.selectImage(menu.fragment, menu.type);
            } else
            {
                BitmapUtils.selectImage(menu.activity, menu.type);
            }
            break;
        case R.id.layout_two:
            if(menu.fragment != null)
            {
            	// The value returned by captureImage is stored in the public menu.text field.
            	menu.text = BitmapUtils.captureImage(menu.fragment, menu.type);
            } else
            {
            	menu.text = BitmapUtils.captureImage(menu.activity, menu.type);
            }
            break;
        case R.id.background_view: //背景
            menu.popupWindow.dismiss();
            break;
        case R.id.menu_close_icon: //关闭图标
            menu.popupWindow.dismiss();
            break;
        }
        // Runs after the switch for every id, including ids that match no case.
        menu.popupWindow.dismiss();
    }
}
