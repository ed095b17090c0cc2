/*
 * Shows a QR code built from the "group_qr" extra, which CicleDetailActivity fills with a group
 * id. initData passes that extra through Rc4Codec.encrypt and renders the result with
 * QrCodeGenerator as an 800 by 800 bitmap in qrImage. Only the back bar has a click case, and it
 * finishes the activity.
 */
package com.rennonix.activity;

import com.rennonix.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.data.Rc4Codec;
import com.rennonix.util.QrCodeGenerator;

public class CicleAttentionMyCicleQR extends BaseActivity implements OnClickListener {

    private LinearLayout backLayout;
    private TextView titleView;

    private String groupQrUrl;
    private ImageView qrImage;
    private Bitmap qrBitmap;
    private Button actionButton;

    @Override
    public void initViews() {
        titleView = (TextView) findViewById(R.id.title_bar_name);
        titleView.setText("");
        backLayout = (LinearLayout) findViewById(R.id.select_pay_back_layout);
        backLayout.setOnClickListener(this);
        qrImage = (ImageView) findViewById(R.id.group_qr);
        actionButton = (Button) findViewById(R.id.action_button);
        actionButton.setOnClickListener(this);

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        groupQrUrl = intent.getStringExtra("group_qr");
        // Without the extra no code is drawn and the image view keeps its layout content.
        if (groupQrUrl != null) {
            String wechatQrUrl = "";
            wechatQrUrl = wechatQrUrl + groupQrUrl;
            Log.i("wechatQrUrl", wechatQrUrl);
            new Rc4Codec();
            // The QR code carries the encoded text, not the raw extra.
            String mString = Rc4Codec.encrypt(wechatQrUrl, "");
            Log.i("mString", mString);
            qrBitmap = QrCodeGenerator.createQrBitmap(mString, 800, 800);
            // A null bitmap from the generator leaves the image as it was.
            if (qrBitmap != null) {
                qrImage.setImageBitmap(qrBitmap);
            }
        }
    }

    /**
     * actionButton is routed here too but has no case, so its taps fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.select_pay_back_layout:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_me_my_group_qr);
        super.onCreate(savedInstanceState);

    }

}
