/*
 * Chooses up to six starter books from a categorised list and schedules them for download.
 * loadInitialBooks starts an asynchronous request. Its callback passes the result to
 * handleBooksResult, or on failure calls loadFallbackBooks, which parses a bundled asset with Gson
 * and feeds it to the same handler. handleBooksResult merges the female, male and secret
 * categories, picks books by the requested categories or the generic one, and tops the list up to
 * six. It then calls downloadBooks, which queues each file or creates a comic entry and stores the
 * chosen ids as a comma-separated preference.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.SolutionConfig;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.nativeBookStore.model.InitialBooksBody;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LanguageUtil;

import app.book.drm.DownloadManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class InitialBookLoader {

    /**
     * Reads the whole asset into memory in 1024-byte chunks and decodes it once as UTF-8, so
     * multi-byte characters split across chunks stay intact; returns null when the asset is
     * missing, unreadable or empty.
     */
    public static String readAssetFile(String fileName) {
        String content = null;

        try {
            InputStream is = APP.getAppContext().getAssets().open(fileName);
            byte[] buffer = new byte[1024];
            int length;
            ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();
            while ((length = is.read(buffer, 0, 1024)) > 0) {
                dataBuffer.write(buffer, 0, length);
            }
            if (dataBuffer.size() > 0) {
                content = new String(dataBuffer.toByteArray(), "UTF-8");
            }

            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * This method takes (deviceType, deviceCha) while BookCallback takes (deviceCha, deviceType);
     * the call swaps the arguments to match.
     */
    public static void loadInitialBooks(String deviceType, String deviceCha) {
        new InitialBooksRepository().fetchInitialBooks().enqueue(new BookCallback(deviceCha, deviceType));
    }

    /**
     * Does nothing unless result is non-null with code 0 and a non-null body; any exception while
     * choosing or scheduling is printed and swallowed.
     */
    static void handleBooksResult(Result<InitialBooksBody> result, String deviceCha) {
        try {
            if (result != null && result.code == 0) {
                InitialBooksBody body = result.body;

                // Order matters: female, then male, then secret categories, which is also the
                // order the top-up step below draws from.
                List<InitialBooksBody.Category> books = new ArrayList<>();
                if (body != null) {
                    if (body.female != null && !body.female.isEmpty()) {
                        books.addAll(body.female);
                    }
                    if (body.male != null && !body.male.isEmpty()) {
                        books.addAll(body.male);
                    }
                    if (body.secret != null && !body.secret.isEmpty()) {
                        books.addAll(body.secret);
                    }

                    String[] deviceChaArr = null;
                    if (!TextUtils.isEmpty(deviceCha)) {
                        // Entries are compared to category names exactly, with no trimming, so "A,
                        // B" yields " B", which matches no category named "B".
                        deviceChaArr = deviceCha.split(",");
                    }
                    if (!books.isEmpty()) {
                        List<InitialBooksBody.Book> initialBooks = new ArrayList<>();
                        // With no requested categories, all books of the first category whose name
                        // equals the fixed literal are taken, in list order; if none matches, the
                        // list stays empty and the top-up fills it.
                        if (deviceChaArr == null || deviceChaArr.length <= 0) {
                            for (InitialBooksBody.Category bookin : books) {
                                if ("通用".equals(bookin.category)) {
                                    initialBooks.addAll(bookin.books);
                                    break;
                                }
                            }
                        } else {
                            initialBooks = pickBooks(deviceChaArr, books);
                        }

                        // Top-up walks categories in merge order, appending books until the list
                        // holds six. Example: 4 picked books and a first category of 10 give those
                        // 4 plus that category's first 2. If fewer than six books exist in total,
                        // the list stays short.
                        if (initialBooks.size() < 6) {
                            for (InitialBooksBody.Category bookin : books) {
                                ArrayList<InitialBooksBody.Book> goods = bookin.books;
                                if (goods != null && goods.size() > 0) {
                                    for (InitialBooksBody.Book goods1 : goods) {
                                        initialBooks.add(goods1);
                                        if (initialBooks.size() == 6) {
                                            break;
                                        }
                                    }
                                }
                                if (initialBooks.size() == 6) {
                                    break;
                                }
                            }
                        }
                        // Reached whenever at least one category exists, even if no book was
                        // chosen; downloadBooks then stores an empty id string.
                        downloadBooks(initialBooks);

                        // Posted only after downloadBooks returns, and only when the merged
                        // category list was non-empty.
                        APP.sendEmptyMessage(3004);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从指定分类中随机取最多六本书
     */
    private static List<InitialBooksBody.Book> pickBooks(String[] deviceChaArr, List<InitialBooksBody.Category> books) {
        // Round-robin draw: each of up to six rounds visits every requested name and removes one
        // random book from each category with that name. Example: names A,B with 10 books each
        // give A,B,A,B,A,B after three rounds. Removing from bookin.books stops the top-up in
        // handleBooksResult from adding a picked book twice, and it also shrinks the caller's
        // lists.
        List<InitialBooksBody.Book> booksPick = new ArrayList<>();
        // Six rounds bound the draw when categories run dry; for example, a single matching
        // category with 2 books yields only 2.
        for (int j = 0; j < 6 && booksPick.size() < 6; j++) {
            for (String cha : deviceChaArr) {
                for (InitialBooksBody.Category bookin : books) {
                    if (cha != null && cha.equals(bookin.category)) {
                        List<InitialBooksBody.Book> book = bookin.books;
                        if (book != null && !book.isEmpty()) {
                            int length = book.size();
                            booksPick.add(book.remove(new Random().nextInt(length)));
                            if (booksPick.size() >= 6) {
                                break;
                            }
                        }
                    }
                }
                if (booksPick.size() >= 6) {
                    break;
                }
            }
        }
        if (booksPick.size() > 6) {
            booksPick = booksPick.subList(0, 6);
        }
        return booksPick;
    }

    /**
     * 服务器错误时加载本地保存的书籍
     */
    static void loadFallbackBooks(String deviceType, String deviceCha) {
        String bookText = "";
        String country = LanguageUtil.getCurrentLocaleCode();
        String tag = SolutionConfig.getSalesTag();
        // Only a locale code starting with "th-" or the "TH" sales tag selects a bundled asset;
        // otherwise bookText stays empty and nothing is loaded.
        if (country.startsWith("th-") || tag.equals("TH")) {
            bookText = readAssetFile("inner_classfy_book_th.txt");
        }

        // Also covers a null from readAssetFile when the asset is missing or empty.
        if (TextUtils.isEmpty(bookText)) {
            return;
        }

        try {
            Type type = new BookListType().getType();
            Result<InitialBooksBody> base = new Gson().fromJson(bookText, type);
            // Reuses the network path's selection rules, so the same code check and six-book limit
            // apply to the bundled data.
            handleBooksResult(base, deviceCha);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载初始化书籍
     */
    public static void downloadBooks(List<InitialBooksBody.Book> specialBookList) {
        // Collects, joined by commas, the id of each book that was scheduled.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < specialBookList.size(); i++) {
            InitialBooksBody.Book book = specialBookList.get(i);
            final String downloadUrl = book.downloadUrl;

            // Books without a file name are skipped and not recorded.
            if (TextUtils.isEmpty(book.fileName)) {
                continue;
            }

            try {
                // Special types go to CartoonUtil instead of the download queue and need no path
                // check.
                if (!CartoonUtil.isSpecialType(book.type)) {
                    String booksDir = PATH.getBooksDir();
                    // The file name is URL-decoded and appended to the books directory; a
                    // malformed percent escape throws IllegalArgumentException, which is caught
                    // below and skips that book.
                    String dir = booksDir + URLDecoder.decode(book.fileName, "utf-8");
                    // Skips names that resolve outside the books directory, such as a decoded name
                    // containing ../ segments.
                    if (!isInsideDir(booksDir, dir)) {
                        continue;
                    }
                    HashMap<String, Object> extra = new HashMap<>();
                    extra.put("getDRMAuth", false);
                    extra.put("bookVersion", 0);
                    extra.put("notShowToast", true);
                    DownloadManager.getInstance().addBookAndPend(book.id, dir, 0, "", downloadUrl, extra);
                } else {
                    CartoonUtil.createBookWithInfoEx(String.valueOf(book.id), 1, 1, book.name, "", true);
                }
                // Logged and recorded only once the download or comic entry was created without an
                // exception.
                BEvent.event("nusrsd", book.id);
                stringBuilder.append(String.valueOf(book.id)).append(",");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Drops the trailing comma, so ids 12 and 34 give "12,34". An empty selection stores an
        // empty string, replacing any earlier value.
        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        SPHelperTemp.getInstance().setString("file_send_books", stringBuilder.toString());
    }

    /**
     * Canonical paths resolve .. segments and symbolic links before comparing. The separator
     * appended to base stops a sibling such as /data/books2 from matching /data/books, and the
     * base directory itself does not count as inside. Any IOException counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

}
