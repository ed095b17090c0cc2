/*
 * Password retrieval form with a phone field and a verification code field. One
 * RetrievePhotoTextWatcher watches both fields, and a SendCodeClickListener handles the submit
 * button. An AlertDialog.Builder is prepared with a message saying the phone number is not
 * registered, offering cancel and register buttons. The ConfirmListener comes in through the
 * constructor. The getters expose the trimmed field text and the title view to the helper classes.
 */
package com.rennonix.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.ConfirmListener;

/**
 * 找回密码
 * @ClassName: RetrievePhotoFragment
 */
@SuppressLint("ValidFragment")
public class RetrievePhotoFragment extends Fragment {
	
	/**找回密码视图**/
    private View rootView;
    
    /**输入手机号文本框**/
    EditText phoneEdit;
    
    /**提交按钮**/
    Button submitButton;
    
    /**验证码文本框**/
    EditText codeEdit;
    
    /**标题文本框**/
    TextView titleText;
    
    /**文本框内容改变监听器**/
    private RetrievePhotoTextWatcher watcher;
    
    /**点击监听器**/
    SendCodeClickListener clickListener;
    
    /**
     * Set only by the constructor.
     */
    ConfirmListener confirmListener;
    
    /**
     * The handler is created with the fragment and holds a reference to it.
     */
    Handler handler = new RetrievePhotoHandler(this);
    
    int retryCount;
    
    /**弹窗构建器**/
    AlertDialog.Builder dialogBuilder;
    
	Boolean agreed = false;
    
    @SuppressLint("ValidFragment")
    public RetrievePhotoFragment(ConfirmListener listener) {
    	confirmListener = listener;
	}



	/**
     * 获取手机号
     *
     * @return 手机号
     */
    public final String getPhone() {
        // Leading and trailing spaces are dropped, so " 138 " is read as "138". This needs
        // onCreateView to have run first.
        return phoneEdit.getText().toString().trim();
    }
    
    /**
     * 获取验证码
     *
     * @return 验证码
     */
    public final String getCode() {
        return codeEdit.getText().toString().trim();
    }

    /**
     * 标题视图
     *
     * @return 标题视图
     */
    public final TextView getTitleView() {
        return titleText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_retrieve_photo, container, false);
        phoneEdit = (EditText) rootView.findViewById(R.id.phone_edit);
        submitButton = (Button) rootView.findViewById(R.id.submit_btn);
        codeEdit = (EditText) rootView.findViewById(R.id.code_edit);
        titleText = (TextView) rootView.findViewById(R.id.retrieve_title);
        // The same watcher instance receives changes from both fields.
        watcher = new RetrievePhotoTextWatcher(this, (byte) 0);
        phoneEdit.addTextChangedListener(watcher);
        codeEdit.addTextChangedListener(watcher);
        clickListener = new SendCodeClickListener(this, getActivity());
        submitButton.setOnClickListener(clickListener);
        dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle("")
        .setMessage("  该手机号尚未注册，请先注册微校！");
        // The negative "取消" (cancel) button uses RetrievePhotoDialogListener, and the neutral "注册"
        // (register) button uses RetrievePhotoCancelListener.
        dialogBuilder.setNegativeButton("取消", new RetrievePhotoDialogListener(this));
        dialogBuilder.setNeutralButton("注册", new RetrievePhotoCancelListener(this));
        dialogBuilder.create();
        return rootView;
    }

}
