/*
 * Supplies the share dialog's grid cells, one per ShareType, each with an icon and a name. getView
 * inflates or reuses a cell and keeps its image and text views in a Holder stored as the view's
 * tag. initHolder picks a bundled icon from the type string and, when the entry has an icon URL,
 * also requests that image through the caching loader.
 */
package com.torbedor.iReader.Platform.Share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.read.R;

import util.StringUtils;

import java.util.List;

public class UIShareAdapter extends BaseAdapter {
    private List<ShareType> mList;
    private Context mCtx;

    /**
     * Stores the list as passed, without copying it, along with the application context that is
     * used for inflation.
     */
    public UIShareAdapter(List<ShareType> list, Context ctx) {
        mList = list;
        mCtx = ctx.getApplicationContext();
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid, and getItem then returns null for any position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareType item = (ShareType) getItem(position);
        Holder holder = null;
        View view = convertView;

        // A new cell gets a fresh Holder, and a recycled cell brings back the Holder stored in its
        // tag; the tag is written again in both cases.
        if (convertView == null) {
            holder = new Holder();
            view = (LinearLayout) LayoutInflater.from(mCtx).inflate(R.layout.share_item, null);
            holder.mIView = (ImageView) view.findViewById(R.id.share_icon_image);
            holder.mTView = (TextView) view.findViewById(R.id.share_tv);
        } else {
            holder = (Holder) convertView.getTag();
        }

        initHolder(holder, item);

        view.setTag(holder);

        return view;
    }

    private void initHolder(Holder holder, ShareType item) {

        if (item == null) {
            return;
        }

        if (item.mType.equals("sms")) {
            holder.mIView.setImageResource(R.drawable.share_icon_sms);
        } else if (item.mType.equals("facebook")) {
            holder.mIView.setImageResource(R.drawable.share_icon_facebook);
        } else if (item.mType.equals("google_plus")) {
            holder.mIView.setImageResource(R.drawable.share_icon_google_plus);
        } else if (item.mType.equals("weixin")) {
            holder.mIView.setImageResource(R.drawable.share_icon_wx);
        } else if (item.mType.equals("weixin_friend")) {
            holder.mIView.setImageResource(R.drawable.share_icon_wxf);
        } else if (item.mType.equals("twitter")) {
            holder.mIView.setImageResource(R.drawable.share_icon_other);
        } else if (item.mType.equals("line")) {
            holder.mIView.setImageResource(R.drawable.share_icon_line);
        } else if (item.mType.equals("other")) {
            holder.mIView.setImageResource(R.drawable.share_icon_other);
        } else if (item.mType.equals("invite")) {
            holder.mIView.setImageResource(R.drawable.share_icon_invite);
        }

        // For a non-empty icon URL, the loader gets a cache file path made of the cache directory
        // plus the MD5 of the URL, and a listener bound to this cell's image view. The bundled
        // icon above is set before this request is made.
        if (!StringUtils.isEmpty(item.mIconUrl)) {
            String filePath = PATH.getCacheDir() + MD5.getMD5(item.mIconUrl);
            VolleyLoader.getInstance().get(item.mIconUrl, filePath, VolleyLoader.getImageListener(holder.mIView, 0, 0));
        }

        holder.mTView.setText(item.mName);
    }

    class Holder {
        ImageView mIView;
        TextView mTView;
    }
}
