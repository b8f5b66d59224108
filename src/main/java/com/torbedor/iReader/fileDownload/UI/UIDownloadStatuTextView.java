/*
 * Text view that shows a download state as an icon stretched over its whole area. setStatus picks
 * a bitmap from statusIcons by status code, swaps in the "ok" icon when the row is selected,
 * records the code, progress and a text color, and then redraws. draw paints that bitmap after the
 * normal text drawing. On the plugin main screen, setStatus also sets a content description on the
 * row, built from the plugin id and the status code.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;

public class UIDownloadStatuTextView extends AppCompatTextView {
    public Paint strokePaint;
	public Bitmap statusBitmap;
	/**
	 * Keyed by status code, with STATUS_OTHER_KEY for codes without a case of their own;
	 * loadBigIcons replaces the whole map.
	 */
	public Map<Integer, Bitmap> statusIcons;
	public boolean pressed;
	public TextPaint textPaint;
	public int textColor;
	/**
	 * Last code passed to setStatus, used to build the content description.
	 */
	public int statusCode;
	public double progress;
    public boolean selected;
    /**
     * Key for the fallback icon; any status code that setStatus does not list explicitly uses it.
     */
    public static final int STATUS_OTHER_KEY = 10000;

    public UIDownloadStatuTextView(Context context) {
        super(context);
        initResources();
    }
    public UIDownloadStatuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();

    }

    public UIDownloadStatuTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }
    
    /**
     * In the small icon set, status 4 has no entry and status 5 maps to null. For those codes,
     * setStatus stores a null bitmap and draw paints no icon unless the row is selected.
     */
    private void initResources()
    {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3.0f);
        
        Context context = getContext();
        statusIcons = new HashMap<Integer, Bitmap>();
        statusIcons.put(2, VolleyLoader.getInstance().get(context, R.drawable.download_icon_pause_up));
        statusIcons.put(1, VolleyLoader.getInstance().get(context, R.drawable.download_icon_run_up));
        statusIcons.put(6, VolleyLoader.getInstance().get(context, R.drawable.download_icon_ok_up));
        statusIcons.put(7, VolleyLoader.getInstance().get(context, R.drawable.download_icon_update));
        statusIcons.put(5, null);
        statusIcons.put(STATUS_OTHER_KEY, VolleyLoader.getInstance().get(context, R.drawable.download_icon_other_up));
    }

    /**
     * Switches to the large icons, which also cover statuses 4 and 5. It affects only later
     * setStatus calls, because the current statusBitmap is kept until then.
     */
    public void loadBigIcons()
    {
        Context context = getContext();
        statusIcons = new HashMap<Integer, Bitmap>();
        statusIcons.put(4, VolleyLoader.getInstance().get(context, R.drawable.download_icon_finish_big));
        statusIcons.put(2, VolleyLoader.getInstance().get(context, R.drawable.download_icon_pause_big));
        statusIcons.put(1, VolleyLoader.getInstance().get(context, R.drawable.download_icon_run_big));
        statusIcons.put(6, VolleyLoader.getInstance().get(context, R.drawable.download_icon_finish_big));
        statusIcons.put(7, VolleyLoader.getInstance().get(context, R.drawable.download_icon_complete_new_big));
        statusIcons.put(5, VolleyLoader.getInstance().get(context, R.drawable.download_icon_run_big));
        statusIcons.put(STATUS_OTHER_KEY, VolleyLoader.getInstance().get(context, R.drawable.download_icon_pause_big));
    }

    @Override
	public void draw(Canvas canvas)
    {
		super.draw(canvas);
        TextPaint paint = getPaint();
        canvas.getClipBounds();
        textPaint.setTextSize(paint.getTextSize());
        strokePaint.setColor(getResources().getColor(R.color.app_theme_color));
		// A recycled bitmap is skipped, because drawing one throws.
		if(statusBitmap != null && !statusBitmap.isRecycled()){
			strokePaint.setStyle(Paint.Style.FILL);
			canvas.save();
			// A null source rectangle takes the whole bitmap and scales it to the view's full
			// width and height.
			canvas.drawBitmap(statusBitmap, null, new Rect(0,0,getWidth(),getHeight()), null);
			canvas.restore();
		}
	}
	
    @Override
    public void setPressed(boolean pressed)
    {
    	super.setPressed(pressed);
    	this.pressed = pressed;
        this.postInvalidate();
    }

    /**
     * For example, status 3 falls to the default branch and gets the fallback icon and load color,
     * while status 6 gets its own icon and the selected color.
     */
    public void setStatus(int statusCode, double progress,boolean isSelected)
    {
        selected = isSelected;
	    Context context = getContext();
	    Resources res = context.getResources();
	    // Finish color is the default; only the 6, default and selected paths change it.
	    textColor = res.getColor(R.color.color_download_status_finish);
	    int color;
	    switch (statusCode) {
	        case 5:
	        case 1:
	        case 4:
	            statusBitmap = statusIcons.get(statusCode);
	            break;
	        case 6:
                color = R.color.color_download_status_selected;
	            textColor = res.getColor(color);
	            statusBitmap = statusIcons.get(statusCode);
	            break;
	        case 7:
	            statusBitmap = statusIcons.get(statusCode);
	            break;
	        case 2: {
	            statusBitmap = statusIcons.get(statusCode);
	            break;
	        }
	        default:
	            statusBitmap = statusIcons.get(STATUS_OTHER_KEY);
	            color = R.color.color_download_status_load;
	            textColor = res.getColor(color);
	            break;
        }
        // Selection overrides both the icon and the color whatever the status; a paused (2) but
        // selected row shows the "ok" icon.
        if (selected)
        {
            statusBitmap = VolleyLoader.getInstance().get(context, R.drawable.download_icon_ok_up);
            textColor = res.getColor(R.color.color_download_status_selected);
        }
	    this.statusCode = statusCode;
	    this.progress = progress;
        // The description is updated before the redraw is requested.
        setPluginDesc();
        invalidate();
    }


    /**
     * 插件按钮状态描述
     */
    private void setPluginDesc(){
        // The content description is set only on the plugin main screen, where the row view two
        // levels up carries a PluginViewHolder tag.
        if (APP.getCurrActivity() instanceof ActivityPluginMain){
            // Either parent can be null when the view is detached, so each level is checked before
            // going up.
            View parent=(View) getParent();
            if(parent!=null){
                View grandParent=(View) parent.getParent();
                if(grandParent!=null){
                    Object object=grandParent.getTag();
                    String packageName=null;
                    // Only a PluginViewHolder tag yields an id; any other tag leaves packageName
                    // null, and no description is set.
                    if(object instanceof ActivityPluginMain.PluginViewHolder){
                        packageName=((ActivityPluginMain.PluginViewHolder) object).pluginInfo.pluginId;
                    }
                    if(packageName!=null){
                        setPluginDesc(grandParent,packageName,statusCode);
                    }
                }
            }
        }
    }

    /**
     * Handles three plugin ids, compared ignoring case, each with its own prefix. States map as 0
     * to start_download, 1 to downloading, 2 to paused, 4 and 6 to installed, and anything else to
     * downloading; for example "PLUGIN_TTS" with state 6 gives "tts_plugin/installed". Other ids
     * get no description.
     */
    private void setPluginDesc(View view,String packageName,int state){
        if(packageName!=null) {
            //pdf
            if(packageName.equalsIgnoreCase("pluginwebdiff_pdf")){
                String state_text = "";
                switch (state) {
                    case 0:
                        state_text = "start_download";
                        break;
                    case 1:
                        state_text = "downloading";
                        break;
                    case 4:
                    	state_text = "installed";
                    	break;
                    case 6:
                    	state_text = "installed";
                    	break;
                    case 2:
                        state_text = "paused";
                        break;
                    default:
                        state_text = "downloading";
                        break;
                }
                Util.setContentDesc(view,"PDF_plugin/"+state_text);
                // tts
            }else if(packageName.equalsIgnoreCase("plugin_tts")){
                String state_text = "";
                switch (state) {
                    case 0:
                        state_text = "start_download";
                        break;
                    case 1:
                        state_text = "downloading";
                        break;
                    case 4:
                        state_text = "installed";
                        break;
                    case 6:
                    	state_text = "installed";
                    	break;
                    case 2:
                        state_text = "paused";
                        break;
                    default:
                        state_text = "downloading";
                        break;
                }
                Util.setContentDesc(view,"tts_plugin/"+state_text);
            }    else  if(packageName.equalsIgnoreCase("plugin_office")){
                String state_text = "";
                switch (state) {
                    case 0:
                        state_text = "start_download";
                        break;
                    case 1:
                        state_text = "downloading";
                        break;
                    case 4:
                        state_text = "installed";
                        break;
                    case 6:
                    	state_text = "installed";
                    	break;
                    case 2:
                        state_text = "paused";
                        break;
                    default:
                        state_text = "downloading";
                        break;
                }
                Util.setContentDesc(view,"office_plugin/"+state_text);
            }
        }
    }
    
}
