/*
 * Toggles a MultiDirectionSliding on click: when it is not locked, an expanded one is closed and a
 * collapsed one is opened; while it is locked, clicks do nothing.
 */
package com.rennonix.view;

import android.view.View;

final class SlidingToggleListener implements View.OnClickListener{
	final MultiDirectionSliding sliding;
	
	private SlidingToggleListener(MultiDirectionSliding sliding){
		this.sliding = sliding;
	}

	// Accessor constructor used by MultiDirectionSliding
	SlidingToggleListener(MultiDirectionSliding sliding, byte unused){
		this(sliding);
	}
	
	@Override
	public void onClick(View view) {
		if (!sliding.locked){
            if(sliding.expanded) {
            	sliding.close();
            }
            else{
            	sliding.open();
            }
		}
	}

}
