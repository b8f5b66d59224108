/*
 * Static lookup tables from a bookshelf theme name to color resource IDs for the shelf header, one
 * table each for the loading, book-name and book-content colors named by the resources. The static
 * initializer fills the three tables once, when the class loads, with the same ten theme keys. The
 * values are resource IDs, not ARGB values, so callers must still resolve them through Resources
 * before drawing.
 */
package com.torbedor.iReader.tools;

import com.torbedor.read.R;

import java.util.HashMap;

public class BookShelfThemeColors {
    /**
     * Keys are matched by String equality, so a theme name must match character for character,
     * including the Latin key BOOKS; get returns null for any other name, and unboxing that null
     * into an int throws.
     */
    public static HashMap<String, Integer> headLoadingColors = new HashMap<>();
    public static HashMap<String, Integer> headBookNameColors = new HashMap<>();
    public static HashMap<String, Integer> headBookContentColors = new HashMap<>();


    public static HashMap<String, Integer> headColorsD = new HashMap<>();
    public static HashMap<String, Integer> headColorsE = new HashMap<>();
    public static HashMap<String, Integer> headColorsF = new HashMap<>();
    public static HashMap<String, Integer> headColorsG = new HashMap<>();
    static {
        headLoadingColors.put("黑暗战士", R.color.book_shelf_hazs_head_loading_color);
        headLoadingColors.put("青春校园", R.color.book_shelf_qcxy_head_loading_color);
        headLoadingColors.put("粉色庄园", R.color.book_shelf_fszy_head_loading_color);
        headLoadingColors.put("白色简约", R.color.book_shelf_bsjy_head_loading_color);
        headLoadingColors.put("清新童真", R.color.book_shelf_qxtz_head_loading_color);
        headLoadingColors.put("深色简约", R.color.book_shelf_ssjy_head_loading_color);
        headLoadingColors.put("宁静天空", R.color.book_shelf_njtk_head_loading_color);
        headLoadingColors.put("咖啡伴侣", R.color.book_shelf_kfbl_head_loading_color);
        headLoadingColors.put("中国风", R.color.book_shelf_zgf_head_loading_color);
        headLoadingColors.put("BOOKS", R.color.book_shelf_books_head_loading_color);

        // The same ten keys, mapped to each theme's book-name color.
        headBookNameColors.put("黑暗战士", R.color.book_shelf_hazs_head_bookname_color);
        headBookNameColors.put("青春校园", R.color.book_shelf_qcxy_head_bookname_color);
        headBookNameColors.put("粉色庄园", R.color.book_shelf_fszy_head_bookname_color);
        headBookNameColors.put("白色简约", R.color.book_shelf_bsjy_head_bookname_color);
        headBookNameColors.put("清新童真", R.color.book_shelf_qxtz_head_bookname_color);
        headBookNameColors.put("深色简约", R.color.book_shelf_ssjy_head_bookname_color);
        headBookNameColors.put("宁静天空", R.color.book_shelf_njtk_head_bookname_color);
        headBookNameColors.put("咖啡伴侣", R.color.book_shelf_kfbl_head_bookname_color);
        headBookNameColors.put("中国风", R.color.book_shelf_zgf_head_bookname_color);
        headBookNameColors.put("BOOKS", R.color.book_shelf_books_head_bookname_color);

        // The same ten keys for book-content colors; a repeated put with an existing key would
        // replace the earlier value.
        headBookContentColors.put("黑暗战士", R.color.book_shelf_hazs_head_bookcontent_color);
        headBookContentColors.put("青春校园", R.color.book_shelf_qcxy_head_bookcontent_color);
        headBookContentColors.put("粉色庄园", R.color.book_shelf_fszy_head_bookcontent_color);
        headBookContentColors.put("白色简约", R.color.book_shelf_bsjy_head_bookcontent_color);
        headBookContentColors.put("清新童真", R.color.book_shelf_qxtz_head_bookcontent_color);
        headBookContentColors.put("深色简约", R.color.book_shelf_ssjy_head_bookcontent_color);
        headBookContentColors.put("宁静天空", R.color.book_shelf_njtk_head_bookcontent_color);
        headBookContentColors.put("咖啡伴侣", R.color.book_shelf_kfbl_head_bookcontent_color);
        headBookContentColors.put("中国风", R.color.book_shelf_zgf_head_bookcontent_color);
        headBookContentColors.put("BOOKS", R.color.book_shelf_books_head_bookcontent_color);
    }

}
