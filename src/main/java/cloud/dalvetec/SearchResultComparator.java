/*
 * Orders search results for a keyword by where it appears. Books are compared first by the
 * keyword's position in the name, then, for equal name positions, by the earliest position found
 * in author, pinyin or full pinyin.
 */
package cloud.dalvetec;

import model.CloudBookItem;

import java.util.Comparator;

class SearchResultComparator implements Comparator{

    final BookshelfManager owner;
    final String keyword;

    SearchResultComparator(BookshelfManager bookshelfManager, String keyword) {
        this.owner = bookshelfManager;
        this.keyword = keyword;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareBooks((CloudBookItem)o1,(CloudBookItem)o2);
    }

    public int compareBooks(CloudBookItem a, CloudBookItem b){

        int aNamePosition = a.name == null?-1:a.name.indexOf(keyword);
        int aAuthorPosition = a.getAuthor() == null?-1:a.getAuthor().indexOf(keyword);
        // The pinyin field is searched for the upper-cased keyword, while the other fields use the
        // keyword as given.
        int aPinyinPosition = a.getPinyin() == null?-1:a.getPinyin().indexOf(keyword.toUpperCase());
        int aPinyinAllPosition = a.getPinyinAll() == null?-1:a.getPinyinAll().indexOf(keyword);

        int bNamePosition = b.name == null?-1:b.name.indexOf(keyword);
        int bAuthorPosition = b.getAuthor() == null?-1:b.getAuthor().indexOf(keyword);
        int bPinyinPosition = b.getPinyin() == null?-1:b.getPinyin().indexOf(keyword.toUpperCase());
        int bPinyinAllPosition = b.getPinyinAll() == null?-1:b.getPinyinAll().indexOf(keyword);

        //先按书名的主字符串位置排序
        if(aNamePosition == bNamePosition){
            //书名位置相同时,按作者-首字符串-全拼的顺序取最优位置
            if(aAuthorPosition != -1 && (aAuthorPosition <= aPinyinPosition || aPinyinPosition == -1)){
                aPinyinPosition = aAuthorPosition;
            }
            if(aPinyinPosition != -1 && (aPinyinPosition <= aPinyinAllPosition || aPinyinAllPosition == -1)){
                aPinyinAllPosition = aPinyinPosition;
            }

            // These steps, like the two above for a, leave the full-pinyin value as the smallest
            // non-negative position among author, pinyin and full pinyin, or -1 if none matches;
            // e.g. author 3, pinyin -1, full 1 gives 1.
            if(bAuthorPosition != -1 && (bAuthorPosition <= bPinyinPosition || bPinyinPosition == -1)){
                bPinyinPosition = bAuthorPosition;
            }
            if(bPinyinPosition != -1 && (bPinyinPosition <= bPinyinAllPosition || bPinyinAllPosition == -1)){
                bPinyinAllPosition = bPinyinPosition;
            }
            //匹配位置靠前的书排在前面
            return aPinyinAllPosition - bPinyinAllPosition;
        } else {
            // A book whose name lacks the keyword sorts after one whose name contains it;
            // otherwise the earlier name match comes first, e.g. positions 0 and 2 return -2.
            if(aNamePosition == -1){
                return 1;
            } else if(bNamePosition == -1){
                return -1;
            }
            return aNamePosition - bNamePosition;
        }

    }
}
