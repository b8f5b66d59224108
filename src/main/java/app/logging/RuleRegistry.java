package app.logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册的一些规则信息
 */
public class RuleRegistry {

    /**
     * The order of these values matches the integer codes in fromCode and in the comments.
     */
    enum RuleType {
        // 0表示忽略整个目录或者文件
        FileIgnore,

        // 1表示上传这个文件或者目录下面的所有文件的路径列表
        FileListCount,

        // 2表示上传这个文件或者目录下面的所有文件的路径和内容列表
        FileList,

        // 3表示上传这个文件或者目录下面的所有文件的路径和内容列表，并且限制总文件单个文件大小上限
        FileListLimitSize,

        // 4表示上传这个文件或者目录下面的所有文件内容的列表,并且限制文件后缀
        FileListLimitExt,

        // 5表示上传这个文件或者目录下面的所有文件内容的列表,并且限制单个文件大小上限和文件后缀
        FileListLimitSizeExt;

        /**
         * Any code outside 0 to 5 gives null.
         */
        public static RuleType fromCode(int code) {
            RuleType type = null;
            switch (code) {
                case 0:
                    type = FileIgnore;
                    break;
                case 1:
                    type = FileListCount;
                    break;
                case 2:
                    type = FileList;
                    break;
                case 3:
                    type = FileListLimitSize;
                    break;
                case 4:
                    type = FileListLimitExt;
                    break;
                case 5:
                    type = FileListLimitSizeExt;
                    break;
            }
            return type;
        }
    }

    /**
     * A path with its handling type; label and limit are only stored here and read by callers.
     */
    public static class Rule {
        public String path;
        public RuleType type;
        public String label;
        public int limit;
    }

    private List<Rule> rules = new ArrayList<>();

    public void addRule(Rule m) {
        this.rules.add(m);
    }

    public Rule findCountRule(String path) {
        for (Rule r : rules) {
            // This compares the rule path with itself, so the first FileListCount rule is returned
            // whatever path is passed in.
            if (r.type == RuleType.FileListCount && r.path.startsWith(r.path))
                return r;
        }
        return null;
    }

    /**
     * The remaining lookups need an exact path match and return the first rule of that type that
     * matches.
     */
    public Rule findListRule(String path) {
        for (Rule r : rules) {
            if (r.type == RuleType.FileList && r.path.equals(path))
                return r;
        }
        return null;
    }

    public Rule findSizeLimitRule(String path) {
        for (Rule r : rules) {
            if (r.type == RuleType.FileListLimitSize && r.path.equals(path))
                return r;
        }
        return null;
    }

    public Rule findExtLimitRule(String path) {
        for (Rule r : rules) {
            if (r.type == RuleType.FileListLimitExt && r.path.equals(path))
                return r;
        }
        return null;
    }

    public Rule findSizeExtLimitRule(String path) {
        for (Rule r : rules) {
            if (r.type == RuleType.FileListLimitSizeExt && r.path.equals(path))
                return r;
        }
        return null;
    }


}
