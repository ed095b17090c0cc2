/*
 * Handles the server reply for one month's account records. On a zero result code it parses the
 * info JSON into a MonthCheck, then appends its record list and a year, month, in-total and
 * out-total summary to the activity's lists, and refreshes the expandable list. The loading dialog
 * is closed first, whatever the outcome.
 */
package com.rennonix.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.rennonix.model.MonthCheck;
import com.rennonix.model.MonthCheckDate;
import com.rennonix.model.Result;
import com.rennonix.util.ResultCallback;
import com.rennonix.view.LoadingDialog;

/** 
 * 收入记录回调
* @ClassName AccountMonthCheckCallback 
 */
final class AccountMonthCheckCallback implements ResultCallback{
	
	final AccountDetailActivity activity;
	private final int year;
	private final int month;
	private final LoadingDialog dialog;

	AccountMonthCheckCallback(AccountDetailActivity activity,LoadingDialog dialog,int year,int month)
	{
		this.activity = activity;
		this.dialog = dialog;
		this.year = year;
		this.month = month;
	}

	@Override
	public void onResult(Result result) {
		dialog.dismiss();
		String res = result.getRes();
		// parseInt throws NumberFormatException if res is null or not numeric; only a zero code
		// counts as success.
		if (Integer.parseInt(res) == 0) 
		{
			// monthOffset advances on every successful reply, even one whose info is skipped
			// below.
			activity.monthOffset++;
			String info = result.getInfo();
			// An info of exactly two characters is treated as empty and adds nothing.
			if (info != null && info.length() != 2) 
			{
				MonthCheck record = JSON.parseObject(result.getInfo(),MonthCheck.class);
				activity.records.add(record.getRecord());
				// records and monthDates are appended in step, one entry each per month.
				activity.monthDates.add(new MonthCheckDate(year+"", month+"", record.getInTotal(), record.getOutTotal()));
				if(activity.monthDates.size()>0)
				{
					activity.refreshButton.setVisibility(View.GONE);
					activity.stickyLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					activity.refreshButton.setVisibility(View.VISIBLE);
					activity.stickyLayout.setVisibility(View.GONE);
				}
				activity.adapter.notifyDataSetChanged();
				// Every group is expanded after each load, including months loaded earlier.
				for (int i = 0; i < activity.monthDates.size(); i++) 
				{
					activity.listView.expandGroup(i);
				}
			}
		}
	}
	
}
