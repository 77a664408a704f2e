/*
 * Decodes an image file into a Bitmap scaled down by a power of two, so that neither side exceeds
 * 1000 pixels. A first pass reads only the bounds, and a second stream on the same file does the
 * real decode with the chosen inSampleSize.
 */
package com.telnelix.yucitest.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/** 
*@ClassName: BitmapUtils
*@Description: 解析图片类
*
*/
public class BitmapUtils {
	public static int sampleSize = 0;

	public static ArrayList<Photo2> pendingTasks = new ArrayList<Photo2>();

	public static Bitmap decodeSampledBitmap(String src) throws IOException {
		File file = new File(src);

		BufferedInputStream inputStream = new BufferedInputStream(
				new FileInputStream(file));

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(inputStream, null, opts);
		int sampleSize = 0;

		inputStream.close();
		// Each step halves both sides. For 3000x2000, step 1 gives 1500x1000 and the width is
		// still over 1000; step 2 gives 750x500, so inSampleSize becomes 4.
		while (opts.outWidth >> sampleSize > 1000
				|| opts.outHeight >> sampleSize > 1000) {
			sampleSize++;
		}

		// The bounds pass consumed and closed the first stream, so the file is opened again.
		inputStream = new BufferedInputStream(new FileInputStream(file));
		double pow = Math.pow(2.0D, sampleSize);// 采样率取2的幂，使宽高都不超过1000

		opts.inSampleSize = ((int) pow);

		opts.inJustDecodeBounds = false;
		try {
			return BitmapFactory.decodeStream(inputStream, null, opts);
		} finally {
			inputStream.close();
		}
	}
}
