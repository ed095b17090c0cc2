/*
 * Plain holder of the views for one chat list row. It has package-visible fields and no methods,
 * so the code that inflates a row sets and reads these fields directly.
 */
package com.rennonix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ChatViewHolder {
    TextView textDate;
    ImageView imageLeft;
    ImageView imageRight;
    RelativeLayout rootLayout;
    TextView textContent;
    TextView textStatus;
    TextView textExtra;
    TextView textName;
    ImageView imageContent;
    LinearLayout bubbleLayout;
    View divider;
    TextView textTime;
    TextView textLabel;
    TextView textSubLabel;
    Button buttonPrimary;
    Button buttonSecondary;
}
