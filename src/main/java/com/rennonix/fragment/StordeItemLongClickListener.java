/*
 * Long-click handler that remembers the pressed row in pageCount, decides whether the delete
 * option is shown, and opens the fragment's popup under the row. StordePopupClickListener later
 * reads pageCount to act on that order.
 */
package com.rennonix.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.Order;
import com.rennonix.view.ToastHelper;

final class StordeItemLongClickListener implements AdapterView.OnItemLongClickListener {

    StordeItemLongClickListener(StordeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, int position, long id) {
        fragment.pageCount = position;
        Order order = fragment.orders.get(position);
        String type = order.getOrderType();
        String courseMode = order.getPayMode();
        String courseTotal = order.getCourseRest();
        // Without a type or pay mode it only shows a toast; returning true consumes the long press
        // so no click follows.
        if (type == null || courseMode == null) {
            new ToastHelper(fragment.getActivity()).showToast("参数错误！");
            return true;
        }
        int count = Integer.parseInt(courseTotal);
        // Delete is hidden for type 2, pay mode 2 or more than 2 remaining; for example, type 1,
        // mode 1 and rest 2 shows it.
        if (type.equals("2") || courseMode.equals("2") || count > 2) {
            fragment.deleteText.setVisibility(View.GONE);
        } else {
            fragment.deleteText.setVisibility(View.VISIBLE);
        }
        fragment.popupWindow.showAsDropDown(view);
        return true;
    }

    private final StordeFragment fragment;

}
