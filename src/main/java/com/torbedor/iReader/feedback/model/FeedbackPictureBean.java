package com.torbedor.iReader.feedback.model;

/**
 * One tile of the feedback photo strip: a picture picked by the user (feedbackType 1, the
 * default), with its scaled local copy and its uploaded url, or the add-picture tile
 * (feedbackType 0, set by the adapter).
 */
public class FeedbackPictureBean {

	public int feedbackType = 1;// 0 添加按钮，1 图片

	private String imagePath;// 本地缩放后的图片路径

	private String imageUrl;// 上传后的图片地址

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
