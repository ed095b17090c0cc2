/*
 * After every edit, checks whether the phone and code fields are both usable and reports the
 * outcome through confirmListener. titleText is cleared on each change. The trimmed phone must
 * match RegexConstants.PHONE in full, and the trimmed code must be non-empty.
 */
package com.rennonix.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.data.RegexConstants;

import java.util.regex.Pattern;

final class RetrievePhotoTextWatcher implements TextWatcher {

    private final RetrievePhotoFragment fragment;

    private RetrievePhotoTextWatcher(RetrievePhotoFragment fragment) {
        this.fragment = fragment;
    }

    RetrievePhotoTextWatcher(RetrievePhotoFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void afterTextChanged(Editable s) {
        this.fragment.titleText.setText("");
        boolean flag;
        String phoneNumber = this.fragment.phoneEdit.getText().toString().trim();
        String psw = this.fragment.codeEdit.getText().toString().trim();
        Pattern p = Pattern.compile(RegexConstants.PHONE);
        flag = p.matcher(phoneNumber).matches() && psw.length() > 0;
        if (flag) {
            // 只在确认状态变化时通知
            if (!this.fragment.agreed) {
                this.fragment.agreed = true;
                this.fragment.confirmListener.isConfirm(true);
            }
        } else {
            if (this.fragment.agreed) {
                this.fragment.agreed = false;
                this.fragment.confirmListener.isConfirm(false);
            }
        }
    }

}
