/*
 * Edits a course title. initViews prefills the input from the titleStr extra, preset buttons can
 * copy their text in through clickTitle, and submitTitle returns the trimmed text under title with
 * RESULT_OK.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.listener.ClickHandler;
import com.rennonix.util.DensityUtil;

public class CourseTitleActivity extends BaseActivity {

   private TextView titleView;
   private TextView backView;
   private Button saveButton;
   private ImageView clearButton;
   EditText titleInput;

   String titleValue;
   private ClickHandler clickListener = new CourseTitleClickListener(
         this, this);

   /**
    * A title that is empty after trimming returns nothing and keeps the screen open, with no
    * message.
    */
   static void submitTitle(CourseTitleActivity activity) {
      Intent intent = new Intent();
      activity.titleValue = activity.titleInput.getText().toString().trim();
      if (activity.titleValue != null && activity.titleValue.length() != 0) {
         intent.putExtra("title", activity.titleValue);
         activity.setResult(RESULT_OK, intent);
         activity.finish();
      }
   }

   @Override
   public final void initViews() {
      titleView = (TextView) findViewById(R.id.nav_title);
      backView = (TextView) findViewById(R.id.nav_back);
      saveButton = (Button) findViewById(R.id.nav_button);
      titleInput = (EditText) findViewById(R.id.coursetitle_title_input);
      clearButton = (ImageView) findViewById(R.id.coursetitle_clear_button);
      // The incoming title waits in titleValue until initData shows it in the input.
      titleValue = getIntent().getStringExtra("titleStr");
   }

   @Override
   public final void initData() {
      clearButton.setOnClickListener(clickListener);
      backView.setOnClickListener(clickListener);
      titleView.setText("课程标题标记");
      saveButton.setText("保存");
      saveButton.setTextColor(Color.parseColor("#ffffff"));
      saveButton.setOnClickListener(clickListener);
      DensityUtil.setText(titleValue, titleInput);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {

      setContentView(R.layout.activity_coursetitle);
      super.onCreate(savedInstanceState);
   }

   /**
    * Public with a single View parameter, the form an XML onClick handler needs. The clicked view
    * must be a Button, whose text replaces both titleValue and the input.
    */
   public void clickTitle(View paramView) {
      if (this != null) {
         Button localButton = (Button) paramView;
         titleValue = localButton.getText().toString();
         titleInput.setText(titleValue);
      }
   }
}
