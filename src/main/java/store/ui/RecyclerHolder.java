/*
 * ViewHolder that caches child views by id and offers chained setters for text and images.
 * pendingUrls records, per view id, the url last requested through loadImage. HolderImageListener
 * checks it before drawing, so an image set directly, or a newer url, causes older results to be
 * dropped.
 */
package store.ui;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.cache.VolleyLoader;

public class RecyclerHolder extends RecyclerView.ViewHolder {
    /**
     * Cache from view id to child view, filled lazily by findView.
     */
    private SparseArray<View> views;
    private Context context;
    final SparseArray<String> pendingUrls = new SparseArray<>();

    private RecyclerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<View>(6);
    }

    public static RecyclerHolder create(Context context, View view) {
        return new RecyclerHolder(context, view);
    }


    public SparseArray<View> getViews() {
        return views;
    }

    /**
     * The first lookup searches the item view, and later ones hit the cache. A missing id stores
     * null and is searched again next time. The cast is unchecked, so a wrong target type fails
     * with a ClassCastException where the caller assigns the result.
     */
    public <T extends View> T findView(int viewId) {
        View target = views.get(viewId);
        if (target == null) {
            target = itemView.findViewById(viewId);
            views.put(viewId, target);
        }
        return (T) target;
    }

    public RecyclerHolder setText2(int viewID, String text) {
        TextView view = findView(viewID);
        view.setText(text);
        return this;
    }

    public RecyclerHolder setImageResource2(int viewID, int resID) {
        ImageView view = findView(viewID);
        // Clearing the pending url stops an in-flight load from replacing this image.
        pendingUrls.remove(viewID);
        view.setImageResource(resID);
        return this;
    }

    public RecyclerHolder setImageBitmap2(int viewID, Bitmap bm) {
        ImageView view = findView(viewID);
        // For the same reason, an earlier loadImage result can no longer overwrite this bitmap.
        pendingUrls.remove(viewID);
        view.setImageBitmap(bm);
        return this;
    }

    public RecyclerHolder loadImage(int viewID, String url) {
        // The url is remembered per view, so a recycled holder drops a bitmap meant for an
        // earlier row.
        pendingUrls.put(viewID, url);
        VolleyLoader.getInstance().get(url, null, new HolderImageListener(this, viewID, url));
        return this;
    }
}
