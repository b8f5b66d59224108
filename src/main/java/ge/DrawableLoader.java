/*
 * Builds a StateListDrawable from selector-style XML using themed bitmaps. parseStateList walks
 * the parser, and for each item tag it turns recognised state attributes into IDs through the
 * stateAttrs table the constructor builds. It then strips the drawable reference to an integer ID,
 * asks the theme for that ID's relative path and resolves the bitmap under the given directory.
 * The theme's nine-patch flag chooses toNinePatchDrawable, which reads padding with
 * NinePatchChunk, instead of a plain BitmapDrawable. loadBitmap separately decodes files scaled to
 * the screen density and caches them through VolleyLoader.
 */
package ge;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.theme.AbsTheme;
import com.torbedor.iReader.tools.LOG;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import util.BitmapUtil;
import app.resources.ResourceIds;

public class DrawableLoader
{
    public static final String DRAWABLE_ATTR = "drawable";
    public Context context;
    public AbsTheme theme;
    /**
     * Maps selector attribute names to framework state IDs; names missing from it, drawable
     * included, add no state to an item.
     */
    public LinkedHashMap<String, Integer> stateAttrs;

    public DrawableLoader(Context context, AbsTheme theme)
    {
        this.context = context;
        this.theme = theme;
        initStateAttrs();
    }

    public void recycle()
    {
    }

    private void initStateAttrs()
    {
        stateAttrs = new LinkedHashMap<String, Integer>();
        stateAttrs.put("state_pressed", android.R.attr.state_pressed);
        stateAttrs.put("state_enabled", android.R.attr.state_enabled);
        stateAttrs.put("state_focused", android.R.attr.state_focused);
        stateAttrs.put("state_selected", android.R.attr.state_selected);
        stateAttrs.put("state_window_focused", android.R.attr.state_window_focused);
        stateAttrs.put("state_checked", android.R.attr.state_checked);
    }

    /**
     * Reads from the parser's current event through END_DOCUMENT. Any exception discards the
     * partial list and returns null, for example a reference that is not numeric once stripped, or
     * an item with no attributes, where count - 1 is a negative array size.
     */
    public StateListDrawable parseStateList(XmlResourceParser parser, String path)
    {
        int drawableId;
        StateListDrawable list = null;
        // Both "skin" and "skin/" become "skin/", so the theme's relative path can be appended
        // directly.
        if (!path.endsWith("/"))
        {
            path = path + "/";
        }
        try
        {
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT)
            {
                if (parser.getEventType() == XmlPullParser.START_TAG)
                {
                    if (parser.getName().equalsIgnoreCase("item"))
                    {
                        int count = parser.getAttributeCount();
                        // One attribute is assumed to be the drawable, so count - 1 slots hold
                        // states. States are packed from slot 0, unused slots stay 0, and the
                        // drawable is added after the last attribute, so states after it count.
                        int[] states = new int[count - 1];
                        int stateCount = 0;
                        boolean hasDrawable = false;
                        // Example: state_pressed, drawable, state_enabled give count 3 and states
                        // [pressed, enabled], with the drawable added once, at i = 2. An item
                        // holding only a drawable gets an empty states array, which
                        // StateListDrawable matches for any state.
                        for (int i = 0; count > i; i++)
                        {
                            // 属性名称
                            String stateName = parser.getAttributeName(i);
                            if (stateAttrs.containsKey(stateName))
                            {
                                states[stateCount++] = stateAttrs.get(stateName);
                            }
                            if (stateName.equalsIgnoreCase(DRAWABLE_ATTR))
                            {
                                hasDrawable = true;
                            }
                            // Set image
                            if (hasDrawable && i == count - 1)
                            {

                                // get image drawable id
                                drawableId = Integer.parseInt(
                                        stripResourceRef(
                                                parser.getAttributeValue("http://schemas.android.com/apk/res/android", DRAWABLE_ATTR)));
                                Bitmap d = resolveBitmap(path + theme.resPath(drawableId));
                                if (d != null)
                                {
                                    Drawable drawable;
                                    if (theme.is9PathDrawble(drawableId))
                                    {
                                        drawable = toNinePatchDrawable(d);
                                    }
                                    else
                                    {
                                        drawable = new BitmapDrawable(d);
                                    }
                                    // Created on the first usable item, so input with no usable
                                    // item returns null rather than an empty list.
                                    if (null == list)
                                    {
                                        list = new StateListDrawable();
                                    }
                                    list.addState(states, drawable);

                                }


                            }
                        }

                    }
                }
                parser.next();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LOG.I("LOG", "===========" + "State List Drawable" + "===========");
            return null;
        }
        return list;

    }

    private String stripResourceRef(String reference)
    {

        if (reference.startsWith("@"))
        {
            return reference.substring(1);
        }
        if (reference == null || reference.equals(""))
        {
        }
        else
        {
            String[] parts = reference.split("/");
            if (parts.length >= 2)
            {
                reference = parts[1];
            }
        }

        return reference;
    }

    /**
     * Reads a public field called name, by reflection, from the runtime class of
     * ResourceIds.drawableIds; a missing field, or one that cannot be read as an int, prints a
     * stack trace and gives 0.
     */
    public int getIdByName(String name)
    {
        int drawableId = 0;

        try
        {
            Field field = ResourceIds.drawableIds.getClass().getField(name);
            drawableId = field.getInt(ResourceIds.drawableIds);
            return drawableId;
        }
        catch (SecurityException e1)
        {
            e1.printStackTrace();
        }
        catch (NoSuchFieldException e1)
        {
            e1.printStackTrace();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

        return 0;
    }

    public Bitmap resolveBitmap(String path)
    {

        return null;

    }

    public Bitmap loadBitmap(String path)
    {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Files are treated as 240 dpi and scaled to the screen. Target density is density × 160,
        // so a 3.0 screen gives 480/240 and doubles each side, while a 1.5 screen leaves the size
        // unchanged.
        options.inDensity = DisplayMetrics.DENSITY_HIGH;
        options.inTargetDensity =
                (int) (context.getResources().getDisplayMetrics().density * DisplayMetrics.DENSITY_DEFAULT);
        options.inScaled = true;

        // A cache hit returns VolleyLoader's copy without decoding; a miss decodes the file and
        // stores the result under the same path key.
        if (VolleyLoader.getInstance().getCachedBitmap(path) != null)
        {
            return VolleyLoader.getInstance().get(path, 0, 0);
        }

        Bitmap btm = BitmapUtil.decodeFile(path, options);
        VolleyLoader.getInstance().addCache(path, btm);
        return btm;
    }

    /**
     * Returns null for a null bitmap, for a chunk NinePatch does not recognise, or when any step
     * throws, for example when NinePatchChunk.parse yields null and its padding is then read.
     */
    public Drawable toNinePatchDrawable(Bitmap btm)
    {
        if (btm == null)
        {
            return null;
        }

        NinePatchDrawable list = null;
        try
        {
            byte[] chunk = btm.getNinePatchChunk();
            boolean is9Patch = NinePatch.isNinePatchChunk(chunk);
            if (!is9Patch)
            {
                return null;
            }
            NinePatchChunk ninePatchChunk = NinePatchChunk.parse(chunk);
            list = new NinePatchDrawable(btm, chunk, ninePatchChunk.padding, "XML 9-patch");
        }
        catch (Exception e)
        {
            LOG.I("LOG", "====getNineDrawable error====");
        }
        return list;
    }


}
