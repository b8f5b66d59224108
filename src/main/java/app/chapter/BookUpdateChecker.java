/*
 * Runs the magazine update check. onCheckResponse stores a server-supplied flag, URL and item
 * limit, and checkUpdates later uses them to post the ids of items from an UpdateItemProvider. The
 * reply comes back through BookUpdateCheckListener into parseMagazineUpdates, which builds MAGIC
 * items and applies each one by comparing its chapter count with the locally loaded magazine and
 * updating the matching book record. The updateItems list filled when the request is built is
 * shared with the reply path, which uses it to map a magazine id back to a book id. cancelCheck
 * drops the request and that list and stops further database writes and messages.
 */
package app.chapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;

import app.http.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringUtils;

public class BookUpdateChecker
{
    /**
     * Set on each checkUpdates call that gets past the enabled check; buildIdsJson returns an
     * empty string while it is null.
     */
    private UpdateItemProvider provider;
    /**
     * The pending HTTP request, replaced on each check and cancelled by cancelRequest.
     */
    private HttpRequest request;
    /**
     * Items returned by the provider for the last request; the reply path searches it to find the
     * book for a magazine id, so it must stay in place until the reply arrives.
     */
    private ArrayList<UpdateItem> updateItems;

    private static final String KEY_MAX_NUM = "BookUpdateCheckMaxNum";
    private static final String KEY_URL = "BookUpdateCheckURL";
    private static final String KEY_FLAG = "BookUpdateCheckFlag";
    private static final String KEY_MAGIC_UPDATE_URL = "BookUpdateCheckMagicUpdateURL";

    /**
     * Once set by cancelCheck, applyMagicUpdate returns before touching the database or sending a
     * message; nothing in this class sets it back.
     */
    private boolean cancelled = false;

    /**
     * Returns the magazine updateUrl saved by onCheckResponse, or empty after clearSettings or
     * before any reply.
     */
    public static final String getMagicUpdateUrl()
    {
        return SPHelperTemp.getInstance().getString(KEY_MAGIC_UPDATE_URL, "");
    }

    /**
     * Stores the check settings from a JSON reply, e.g. flag "Y" with maxNum 20 saves 20, the URL
     * and "Y"; an empty reply changes nothing, while any other flag value or unparseable JSON
     * clears all four keys.
     */
    public void onCheckResponse(String result)
    {
        // Single-pass loop so break works as an early exit.
        do {
            if (StringUtils.isEmpty(result))
                break;

            try {
                JSONObject json = new JSONObject(result);
                
                String sflag = json.optString("flag");
                if (sflag.equalsIgnoreCase("y")) {
                    int num = json.optInt("maxNum", 0);
                    String url = json.optString("url", "");
                    
                    // If "magazine" is absent this is null and an empty magazine update URL is saved.
                    JSONObject magzineJson = json.optJSONObject("magazine");
                    saveMagicUpdateUrl(magzineJson == null ? "" : magzineJson.optString("updateUrl", ""));
                    saveSettings(num, url, sflag);
                    // Breaking here skips clearSettings below, which runs only when the flag is
                    // not y.
                    break;
                }
                
                clearSettings();
            } catch (JSONException e1) {
                e1.printStackTrace();
                clearSettings();
            }
        
        } while (false);
    }

    /**
     * Starts a magazine check with the settings stored by onCheckResponse; any earlier request is
     * cancelled first, even when the check turns out to be disabled, and nothing is sent if the
     * flag is off, no URL is stored or the provider yields no items.
     */
    public void checkUpdates(UpdateItemProvider provider)
    {
        cancelRequest();
        String url = getCheckUrl();
        if (!isCheckEnabled())
            return;

        this.provider = provider;
        
        // Also refills updateItems from the provider, which the reply handling later relies on.
        String ids = buildIdsJson();
        if (StringUtils.isEmpty(ids) || StringUtils.isEmpty(url))
            return;

        // The body is the form field ids set to the JSON text, such as
        // ids={"ebk3":[101],"magazine":[55]}.
        StringBuilder sb = new StringBuilder();
        sb.append("ids").append("=");
        sb.append(ids);
        
        request = new HttpRequest();
        // The listener forwards the reply to parseMagazineUpdates on this instance.
        request.setListener(new BookUpdateCheckListener(this));
        try {
            request.postData(url, sb.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Also clears updateItems, so a reply that still arrives finds no book ids, and sets cancelled
     * for the rest of this instance's life.
     */
    public void cancelCheck()
    {
        cancelRequest();
        updateItems = null;
        cancelled = true;
    }

    /**
     * Expects code "0" and a body holding a magazine array of objects with id and vId; each entry
     * with a nonzero id becomes a MAGIC item whose chapterCount is vId. Another code, a missing
     * body or empty input applies an empty list, and a JSON error after some entries still applies
     * those already collected.
     */
    void parseMagazineUpdates(String result)
    {
        // Local list, separate from the field of the same name that holds the request-time items.
        ArrayList<UpdateItem> updateItems = new ArrayList<UpdateItem>();
        do {
            if (StringUtils.isEmpty(result))
                break;
            try {
                JSONObject jsons = new JSONObject(result);

                String sCode = jsons.optString("code", "");
                if (!sCode.equals("0"))
                    break;

                JSONObject jsonBody = jsons.optJSONObject("body");
                if (jsonBody == null)
                    break;

                JSONArray jsonEBK3 = jsonBody.optJSONArray("ebk3");
                JSONArray jsonArray = jsonBody.optJSONArray("magazine");
                int length = jsonArray == null ? 0 : jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    
                    int magicId = json.optInt("id", 0);
                    int count = json.optInt("vId", 0);
                    
                    if (magicId != 0)
                    {
                        UpdateItem item = new UpdateItem();
                        item.chapterCount = count;
                        item.kind = UpdateItem.ItemKind.MAGIC;
                        item.setExtra(UpdateItem.KEY_MAGIC_ID, magicId);
                        updateItems.add(item);
                    }
                }
                
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } while (false);

        applyUpdateItems(updateItems);
    }

    /**
     * Only MAGIC items do work; EBK3 items are passed over.
     */
    private void applyUpdateItems(ArrayList<UpdateItem> items)
    {
        int count = items == null ? 0 : items.size();
        for (int i = 0; i < count ; i++) {
            UpdateItem item = items.get(i);
            switch (item.kind) 
            {
            case EBK3:
                // do nothing
                break;
            case MAGIC:
                applyMagicUpdate(item);
                break;
            }
        }
    }

    
    /**
     * Compares the server count with the highest local chapter number, e.g. vId 12 against local
     * 10 sets mNewChapCount to 12 and sends message 116 with the book file, while vId 10 writes 0,
     * clearing any earlier count. Stops early when cancelled, without a magazine id, or without a
     * matching book id or record.
     */
    private void applyMagicUpdate(UpdateItem item)
    {
        if (cancelled)
            return;
        
        int magicId = item.getExtra(UpdateItem.KEY_MAGIC_ID);
        if (magicId == -1)
            return;
        
        int maxChapterCount = getMaxChapterCount(magicId);
        boolean hasNewContent = item.chapterCount > maxChapterCount;
        
        int bookId = getBookIdByMagic(magicId);
        if (bookId == 0)
            return;
        
        BookItem bookItem = DBAdapter.getInstance().queryBookID(bookId);
        if (bookItem == null)
            return;
        
        bookItem.mNewChapCount = hasNewContent ? item.chapterCount : 0;
        DBAdapter.getInstance().updateBook(bookItem);
        
        if (hasNewContent) {
            // cancelled is read again so a cancel during the loading and database work above still
            // suppresses the message.
            if (cancelled)
                return;
            APP.sendObjectMessage(116, bookItem.mFile);
        }
    }

    /**
     * Returns the bookId of the first MAGIC item in the request-time list with this magazine id,
     * or 0 when the list is null or has no match.
     */
    private int getBookIdByMagic(int magicId)
    {
        int count = updateItems==null ? 0 :updateItems.size();
        for (int i = 0; i < count; i++) {
            UpdateItem item = updateItems.get(i);
            if (item.kind == UpdateItem.ItemKind.MAGIC && item.getExtra(UpdateItem.KEY_MAGIC_ID)==magicId)
            {
                return item.bookId;
            }
        }
        
        return 0;
    }

    /**
     * Loads the magazine and returns its largest chapter number, e.g. numbers "3", "7", "5" give
     * 7; a null result, a code other than "0", no chapters or blank numbers count as 0.
     */
    private int getMaxChapterCount(int magicId)
    {
        MagazineLoader loader = new MagazineLoader();
        MagazineLoader.Result result = loader.load(magicId);
        if (result == null)
            return 0;
        
        int count = 0;
        if (!StringUtils.isEmpty(result.code) && result.code.equals("0"))
        {
            int chapterCount = result.chapters==null ? 0 : result.chapters.size();
            for (int i = 0; i < chapterCount; i++) {
                ChapterInfo chapterInfo = result.chapters.get(i);
                
                int localCount = StringUtils.isEmpty(chapterInfo.number) ? 0 : Integer.parseInt(chapterInfo.number);
                if (count < localCount)
                    count = localCount;
            }
        }
        return count;
        
    }

    /**
     * Queries the provider with the stored limit, keeps the result in updateItems and builds an
     * object whose ebk3 array holds book ids and whose magazine array holds magazine ids; MAGIC
     * items without a magazine id (-1) are left out. Returns empty when there is no provider or no
     * item.
     */
    private String buildIdsJson()
    {
        if (provider == null)
            return "";
        
        updateItems = provider.queryUpdateItems(getMaxNum());
        int count = updateItems == null ? 0 : updateItems.size();
        if (count == 0)
            return "";
        
        JSONObject json = new JSONObject();
        JSONArray ebkArray = new JSONArray();
        JSONArray magicArray = new JSONArray();
        for (int i = 0; i < count; i++) {
            UpdateItem item = updateItems.get(i);
            switch (item.kind) {
            case EBK3:
                ebkArray.put(item.bookId);
                break;
            case MAGIC:
                int magicId = item.getExtra(UpdateItem.KEY_MAGIC_ID);
                if (magicId != -1)
                    magicArray.put(magicId);
                break;
            }
        }
        
        try {
            json.put("ebk3", ebkArray);
            json.put("magazine", magicArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    private void cancelRequest()
    {
        if (request != null)
            request.cancel();
        request = null;
    }

    /**
     * Enabled only when the stored flag equals y in any case; the empty default disables it.
     */
    private boolean isCheckEnabled()
    {
        return SPHelperTemp.getInstance().getString(KEY_FLAG, "").equalsIgnoreCase("y");
    }

    private String getCheckUrl()
    {
        return SPHelperTemp.getInstance().getString(KEY_URL, "");
    }
    
    private int getMaxNum()
    {
        return SPHelperTemp.getInstance().getInt(KEY_MAX_NUM, 0);
    }

    /**
     * Resets every key written by onCheckResponse, so isCheckEnabled turns false and
     * getMagicUpdateUrl returns empty.
     */
    private void clearSettings()
    {
        SPHelperTemp.getInstance().setInt(KEY_MAX_NUM, 0);
        SPHelperTemp.getInstance().setString(KEY_URL, "");
        SPHelperTemp.getInstance().setString(KEY_FLAG, "");
        SPHelperTemp.getInstance().setString(KEY_MAGIC_UPDATE_URL, "");
    }
    
    private void saveMagicUpdateUrl(String url)
    {
        SPHelperTemp.getInstance().setString(KEY_MAGIC_UPDATE_URL, url);
    }
    
    private void saveSettings(int maxNum, String url, String flag)
    {
        SPHelperTemp.getInstance().setInt(KEY_MAX_NUM, maxNum);
        SPHelperTemp.getInstance().setString(KEY_URL, url);
        SPHelperTemp.getInstance().setString(KEY_FLAG, flag);
    }
}
