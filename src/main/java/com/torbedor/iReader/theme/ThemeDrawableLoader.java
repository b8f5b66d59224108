/*
 * Builds state-list and nine-patch drawables for skins, and caches decoded bitmaps through
 * VolleyLoader. createStateList walks a selector XML. For each item it maps the state attributes
 * to framework attr ids through stateMap, resolves the drawable reference to an id, and decodes
 * the file under the skin path. It adds the result as a state entry. Bitmaps whose theme id is
 * marked nine-patch are wrapped through toNinePatchDrawable.
 */
package com.torbedor.iReader.theme;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.LOG;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import app.resources.ResourceIds;
import util.BitmapUtil;

class ThemeDrawableLoader {

	private static final String DRAWABLE_TAG = "drawable";

	private Context context;

	private AbsTheme theme;

	/**
	 * Maps XML attribute names to framework state attrs; attributes not in this map add no state
	 * to an item.
	 */
	private LinkedHashMap<String, Integer> stateMap;

	protected ThemeDrawableLoader(Context context, AbsTheme theme) {
		this.context = context;
		this.theme = theme;
		initStateMap();
	}

	private void initStateMap() {
		stateMap = new LinkedHashMap<String, Integer>();
		stateMap.put("state_pressed", android.R.attr.state_pressed);
		stateMap.put("state_enabled", android.R.attr.state_enabled);
		stateMap.put("state_focused", android.R.attr.state_focused);
		stateMap.put("state_selected", android.R.attr.state_selected);
		stateMap.put("state_window_focused",
				android.R.attr.state_window_focused);
		stateMap.put("state_checked", android.R.attr.state_checked);
	}

	public void recycle(){
		
	}
	
	protected StateListDrawable createStateList(XmlResourceParser parser,
			String path) {
		// Adds a trailing slash so the skin path and theme.resPath(id) join into one path.
		if (!path.endsWith("/")) {
			path += "/";
		}
		StateListDrawable stateListDrawable = null;

		try {
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG) {
					if (parser.getName().equalsIgnoreCase("item")) {
						int count = parser.getAttributeCount();
						// One slot fewer than the attribute count, leaving room for the drawable
						// attribute. An item with no attributes makes this size -1, which throws,
						// so the catch below returns null.
						int[] states = new int[count - 1];
						int stateCount = 0;
						boolean hasDrawable = false;
						for (int i = 0; count > i; i++) {
							String name = parser.getAttributeName(i);
							if (stateMap.containsKey(name)) {
								states[stateCount++] = stateMap.get(name);
							}
							if (name.equalsIgnoreCase(DRAWABLE_TAG)) {
								hasDrawable = true;
							}
							// The drawable is loaded only once the last attribute has been read,
							// so state attributes after the drawable attribute are still
							// collected.
							if (hasDrawable && i == count - 1) {
								// A compiled reference value has the form "@" plus a number, for
								// example "@123"; getResourceName strips the "@" and parseInt
								// gives 123.
								int id = Integer.parseInt(getResourceName(parser
										.getAttributeValue("http://schemas.android.com/apk/res/android",
												DRAWABLE_TAG)));
								Bitmap bitmap = decodeBitmap(path
										+ theme.resPath(id));
								if (bitmap != null) {
									Drawable d;
									if (theme.is9PathDrawble(id)){
										d = toNinePatchDrawable(bitmap);
									}else {
										d = new BitmapDrawable(bitmap);
									}
									if (stateListDrawable == null) {
										stateListDrawable = new StateListDrawable();
									}
									// StateListDrawable uses the first entry whose states match,
									// so entries keep the item order of the XML.
									stateListDrawable.addState(states, d);
								}
								
							}
						}
					}
				}
				parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LOG.I("LOG", "===========State List Drawable===========");
			return null;
		}

		return stateListDrawable;

	}
	
	protected Bitmap loadCachedBitmap( String path ){
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Treats the file as drawn for 240 dpi and scales it to the screen. At density 2.0 the
		// target is 320, so sizes grow by a factor of 4/3.
		opts.inDensity = 240;
		opts.inTargetDensity = (int) (context.getResources().getDisplayMetrics().density * 160);
		opts.inScaled = true;
		
		// A cache hit is served from VolleyLoader. A miss decodes the file and stores the result
		// under the same path.
		if( VolleyLoader.getInstance().getCachedBitmap(path) != null ){
			return VolleyLoader.getInstance().get(path, 0, 0);
		}else{
			Bitmap bitmap = BitmapUtil.decodeFile(path, opts);
			VolleyLoader.getInstance().addCache(path, bitmap);
			return bitmap;
		}
		
	}
	
	protected Bitmap decodeBitmap(String path) {
		return null;
	}

	private String getResourceName(String str) {
		String name = "";
		if (str.startsWith("@")) {
			return str.substring(1, str.length());
		}

		if (str == null || str.equals("")) {
			return str;
		}

		String[] nameArray = str.split("/");
		if (nameArray.length >= 2) {
			name = nameArray[1];
		} else {
			name = str;
		}
		return name;
	}

	/**
	 * Looks up a public field with this name on the class of ResourceIds.drawableIds and reads its
	 * int value. Any of the caught reflection errors gives 0.
	 */
	public int getResourceId(String name) {
		Field f;
		try {
			f = ResourceIds.drawableIds.getClass().getField(name);
			return f.getInt(ResourceIds.drawableIds);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return 0;
	}

	@SuppressWarnings("deprecation")
	protected Drawable toNinePatchDrawable( Bitmap b ){
		if( b == null ) return null;
		NinePatchDrawable npd = null;
		try
		{
			// Only bitmaps decoded with a valid nine-patch chunk pass; any other bitmap gives
			// null. The padding comes from the decoded chunk.
			byte[] chunk = b.getNinePatchChunk();
			if (!NinePatch.isNinePatchChunk(chunk)){
				return null; 
			}
			NinePatchChunk nppChunk = NinePatchChunk.decode(chunk);
			npd = new NinePatchDrawable(b, chunk, nppChunk.padding, "XML 9-patch");
		}
		catch( Exception e )
		{
			LOG.I( "LOG", "====getNineDrawable error====" );
		}
		return npd;
	}

}
