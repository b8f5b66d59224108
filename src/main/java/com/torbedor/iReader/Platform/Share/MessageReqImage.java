/*
 * A share request with an image, where mImageURL holds either a local file path or an http(s)
 * address. getImage picks the loading method from that form.
 */
package com.torbedor.iReader.Platform.Share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;

import util.StringUtil;
import util.BitmapUtil;

public class MessageReqImage extends MessageReq
{
	/** 图片地址或者路径 */
	public String mImageURL;

	public MessageReqImage(String title, String content, String summary, String pos, String msgType, String image)
	{
		super(title, content, summary, pos, msgType);
		mImageURL = image;
	}

	public boolean hasImage()
	{
		if (isLocal())
		{
			return true;
		}
		else if (isNet())
		{
			return true;
		}
		return false;
	}

	public boolean isLocal()
	{
		return StringUtil.isNullString(mImageURL)? false : FILE.isExist(mImageURL);
	}

	public boolean isNet()
	{
		return StringUtil.isNullString(mImageURL) ? false : mImageURL.startsWith("http://") || mImageURL.startsWith("https://");
	}

	public Bitmap getImage()
	{
		try
		{
			if (StringUtil.isNullString(mImageURL))
				return null;
			// For a link request that has a non-empty mImageFilePath, that path is loaded through
			// VolleyLoader instead of downloading the URL.
			if (mImageURL.startsWith("http://") || mImageURL.startsWith("https://"))
			{
				if (this instanceof MessageReqLink && !TextUtils.isEmpty(((MessageReqLink) this).mImageFilePath))
				{
					return VolleyLoader.getInstance().get(((MessageReqLink) this).mImageFilePath, 0, 0);
				}
				return BitmapUtil.decodeUrl(mImageURL);
			}
			else
			{
				// Any value that is not an http(s) URL goes to VolleyLoader with zero width and
				// height. Failures in any branch return null.
				return VolleyLoader.getInstance().get(mImageURL, 0, 0);
			}
		}
		catch (Exception e)
		{
		}
		return null;
	}
}
