/*
 * Pairs one page of feedback entries with the PageInfoBean that describes its paging.
 */
package com.torbedor.iReader.feedback.model;

import com.torbedor.iReader.nativeBookStore.model.PageInfoBean;

import java.io.Serializable;
import java.util.List;

public class FeedbackRecordsBean implements Serializable {

	private static final long serialVersionUID = 4355482985167278226L;

	public PageInfoBean page;

	public List<FeedbackItemBean> data;

}
