/*
 * Drives the send-code button of RetrievePhotoFragment from messages. Message 0 sets retryCount to
 * 30, starts RetrievePhotoCountdownTask on a new thread and disables the button. Each message 99
 * from that task shows the count and re-enables the button at 0. Message 1 toasts the msg of a
 * Result, and message 2 shows dialogBuilder.
 */
package com.rennonix.fragment;

import android.os.Handler;
import android.os.Message;

import com.rennonix.R;
import com.rennonix.model.Result;
import com.rennonix.view.ToastHelper;

final class RetrievePhotoHandler extends Handler {

    private final RetrievePhotoFragment fragment;

    RetrievePhotoHandler(RetrievePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // 开始30秒倒计时，期间按钮不可点击
                this.fragment.retryCount = 30;
                new Thread(new RetrievePhotoCountdownTask(this.fragment, (byte) 0)).start();
                this.fragment.submitButton.setBackgroundResource(R.drawable.send_code_g);
                this.fragment.submitButton.setOnClickListener(null);
                break;
            case 1:
                Result result = (Result) msg.obj;
                ToastHelper toastHelper = new ToastHelper(this.fragment.getActivity());
                toastHelper.showToast(result.getMsg());
                break;
            case 99:
                // 显示发送倒计时按钮
                this.fragment.submitButton.setText(String.valueOf(this.fragment.retryCount));
                if (this.fragment.retryCount == 0) {
                    this.fragment.submitButton.setText("重新发送验证码");
                    this.fragment.submitButton.setBackgroundResource(R.drawable.send_code);
                    // Setting clickListener again undoes the null listener set in case 0.
                    this.fragment.submitButton.setOnClickListener(this.fragment.clickListener);
                }
                break;
            case 2:
                this.fragment.dialogBuilder.show();
                break;
            default:
                break;
        }
    }

}
