package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.safedk.android.utils.Logger;

import server.LocalServer;

/**
 * WebView for book pages served by LocalServer. It converts scroll offsets to and from fractions
 * of the scroll range. loadUrl shows a text page for a null URL, an empty URL or the server's base
 * URL. Some URLs go to an ACTION_VIEW intent instead of being loaded. Others are loaded after
 * applying a one-time zoom from setZoom, or else keeping the current scale.
 */
public class BookView_Web extends WebView {
    /**
     * Holds 0 until setZoom is called. Any value of 0 or more is applied once by loadUrl and then
     * set to -1.
     */
    public int pendingZoom;

    public BookView_Web(Context context) {
        super(context);
    }

    public BookView_Web(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookView_Web(Context context, AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 滚动到百分比
     *
     * @param sx 水平滚动百分比
     * @param sy 垂直滚动百分比
     */
    public void scrollToPercent(float sx, float sy) {
        // Fractions are multiplied by the full scroll range. For example, a vertical range of 2000
        // with sy 0.25 scrolls to y 500.
        scrollTo((int) (computeHorizontalScrollRange() * sx), (int) (computeVerticalScrollRange() * sy));
        invalidate();
    }

    public float getScrollXPercent() {
        int scrollRange = computeHorizontalScrollRange();
        int scrollX = getScrollX();
        // A range or offset of zero or less returns 0, which also avoids dividing by zero. Offset
        // 300 over range 1200 gives 0.25.
        if (scrollRange > 0 && scrollX > 0) return 1.0F * scrollX / scrollRange;
        return 0F;
    }
    public float getScrollYPercent() {
        int scrollY = getScrollY();
        int scrollRange = computeVerticalScrollRange();
        if(scrollY > 0 && scrollRange > 0){
            return scrollY * 1.0f / scrollRange;
        }
        return 0;
    }

    @Override
    public void loadUrl(String url) {
        LocalServer rd = LocalServer.getInstance();
        // The text page does not end the method, except for a null URL. The base URL itself still
        // falls through to the checks below.
        if (url == null || url.length() < 1 || rd.getBaseUrl().equalsIgnoreCase(url)) {
            loadDataWithBaseURL(null,
                    "<html><body><table width='100%25' height='100%25' border=0><tr><td align=center valign=middle><b><br><br>"
                            + (String.format("%s",url)) + "</b></td></tr></table></body></html>", "text/html", "UTF-8", null);
        }
        if (url == null) {
            return;
        }
        // Only the URL is lower-cased, while the base URL is compared as getBaseUrl returns it.
        if (url.toLowerCase().contains("b10/app")||(!url.toLowerCase().contains(rd.getBaseUrl()))) {
            try {
                Uri uri = Uri.parse(url);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                Context c = getContext();
                // Exceptions thrown by the launch, such as when no app handles the intent, are
                // caught below and only printed. The URL is then not loaded in this view.
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(c, it);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (pendingZoom >= 0) {
            setInitialScale(pendingZoom);
            pendingZoom = -1;
        }else{
            // With no pending zoom, the current scale is kept across the load. A scale of 1.5
            // becomes an initial scale of 150.
            int tempZoom = (int) (getScale() * 100.0f);
            setInitialScale(tempZoom);
        }

        super.loadUrl(url);
    }

    public void setZoom(int zoom) {
        pendingZoom = zoom;
    }
    
    public void release() {
        
    }






    /**
     * Logs a fixed message and then starts the activity. A null intent is skipped without
     * launching anything.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent == null  )
            return;
        context.startActivity(intent);
    }
}
