/*
 * Handler that ShareDialog gives to ShareHelper; it prints a marker line for message codes 0, 1
 * and 2 and ignores any other code.
 */
package com.rennonix.view;

import android.os.Handler;
import android.os.Message;

final class ShareMessageHandler extends Handler {
	
	final ShareDialog shareDialog;
	
	ShareMessageHandler(ShareDialog shareDialog){
		this.shareDialog = shareDialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 1){
			System.out.println("<<<<<<<<<<<<<<<<<<<--1");
		}
		if(msg.what == 0){
			System.out.println("<<<<<<<<<<<<<<<<<<<--0");
		}
		if(msg.what == 2){
			System.out.println("<<<<<<<<<<<<<<<<<<<--2");
		}
	}
}
