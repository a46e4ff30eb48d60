/*
 * Draws a bitmap by filling the drawable's bounds with an anti-aliased paint whose BitmapShader
 * samples the bitmap with clamped edges. onBoundsChange copies each new bounds into a RectF that
 * draw then fills, so nothing appears until bounds have been set. The intrinsic size is the
 * bitmap's pixel size, read once in the constructor.
 */
package app.learning;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class BitmapShaderDrawable extends Drawable {

    private final Paint paint = new Paint();
    private final Bitmap bitmap;
    private final RectF bounds = new RectF();
    private final int width;
    private final int height;

    public BitmapShaderDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint.setAntiAlias(true);
        paint.setDither(true);
        // With no shader matrix the bitmap sits at the canvas origin unscaled, and CLAMP extends
        // its edge pixels over any part of the bounds beyond it.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(bounds, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
    }


    @Override
    public void setAlpha(int alpha) {
        // Skips invalidation when the alpha is unchanged, which avoids a redundant redraw.
        if (paint.getAlpha() != alpha) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }


    @Override
    public void setDither(boolean dither) {
        paint.setDither(dither);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        paint.setFilterBitmap(filter);
        invalidateSelf();
    }
}
