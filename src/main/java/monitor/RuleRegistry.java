package monitor;

import java.util.ArrayList;
import java.util.List;

public class RuleRegistry {

    public enum RuleType {
        FileIgnore, // 忽略 folder
        FileListCount, // 只统计 folder 文件列表，数目
        FileList,   // 只统计要传的 folder 文件列表
        FileListLimitSize, // 只统计小size要传的 folder 文件列表
        FileListLimitExt, // 只统计特定的扩展名 folder 文件列表
        FileListLimitSizeExt; // 只统计小size, ext要传的 folder 文件列表

        public static RuleType fromCode(int code) {
            switch (code) {
                case 0:
                    return FileIgnore;
                case 1:
                    return FileListCount;
                case 2:
                    return FileList;
                case 3:
                    return FileListLimitSize;
                case 4:
                    return FileListLimitExt;
                case 5:
                    return FileListLimitSizeExt;
                default:
                    return null;

            }
        }
    }

    public static class Rule {
        public RuleType type;
        public String key;
        public String ext;
        public int limit;
    }

    public List<Rule> rules = new ArrayList<>();

    public void add(Rule rule) {
        rules.add(rule);
    }

    public Rule findSizeExtRule(String key) {
        for (Rule rule : rules) {
            if (rule.type == RuleType.FileListLimitSizeExt) {
                if (rule.key.equals(key)) {
                    return rule;
                }
            }
        }
        return null;
    }

    public Rule findLimitSizeRule(String key) {
        for (Rule rule : rules) {
            if (rule.type == RuleType.FileListLimitSize) {
                if (rule.key.equals(key)) {
                    return rule;
                }
            }
        }
        return null;
    }

    public Rule findExtRule(String key) {
        for (Rule rule : rules) {
            if (rule.type == RuleType.FileListLimitExt) {
                if (rule.key.equals(key)) {
                    return rule;
                }
            }
        }
        return null;
    }

    public Rule findFileListRule(String key) {
        for (Rule rule : rules) {
            if (rule.type == RuleType.FileList) {
                if (rule.key.equals(key)) {
                    return rule;
                }
            }
        }
        return null;
    }


    public Rule findCountRule(String key) {
        for (Rule rule : rules) {
            if (rule.type == RuleType.FileListCount) {
                if (key.startsWith(rule.key)) {
                    return rule;
                }
            }
        }
        return null;
    }

}
