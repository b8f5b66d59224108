package com.torbedor.iReader.applock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 九宫格手势密码：手指依次连过的点组成密码（点的序号 0-8 连成的字符串），少于
 * MIN_POINT_COUNT 个点时回调 "-1"。密码保存在通用配置的 appLockPassword 中。
 */
public class LocusPassWordView extends View {

    /**
     * 最少连接的点数
     */
    public static final int MIN_POINT_COUNT = 4;
    /**
     * 清除图案前的停留时间
     */
    public static final long CLEAR_DELAY = 500;

    public TouchPoint[] points = new TouchPoint[9];
    public List<TouchPoint> selectedPoints = new ArrayList<>();
    public float pointRadius;
    public float moveX;
    public float moveY;
    public boolean drawing;
    public boolean error;
    public Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Timer timer = new Timer();
    public ClearPatternTask clearTask;
    public OnCompleteListener onCompleteListener;

    public interface OnCompleteListener {
        void onComplete(String password);
    }

    public LocusPassWordView(Context context) {
        super(context);
        init();
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        float stroke = Util.dipToPixel(getContext(), 3);
        normalPaint.setColor(getResources().getColor(R.color.public_white));
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(stroke);
        selectedPaint.setColor(getResources().getColor(R.color.app_theme_color));
        selectedPaint.setStrokeWidth(stroke);
        errorPaint.setColor(getResources().getColor(R.color.app_lock_orange));
        errorPaint.setStrokeWidth(stroke);
        for (int i = 0; i < points.length; i++) {
            points[i] = new TouchPoint();
            points[i].flagX = i % 3;
            points[i].flagY = i / 3;
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        onCompleteListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 九个点放在居中的正方形内，每格的中心为一个点
        float side = Math.min(w, h);
        float cell = side / 3;
        float left = (w - side) / 2;
        float top = (h - side) / 2;
        pointRadius = cell / 5;
        for (TouchPoint point : points) {
            point.x = left + cell * point.flagX + cell / 2;
            point.y = top + cell * point.flagY + cell / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint linePaint = error ? errorPaint : selectedPaint;
        for (int i = 1; i < selectedPoints.size(); i++) {
            TouchPoint from = selectedPoints.get(i - 1);
            TouchPoint to = selectedPoints.get(i);
            canvas.drawLine(from.x, from.y, to.x, to.y, linePaint);
        }
        if (drawing && !selectedPoints.isEmpty()) {
            TouchPoint last = selectedPoints.get(selectedPoints.size() - 1);
            canvas.drawLine(last.x, last.y, moveX, moveY, linePaint);
        }
        for (TouchPoint point : points) {
            canvas.drawCircle(point.x, point.y, pointRadius, normalPaint);
            if (selectedPoints.contains(point)) {
                canvas.drawCircle(point.x, point.y, pointRadius / 2, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        moveX = event.getX();
        moveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 新的输入开始时清掉上一次的图案和错误状态
                if (clearTask != null) {
                    clearTask.cancel();
                    clearTask = null;
                }
                clearPattern();
                drawing = true;
                selectPointAt(moveX, moveY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    selectPointAt(moveX, moveY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    if (!selectedPoints.isEmpty() && onCompleteListener != null) {
                        onCompleteListener.onComplete(selectedPoints.size() < MIN_POINT_COUNT ? "-1" : getPattern());
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void selectPointAt(float x, float y) {
        for (TouchPoint point : points) {
            if (!selectedPoints.contains(point) && Math.hypot(point.x - x, point.y - y) <= pointRadius * 2) {
                selectedPoints.add(point);
                return;
            }
        }
    }

    private String getPattern() {
        StringBuilder builder = new StringBuilder();
        for (TouchPoint point : selectedPoints) {
            builder.append(point.flagY * 3 + point.flagX);
        }
        return builder.toString();
    }

    public boolean isPasswordEmpty() {
        return TextUtils.isEmpty(ConfigMgr.getInstance().getGeneralConfig().appLockPassword);
    }

    public boolean verifyPassword(String password) {
        return !TextUtils.isEmpty(password) && password.equals(ConfigMgr.getInstance().getGeneralConfig().appLockPassword);
    }

    public void savePassword(String password) {
        ConfigMgr.getInstance().getGeneralConfig().setAppLockPassword(password);
    }

    /**
     * 图案停留 CLEAR_DELAY 后清除
     */
    public void clearPassword() {
        clearTask = new ClearPatternTask(this);
        timer.schedule(clearTask, CLEAR_DELAY);
    }

    /**
     * 把当前图案显示为错误状态
     */
    public void markError() {
        error = true;
        invalidate();
    }

    public void clearPattern() {
        selectedPoints.clear();
        error = false;
    }
}
