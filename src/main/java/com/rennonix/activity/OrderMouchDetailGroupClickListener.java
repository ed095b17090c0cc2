/*
 * Stops fixed groups in the order detail list from expanding or collapsing by consuming their
 * clicks.
 */
package com.rennonix.activity;

import android.view.View;
import android.widget.ExpandableListView;

final class OrderMouchDetailGroupClickListener implements ExpandableListView.OnGroupClickListener {
  final OrderMouchDetailActivity activity;

  OrderMouchDetailGroupClickListener(OrderMouchDetailActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * With 6 groups, groups 0, 4 and 5 return true and stay fixed, while groups 1 to 3 return false
   * and toggle normally.
   */
  @Override
  public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
    // 第一组和最后两组不响应展开/收起
    return groupPosition >= activity.groupItems.size() - 2 || groupPosition == 0;
  }
}
