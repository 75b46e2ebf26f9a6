package com.lanvitia.peopledesk.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a bitmap fitted in the view with a crop window over it. Dragging near an edge or corner
 * moves that edge, dragging inside moves the window. {@link #getCroppedImage()} cuts the window's
 * area out of the bitmap.
 */
public class CropImageView extends AppCompatImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private static final float TOUCH_SLOP_DP = 24f;
    private static final float MIN_SIZE_DP = 40f;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGuidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint();
    private final RectF mImageRect = new RectF();
    private final RectF mCropRect = new RectF();
    private Bitmap mBitmap;
    private Guidelines mGuidelines = Guidelines.ON_TOUCH;
    private float mPaddingRatio = 0.1f;
    private boolean mTouching;
    private boolean mLeft, mTop, mRight, mBottom;
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mGuidelinePaint.setColor(0xAAFFFFFF);
        mGuidelinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mShadePaint.setColor(0x88000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        super.setImageBitmap(bitmap);
        resetCropRect();
    }

    public void setGuidelines(Guidelines guidelines) {
        mGuidelines = guidelines;
        invalidate();
    }

    public void setInitialCropWindowPaddingRatio(float ratio) {
        mPaddingRatio = ratio;
        resetCropRect();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            resetCropRect();
        }
    }

    private void resetCropRect() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mImageRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        getImageMatrix().mapRect(mImageRect);
        mImageRect.offset(getPaddingLeft(), getPaddingTop());
        float dx = mImageRect.width() * mPaddingRatio;
        float dy = mImageRect.height() * mPaddingRatio;
        mCropRect.set(mImageRect.left + dx, mImageRect.top + dy, mImageRect.right - dx, mImageRect.bottom - dy);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mCropRect.isEmpty()) {
            return;
        }
        canvas.drawRect(mImageRect.left, mImageRect.top, mImageRect.right, mCropRect.top, mShadePaint);
        canvas.drawRect(mImageRect.left, mCropRect.bottom, mImageRect.right, mImageRect.bottom, mShadePaint);
        canvas.drawRect(mImageRect.left, mCropRect.top, mCropRect.left, mCropRect.bottom, mShadePaint);
        canvas.drawRect(mCropRect.right, mCropRect.top, mImageRect.right, mCropRect.bottom, mShadePaint);
        if (mGuidelines == Guidelines.ON || (mGuidelines == Guidelines.ON_TOUCH && mTouching)) {
            float w = mCropRect.width() / 3, h = mCropRect.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mCropRect.left + w * i, mCropRect.top, mCropRect.left + w * i, mCropRect.bottom, mGuidelinePaint);
                canvas.drawLine(mCropRect.left, mCropRect.top + h * i, mCropRect.right, mCropRect.top + h * i, mGuidelinePaint);
            }
        }
        canvas.drawRect(mCropRect, mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        float slop = TOUCH_SLOP_DP * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLeft = Math.abs(x - mCropRect.left) < slop;
                mRight = !mLeft && Math.abs(x - mCropRect.right) < slop;
                mTop = Math.abs(y - mCropRect.top) < slop;
                mBottom = !mTop && Math.abs(y - mCropRect.bottom) < slop;
                mTouching = mLeft || mRight || mTop || mBottom || mCropRect.contains(x, y);
                mLastX = x;
                mLastY = y;
                invalidate();
                return mTouching;
            case MotionEvent.ACTION_MOVE:
                if (mTouching) {
                    moveCropRect(x - mLastX, y - mLastY);
                    mLastX = x;
                    mLastY = y;
                    invalidate();
                }
                return true;
            default:
                mTouching = false;
                invalidate();
                return true;
        }
    }

    private void moveCropRect(float dx, float dy) {
        float min = MIN_SIZE_DP * getResources().getDisplayMetrics().density;
        if (!mLeft && !mRight && !mTop && !mBottom) {
            dx = Math.max(mImageRect.left - mCropRect.left, Math.min(dx, mImageRect.right - mCropRect.right));
            dy = Math.max(mImageRect.top - mCropRect.top, Math.min(dy, mImageRect.bottom - mCropRect.bottom));
            mCropRect.offset(dx, dy);
            return;
        }
        if (mLeft) {
            mCropRect.left = Math.max(mImageRect.left, Math.min(mCropRect.left + dx, mCropRect.right - min));
        }
        if (mRight) {
            mCropRect.right = Math.min(mImageRect.right, Math.max(mCropRect.right + dx, mCropRect.left + min));
        }
        if (mTop) {
            mCropRect.top = Math.max(mImageRect.top, Math.min(mCropRect.top + dy, mCropRect.bottom - min));
        }
        if (mBottom) {
            mCropRect.bottom = Math.min(mImageRect.bottom, Math.max(mCropRect.bottom + dy, mCropRect.top + min));
        }
    }

    /**
     * The part of the bitmap under the crop window; the whole bitmap when nothing is laid out yet.
     */
    public Bitmap getCroppedImage() {
        if (mBitmap == null) {
            return null;
        }
        if (mCropRect.isEmpty()) {
            return mBitmap;
        }
        RectF rect = new RectF(mCropRect);
        rect.offset(-getPaddingLeft(), -getPaddingTop());
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapRect(rect);
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int right = Math.min(mBitmap.getWidth(), Math.round(rect.right));
        int bottom = Math.min(mBitmap.getHeight(), Math.round(rect.bottom));
        if (right <= left || bottom <= top) {
            return mBitmap;
        }
        return Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
    }
}
