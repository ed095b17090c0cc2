/*
 * Handles the three buttons of the class table's popup. Two of them start another activity for a
 * result, and all three close the popup. Both activities are started under request code 153, so
 * the class table activity receives both of their results under that one code.
 */
package com.rennonix.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rennonix.R;
import com.rennonix.listener.ClickHandler;
import com.rennonix.view.PopupView;

final class ClassTableDialogClickListener extends ClickHandler {
    final ClassTableActivity activity;
    private final PopupView popupView;

    ClassTableDialogClickListener(ClassTableActivity classtableactivity,
            Context context, PopupView popupview) {
        super(context);
        activity = classtableactivity;
        popupView = popupview;
    }

    @Override
    public final void onClick(View view) {
        // The base ClickHandler's onClick runs first for every view, including ids this switch
        // does not handle.
        super.onClick(view);
        switch (view.getId()) {
        // A view with any other id leaves the popup open.
        default:
            return;
        case R.id.class_table_popup_relevance:
            Intent intent1 = new Intent(activity,
                    RelevanceAowActivity.class);
            // As from a week cell: the order list opens the class editor, and the table reloads after.
            intent1.putExtra("flag", "classtable");
            activity.startActivityForResult(intent1, 153);
            popupView.popupWindow.dismiss();
            return;
        case R.id.class_table_popup_custom:
            Intent intent = new Intent(activity,
                    ClassTableDetailConstomEditActivity.class);
            activity.startActivityForResult(intent, 153);
            popupView.popupWindow.dismiss();
            return;
        case R.id.class_table_popup_cancel:
            popupView.popupWindow.dismiss();
            return;
        }
    }
}
