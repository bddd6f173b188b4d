/*
 * Center-crops a bitmap to the target aspect ratio and draws it into a new bitmap clipped by a
 * rounded rectangle whose four corner radii can differ. Radii are given in target-size pixels at
 * construction. In a they are scaled to the cropped bitmap's size, and a also picks the crop size,
 * offsets the shader to center it and paints the rounded path.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

/**
 * 圆角转角
 *
 */
public class CornerBitmapTransformation implements yf7<Bitmap> {

	public qx bitmapPool;
	public float topLeftRadius;
	public float bottomLeftRadius;
	public float topRightRadius;
	public float bottomRightRadius;
	public boolean hasTopLeft;
	public boolean hasBottomLeft;
	public boolean hasTopRight;
	public boolean hasBottomRight;

	/**
	 * exp:4个角度的各自圆形角度不一样
	 *
	 * @param context
	 * @param topLeftRadius     左上角圆形角度（单位像素）
	 * @param bottomLeftRadius  左下角圆形角度（单位像素）
	 * @param topRightRadius    右上角圆形角度（单位像素）
	 * @param bottomRightRadius 右下角圆形角度（单位像素）
	 */
	public CornerBitmapTransformation(Context context, float topLeftRadius, float bottomLeftRadius, float topRightRadius, float bottomRightRadius) {
		this.bitmapPool = com.bumptech.glide.a.e(context).h();
		this.topLeftRadius = topLeftRadius;
		if (topLeftRadius != 0) {
			hasTopLeft = true;
		}
		this.bottomLeftRadius = bottomLeftRadius;
		if (bottomLeftRadius != 0) {
			hasBottomLeft = true;
		}
		this.topRightRadius = topRightRadius;
		if (topRightRadius != 0) {
			hasTopRight = true;
		}
		this.bottomRightRadius = bottomRightRadius;
		if (bottomRightRadius != 0) {
			hasBottomRight = true;
		}
	}

	@yx4
	@Override
	public l56<Bitmap> a(@yx4 Context context, @yx4 l56<Bitmap> resource, int outWidth, int outHeight) {
		Bitmap source = resource.get();
		int finalWidth, finalHeight;
		float scale;
		// The crop keeps the source's full width or height and cuts the other side to the
		// outWidth:outHeight ratio. E.g. a 1000x800 source with out 400x200 gives 1000x500; if the
		// cut side would exceed the source, the other side is cut instead.
		if (outWidth > outHeight) {
			// 横屏
			finalWidth = source.getWidth();
			// 缩放比
			scale = outHeight / (float) outWidth;
			finalHeight = (int) (source.getWidth() * scale);
			if (finalHeight > source.getHeight()) {
				finalHeight = source.getHeight();
				scale = outWidth / (float) outHeight;
				finalWidth = (int) (source.getHeight() * scale);
			}
		} else if (outWidth < outHeight) {
			// 竖屏
			finalHeight = source.getHeight();
			scale = outWidth / (float) outHeight;
			finalWidth = (int) (source.getHeight() * scale);
			if (finalWidth > source.getWidth()) {
				finalWidth = source.getWidth();
				scale = outHeight / (float) outWidth;
				finalHeight = (int) (source.getWidth() * scale);
			}
		} else {
			// 正方形
			finalWidth = finalHeight = Math.min(source.getWidth(), source.getHeight());
		}

		// Ratio of crop size to target size: continuing the example, 500/200 = 2.5, so a 10 px
		// radius becomes 25 px in the output bitmap.
		scale = finalHeight / (float) outHeight;
		// 缩放圆角半径
		float scaledTopLeft = topLeftRadius * scale;
		float scaledBottomLeft = bottomLeftRadius * scale;
		float scaledTopRight = topRightRadius * scale;
		float scaledBottomRight = bottomRightRadius * scale;

		// Falls back to a freshly created ARGB_8888 bitmap when bitmapPool.e returns null.
		Bitmap output = bitmapPool.e(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
		if (output == null) {
			output = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		// Half the trimmed amount on each axis; for 1000x800 cropped to 1000x500, dy = 150, so the
		// shader is shifted up 150 px to keep the middle.
		int dx = (source.getWidth() - finalWidth) / 2;
		int dy = (source.getHeight() - finalHeight) / 2;
		if (dx != 0 || dy != 0) {
			Matrix matrix = new Matrix();
			// 假定图片缩放首先是中心缩放,移动坐标+裁减
			matrix.setTranslate(-dx, -dy);
			shader.setLocalMatrix(matrix);
		}

		paint.setShader(shader);
		paint.setAntiAlias(true);

		RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
		// Path radii come as x/y pairs in clockwise order from the top-left corner: top-left,
		// top-right, bottom-right, bottom-left.
		float[] radii = new float[8];
		radii[0] = radii[1] = scaledTopLeft;
		radii[2] = radii[3] = scaledTopRight;
		radii[4] = radii[5] = scaledBottomRight;
		radii[6] = radii[7] = scaledBottomLeft;
		Path path = new Path();
		path.addRoundRect(rect, radii, Path.Direction.CW);
		canvas.drawPath(path, paint);

		return ux.d(output, bitmapPool);
	}

	@Override
	public void b(@yx4 MessageDigest messageDigest) {

	}
}
