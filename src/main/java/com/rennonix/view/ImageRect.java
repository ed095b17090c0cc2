/*
 * Mutable float rectangle (left, top, width, height) tied to a SmoothImageView. clone makes a
 * field-by-field copy, so later changes to the copy's coordinates leave the original alone, and
 * toString prints it as [left:… top:… width:… height:…].
 */
package com.rennonix.view;

final class ImageRect implements Cloneable {
	final SmoothImageView view;
	float height;
	float left;
	float top;
	float width;

	private ImageRect(SmoothImageView view) {
		this.view = view;
	}

	ImageRect(SmoothImageView view, byte b) {
		this(view);
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public final String toString() {
		return (new StringBuilder()).append("[left:").append(left)
				.append(" top:").append(top).append(" width:").append(width)
				.append(" height:").append(height).append("]").toString();
	}
}
