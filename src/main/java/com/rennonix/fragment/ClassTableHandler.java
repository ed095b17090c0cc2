/*
 * Applies class-table messages to ClassTableFragment. Message 2 stores the delivered list and
 * rebuilds the table slots. When selectedIndex is 2, it also forwards the first entry as message 8
 * and clears the selection. Message 3 only refreshes the grid adapter.
 */
package com.rennonix.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class ClassTableHandler extends Handler {

    private final ClassTableFragment fragment;

    ClassTableHandler(ClassTableFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 2) {
            this.fragment.classTables = null;
            this.fragment.classTables = (List<com.rennonix.model.ClassTable>) msg.obj;
            ClassTableFragment.fillTableSlots(this.fragment);
            if (this.fragment.selectedIndex == 2) {
                Message message = Message.obtain();
                message.what = 8;
                // get(0) needs a non-empty list, and ClassTableDataCallback sends message 2 only
                // when the size is above 0.
                message.obj = this.fragment.classTables.get(0);
                this.fragment.refreshHandler.sendMessage(message);
                ClassTableFragment.clearSelectedIndex(this.fragment);
            }
        }
        if (msg.what == 3) {
            this.fragment.gridAdapter.notifyDataSetChanged();
        }
    }

}
