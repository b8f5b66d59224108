/*
 * Indexes and reads a table-of-contents file made of nested <UL>/<LI> lists with one <param> per
 * line. parse makes one pass with line-level regular expressions and stores, per nesting depth in
 * levels, a Span for each list. loadChildren and loadChildrenMerged depend on that index: they
 * reopen the file with the stored encoding, skip to a span and fill the shared items list with its
 * direct entries. They jump over nested lists by their recorded line ranges, and every read loop
 * stops once cancelled is set.
 */
package chm;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TocReader {
    private static final int BUFFER_SIZE = 2048;
    private static final int KIND_ROOT = 0;
    private static final int KIND_UL = 1;
    private static final int KIND_LI = 2;
    private static final int KIND_ITEM = 3;
    private static final int KIND_PARAM = 4;
    private static final int KIND_END = 5;
    private static final Pattern ulOpenPattern = Pattern.compile(".*<\\s*UL\\s*>.*",
        Pattern.CASE_INSENSITIVE);
    private static final Pattern ulTagPattern = Pattern.compile(".*<\\/?\\s*UL\\s*>.*",
        Pattern.CASE_INSENSITIVE);
    private static final Pattern liPattern = Pattern.compile(".*<\\s*LI\\s*>.*",
        Pattern.CASE_INSENSITIVE);

    /**
     * startLine and endLine are 1-based line numbers of a list's opening and closing tags, with
     * endLine 0 until the close is seen. parentIndex is the position of the enclosing span in the
     * level above, -1 at the top. index is the zero-based <LI> count of the enclosing list when
     * this one opened, -1 if it had none.
     */
    public final class Span {
        int startLine;
        int endLine;
        int parentIndex;
        int index;

        public Span() {

        }

        public Span(int sl, int el, int pi, int i) {
            startLine = sl;
            endLine = el;
            parentIndex = pi;
            index = i;
        }
    };

    String filePath;
    boolean cancelled;
    String encoding;
    public int cursor;

    /**
     * levels.get(d) holds the spans of depth d in file order, so a span's position in that list is
     * how parents and expanded entries refer to it.
     */
    ArrayList<ArrayList<Span>> levels = new ArrayList<ArrayList<Span>>(8);
    /**
     * Every load call clears and refills this one list, so a list returned earlier changes too.
     */
    ArrayList<TocItem> items = new ArrayList<TocItem>(8);

    public void reset() {
        cancelled = false;
    }

    // Records the line ranges of the nested <UL> blocks, grouped by depth.
    public boolean parse(String filePath, String encoding) {
        // A null path gives false; read errors are swallowed and still give true with whatever
        // spans were gathered.
        if (filePath == null) return false;

        this.encoding = encoding;
        this.cancelled = false;
        this.filePath = filePath;

        levels.clear();

        try {
            FileReader filerReader = new FileReader(filePath);
            BufferedReader reader = new BufferedReader(filerReader);
            String line = null;
            int index = -1;
            int parentIndex = -1;
            int lineCount = 0;
            int level = 0;

            Matcher ulMatcher = ulOpenPattern.matcher(""),
                ul2Matcher = ulTagPattern.matcher(""),
                liMatcher = liPattern.matcher("");

            while (!cancelled && (line = reader.readLine()) != null) {
                lineCount++;

                ulMatcher.reset(line);
                ul2Matcher.reset(line);
                liMatcher.reset(line);

                // The opening pattern is tried first because ulTagPattern matches opening tags
                // too; a line holding both <UL> and <LI> counts only as <UL>.
                if (ulMatcher.matches()) {
                    parentIndex = (level > 0 ? levels.get(level - 1).size() - 1
                        : -1);
                    Span span = new Span(lineCount, 0, parentIndex, index);

                    ArrayList<Span> arrayList = null;
                    if (levels.size() <= level) {
                        arrayList = new ArrayList<Span>();
                        levels.add(arrayList);
                    } else {
                        arrayList = levels.get(level);
                    }

                    arrayList.add(span);
                    level++;
                    // item numbering restarts inside the nested list
                    index = -1;
                } else if (ul2Matcher.matches()) {
                    level--;
                    ArrayList<Span> arrayList = levels.get(level);
                    if (arrayList != null) {
                        // A closing tag pairs with the last span opened at that depth, which is
                        // the one still open.
                        Span span = arrayList.get(arrayList.size() - 1);
                        if (span != null) {
                            span.endLine = lineCount;
                            // Restoring the span's index puts the count back to the outer list's
                            // position, so later <LI> lines continue its numbering.
                            index = span.index;
                        }
                    }
                } else if (liMatcher.matches()) {
                    index++;
                }
            }

            reader.close();
        } catch (IOException ex) {

        } catch (PatternSyntaxException ex) {

        }
        return true;
    }

    /**
     * levelIndex and itemIndex pick a span from levels, and out-of-range values throw from
     * ArrayList.get.
     */
    public ArrayList<TocItem> loadChildren(int levelIndex, int itemIndex) {
        ArrayList<Span> spans = levels.get(levelIndex);
        ArrayList<Span> nextSpans = null;
        if (levelIndex < levels.size() - 1) {
            nextSpans = levels.get(levelIndex + 1);
        }

        Span span = spans.get(itemIndex);

        items.clear();

        // The ".." entry is built from parentIndex, the enclosing span's position one level up.
        if (levelIndex != 0) { // not root level.
            TocItem item = new TocItem("..", "..", span.parentIndex);
            items.add(item);
        }

        int lineCount = 0;
        String line = null;
        int nsi = 0;
        Span nextSpan = null;

        cancelled = false;

        // Finds the first deeper span that opens after this list's opening line; nsi is its
        // position in the next level.
        if (nextSpans != null) {
            for (nsi = 0; nsi < nextSpans.size(); nsi++) {
                if (cancelled) break;
                nextSpan = nextSpans.get(nsi);
                if (nextSpan.startLine > span.startLine) {
                    break;
                }
            }
        }

        if (cancelled) return items;

        try {
            InputStreamReader reader = new InputStreamReader(
                new FileInputStream(filePath), encoding);
            BufferedReader bufferedReader = new BufferedReader(reader);
            TocItem item = null;
            // This consumes exactly startLine lines, including the opening <UL>, so the next read
            // returns line startLine + 1.
            while (++lineCount <= span.startLine && !cancelled) {
                bufferedReader.readLine();
            }

            lineCount = span.startLine;
            int count = 0;

            Matcher liMatcher = liPattern.matcher("");

            while (!cancelled && (line = bufferedReader.readLine()) != null) {
                lineCount++;

                // An unclosed span (endLine 0) is read to the end of the file.
                if (lineCount > span.endLine && span.endLine != 0) {
                    break;
                }

                liMatcher.reset(line);

                if (nextSpan != null && lineCount == nextSpan.startLine) {
                    for (count = nextSpan.startLine; count <= nextSpan.endLine - 1
                        && !cancelled; count++) {
                        bufferedReader.readLine();
                    }

                    lineCount = nextSpan.endLine;
                    TocItem lastItem = items.get(items.size() - 1);
                    lastItem.expanded = true;
                    lastItem.level = nsi++;
                    if (nextSpans.size() > nsi) {
                        nextSpan = nextSpans.get(nsi);
                    } else {
                        nextSpan = null;
                    }
                    continue;
                }

                if (liMatcher.matches()) {
                    item = new TocItem();
                    items.add(item);
                    continue;
                }

                if (item != null) {
                    // For <param name="Name" value="Intro"> the split gives three parts; the
                    // quoted text of the third becomes the title because the second contains
                    // "Name". Lines with any other number of '=' are ignored.
                    String[] strings = line.split("=");
                    if (strings.length == 3) {
                        int start = strings[2].indexOf('\"');
                        int end = strings[2].lastIndexOf('\"');
                        if (start != -1 && end != -1 && end > start + 1) {
                            String param = strings[2].substring(start + 1, end);
                            if (strings[1].indexOf("Name") != -1) {
                                item.title = param;
                            } else if (strings[1].indexOf("Local") != -1) {
                                item.localPath = param;
                            }
                        }
                    }
                }
            }

            bufferedReader.close();

        } catch (IOException ex) {

        }

        return items;
    }

    /**
     * Works like loadChildren, but gathers the entries of every span at this level that shares the
     * requested span's parentIndex and index.
     */
    public ArrayList<TocItem> loadChildrenMerged(int levelIndex, int itemIndex) {
        ArrayList<Span> spans = levels.get(levelIndex);
        ArrayList<Span> nextSpans = null;
        if (levelIndex < levels.size() - 1) {
            nextSpans = levels.get(levelIndex + 1);
        }

        Span span = spans.get(itemIndex);
        int parent = span.parentIndex;
        int myIndex = span.index;
        int i = 0;
        // Reading starts from the earliest such span, so any of them yields the same merged list.
        for (i = 0; i < itemIndex; i++) {
            Span item = spans.get(i);
            if (item.parentIndex == parent && item.index == span.index) {
                itemIndex = i;
                span = item;
                break;
            }
        }

        items.clear();

        if (levelIndex != 0) { // not root level.
            TocItem item = new TocItem("..", "..", span.parentIndex);
            items.add(item);
        }

        int lineCount = 0;
        String line = null;
        int nsi = 0;
        Span nextSpan = null;

        cancelled = false;

        if (nextSpans != null) {
            for (nsi = 0; nsi < nextSpans.size(); nsi++) {
                if (cancelled) break;
                nextSpan = nextSpans.get(nsi);
                if (nextSpan.startLine > span.startLine) {
                    break;
                }
            }
        }

        if (cancelled) return items;

        try {
            InputStreamReader reader = new InputStreamReader(
                new FileInputStream(filePath), encoding);
            BufferedReader bufferedReader = new BufferedReader(reader);
            TocItem item = null;
            while (++lineCount <= span.startLine && !cancelled) {
                bufferedReader.readLine();
            }

            Matcher liMatcher = liPattern.matcher("");

            lineCount = span.startLine;

            int endLine = span.endLine;
            int count = 0;

            // Walks every span of this level that shares the parent and index of the requested one.
            while (itemIndex < spans.size() && !cancelled) {
                // An unclosed span is widened to Integer.MAX_VALUE in place, so this call and
                // later ones read it to the end of the file.
                if (span.endLine == 0) {
                    span.endLine = Integer.MAX_VALUE;
                }

                while (!cancelled && (line = bufferedReader.readLine()) != null) {
                    lineCount++;
                    // The reader is never reopened: matching spans come in ascending line order,
                    // so each one continues on the same stream.
                    if (lineCount > span.endLine) {
                        break;
                    }

                    if (line.length() < 3) {
                        continue;
                    }

                    liMatcher.reset(line);

                    if (nextSpan != null && lineCount == nextSpan.startLine) {
                        for (count = nextSpan.startLine; count <= nextSpan.endLine - 1
                            && !cancelled; count++) {
                            bufferedReader.readLine();
                        }

                        lineCount = nextSpan.endLine;
                        TocItem lastItem = items.get(items.size() - 1);

                        // Only the first nested list after an entry sets its level, while nsi
                        // still advances past every nested span.
                        if (!lastItem.expanded) {
                            lastItem.expanded = true;
                            lastItem.level = nsi;
                        }

                        nsi++;

                        if (nextSpans.size() > nsi) {
                            nextSpan = nextSpans.get(nsi);
                        } else {
                            nextSpan = null;
                        }

                        continue;
                    }

                    if (liMatcher.matches()) {
                        item = new TocItem();
                        items.add(item);
                        continue;
                    }

                    if (item != null) {
                        parseParam(item, line);
                    }
                } // end while
                // Moves to the next span with the same index and parent; running off the end
                // finishes the outer loop.
                do {
                    itemIndex++;
                    if (itemIndex >= spans.size() || cancelled) {
                        break;
                    }

                    span = spans.get(itemIndex);
                } while (span.index != myIndex || span.parentIndex != parent);
            }

            bufferedReader.close();

        } catch (IOException ex) {

        }

        return items;
    }

    /**
     * Takes the first quoted text after the first '=' as the attribute, lowercased, and the first
     * quoted text after the next '=' as the value. For <param name="Local" value="a=b.htm"> this
     * sets localPath to a=b.htm. A missing '=' or quote leaves the item untouched.
     */
    protected void parseParam(TocItem item, String line) {
        int pos1 = line.indexOf('=');
        if (-1 == pos1) return;
        int pos2 = line.indexOf('\"', pos1 + 1);
        if (-1 == pos2) return;
        int pos5 = line.indexOf('\"', pos2 + 1);
        if (-1 == pos5) return;
        String attribute = line.substring(pos2 + 1, pos5).toLowerCase();
        int pos3 = line.indexOf('=', pos5 + 1);
        if (-1 == pos3) return;
        int pos4 = line.indexOf('\"', pos3 + 1);
        if (-1 == pos4) return;
        int pos6 = line.indexOf('\"', pos4 + 1);
        if (-1 == pos6) return;
        String param = line.substring(pos4 + 1, pos6);
        if (attribute.equals("name")) {
            item.title = param;
        } else if (attribute.equals("local")) {
            item.localPath = param;
        }
    }

    public final ArrayList<TocItem> getItems() {
        return items;
    }

    /**
     * Gives null instead of throwing for an index outside the current items.
     */
    public final TocItem getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }
}
