/*
 * Click handler on the retrieve screen that sends a code request. After the base ClickHandler
 * runs, a phone number that does not match shows a toast and stops. A valid number is sent as
 * mobile with type 2 through VolleyRequests, and SendCodeCallback then forwards the reply to the
 * fragment's handler.
 */
package com.rennonix.fragment;

import android.content.Context;
import android.view.View;

import com.rennonix.data.RegexConstants;
import com.rennonix.listener.ClickHandler;
import com.rennonix.util.VolleyRequests;
import com.rennonix.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Validates the typed phone number against RegexConstants.PHONE and, on a match, requests a
 * code for it.
 */
final class SendCodeClickListener extends ClickHandler {

    public SendCodeClickListener(RetrievePhotoFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // trim drops leading and trailing whitespace, so a number with spaces at its ends still
        // matches.
        String phone = fragment.phoneEdit.getText().toString().trim();
        // The pattern is compiled again on every click.
        Pattern pattern = Pattern.compile(RegexConstants.PHONE);
        final boolean phoneResult = pattern.matcher(phone).matches();
        if (phoneResult == false) {
            new ToastHelper(fragment.getActivity()).showToast("请输入正确的手机号！");
            return;
        }
        Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put("type", "2");
        queryParams.put("mobile", phone);
        VolleyRequests.sendRequest(fragment.getActivity(),
                "https://h5.school.example/index.php/App/RequestInterface/send/taskid/UV004", queryParams,
                new SendCodeCallback(this));
    }

    /**
     * Package-visible so SendCodeCallback can reach fragment.handler.
     */
    final RetrievePhotoFragment fragment;

}
