/*
 * Opens plain-text books through the CoreBook layout core and can extract text features from
 * catalog sections using a document-feature plugin loaded on demand. getPageFileList loads the
 * plugin if it is not yet loaded, then collectFeatures reads a string from selected catalog
 * entries and passes each through the plugin. openLayout copies book properties into the shelf
 * record, applies config and catalog, inserts language-specific covers and opens at the saved
 * position.
 */
package hd;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.Plug.IPlug;
import com.torbedor.iReader.Plug.Service.IPlugDFService;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

import app.region.LanguageUtil;
import plug.PlugPlatform;

public class BookTXT extends CoreBook {
    public static final String DOC_FEATURE_CLASS = "com.torbedor.iReader.Plug.Service.DocFeature";
    /**
     * Static, so one loaded plugin serves every text book; it stays null while loading fails, and
     * each getPageFileList call tries again.
     */
    public static IPlugDFService featureService;

    public BookTXT(String filteredPath) {
        super(filteredPath);
    }

    private String readFeature(int catalogIndex) {
        if (featureService == null)
            return null;

        // Reads getDocStrLen characters from the section, with the plugin's direction flag passed
        // inverted.
        String featureString = layoutCore.readStringFromTxt(catalogIndex, featureService.getDocStrLen(), !featureService.getDocDirction());

        if (featureString == null)
            return null;

        return featureService.getFeatureStr(featureString);
    }


    private ArrayList<String> collectFeatures() {
        ArrayList<String> strings = new ArrayList<String>();
        int catalogCount = layoutCore.getCatalogCount();

        // More than five sections samples entries 1, 2, 3 and the last two, so 10 sections gives
        // 1, 2, 3, 8 and 9; one to five reads every section from 0, and none gives an empty list.
        // Entries may be null when a read returns nothing.
        if (catalogCount > 5) {
            strings.add(readFeature(1));
            strings.add(readFeature(2));
            strings.add(readFeature(3));

            int lastIndex = layoutCore.getCatalogCount() - 1;

            strings.add(readFeature(lastIndex - 1));
            strings.add(readFeature(lastIndex));
        } else if (catalogCount > 0) {
            int lastIndex = layoutCore.getCatalogCount() - 1;

            for (int j = 0; j <= lastIndex; j++)
                strings.add(readFeature(j));
        }

        return strings;
    }

    @Override
    public final ArrayList<String> getPageFileList() {
        if (featureService == null) {
            //依然是尝试去读可能还没有下载下来的插件
            try {
                PlugPlatform plugPlatform = new PlugPlatform();
                Object plug = Util.loadPlug(APP.getAppContext(), plugPlatform.getPlugDir("DFService") + "classes.jar",
                        DOC_FEATURE_CLASS).newInstance();

                ((IPlug) plug).setPlatform(plugPlatform);
                featureService = (IPlugDFService) plug;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
        }

        return featureService == null ? null : collectFeatures();
    }

    @Override
    public boolean openLayout() {
        if (layoutCore == null)
            return false;

        Book_Property info = layoutCore.getBookProperty();

        if (info != null) {
            bookItem.mAuthor = info.getBookAuthor();
            bookItem.mName = info.getBookName();
            bookItem.mBookID = info.getBookId();
            bookItem.mType = info.getBookType();
            bookItem.mBookFromType = 0;

            DBAdapter.getInstance().updateBook(bookItem);
        }

        applyReaderConfig();

        initCatalog();

        if ("zh-cn".equals(LanguageUtil.getLanguageTag())
                || "zh-tw".equals(LanguageUtil.getLanguageTag())) {
            layoutCore.insertCover(1, PATH.getCoverDir() + "cover.xhtml");
            layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical.xhtml");
        } else {
            layoutCore.insertCover(1, PATH.getCoverDir() + "cover_en.xhtml");
            layoutCore.insertCover(2, PATH.getCoverDir() + "cover_vertical_en.xhtml");
        }

        applyLayout();

        // Unlike EBK3, it opens straight at the saved position, with no created position for new
        // books.
        return layoutCore.openPosition(bookItem.mReadPosition, positionOffset);
    }

    @Override
    public int getFileType() {
        return 1;
    }
}
