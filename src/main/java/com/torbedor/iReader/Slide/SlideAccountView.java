/*
 * Shows the signed-in account's avatar in a circular image view. invalidateHeadPic reads the
 * avatar URL from the Account singleton. When the URL is empty it shows the bundled default
 * avatar; otherwise it asks VolleyLoader to fetch the image, using a cache path derived from the
 * URL. The listener then swaps in the fetched bitmap, or the default avatar on error.
 */
package com.torbedor.iReader.Slide;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

import util.BitmapUtil;

public class SlideAccountView extends CircleImageView{

	public int loadCount;


	public SlideAccountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SlideAccountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlideAccountView(Context context) {
		super(context);
	}

	//获取用户头像
	public void invalidateHeadPic() {
		final String avatar = Account.getInstance().getUserAvatar();
		LOG.I("LOG", "avatar:" + avatar);
		if (TextUtils.isEmpty(avatar)) {
			setImageResource(R.drawable.user_profile_default_avatar);
			invalidate();
			return;
		}

		VolleyLoader.getInstance().get(avatar, PATH.getCacheHashPath(avatar), new ImageListener() {
					@Override
					public void onErrorResponse(ErrorVolley error) {
						setImageResource(R.drawable.user_profile_default_avatar);
						invalidate();
					}
					@Override
					public void onResponse(ImageContainer response, boolean isImmediate) {
						// A bitmap that was recycled in the meantime is skipped, so whatever image
						// was shown before stays in place.
						if(!BitmapUtil.isBitmapRecycled(response.bitmap)){
							setImageBitmap(response.bitmap);
							invalidate();
						}
					}
				});
	}
}
