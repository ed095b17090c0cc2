/*
 * Encodes text as a QR code with ZXing and copies the module matrix into an ARGB_8888 Bitmap of
 * the requested size, black for set modules and white for the rest.
 */
package com.rennonix.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * Renders ZXing QR matrices into Bitmaps.
 */
public final class QrCodeGenerator {

    /** Encodes the content as a QR code bitmap, or null on failure. */
    public static Bitmap createQrBitmap(String content, int width, int height) {
        Bitmap bitmap = null;
        BitMatrix matrix;
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // The content is encoded as UTF-8 so that non-ASCII text survives.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE,
                    width, height, hints);
            // Pixels are stored row by row: with width 200, the point x 3, y 2 lands at index
            // 2*200+3 = 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            // Only WriterException is caught, and it yields null; other exceptions from the writer
            // propagate to the caller.
            e.printStackTrace();
        }
        return bitmap;
    }
}
