/*
 * Holds the TextView references of one list row so each can be set directly.
 */
package com.rennonix.activity;

import android.widget.TextView;

final class CicleViewHolder {
	TextView contentText;
	/**文章的时间*/
	TextView timeText;
	/**赞的条数*/
	TextView zanText;
	/**评论的条数*/
	TextView commentText;
	/**用户的昵称*/
	TextView nameText;
	CicleViewHolder() {}
}
