/*
 * Lets the user choose how a course fee is shown and returns the choice to the caller. initViews
 * restores the earlier choice from the isMeet, isTalkMonty and price extras, and initData adapts
 * the screen for course class 2. submitPrice checks the toggles and input, then finishes with a
 * text extra and a pricenegotiable code of 0, 1 or 2.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.rennonix.listener.ClickHandler;
import com.rennonix.util.DensityUtil;
import com.rennonix.view.ToastHelper;

public class CoursePriceActivity extends BaseActivity {

    EditText priceInput;

    ToggleButton negotiableToggle;
    ToggleButton hourlyToggle;
    ToggleButton fixedToggle;
    private TextView titleView;
    private TextView titleText;
    private TextView unitView;

    private LinearLayout priceLayout;
    private RelativeLayout modeRow;
    private Button submitButton;

    private boolean isMeet;
    private boolean isTalkMonty;
    private int state = -1;

    int courseClass = -1;

    private ClickHandler clickListener = new CoursePriceClickListener(this, this);

    /**
     * Static entry point so other classes in this package can show or hide the price input.
     */
    static void updatePriceVisibility(CoursePriceActivity activity, boolean isVisible) {
        activity.setPriceVisible(isVisible);
    }

    /**
     * Hiding also unchecks fixedToggle, so a hidden price input never leaves a fixed price
     * selected.
     */
    private void setPriceVisible(boolean isVisible) {
        if (isVisible) {
            priceLayout.setVisibility(View.VISIBLE);
            hourlyToggle.setVisibility(View.VISIBLE);
        } else {
            priceLayout.setVisibility(View.GONE);
            hourlyToggle.setVisibility(View.GONE);
            fixedToggle.setChecked(false);
        }
    }

    /**
     * Produces the pricenegotiable code: 0 for a fixed price, 1 for a fixed price with
     * hourlyToggle checked, and 2 for negotiable, whose text is 面议. With neither fixedToggle nor
     * negotiableToggle checked, nothing is returned and a toast asks for a display mode.
     */
    static void submitPrice(CoursePriceActivity activity) {
        int pricenegotiable = 0;
        if (!activity.fixedToggle.isChecked() && !activity.negotiableToggle.isChecked()) {
            Toast.makeText(activity, "请选择课时费展现方式", Toast.LENGTH_SHORT).show();
        } else {
            String text;
            if (activity.fixedToggle.isChecked()) {
                text = activity.priceInput.getText().toString();
                // The checks short-circuit, so parseInt only sees non-empty text, and an entry of
                // 0 is refused like an empty one. Example: 150 with hourly checked returns text
                // 150 and code 1.
                if (text == null || text.length() == 0 || Integer.parseInt(text) == 0) {
                    new ToastHelper(activity).showToast("请输入价钱");
                    return;
                }
                if (activity.hourlyToggle.isChecked()) {
                    pricenegotiable = 1;
                }
            } else {
                if (!activity.negotiableToggle.isChecked()) {
                    activity.showToast("您填写数据！");
                    return;
                }
                text = "面议";
                pricenegotiable = 2;
            }
            Intent intent = new Intent();
            intent.putExtra("text", text);
            intent.putExtra("pricenegotiable", pricenegotiable);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    public final void initViews() {
        titleView = (TextView) findViewById(R.id.nav_back);
        titleText = (TextView) findViewById(R.id.nav_title);
        submitButton = (Button) findViewById(R.id.nav_button);
        modeRow = (RelativeLayout) findViewById(R.id.courseprice_mode_layout);
        fixedToggle = (ToggleButton) findViewById(R.id.courseprice_fixed_toggle);
        hourlyToggle = (ToggleButton) findViewById(R.id.courseprice_hourly_toggle);
        negotiableToggle = (ToggleButton) findViewById(R.id.meet_negotiable_toggle);
        priceInput = (EditText) findViewById(R.id.courseprice_price_input);
        priceLayout = (LinearLayout) findViewById(R.id.courseprice_price_layout);
        unitView = (TextView) findViewById(R.id.courseprice_mode_textview);
        Intent intent = getIntent();
        // isMeet takes precedence: a negotiable price hides the input and skips the isTalkMonty
        // and price extras.
        isMeet = intent.getBooleanExtra("isMeet", false);
        courseClass = intent.getIntExtra("courseClass", -1);

        if (isMeet) {
            negotiableToggle.setChecked(true);
            setPriceVisible(false);
        } else {
            isTalkMonty = intent.getBooleanExtra("isTalkMonty", false);
            if (isTalkMonty) {
                hourlyToggle.setChecked(true);
            }

            // The previous price, if the caller sent one, is prefilled into the input.
            DensityUtil.setText(intent.getStringExtra("price"), priceInput);
        }
    }

    @Override
    public final void initData() {
        titleText.setText("课时费编辑");
        submitButton.setText("完成");
        state = getIntent().getIntExtra("state", -1);
        submitButton.setTextColor(Color.parseColor("#ffffff"));
        submitButton.setOnClickListener(clickListener);
        hourlyToggle.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        fixedToggle.setOnClickListener(clickListener);
        negotiableToggle.setOnClickListener(clickListener);

        // Course class 2 forces a fixed price: the fixed toggle is checked and hidden, the mode
        // row is hidden and the unit becomes 元/次.
        if (courseClass == 2) {
            fixedToggle.setChecked(true);
            fixedToggle.setVisibility(View.GONE);
            modeRow.setVisibility(View.GONE);
            unitView.setText("元/次");
            negotiableToggle.setBackgroundResource(R.drawable.course_price_selector_two);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_courseprice);
        super.onCreate(savedInstanceState);
    }
}
