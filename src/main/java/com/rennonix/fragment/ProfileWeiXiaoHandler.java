/*
 * Sets the two badge images on ProfileobjMyWeiXiaoFragment from a message, ignoring its what
 * field. arg1 picks levelImage and arg2 picks vipImage. Value 2 chooses the heavy drawable and 1
 * the middle one. Any other value, such as 0 or 3, falls back to write_not for both images.
 */
package com.rennonix.fragment;

import android.os.Handler;
import android.os.Message;

import com.rennonix.R;

final class ProfileWeiXiaoHandler extends Handler {

    private final ProfileobjMyWeiXiaoFragment fragment;

    ProfileWeiXiaoHandler(ProfileobjMyWeiXiaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        int level = msg.arg1;
        int identity = msg.arg2;

        if (level == 2) {
            this.fragment.levelImage.setImageResource(R.drawable.write_heavy);
        } else if (level == 1) {
            this.fragment.levelImage.setImageResource(R.drawable.write_middle);
        } else {
            this.fragment.levelImage.setImageResource(R.drawable.write_not);
        }
        if (identity == 2) {
            this.fragment.vipImage.setImageResource(R.drawable.who_heavy);
        } else if (identity == 1) {
            this.fragment.vipImage.setImageResource(R.drawable.who_middle);
        } else {
            this.fragment.vipImage.setImageResource(R.drawable.write_not);
        }
    }

}
