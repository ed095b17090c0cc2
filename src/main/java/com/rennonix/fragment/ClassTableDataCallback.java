/*
 * Turns a class-table result into messages for ClassTableFragment. The info text is parsed into
 * ClassTable entries. A non-empty list goes to the fragment's handler as message 2. An empty list
 * while selectedIndex is 2 posts message 120 to refreshHandler instead.
 */
package com.rennonix.fragment;

import android.os.Message;

import com.rennonix.model.ClassTable;
import com.rennonix.model.Result;
import com.rennonix.util.ClassTableJsonParser;
import com.rennonix.util.ResultCallback;

import java.util.List;

final class ClassTableDataCallback implements ResultCallback {

    private final ClassTableFragment fragment;

    ClassTableDataCallback(ClassTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Result result) {
        List<ClassTable> classTables = ClassTableJsonParser.parseClassTables(result.getInfo());
        if (classTables.size() > 0) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = classTables;
            this.fragment.handler.sendMessage(message);
        }
        if (classTables.size() == 0 && (this.fragment.selectedIndex == 2)) {
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>ThankS!");
            Message message = Message.obtain();
            message.what = 120;
            this.fragment.refreshHandler.sendMessage(message);
        }
        // The dialog is dismissed on every path, including an empty list with any other
        // selectedIndex, where no message is sent.
        this.fragment.loadingDialog.dismiss();
    }

}
