package com.rennonix.util;

import java.io.File;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * 图片处理：头像的正方形裁剪和圆形裁剪
 */
public final class BitmapUtils {

	private BitmapUtils() {
	}

	/** 头像：先取中间的正方形，再裁成圆形 */
	public static Bitmap toAvatarBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		return toRoundedBitmap(cropBitmap(bitmap));
	}

	/** 取图片中间最大的正方形 */
	public static Bitmap cropBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int size = Math.min(width, height);
		return Bitmap.createBitmap(bitmap, (width - size) / 2, (height - size) / 2, size, size);
	}

	/** 把正方形图片裁成圆形，圆外透明 */
	public static Bitmap toRoundedBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Rect rect = new Rect(0, 0, size, size);
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** 裁剪图片时 Fragment 使用的请求码 */
	public static final int FRAGMENT_CROP_REQUEST = 99;

	/** 文件路径转 Uri，路径为空时返回空 */
	public static Uri toUri(String path) {
		if (path == null || path.length() == 0) {
			return null;
		}
		return Uri.fromFile(new File(path));
	}

	/** 新建一个存放图片的文件路径 */
	private static String newImagePath(Context context, String prefix) {
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, prefix + System.currentTimeMillis() + ".jpg").getAbsolutePath();
	}

	/** 裁剪 uri 指向的图片，结果写入返回的路径 */
	private static Intent cropIntent(Uri uri, String output) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 480);
		intent.putExtra("outputY", 480);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(output)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return intent;
	}

	/** 启动裁剪页面（请求码 requestCode），返回裁剪结果的路径 */
	public static String getImagePath(Activity activity, Uri uri, int requestCode) {
		String output = newImagePath(activity, "crop_");
		activity.startActivityForResult(cropIntent(uri, output), requestCode);
		return output;
	}

	/** Fragment 中裁剪，结果回到 Fragment 的请求码 99 */
	public static String getImagePath(Fragment fragment, Uri uri) {
		String output = newImagePath(fragment.getActivity(), "crop_");
		fragment.startActivityForResult(cropIntent(uri, output), FRAGMENT_CROP_REQUEST);
		return output;
	}

	/** 读取图片文件，文件不存在或无法解码时返回空 */
	public static Bitmap loadBitmap(String path) {
		if (validFile(path) == null) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	/** 文件存在时返回该文件，否则返回空 */
	public static File validFile(String path) {
		if (path == null || path.length() == 0) {
			return null;
		}
		File file = new File(path);
		return file.isFile() ? file : null;
	}

	/** 从相册选图 */
	private static Intent pickIntent() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		return intent;
	}

	public static void selectImage(Activity activity, int requestCode) {
		activity.startActivityForResult(pickIntent(), requestCode);
	}

	public static void selectImage(Fragment fragment, int requestCode) {
		fragment.startActivityForResult(pickIntent(), requestCode);
	}

	/** 拍照，照片写入返回的路径 */
	private static Intent captureIntent(String output) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(output)));
		return intent;
	}

	public static String captureImage(Activity activity, int requestCode) {
		String output = newImagePath(activity, "photo_");
		activity.startActivityForResult(captureIntent(output), requestCode);
		return output;
	}

	public static String captureImage(Fragment fragment, int requestCode) {
		String output = newImagePath(fragment.getActivity(), "photo_");
		fragment.startActivityForResult(captureIntent(output), requestCode);
		return output;
	}

	/** Uri 转成图片文件的路径：file 直接取路径；content 先查 DATA 列，查不到就把内容复制到本地文件 */
	public static String getRealPath(Uri uri, Context context) {
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		if (scheme == null || "file".equals(scheme)) {
			return uri.getPath();
		}
		android.database.Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null,
					null, null);
			if (cursor != null && cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				if (index >= 0 && cursor.getString(index) != null) {
					return cursor.getString(index);
				}
			}
		} catch (RuntimeException e) {
			// 没有 DATA 列的提供者，改为复制内容
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		String output = newImagePath(context, "pick_");
		java.io.InputStream in = null;
		java.io.OutputStream out = null;
		try {
			in = context.getContentResolver().openInputStream(uri);
			if (in == null) {
				return null;
			}
			out = new java.io.FileOutputStream(output);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return output;
		} catch (java.io.IOException e) {
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (java.io.IOException e) {
			}
		}
	}

	/** 只读图片头得到的宽度，读不出时为 -1 */
	public static int getImageWidth(String path) {
		return readBounds(path).outWidth;
	}

	/** 只读图片头得到的高度，读不出时为 -1 */
	public static int getImageHeight(String path) {
		return readBounds(path).outHeight;
	}

	private static BitmapFactory.Options readBounds(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		return options;
	}
}
