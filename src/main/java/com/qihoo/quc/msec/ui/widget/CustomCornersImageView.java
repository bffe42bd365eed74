/*
 * Image view that draws its drawable clipped to a circle or a rounded rectangle, chosen by the
 * shape attribute. The constructor reads the corner radius and shape from XML, and onMeasure makes
 * circles square. onDraw scales the drawable into an offscreen bitmap, masks it with a black shape
 * from getBitmap, and keeps the result through a weak reference. invalidate drops both the cached
 * result and the mask, so the next draw rebuilds them.
 */
package com.qihoo.quc.msec.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.qihoo.quc.msec.R;

import java.lang.ref.WeakReference;

public class CustomCornersImageView extends ImageView{
    /**
     * In dp; the constructor converts it with the display metrics, so on a density-2 screen the
     * default radius is 20 px.
     */
    private static final int DEFAULT_RADIUS = 10;
    
    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_ROUND_RECT = 1;

    /**
     * DST_IN keeps the image already drawn only where the mask is opaque, which cuts the image to
     * the mask's shape.
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private int cornerRadius;
    private int shape;
    private Paint paint = new Paint();
    private Bitmap maskBitmap;
    /**
     * Held weakly so the finished bitmap can be reclaimed under memory pressure; onDraw then
     * rebuilds it on the next draw.
     */
    private WeakReference<Bitmap> cachedBitmap;

    public CustomCornersImageView(Context context) {
        this(context, null);
    }

    public CustomCornersImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCornersImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.CustomCornersImageView);
        try {
            float defaultValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS,
                    getResources().getDisplayMetrics());
            cornerRadius = attributes.getDimensionPixelSize(
                    R.styleable.CustomCornersImageView_cornerRadius, (int) defaultValue);
            // The shape falls back to circle when the attribute is absent.
            shape = attributes.getInt(R.styleable.CustomCornersImageView_shape, SHAPE_CIRCLE);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Builds the mask: a new bitmap the size of the view with the shape filled in black; only its
     * alpha matters under DST_IN. Each call allocates a new bitmap.
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        if(shape == SHAPE_ROUND_RECT) {
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, paint);
        } else {
            canvas.drawCircle(getWidth()/2, getWidth()/2, getWidth()/2, paint);
        }
        return bitmap;
    }

    @Override
    public void invalidate() {
        // Clears the cached result and recycles the mask, so onDraw builds both again at the
        // current view size.
        cachedBitmap = null;
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = (cachedBitmap == null ? null : cachedBitmap.get());
        if (bitmap == null || bitmap.isRecycled()) {

            Drawable drawable = getDrawable();

            if (drawable != null) {
                int dWidth = drawable.getIntrinsicWidth();
                int dHeight = drawable.getIntrinsicHeight();
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas tempCanvas = new Canvas(bitmap);

                float scaleSize;
                if(shape == SHAPE_ROUND_RECT) {
                    // Rounded rect scales by the larger of the two ratios, so the drawable covers
                    // the whole view. For example, a 100x50 drawable in a 200x200 view scales by
                    // max(2, 4) = 4 to 400x200. It is drawn from the top-left corner, so the extra
                    // width on the right is cut off.
                    scaleSize = Math.max(getWidth()*1f/dWidth, getHeight()*1f/dHeight);
                } else {
                    // Circle scales the drawable's shorter side to the view width; for example,
                    // 300x200 in a 100-wide view scales by 0.5 to 150x100.
                    int size = Math.min(dWidth, dHeight);
                    scaleSize = getWidth()*1f/size;
                }
                drawable.setBounds(0, 0, (int) (dWidth * scaleSize), (int) (dHeight * scaleSize));
                drawable.draw(tempCanvas);
                if (maskBitmap == null || maskBitmap.isRecycled()) {
                    maskBitmap = getBitmap();
                }
                // The paint is reset here because it is shared with the final draw below.
                paint.reset();
                paint.setFilterBitmap(false);
                paint.setXfermode(xfermode);
                tempCanvas.drawBitmap(maskBitmap, 0, 0, paint);
                paint.setXfermode(null);
                canvas.drawBitmap(bitmap, 0, 0, null);
                cachedBitmap = new WeakReference<>(bitmap);
            }
        }
        // On a cache hit this is the only draw; when there is no drawable, nothing is drawn.
        if (bitmap != null) {
            paint.setXfermode(null);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Circle mode forces a square of the smaller measured side, so 120x80 becomes 80x80. The
        // mask and the scale, both based on width, rely on this.
        if(shape == SHAPE_CIRCLE) {
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        }
    }
}
