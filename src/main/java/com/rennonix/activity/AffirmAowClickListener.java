/*
 * Routes clicks on the AffirmAowActivity screen back to that activity. Back finishes it, the two
 * tabs move its pager to page 0 or 1, and a header label opens its popup window at the top. In the
 * popup, the first two entries call AffirmAowLauncher.launch with 1 or 2 and then close the popup,
 * while the third entry and the cancel button only close it. Ids with no case do nothing.
 */
package com.rennonix.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.AffirmAowLauncher;

final class AffirmAowClickListener extends ClickHandler {
    final AffirmAowActivity activity;

    AffirmAowClickListener(final AffirmAowActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // The base ClickHandler runs on every click, before any id is matched.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back: {
                activity.finish();
                break;
            }
            case R.id.one_to_one_tab: {
                activity.pager.setCurrentItem(0);
                break;
            }
            case R.id.one_to_many_tab: {
                activity.pager.setCurrentItem(1);
                break;
            }
            case R.id.top_leftside_tv: {
                activity.popupWindow.showAtLocation(
                        view, Gravity.TOP, 0, 0);
                break;
            }
            case R.id.advertise_one_text: {
                AffirmAowLauncher.launch(activity, 1);
                activity.popupWindow.dismiss();
                break;
            }
            case R.id.advertise_two_text: {
                AffirmAowLauncher.launch(activity, 2);
                activity.popupWindow.dismiss();
                break;
            }
            case R.id.advertise_three_text:
            case R.id.change_cancel_button: {
                activity.popupWindow.dismiss();
                break;
            }
            default: {
                break;
            }
        }
    }
}
