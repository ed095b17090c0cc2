/*
 * Holds the single image view of an avatar cell between recycles.
 */
package com.rennonix.adapter;

import android.widget.ImageView;

final class AvatarHolder {
	ImageView avatarView;
}
