/*
 * Handles a tap on an article row: marks the row's avatar as selected, returns that article's
 * dynamic URL under the "data" extra to the calling activity, and closes the share screen.
 */
package com.rennonix.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.R;
import com.rennonix.adapter.ArticleHolder;

final class ShareArticleItemClickListener implements AdapterView.OnItemClickListener {

    final ShareArticleActivity activity;

    ShareArticleItemClickListener(ShareArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's tag must be an ArticleHolder, or this cast throws.
        ArticleHolder holder = (ArticleHolder) view.getTag();
        holder.avatarView.setImageResource(R.drawable.article_selected);
        Intent data = new Intent();
        data.putExtra("data", activity.articles.get(position).getDynamic_url());
        // -1 equals Activity.RESULT_OK, so the caller receives the URL as a successful result.
        activity.setResult(-1, data);
        activity.finish();
    }
}
