/*
 * A TextView drawn as a download button for an item in a skin list. It draws an outline and fills
 * it from the left in proportion to progress / maxProgress, then draws its text on top. Its colour
 * follows downloadStatus: red when not yet downloaded (0), green otherwise. When inUse is set, it
 * shows only a grey outline. setDownloadStatus and setUse update the caption here and on a
 * companion bgText view, so setBgText must be called before either of them.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * 主题列表进度条控件
 */
public class GuiSkinTextView extends AppCompatTextView {
    /**
     * This is the TextView's own text paint, not a separate Paint, so the stroke, style and colour
     * changes below are made on the paint used for the text.
     */
    public Paint paint;
    public double progress;
    public double maxProgress = 100;
    /**
     * Status code read by setDownloadStatus: 0 free download, 1 pause, 2 resume, 3 waiting, 4
     * ready to use. Only 0 versus non-zero affects the bar colour.
     */
    public int downloadStatus = 0;
    public TextView bgText;

    public void setBgText(TextView bgText) {
        this.bgText = bgText;
    }


    public boolean inUse;
    public Context context;

    public GuiSkinTextView(Context context) {
        super(context);
        init(context);
    }

    public GuiSkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = getPaint();
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (!inUse) {
            paint.setAntiAlias(true);
            paint.setStrokeWidth(3);
            if (downloadStatus == 0) {
                paint.setARGB(255, 232, 85, 77);
            } else {
                paint.setARGB(255, 139, 185, 0);
            }
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 0, 0, paint);
            // The clip limits the next fill to the progress fraction. For example, a width of 200
            // with progress 30 of 100 fills the left 60 pixels. The clip is never restored, so the
            // text drawn by super.onDraw is clipped to the same fraction.
            canvas.clipRect(0, 0, (int) (getWidth() * progress / maxProgress), getHeight());
            paint.setStyle(Paint.Style.FILL);
            //内部填充
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 0, 0, paint);
            // The stroke width is reset because the paint is shared with the text rendering.
            paint.setStrokeWidth(0);
        } else {
            paint.setAntiAlias(true);
            paint.setStrokeWidth(3);
            paint.setARGB(255, 153, 153, 153);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 0, 0, paint);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }

    public void setMaxProgress(int max) {
        this.maxProgress = max;
    }

    public void setProgress(double p) {
        this.progress = p;
    }

    public void setUse(boolean use) {
        this.inUse = use;
        // An item in use shows the in-use caption and clears the companion text. Otherwise only
        // the colours are changed, and the bgText colour is chosen from the current
        // downloadStatus.
        if (use) {
            setTextColor(APP.getResources().getColor(R.color.skin_list_usetext_color));
            setText(APP.getString(R.string.skin_list_useing));
            bgText.setText("");
        } else {
            setTextColor(APP.getResources().getColor(R.color.public_white));
            if (downloadStatus == 0) {
                bgText.setTextColor(APP.getResources().getColor(R.color.skin_list_text_color2));
            } else {
                bgText.setTextColor(APP.getResources().getColor(R.color.skin_list_text_color));
            }
        }
        this.invalidate();
    }

    public void setDownloadStatus(int status) {
        downloadStatus = status;
        switch (status) {
            case 1:
                setText(APP.getString(R.string.skin_list_pause));
                bgText.setText(APP.getString(R.string.skin_list_pause));
                bgText.setTextColor(APP.getResources().getColor(R.color.skin_list_text_color));
                break;
            case 3:
                setText(APP.getString(R.string.skin_list_waiting));
                bgText.setText(APP.getString(R.string.skin_list_waiting));
                break;
            case 4:
                // Status 4 also zeroes progress, so the bar fill disappears once the item is
                // ready. The other statuses leave progress unchanged.
                progress = 0;
                setText(APP.getString(R.string.skin_list_use));
                bgText.setText(APP.getString(R.string.skin_list_use));
                break;
            case 0:
                setText(APP.getString(R.string.skin_list_free_download));
                bgText.setText(APP.getString(R.string.skin_list_free_download));
                break;
            case 2:
                setText(APP.getString(R.string.skin_list_resume));
                bgText.setText(APP.getString(R.string.skin_list_resume));
                break;
        }
        this.invalidate();
    }


}
