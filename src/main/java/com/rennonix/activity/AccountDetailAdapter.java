/*
 * Backs an expandable list in which each group is one month and its children are that month's
 * account records. Group rows read activity.monthDates and child rows read activity.records at the
 * same group index, so the adapter keeps no data of its own and shows whatever the activity's
 * lists hold when the list asks. Both row kinds reuse recycled views through a holder kept in the
 * view tag. Child rows show a record's title, a signed and colored amount, its creation time and
 * its source name; group rows show year, month and the month's in and out totals.
 */
package com.rennonix.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.rennonix.R;
import com.rennonix.model.MonthCheckDate;
import com.rennonix.model.Record;
import com.rennonix.util.DensityUtil;

import java.util.List;

 final class AccountDetailAdapter extends BaseExpandableListAdapter
    {
        /**
         * Owning activity, whose monthDates and records lists are read on every call; records must
         * hold one list for every index of monthDates.
         */
        final AccountDetailActivity activity;

        @Override
        public final Object getChild(int i, int j)
        {
            return ((List)activity.records.get(i)).get(j);
        }

        @Override
        public final long getChildId(int i, int j)
        {
            return j;
        }

        @Override
        public final View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup)
        {
            CicleViewHolder cicleviewholder;
            // A recycled row already carries its holder in the tag, so only a freshly inflated row
            // looks its text views up.
            if(view == null)
            {
                view = LayoutInflater.from(activity).inflate(R.layout.account_detail_child, viewgroup, false);
                cicleviewholder = new CicleViewHolder();
                cicleviewholder.nameText = (TextView)view.findViewById(R.id.account_child_title);
                cicleviewholder.timeText = (TextView)view.findViewById(R.id.account_child_time);
                // The holder's field names do not match what they show: contentText gets the
                // amount, zanText the source name and commentText the creation time.
                cicleviewholder.contentText = (TextView)view.findViewById(R.id.account_child_amount);
                cicleviewholder.zanText = (TextView)view.findViewById(R.id.account_child_source);
                cicleviewholder.commentText = (TextView)view.findViewById(R.id.account_child_created);
                view.setTag(cicleviewholder);
            } else
            {
                cicleviewholder = (CicleViewHolder)view.getTag();
            }
            Record record = (Record)((List)activity.records.get(i)).get(j);
            String s = record.getMoneyType();
            if(record != null)
            {
                DensityUtil.setText(record.getTitle(), cicleviewholder.nameText);
                String s1 = record.getMoney();
                // Money types "1" and "2" get a plus sign and color #0fba8d, and any other type
                // gets a minus sign and #fa7318. For example, money "25.00" with type "2" shows
                // "+25.00", and with type "3" shows "-25.00".
                if(s.equals("1") || s.equals("2"))
                {
                    s1 = (new StringBuilder("+")).append(s1).toString();
                    cicleviewholder.contentText.setTextColor(Color.parseColor("#0fba8d"));
                } else
                {
                    s1 = (new StringBuilder("-")).append(s1).toString();
                    cicleviewholder.contentText.setTextColor(Color.parseColor("#fa7318"));
                }
                DensityUtil.setText(s1, cicleviewholder.contentText);
                DensityUtil.setText(record.getCreateTime(), cicleviewholder.commentText);
                DensityUtil.setText(record.getResouceName(), cicleviewholder.zanText);
            }
            return view;
        }

        @Override
        public final int getChildrenCount(int i)
        {
            // A group's child count is the size of its list in records, which is the same list
            // getChild and getChildView index into.
            return ((List)activity.records.get(i)).size();
        }

        @Override
        public final Object getGroup(int i)
        {
            return activity.monthDates.get(i);
        }

        @Override
        public final int getGroupCount()
        {
            return activity.monthDates.size();
        }

        @Override
        public final long getGroupId(int i)
        {
            return i;
        }

        @Override
        public final View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup)
        {
            ViewHolder viewholder;
            if(view == null)
            {
                viewholder = new ViewHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.account_detail_group, null);
                viewholder.nameView = (TextView)view.findViewById(R.id.account_group_year);
                viewholder.timeView = (TextView)view.findViewById(R.id.account_group_month);
                viewholder.contentView = (TextView)view.findViewById(R.id.account_group_out);
                viewholder.countView = (TextView)view.findViewById(R.id.account_group_in);
                view.setTag(viewholder);
            } else
            {
                viewholder = (ViewHolder)view.getTag();
            }
            MonthCheckDate monthcheckdate = activity.monthDates.get(i);
            if(monthcheckdate != null)
            {
                // Year and month are shown as their numbers followed by a fixed suffix character.
                // The in total goes to countView and the out total to contentView.
                DensityUtil.setText((new StringBuilder(String.valueOf(monthcheckdate.getYear()))).append("\u5E74").toString(), viewholder.nameView);
                DensityUtil.setText((new StringBuilder(String.valueOf(monthcheckdate.getMonth()))).append("\u6708").toString(), viewholder.timeView);
                DensityUtil.setText(monthcheckdate.getInTotal(), viewholder.countView);
                DensityUtil.setText(monthcheckdate.getOutTotal(), viewholder.contentView);
            }
            return view;
        }

        @Override
        public final boolean hasStableIds()
        {
            return true;
        }

        @Override
        public final boolean isChildSelectable(int i, int j)
        {
            // Every child row is selectable, so clicks on child rows reach the list's child click
            // listener.
            return true;
        }

        private AccountDetailAdapter(AccountDetailActivity accountdetailactivity)
        {
            super();
            activity = accountdetailactivity;
        }

        AccountDetailAdapter(AccountDetailActivity accountdetailactivity, byte marker)
        {
            this(accountdetailactivity);
        }

    }
