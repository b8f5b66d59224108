package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.read.R;
/**
 * Shows the image as a circle filled through a BitmapShader, with an optional stroked ring on top.
 * Scaling is fixed to CENTER_CROP, and the crop is done by shaderMatrix, not by ImageView.
 */
public class CircleImageView extends AppCompatImageView {

    /** The ScaleType of this class. */
    public static final ImageView.ScaleType DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP;

    /** The Config of image. This is used to create a Bitmap. */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /** The default color of border. */
    public static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    public static final int FLAG_SET = 1;

    public static final int FLAG_UNSET = 0;

    /** The Shader for the Bitmap. */
    public BitmapShader shader;

    /** The width of image. */
    public int imageWidth;

    /** The height of image. */
    public int imageHeight;

    /** The border color of this view. */
    public int borderColor = DEFAULT_BORDER_COLOR;

    /** The border width of this view. */
    public int borderWidth = 0;

    /** The rect inside the border of this view. */
    public final RectF innerRect = new RectF();

    /** The rect of this view. */
    public final RectF viewRect = new RectF();

    /** The matrix for shader. */
    public final Matrix shaderMatrix = new Matrix();

    /** The Paint of image. */
    public final Paint imagePaint = new Paint();

    /** The Paint of border. */
    public final Paint borderPaint = new Paint();

    /** The Bitmap of image. */
    public Bitmap image;

    /** The radius of the image circle. */
    public float circleRadius;

    /** The length of the border's radius */
    public float borderRadius;

    /** The indicator of whether the view is ready. */
    public boolean viewReady;

    /** Whether an update was requested before the view was ready. */
    public boolean setupPending;

    /** Constructor. */
    public CircleImageView(Context context) {
        super(context);
        initView();
    }

    /** Constructor. */
    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Constructor. */
    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // apply the attributes
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CircleImageView, defStyle, 0);

        borderWidth = a.getDimensionPixelSize(
                R.styleable.CircleImageView_CircleBorderWidth, 0);
        borderColor = a.getColor(
                R.styleable.CircleImageView_CircleBorderColor, DEFAULT_BORDER_COLOR);
        
        // The TypedArray must be recycled after its values are read and before anything else uses
        // it.
        a.recycle();
        
        // setup the view
        initView();
    }

    /**
     * @see android.widget.ImageView#getScaleType()
     */
    public ImageView.ScaleType getScaleType() {
        // Always reports CENTER_CROP, because updateMatrix only implements that scaling.
        return DEFAULT_SCALE_TYPE;
    }

    /**
     * Get the border color of this view.
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Get the border width of this view.
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Set the border color of this view.
     * 
     * @param borderColor The color to set for border 
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }
        
        this.borderColor = borderColor;
        this.borderPaint.setColor(borderColor);
        
        // A colour change leaves the geometry as it is, so a redraw is enough. No shader rebuild
        // is needed.
        invalidate();
    }

    /**
     * Set the border width of this view.
     * 
     * @param borderWidth The width to set for border
     */
    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }
        
        // A width change moves both radii and the shader offset, so everything is recomputed.
        this.borderWidth = borderWidth;
        updateShader();
    }

    /**
     * @see android.widget.ImageView#setImageBitmap(android.graphics.Bitmap)
     */
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);

        this.image = bm;
        
        updateShader();
    }

    /**
     * @see android.widget.ImageView#setImageDrawable(android.graphics.drawable.Drawable)
     */
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

        // Drawables that are not bitmaps are drawn into a new bitmap. The result may be null, and
        // then no shader is built.
        this.image = toBitmap(drawable);
        
        updateShader();
    }

    /**
     * @see android.widget.ImageView#setImageResource(int)
     */
    public void setImageResource(int resId) {
        super.setImageResource(resId);

        this.image = toBitmap(getDrawable());
        
        updateShader();
    }

    /**
     * @see android.widget.ImageView#setImageURI(android.net.Uri)
     */
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);

        this.image = toBitmap(getDrawable());
        
        updateShader();
    }

    /**
     * @see android.widget.ImageView#setScaleType(android.widget.ImageView.ScaleType)
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Any other scale type throws. Passing CENTER_CROP does nothing, because initView already
        // applied it.
        if (scaleType != DEFAULT_SCALE_TYPE) {
          throw new IllegalArgumentException(String.format(
                  "ScaleType %s not supported.", scaleType));
        }
    }

    /**
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        // The centre uses integer halves, so a width of 101 puts it at 50.
        canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, circleRadius, imagePaint);
        
        if (borderWidth != 0) {
            canvas.drawCircle(getWidth() >> 1, getHeight() >> 1, borderRadius, borderPaint);
        }
    }

    /**
     * @see android.view.View#onSizeChanged(int, int, int, int)
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        updateShader();
    }
    
    
    /**
     * Init the view.
     */
    private void initView() {
        // Calls the superclass directly, because the override here only validates the value.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        
        // setImageDrawable can run from the superclass constructor before this point. That call
        // only sets setupPending. Neither setupPending nor image has a field initializer, so
        // values written that early survive to here.
        this.viewReady = true;
        
        if (this.setupPending) {
            updateShader();
            this.setupPending = false;
        }
    }

    /**
     * Update the matrix of the shader.
     */
    private void updateMatrix() {
        float scale;
        float dx;
        float dy;

        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying instead of dividing. Image 200x100 in inner
        // 100x100 gives 20000 > 10000, so it is fitted by height: scale 1, dx = (100 - 200) * 0.5
        // = -50, and the sides are cropped.
        final float srcWidth = imageWidth * innerRect.height();
        final float srcHeight = imageHeight * innerRect.width();
        if (srcWidth > srcHeight) {
            scale = innerRect.height() / imageHeight;
            dx = (innerRect.width() - imageWidth * scale) * 0.5f;
            dy = 0;
        } else {
            scale = innerRect.width() / imageWidth;
            dx = 0;
            dy = (innerRect.height() - imageHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Offsets are rounded to whole pixels, then shifted by borderWidth so the image starts
        // inside innerRect.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }

    /**
     * Update the shader and the Paint of border, image etc.
     */
    private void updateShader() {
        // Calls made before initView are deferred and replayed once from there.
        if (!viewReady) {
            setupPending = true;
            return;
        }

        // With no image, the previous shader and radii are kept.
        if (null == image) {
            return;
        }
        
        shader = new BitmapShader(image, Shader.TileMode.CLAMP,
                                    Shader.TileMode.CLAMP);

        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        imageHeight = this.image.getHeight();
        imageWidth = this.image.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());
        // The stroke is centred on the circle path, so half the border width is taken off. View
        // 100x80 with border 4 gives min(38, 48) = 38, and the ring spans radii 36 to 40.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f,
                                (viewRect.width() - borderWidth) / 2.0f);
        
        // The inner box is 2 * borderWidth smaller than the view on each axis.
        innerRect.set(borderWidth, borderWidth,
                viewRect.width() - borderWidth,
                viewRect.height() - borderWidth);
        // With the same numbers the inner box is 92x72, so the radius is 36. That meets the inner
        // edge of the ring.
        circleRadius = Math.min(innerRect.height() / 2.0f, innerRect.width() / 2.0f);

        this.updateMatrix();
        invalidate();
    }

    /**
     * Convert the Drawable into Bitmap.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap rather than a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable becomes one pixel, which the shader matrix scales up to fill the
                // circle.
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            
            return bitmap;
        } catch (OutOfMemoryError | IllegalArgumentException e) {
            return null;
        }
    }

}
