/*
 * Serializable image holder. The first constructor stores pageId in width and type in height; the
 * second stores pageId in width plus the download info.
 */
package download;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ImageItem implements Serializable {
	public String name;
	public int width;
	public int height;
	public Bitmap thumbnail;
	public cloudbackup.DownloadInfo pageInfo;
	public String url;
	public int status;
	public ImageItem(String name,int pageId,int type){
		this.name=name;
		this.width=pageId;
		this.height=type;
	}
	
	public ImageItem(String name,int pageId,cloudbackup.DownloadInfo info){
		this.name=name;
		this.width=pageId;
		this.pageInfo=info;
	}
}
