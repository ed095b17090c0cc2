/*
 * Lets the user edit one text value passed in by the caller and returns it as an activity result.
 * initData fills the title and edit box from the "title" and "nick" intent extras and routes both
 * header buttons to onClick. The right button returns the trimmed text under "res_edit" with
 * RESULT_OK. The left button closes the screen without setting a result.
 */
package com.rennonix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rennonix.R;

public class CicleDetailEditTextActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleView; //返回
	private TextView titleTextView; //title 标题
	private TextView saveButton; //保存
	private EditText nickEditText;
	
	private String title; // 标题
	private String nick;
	@Override
	public final void initViews() {
		titleView = (TextView)findViewById(R.id.ivTitleBtnLeft);
		titleTextView = (TextView)findViewById(R.id.ivTitleName);
		saveButton = (TextView)findViewById(R.id.ivTitleBtnRight);
		nickEditText = (EditText)findViewById(R.id.nick_tv);
		
	}

	@Override
	public final void initData() {
		Intent intent = getIntent();
		saveButton.setText("");
		
		title = intent.getStringExtra("title");
		nick = intent.getStringExtra("nick");
		
		nickEditText.setText(nick);
		titleTextView.setText(title);
		
		titleView.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ivTitleBtnLeft:
				this.finish();
				break;
			case R.id.ivTitleBtnRight:
				Intent intent = new Intent();
				// Trimming turns input made only of spaces, such as "   ", into an empty string,
				// so it is rejected with a toast and the screen stays open.
				String nickString = nickEditText.getText().toString().trim();
				
				if(nickString !=null && !nickString.equals("")){
					intent.putExtra("res_edit", nickString);
					this.setResult(Activity.RESULT_OK, intent);
					this.finish();
				}else{
					Toast.makeText(this, "输入不能为空", Toast.LENGTH_SHORT).show();
				}
				
				break;
			default:
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the header views and the edit box already
		// exist if the base class's creation step looks them up.
		setContentView(R.layout.activity_cicle_dynamic_detail_expand_cindition);
		super.onCreate(savedInstanceState);
	}

	

}
