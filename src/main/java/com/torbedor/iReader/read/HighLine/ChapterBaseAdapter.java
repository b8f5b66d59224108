/*
 * Abstract list adapter base that holds the context, inflater and chapter list for subclasses to
 * fill through bind and reload, plus a type byte chosen by setType.
 */
package com.torbedor.iReader.read.HighLine;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.util.ArrayList;

public abstract class ChapterBaseAdapter extends BaseAdapter
{
	public static final byte		TYPE_ONE	= 1;

	public static final byte		TYPE_TWO	= 2;
	
	public static final byte		TYPE_THREE	= 3;
	
	protected LayoutInflater		mInflater;
	
	protected Context					mContext;
	
	protected ArrayList<ChapterItem> mChapters;
	
	/**
	 * Stays -1, which matches none of the TYPE constants, until setType is called.
	 */
	protected byte				mType		= -1;
	
	public abstract void bind(Object obj);
	
	public abstract void reload();
	
	public void setType(byte mType)
	{
		this.mType = mType;
	}
	
	public byte getType()
	{
		return mType;
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
}
