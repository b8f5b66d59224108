/*
 * Reading book that also builds document feature strings for recommendations through a plugin
 * service. The service class is loaded once from the DFService plugin jar and kept in a static
 * field shared by all instances. buildFeatureStrings samples text from chosen catalog entries and
 * lets the service turn each sample into a feature string. openBook follows the base sequence but
 * starts recommendations before inserting covers and opens at the book record's saved position.
 */
package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.Plug.IPlug;
import com.torbedor.iReader.Plug.Service.IPlugDFService;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.plugin.PluginPlatform;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

public class DocFeatureReadBook extends AbstractReadBook
{
    /**
     * Shared across books. It stays null if loading fails, so each later call tries to load it
     * again.
     */
    private static IPlugDFService docFeatureService;
    private static final String DOC_FEATURE_CLASS = "com.torbedor.iReader.Plug.Service.DocFeature";

    protected DocFeatureReadBook(String path)
    {
        super(path);
    }


    @Override
    public boolean openBook()
    {
        if (layoutCore == null) return false;
        Book_Property b = layoutCore.getBookProperty();
        if (b != null)
        {
            bookItem.mAuthor = b.getBookAuthor();
            bookItem.mName = b.getBookName();
            bookItem.mBookID = b.getBookId();
            bookItem.mType = b.getBookType();
            DBAdapter.getInstance().updateBook(bookItem);
        }
        applyReadConfig();
        loadRecommend();
        if ("zh-cn".equals(LanguageUtil.getSystemLanguageCode()) || "zh-tw".equals(LanguageUtil.getSystemLanguageCode()))
        {
            layoutCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
            layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
        } else
        {
            layoutCore.insertCover(1, PATH.getCoverDir() + "cover_en.xhtml");
            layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical_en.xhtml");
        }
        loadHighlights();
        // Opens at bookItem.mReadPosition rather than the inherited lastPosition.
        return layoutCore.openPosition(bookItem.mReadPosition, stateFlag);

    }

    @Override
    protected final ArrayList<String> getFeatureStrings()
    {
        if (docFeatureService == null)
            try
            {

                PluginPlatform p = new PluginPlatform();
                Class<?> featureClazz = Util.loadPlug(APP.getAppContext(), p.getPlugDir("DFService") +
                        "classes.jar", DOC_FEATURE_CLASS);

                // The loaded class must implement both IPlug and IPlugDFService; otherwise the
                // ClassCastException is caught by the Exception handler below.
                Object obj = featureClazz.newInstance();
                ((IPlug) obj).setPlatform(p);
                docFeatureService = (IPlugDFService) obj;

            } catch (Exception e)
            {
                e.printStackTrace();
            }
            catch (UnsatisfiedLinkError unsatisfiedLinkError){
                // Caught separately because a native link failure is an Error, not an Exception.
                unsatisfiedLinkError.printStackTrace();
            }
        return docFeatureService == null ? null : buildFeatureStrings();
    }


    private final ArrayList<String> buildFeatureStrings()
    {
        ArrayList<String> featureStrings = new ArrayList<String>();
        int catalogs = layoutCore.getCatalogCount();
        // More than five entries samples indices 1, 2, 3 and the last two, so 8 entries gives 1,
        // 2, 3, 6, 7. One to five entries samples every index from 0, and zero entries gives an
        // empty list.
        if (catalogs > 5)
        {
            featureStrings.add(getFeatureAt(1));
            featureStrings.add(getFeatureAt(2));
            featureStrings.add(getFeatureAt(3));

            catalogs = layoutCore.getCatalogCount() - 1;
            featureStrings.add(getFeatureAt(catalogs - 1));
            featureStrings.add(getFeatureAt(catalogs));
        } else if (catalogs > 0)
        {
            catalogs = layoutCore.getCatalogCount() - 1;
            for (int j = 0; j <= catalogs; j++)
                featureStrings.add(getFeatureAt(j));
        }
        return featureStrings;
    }

    private final String getFeatureAt(int page)
    {
        if (docFeatureService == null) return null;
        // Reads text of the length the service asks for and passes the inverse of its direction
        // flag. Null text yields a null list entry.
        String txt = layoutCore.readStringFromTxt(page,
                docFeatureService.getDocStrLen(), !docFeatureService
                        .getDocDirction());

        if (txt == null) return null;
        return docFeatureService.getFeatureStr(txt);
    }

    @Override
    public int getBookType()
    {
        return 1;
    }
}
