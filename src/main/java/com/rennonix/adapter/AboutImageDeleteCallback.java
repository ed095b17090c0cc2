/*
 * Handles the server reply to a picture delete by removing the row from the adapter's list and, if
 * needed, putting the add tile back at the end.
 */
package com.rennonix.adapter;

import com.rennonix.model.AboutImage;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;

final class AboutImageDeleteCallback implements ResultCallback {
	final AboutImageDeleteListener listener;
	private final int position;

	AboutImageDeleteCallback(AboutImageDeleteListener listener, int position) {
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void onResult(Result result) {
		// Only a result code of 0 changes the list; a non-numeric code throws.
		if (Integer.parseInt(result.getRes()) == 0) {
			listener.adapter.images.remove(position);
			// Reading the last entry assumes at least one entry remains after the removal.
			AboutImage last = listener.adapter.images.get(listener.adapter.images
					.size() - 1);
			if (!last.getAboutImgUrl().equals("add")) {
				listener.adapter.images.add(new AboutImage("add", "-2"));
			}
			listener.adapter.adapter.notifyDataSetChanged();
		}
	}
}
