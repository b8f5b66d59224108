/*
 * Plain data holder of public mutable fields, strings and int counters, with no behavior of its
 * own. Only remark starts as an empty string; the rest keep Java defaults of null or 0.
 */
package booklist;

public class AdInfo {

    public String remark = "";
    public String title;
    public String longText;
    public String readText;
    public String readingText;
    public String sorryText;
    public String summary;
    public String breakText;
    public String catchText;
    public String ifText;
    public String doText;
    public int gotoCount;
    public String voidText;
    public String elseText;
    public String shinText;
    public String novelText;
    public int thisCount;
    public int storyCount;
    public int level;
    public String label;
    public int charCount;
    public int forCount;
    public int bookType;
}
