/*
 * Marks the tapped share class as selected, redraws the list, and sends that bean to the
 * activity's handler as code 3.
 */
package com.rennonix.activity;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.model.ShareClassBean;

 final class ShareClassItemClickListener implements AdapterView.OnItemClickListener
	{
		final CicleShareClassListActivity activity;

		ShareClassItemClickListener(CicleShareClassListActivity cicleshareclasslistactivity)
		{
			activity = cicleshareclasslistactivity;
		}

		@Override
		public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
		{
			// The click position indexes selectedClasses directly, so list rows must match that
			// list one to one.
			activity.selectedClasses.get(i).setIfSelect(true);
			activity.adapter.notifyDataSetChanged();
			Message message = Message.obtain();
			message.what = 3;
			message.obj = activity.selectedClasses.get(i);
			activity.handler.sendMessage(message);
		}
	}
