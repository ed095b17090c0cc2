/*
 * Routes clicks in the SMS share popup after the base ClickHandler runs. Like the other share
 * popups, cancel and close hide it when showing and the type layouts send indexes 0 to 4 to
 * ShareHelper. The SMS layout opens an SMS compose screen addressed to the owner's phone number
 * with the share text filled in.
 */
package com.rennonix.view;

import com.rennonix.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.rennonix.listener.ClickHandler;

final class SmsSharePopupClickListener extends ClickHandler {
    final SmsSharePopupWindow owner;

    SmsSharePopupClickListener(SmsSharePopupWindow owner1, Context context)
    {
    	super(context);
        owner = owner1;
    }

    @Override
    public final void onClick(android.view.View view)
    {
    	super.onClick(view);
        switch (view.getId())
        {
        default:
            break;

        case R.id.cancel: //取消
        case R.id.close_icon:
            if (owner.popupWindow != null && owner.popupWindow.isShowing())
                owner.popupWindow.dismiss();
            break;
        case R.id.layout_type_0:
        	owner.shareHelper.shareToPlatform(0);
            break;

        case R.id.layout_type_1:
        	owner.shareHelper.shareToPlatform(1);
            break;

        case R.id.layout_type_2:
        	owner.shareHelper.shareToPlatform(2);
            break;
            
        case R.id.layout_type_3:
        	owner.shareHelper.shareToPlatform(3);
            break;
        case R.id.layout_type_4:
        	owner.shareHelper.shareToPlatform(4);
            break;
        case R.id.layout_sms: //短信分享
	          // smsto: with ACTION_SENDTO targets an SMS app; a null phoneNumber is concatenated
	          // as the text null in the address.
	          Uri smsToUri = Uri.parse("smsto:"+owner.phoneNumber);  
	          Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);  
	          // sms_body is the extra SMS apps read for the prefilled message text.
	          intent.putExtra("sms_body",owner.shareData.getText());
	          owner.context.startActivity(intent); 
	          break;
        }
    }
}
