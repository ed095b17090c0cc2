/*
 * Applies the reply to a course request to the fragment's list, chosen by the target code the
 * request was sent with. TQ003 replaces the whole list, TD003 removes the row at position and
 * TU003 replaces that row with the returned course. The loading dialog closes for any reply, and
 * the adapter refreshes only on code 0.
 */
package com.rennonix.fragment;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.Course;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class WantMoneyResultCallback implements ResultCallback {

    WantMoneyResultCallback(WantMoneyFragemnt fragment, String target, int position) {
        this.fragment = fragment;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onResult(Result result) {
        fragment.loadingDialog.dismiss();
        int res = Integer.parseInt(result.getRes());
        if (res == 0) {
            if (target.equals("TQ003")) {
                fragment.courses.clear();
                fragment.courses.addAll(JSON.parseArray(result.getInfo(), Course.class));
            } else if (target.equals("TD003")) {
                fragment.courses.remove(position);
            } else if (target.equals("TU003")) {
                Course course = JSON.parseObject(result.getInfo(), Course.class);
                // Removing and then adding at the same index keeps the row in place; for example,
                // position 2 in a list of five stays the third row.
                fragment.courses.remove(position);
                fragment.courses.add(position, course);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    private final WantMoneyFragemnt fragment;
    private final String target;
    private final int position;

}
