/*
 * Keeps search state for the app as a lazily created singleton: a most-recent-first keyword
 * history, the day's hot words and activity word, and the platform that supplies directories, URL
 * parameters and HTTP. History is loaded from a "his" file in the plug directory by init and
 * rewritten as a JSON array after each change. Hot words are cached in a CRC-checked file that
 * loadCache accepts only on the day it was written. Remote lookups go either through the
 * platform's HTTP get or through enqueued API calls, and each reports to one of the nested
 * callback interfaces, with error results sent through dispatch. init must set the platform first:
 * most methods return early or report an error without it, while loadCache and saveHotWords use it
 * directly.
 */
package search;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.Plug.IHttpEvent;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.search.net.RearchSupportList;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.search.model.ActivityWordEntry;
import com.torbedor.read.search.model.HotWordBody;
import com.torbedor.read.search.model.HotWordItem;
import com.torbedor.read.search.model.Result;
import com.torbedor.read.search.model.SearchRecommendBook;
import com.torbedor.read.search.model.SearchRecommendBookBody;
import com.torbedor.read.search.model.SearchWordAggregation;

import searchapi.ApiResponse;
import searchapi.NovelApi;

import searchmodel.ResultSection;
import ia.SortOrder;
import ia.Tag2;

import signing.SignParams;

import xd.SearchApi;


import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 获取搜索相关的变量/动作/状态
 */
public class SearchManager {
    /**
     * Shared instance made by getInstance; reads skip locking once it is set.
     */
    public static SearchManager instance;
    // 历史关键字列表最大显示数量
    public static final int     MAX_HISTORY_SIZE  = 30;
    public static final int     MAX_LIST_SIZE     = 100;

    public static final String  BOOK_NAME            = "book";
    // 书单
    public static final String  BOOK_LIST_KEY        = "bkList";
    public static final String  ACTIVITY_KEY         = "activity";
    public static final String  ALL_KEY              = "all";
    // 服务器无权限标识
    public static final String  WITHOUT_AUTH         = "without_auth";
    public static final int FLAG_ENABLED = 1;
    // 对 url 签名时使用的 key
    public String                         searchKey;
    /**
     * Null until init supplies it; the null checks in most request methods depend on this.
     */
    public IPlatform platform         = null;
    // 搜索历史记录
    public LinkedList<String>             history           = new LinkedList<String>();
    /**
     * Only stored and returned here, through setBookNames and getBookNames.
     */
    public List<String>                   bookNames;

    // 读写历史文件时使用的锁
    public Object lock = new Object();
    /**
     * Filled by loadCache, getHotWords or getSearchWords; if it is null or empty, saveHotWords
     * writes nothing.
     */
    public List<HotWordItem> hotWords;
    /**
     * Reset to 0 by loadCache and restored from the cache, and updated by saveHotWords.
     */
    public int lastShowPos;
    /**
     * Stored in the cache only when non-null, and its presence is what makes loadCache report a
     * hit.
     */
    public ActivityWordEntry activityWord;
    // 搜索框中轮换显示的提示词
    public List<String> hintWords;
    // 本次搜索的来源（SearchStat.getSourceType）
    public int searchSource = -1;

    /**
     * Reads the hot-word cache into the fields and returns true only for a same-day cache that
     * also holds an activity word.
     */
    public boolean loadCache() {
        // Clearing first means a missing, stale or unreadable cache leaves no words from an
        // earlier load.
        lastShowPos = 0;
        hotWords = null;
        String path = platform.getPlugDir() + MD5.getMD5("search_hot_word_key");
        // Two bytes of the file size are not part of the JSON payload, so a file of two bytes or
        // less is a miss; a 52-byte file gives a 50-byte buffer.
        int size = (int) FILE.getSize(path);
        if (size <= 2) return false;
        size -= 2;
        byte[] data = new byte[size];
        int result = Common.FileLoadDataCRC(path, data, size);
        // A non-zero result from the CRC load means the data failed its check or could not be
        // read.
        if (result != 0) return false;
        try {
            String json = new String(data);
            JsonObject builder = JsonParser.parseString(json).getAsJsonObject();
            String cacheDate = builder.get("date").getAsString();
            String currDateStr = String.valueOf(Util.getCurrDate());
            // The cache is valid only for the date Util.getCurrDate returns now, compared as text,
            // so a cache from the previous day is ignored.
            if (TextUtils.isEmpty(cacheDate) || !cacheDate.equalsIgnoreCase(currDateStr)) return false;
            // Values are parsed into locals first; a missing key throws here, before either field
            // is touched.
            int lastShowPos = builder.get("lastShowPos").getAsInt();
            JsonArray jsonArray = builder.get("word_list").getAsJsonArray();
            ArrayList<HotWordItem> hotWords = new Gson().fromJson(jsonArray, new TypeToken<ArrayList<HotWordItem>>() {
            }.getType());
            // Both fields are set even when the method later returns false because the activity
            // word is missing.
            this.lastShowPos = lastShowPos;
            this.hotWords = hotWords;
            // 只有缓存中带有活动词时才算命中缓存
            if (builder.has("activity_word")) {
                JsonObject activityBuilder = builder.get("activity_word").getAsJsonObject();
                activityWord = new Gson().fromJson(activityBuilder, ActivityWordEntry.class);
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * The check inside the synchronized block stops two threads that both saw null from each
     * creating an instance.
     */
    public static SearchManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SearchManager.class) {
            if (instance == null) {
                instance = new SearchManager();
            }
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller are written out the next time
     * history is saved.
     */
    public LinkedList<String> getHistory() {
        return history;
    }

    /**
     * 读取历史记录
     */
    private LinkedList<String> loadHistory() {
        LinkedList<String> historyDatas = new LinkedList<String>();
        
        // With no platform there is no plug directory to read, so the history starts empty.
        if (platform == null) {
            return historyDatas;
        }
        
        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;
        // Same path that saveToFile writes.
        String hisFileName = platform.getPlugDir() + "his";
        try {
            if (FILE.isExist(hisFileName)) {
                bis = new BufferedInputStream(new FileInputStream(new File(hisFileName)));
                baos = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int i = -1;
                
                // Copies the file in 4 KB chunks until read returns -1 at end of file.
                while ((i = bis.read(buf, 0, 4096)) > -1) {
                    baos.write(buf, 0, i);
                }
                String content = new String(baos.toByteArray(), "UTF-8");
                baos.close();
                final JSONArray bkArray = new JSONArray(content);
                // Keeps at most MAX_HISTORY_SIZE entries, so a file holding 45 keywords loads only
                // the first 30.
                for (int j = 0; j < bkArray.length() && j < MAX_HISTORY_SIZE; j++) {
                    historyDatas.add(bkArray.getString(j));
                }
            }
        } catch (Exception e) {
            // 读取失败时返回已读到的记录
        } finally {
            FILE.close(bis);
            FILE.close(baos);
        }
        
        return historyDatas;
    }

    public List<String> getHintWords() {
        return hintWords;
    }

    public void setHintWords(List<String> hintWords) {
        this.hintWords = hintWords;
    }

    public int getLastShowPos() {
        return lastShowPos;
    }

    public IPlatform getPlatform() {
        return platform;
    }

    public List<String> getBookNames() {
        return bookNames;
    }

    /**
     * 把历史记录保存到缓存文件
     */
    private void saveToFile(final String body) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The directory and file are created when absent, so the first save works on a
                // fresh install.
                String dir = platform.getPlugDir();
                String fileName = dir + "his";
                File fp = new File(fileName);
                // Holding the lock keeps two saves from writing the "his" file at once.
                synchronized (lock) {
                    FileOutputStream fos = null;
                    try {
                        File f = new File(dir);
                        if (!f.exists()) {
                            f.mkdir();
                        }
                        if (!fp.exists()) {
                            fp.createNewFile();
                        }
                        // Opening without append truncates the file, so it holds only the newest
                        // JSON array.
                        fos = new FileOutputStream(fp);
                        fos.write(body.getBytes());
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }).run();
    }

    public ActivityWordEntry getActivityWord() {
        return activityWord;
    }

    /**
     * 获取活动搜索词
     */
    public String getActivityTerm() {
        // Returns an empty string, not null, when no activity word has been loaded.
        if (activityWord != null) return activityWord.getSearchTerm();
        return "";
    }

    /**
     * 删除历史记录
     */
    public void removeFromHistory(String keyword) {
        // Saves after each removal; addHistory keeps entries unique, so normally there is at most
        // one match.
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).equals(keyword)) {
                history.remove(i);
                saveHistory(history);
            }
        }
    }

    public void setSearchSource(int searchSource) {
        this.searchSource = searchSource;
    }

    public void setSearchKey(String key) {
        this.searchKey = key;
    }

    /**
     * 搜索本地书籍
     */
    public LocalSearchBookInfo[] searchLocalBooks(String keyword) {
        LocalSearchBookInfo[] searchBookList;
        // Always returns a non-null array; a missing platform, an empty keyword or a null or empty
        // platform result all give a zero-length array.
        if (platform == null || TextUtils.isEmpty(keyword)) {
            return new LocalSearchBookInfo[0];
        }
        searchBookList = platform.searchLocalBook(keyword);
        if (searchBookList == null || searchBookList.length <= 0) {
            searchBookList = new LocalSearchBookInfo[0];
        }
        return searchBookList;
    }

    /**
     * 在历史记录中匹配关键字：匹配位置靠前的优先
     */
    public String[] filterHistory(String str) {
        LinkedList<String> bks = new LinkedList<String>();
        LinkedList<Integer> idx = new LinkedList<Integer>();

        for (String j : history) {
            int k = j.indexOf(str);
            if (k != -1) {
                Iterator<Integer> iKs = idx.iterator();
                int m = 0;
                // Counts the stored positions that are less than or equal to k; using <= puts
                // equal positions after earlier entries, keeping history order among ties.
                while (iKs.hasNext() && iKs.next().intValue() <= k) {
                    m++;
                }
                // idx and bks are always inserted at the same index, so the two lists stay
                // parallel.
                idx.add(m, Integer.valueOf(k));
                bks.add(m, j);
            }
        }

        return bks.toArray(new String[0]);
    }

    /**
     * 初始化平台并读取历史记录
     */
    public void init(IPlatform platform) {
        // Calling init again replaces the in-memory history with what the file holds.
        this.platform = platform;
        history = loadHistory();
    }

    /**
     * 清空历史记录
     */
    public void clearHistory() {
        history.clear();
        // Writes an empty JSON array, so the next loadHistory also starts empty.
        saveHistory(history);
    }

    public void setBookNames(List<String> bookNames) {
        this.bookNames = bookNames;
    }

    /**
     * 移出一条历史
     */
    public void removeHistoryAt(int position) {
        try {
            // An index out of range throws, which is caught and printed, and the file is then not
            // rewritten.
            history.remove(position);
            saveHistory(history);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveHotWords(int pos) {
        // lastShowPos is updated even when the check below returns without writing anything.
        lastShowPos = pos;
        String filePath = platform.getPlugDir();
        // Same path that loadCache and clearCache use: the plug directory plus the MD5 of a fixed
        // key.
        String cacheFile = platform.getPlugDir() + MD5.getMD5("search_hot_word_key");
        String currDateStr = String.valueOf(Util.getCurrDate());
        if (hotWords == null || hotWords.size() <= 0) return;
        Gson jsonMapper = new Gson();
        JsonArray jsonArray = jsonMapper.toJsonTree(hotWords, new TypeToken<List<HotWordItem>>() {
        }.getType()).getAsJsonArray();
        JsonObject serializer = new JsonObject();
        // The date lets loadCache accept this cache only on the same day.
        serializer.addProperty("date", currDateStr);
        serializer.addProperty("lastShowPos", Integer.valueOf(lastShowPos));
        serializer.add("word_list", jsonArray);
        // Without an activity word the file is still written, but loadCache will report a miss for
        // it.
        if (activityWord != null) {
            serializer.add("activity_word", jsonMapper.toJsonTree(activityWord, new TypeToken<ActivityWordEntry>() {}.getType()).getAsJsonObject());
        }
        String json = serializer.toString();
        byte[] dataWrite = json.getBytes();
        if (FILE.isExist(filePath)) {
            FILE.delete(filePath);
        }
        FILE.createDir(filePath);
        // 保存到文件
        Common.FileSaveDataCRC(cacheFile, dataWrite, dataWrite.length);
    }

    /**
     * 追加一个历史记录
     *
     * @param keyword 关键字
     */
    public void addHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        // 倒序遍历防止越界
        for (int i = history.size() - 1; i >= 0; i--) {
            String tmp = history.get(i);
            // Null entries are dropped along with earlier copies of the keyword, so each keyword
            // appears once.
            if (tmp == null || tmp.equals(keyword)) {
                history.remove(i);
            }
        }

        // Newest first: re-adding an existing keyword moves it to the front and keeps the size the
        // same.
        history.addFirst(keyword);

        // Only one entry can be over the limit here, so adding a new word to 30 entries drops the
        // oldest and leaves 30.
        if (history.size() > MAX_HISTORY_SIZE) {
            history.removeLast();
        }
        saveHistory(history);
    }

    /**
     * 请求搜索接口，结果为 true 时回调成功
     */
    public void searchNovel(final String keyword, final NoArgCallback noArgCallback) {
        if (platform == null || noArgCallback == null) {
            return;
        }
        // The URL is built from the keyword and then extended with the platform's common
        // parameters.
        String url = searchapi.SearchApi.isbnNoticeUrl(keyword);
        url = platform.appendURLParam(url);
        Log.e("Search", "url:  " + url);
        platform.startHttpGet(url, false, new IHttpEvent() {

            @Override
            public void onHttpEventError(int code, String msg) {
                Log.e("Search", "code " + code + " message: " + msg);
                noArgCallback.onError(code, msg);
            }

            @Override
            public void onHttpEventSuccess(Object obj) {
                Log.e("Search", "data:  " + (String) obj);
                searchapi.SearchApi reader = new searchapi.SearchApi();
                ApiResponse<Boolean> result = reader.parseBooleanResponse(obj);
                // Success needs all three: a parsed result, code 0 and data true; anything else
                // goes to dispatch, which reports -1 for a null result.
                if (result != null && result.code == 0 && result.data) {
                    noArgCallback.onSuccess();
                } else {
                    dispatch(result, noArgCallback);
                }
            }

        });
    }

    /**
     * 获取热词
     */
    @Deprecated
    public void getHotWords(final HotWordsCallback callback) {
        if (callback == null) return;
        if (platform == null) {
            // Without a platform this reports success with null, not an error.
            callback.onSuccess(null);
            return;
        }
        // check cache
        if (loadCache()) {
            callback.onSuccess(hotWords);
            return;
        }
        NovelApi api = new NovelApi();
        api.getHotWords().enqueue(new Callback<Result<HotWordBody>>() {
            @Override
            public void onFailure(Call<Result<HotWordBody>> call, Throwable t) {
                // Network failure and a missing body both report -1 with an empty message.
                callback.onError(-1, "");
            }

            @Override
            public void onResponse(Call<Result<HotWordBody>> call, Response<Result<HotWordBody>> response) {
                if (response == null || response.body() == null) {
                    callback.onError(-1, "");
                    return;
                }
                int code = response.body().getCode();
                String msg = response.body().getMsg();
                if (response.body().getCode() == 0) {
                    HotWordBody body = response.body().getBody();
                    if (body.getWord_list() != null && body.getWord_list().size() > 0) {
                        // The field is updated here, but this method does not write the cache;
                        // saveHotWords does that.
                        hotWords = body.getWord_list();
                        callback.onSuccess(hotWords);
                        return;
                    }
                    // A code-0 reply with an empty word list is still treated as an error.
                    callback.onError(-1, "");
                } else {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * Same cache-then-network flow as getHotWords, but it delivers the activity word as well as
     * the hot words.
     */
    public void getSearchWords(final SearchWordsCallback callback) {
        if (callback == null) return;
        if (platform == null) {
            callback.onSuccess(null, null);
            return;
        }
        if (loadCache()) {
            callback.onSuccess(activityWord, hotWords);
            return;
        }
        NovelApi api = new NovelApi();
        api.getSearchWords().enqueue(new Callback<Result<SearchWordAggregation>>() {
            @Override
            public void onFailure(Call<Result<SearchWordAggregation>> call, Throwable t) {
                callback.onError(-1, "");
            }

            @Override
            public void onResponse(Call<Result<SearchWordAggregation>> call, Response<Result<SearchWordAggregation>> response) {
                if (response == null || response.body() == null) {
                    callback.onError(-1, "");
                    return;
                }
                int code = response.body().getCode();
                String msg = response.body().getMsg();
                if (response.body().getCode() == 0) {
                    SearchWordAggregation body = response.body().getBody();
                    if (body.getData() != null && body.getData().size() > 0) {
                        // Both fields are set before the callback, so the callback and later
                        // saveHotWords see the same values.
                        activityWord = body.getActivity();
                        hotWords = body.getData();
                        callback.onSuccess(activityWord, hotWords);
                        return;
                    }
                    callback.onError(-1, "");
                } else {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * 搜索页面的推荐
     */
    public void getRecommendBooks(final RecommendBooksCallback callback) {
        if (callback == null) return;
        if (platform == null) {
            callback.onError(-1, "");
            return;
        }
        NovelApi api = new NovelApi();
        api.getRecommendBooks().enqueue(new Callback<Result<SearchRecommendBookBody>>() {
            @Override
            public void onFailure(Call<Result<SearchRecommendBookBody>> call, Throwable t) {
                callback.onError(-1, "");
            }

            @Override
            public void onResponse(Call<Result<SearchRecommendBookBody>> call, Response<Result<SearchRecommendBookBody>> response) {
                if (response == null || response.body() == null) {
                    callback.onError(-1, "");
                    return;
                }
                int code = response.body().getCode();
                String msg = response.body().getMsg();
                if (response.body().getCode() == 0) {
                    SearchRecommendBookBody body = response.body().getBody();
                    if (body != null && body.getBook_list() != null && body.getBook_list().size() > 0) {
                        callback.onSuccess(body.getBook_list());
                        return;
                    }
                    // A code-0 reply with no books is reported as an error whose code is the
                    // server's 0.
                    callback.onError(code, msg);
                } else {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * 搜索
     *
     * @param keyword  搜索词
     * @param callback 回调
     */
    public void searchSupport(String keyword, final SupportCallback callback) {
        if (platform == null || TextUtils.isEmpty(keyword) || callback == null) {
            return;
        }
        // One millisecond timestamp is used both in the signed parameters and in the request, so
        // the two must match.
        String timestamp = String.valueOf( (System.currentTimeMillis() ) );

        SignParams encryptHelper = new SignParams();
        encryptHelper.urlParams = platform.getURLParamNoSign();
        encryptHelper.timestamp = timestamp;
        // timestamp, keyword and size are sorted into one string and signed by the platform; the
        // size here must stay equal to the 10 passed to search below.
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", timestamp);
        params.put("keyword",keyword);
        params.put("size","10");
        String encodeparams = Util.getSortedParamStr(params);
        encryptHelper.sign = platform.getSecurityStr(encodeparams);

        SearchApi supportApi = new SearchApi();
        supportApi.search(encryptHelper.sign, encryptHelper.urlParams,timestamp,keyword,10)
                .enqueue(new Callback<com.torbedor.iReader.search.net.Result<RearchSupportList>>() {
                    @Override
                    public void onResponse(Call<com.torbedor.iReader.search.net.Result<RearchSupportList>> call, Response<com.torbedor.iReader.search.net.Result<RearchSupportList>> response) {
                        // A missing body or a non-zero code returns without calling the callback
                        // at all.
                        if (response.body() == null || response.body().code != 0) {
                            return;
                        }
                        com.torbedor.iReader.search.net.Result<RearchSupportList> result = response.body();
                        LOG.E("SearcherQuery", "onResponse: size: " + result.body.toString());
                        searchapi.SearchApi reader = new searchapi.SearchApi();
                        // Converts the reply body into suggestion tags; a null or failed
                        // conversion goes to dispatch.
                        ApiResponse<Tag2[]> rs = reader.toSuggestResponse(result.body);
                        if (rs == null || rs.code != 0 || rs.data == null) {
                            dispatch(rs,callback);
                            return;
                        }
                        // searchSupport passes null for the sort orders.
                        callback.onSuccess(keyword,rs.data, null);
                    }
                    @Override
                    public void onFailure(Call<com.torbedor.iReader.search.net.Result<RearchSupportList>> call, Throwable t) {
                        callback.onError(-1,"onFailure");
                    }
                });

    }

    /**
     * 按 id 请求字符串结果，无权限时回调错误码 211
     */
    public void getBookInfo(int book_id, final StringCallback callback) {
        if (platform == null || callback == null) {
            return;
        }

        String url = searchapi.SearchApi.oneKeyDownUrl(book_id);
        url = platform.appendURLParam(url);

        // Unlike searchNovel, this request passes true as the second argument of startHttpGet.
        platform.startHttpGet(url, true, new IHttpEvent() {

            @Override
            public void onHttpEventError(int arg0, String arg1) {
                // A transport error goes to dispatch with a null result, giving code -1 and an
                // empty message.
                dispatch(null, callback);
            }

            @Override
            public void onHttpEventSuccess(Object data) {
                searchapi.SearchApi reader = new searchapi.SearchApi();
                ApiResponse<String> result = reader.parseStatusResponse(data);
                if (result != null && result.code == 0 && result.data != null) {
                    callback.onSuccess(result.data);
                } else if (result != null && result.code == 1 && WITHOUT_AUTH.equals(result.msg)) {
                    callback.onError(211, (result == null ? "" : result.msg));
                } else {
                    dispatch(result, callback);
                }
            }

        });
    }

    /**
     * 请求列表数据，searchId 为 1 时对 url 签名
     */
    public void search(final String string, int pageNo, String bookId, final int searchId, final int order, final BookCallback callback){

        if (platform == null || TextUtils.isEmpty(string) || callback == null) {
            return;
        }
        String urlOrg = searchapi.SearchApi.searchUrl(bookId, string, searchId, order, pageNo);
        urlOrg = platform.appendURLParam(urlOrg);
        String url = urlOrg;
        // Only searchId 1 has the track data added, signed with searchKey; other ids send the
        // plain URL.
        if(searchId==1) url = SearchSource.appendTrack(urlOrg,searchKey);
        platform.startHttpGet(url,false,new IHttpEvent() {
            @Override
            public void onHttpEventError(int arg0, String arg1) {
                callback.onFailed(string,searchId);
            }

            @Override
            public void onHttpEventSuccess(Object data) {
                // Every failure, including an exception while parsing, reports only the keyword
                // and searchId, so the caller can match it to its request.
                try {
                    searchapi.SearchApi reader = new searchapi.SearchApi();
                    ApiResponse<ResultSection<?>[]> result = reader.parseIndexResponse(data);
                    if (result == null || result.code != 0 || result.data == null) {
                        callback.onFailed(string,searchId);
                        return;
                    }
                    callback.onSuccess(string,searchId, result.data);
                } catch (Exception e) {
                    callback.onFailed(string,searchId);
                }
            }

        });
    }


    /**
     * 分发错误结果
     */
    private void dispatch(ApiResponse<?> result, ErrorCallback callback) {
        if (result == null) {
            callback.onError(-1, "");
        } else {
            callback.onError(result.code, result.msg);
        }
    }

    /**
     * 保存历史
     */
    private void saveHistory(LinkedList<String> historyData) {
        final JSONArray historyArray = new JSONArray();
        for (String str : historyData) {
            historyArray.put(str);
        }
        String data = historyArray.toString();
        saveToFile(data);
    }

    /**
     * Removes only the cache file; hotWords and activityWord stay in memory, but the next
     * loadCache will miss.
     */
    public void clearCache() {
        if (platform != null){
            String cacheFile = platform.getPlugDir() + MD5.getMD5("search_hot_word_key");
            FILE.delete(cacheFile);
        }
    }

    /**
     * Shared error path for the callbacks below; local failures use -1 with an empty message, and
     * getBookInfo uses 211 when the server denies permission.
     */
    public interface ErrorCallback {

        void onError(int code, String message);

    }

    public interface SearchAggregationCallback extends ErrorCallback{

        void onSuccess(SearchWordAggregation sr);

    }

    public interface HotWordsCallback extends ErrorCallback {

        void onSuccess(List<HotWordItem> hotWords);
    }

    public interface SearchWordsCallback extends ErrorCallback {

        void onSuccess(ActivityWordEntry activityWord, List<HotWordItem> hotWords);
    }

    public interface SupportCallback extends ErrorCallback {

        void onSuccess(String key,Tag2[] tag2s, SortOrder[] orders);
    }

    public interface StringCallback extends ErrorCallback{

        void onSuccess(String str);

    }

    public interface StringArrayCallback extends ErrorCallback {

        void onSuccess(String[] arr);

    }

    public interface NoArgCallback extends ErrorCallback{

        void onSuccess();

    }

    public interface RecommendBooksCallback extends ErrorCallback {

        void onSuccess(List<SearchRecommendBook> recommendBooks);

    }


    /**
     * Does not extend ErrorCallback, so search cannot use dispatch and its failures carry no code
     * or message.
     */
    public interface BookCallback {
        void onFailed(String keyword, int type);
        void onSuccess(String keyword, int type, ResultSection<?>[] books);
    }

}
