/*
 * Collects image paths, main titles and subtitles for one gallery id in three separate lists. Each
 * add method appends to its own list only, so nothing keeps the three lengths equal. The getters
 * return the live lists.
 */
package com.torbedor.iReader.JNI.engine;

import java.util.ArrayList;
import java.util.List;

public class JNIGalleryImageInfo {

	
	public List<String> mMainTitles;
	public List<String> mSubTitles;
	public List<String> mImagePaths;
	public int mGalleryId;
	
	/**
	 * The id is fixed at construction, and all three lists start empty.
	 */
	public JNIGalleryImageInfo(int galleryId) {
		mGalleryId = galleryId;
		mImagePaths = new ArrayList<String>();
		mMainTitles = new ArrayList<String>();
		mSubTitles = new ArrayList<String>();
	}
	
	public void addGalleryImage(String filePath)	{
		mImagePaths.add(filePath);
	}
	
	public void addGalleryMainTitle(String title)	{
		mMainTitles.add(title);
	}

	public void addGallerySubTitle(String title)	{
		mSubTitles.add(title);
	}
	
	public List<String> getGalleryImages() {
		return mImagePaths;
	}
	
	public List<String> getGalleryMainTitles() {
		return mMainTitles;
	}

	public List<String> getGallerySubTitles() {
		return mSubTitles;
	}

	public int getGalleryId() {
		return mGalleryId;
	}
}
