package monitor;

import android.text.TextUtils;

import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileScanner {
    public Set<String> scanned;
    public Map<String, Integer> dirCounts;
    public Map<String, List<File>> extFiles;
    public Map<String, List<File>> sizeFiles;
    public Map<String, List<File>> allFiles;
    public Map<String, List<File>> listings;
    public RuleRegistry rules;
    public String dir;

    public FileScanner(String dir) {
        if (!FILE.isDirExist(dir)) {
            throw new RuntimeException("dir not found");
        }
        this.dir = dir;
        dirCounts = new HashMap<>();
        scanned = new HashSet<>();
        rules = new RuleRegistry();
        extFiles = new HashMap<>();
        sizeFiles = new HashMap<>();
        allFiles = new HashMap<>();
        listings = new HashMap<>();
    }

    public void scan() {
        scanDirectory(dir);
    }

    public void addRule(RuleRegistry.Rule rule) {
        if (rule.type == RuleRegistry.RuleType.FileIgnore) {
            // 如果是忽略的目录, 直接加入集合
            scanned.add(rule.key);
        } else {
            rules.add(rule);
        }
    }


    private void addToMap(Map<String, List<File>> map, String file, File f) {
        if (map == null) {
            return;
        }

        List<File> list;
        if (!map.containsKey(file)) {
            list = new ArrayList<>();
            map.put(file, list);
        }
        list = map.get(file);
        list.add(f);
    }



    private void scanDirectory(String curr) {
        if (!curr.endsWith("/")) {
            curr += "/";
        }
        final String normalized = curr;
        if (TextUtils.isEmpty(normalized)) return;

        File root = new File(normalized);
        if (!root.isDirectory()) return;
        // 被忽略的目录不扫描
        if (scanned.contains(normalized)) {
            return;
        }
        // 找到目录的规则
        RuleRegistry.Rule countRule = rules.findCountRule(normalized);
        RuleRegistry.Rule allRule = rules.findFileListRule(normalized);
        RuleRegistry.Rule sizeRule = rules.findLimitSizeRule(normalized);
        RuleRegistry.Rule extRule = rules.findExtRule(normalized);

        // 各标记对应一条规则, 只遍历一次文件列表, 分别加入对应的集合
        final boolean needAll = allRule != null;
        final boolean needSize = sizeRule != null;
        final boolean needExt = extRule != null;
        final boolean needCount = countRule != null;

        root.listFiles(new FileFilter() {
            @Override
            public boolean accept(File object) {
                if (object.isDirectory()) {
                    // 如果是目录直接扫描
                    scanDir(FileScanner.this, object.getAbsolutePath());
                } else {
                    // 按规则收集文件
                    if (needAll) {
                        addFile(FileScanner.this, getAllFiles(FileScanner.this), normalized, object);
                    }
                    if (needSize && object.length() < sizeRule.limit) {
                        addFile(FileScanner.this, getSizeFiles(FileScanner.this), normalized, object);
                    }
                    if (needExt && object.getAbsolutePath().endsWith(extRule.ext)) {
                        addFile(FileScanner.this, getExtFiles(FileScanner.this), normalized, object);
                    }
                    if (needCount) {
                        Integer count = (Integer) getDirCounts(FileScanner.this).get(normalized);
                        if (count == null) {
                            getDirCounts(FileScanner.this).put(normalized, 1);
                        } else {
                            getDirCounts(FileScanner.this).put(normalized, ++count);
                        }
                    }
                }
                return false;
            }
        });
    }


    public List<File> getAllFilesFor(String dir) {
        return allFiles.get(dir);
    }

    public List<File> getExtFilesFor(String dir) {
        return extFiles.get(dir);
    }


    public List<File> getListingFor(String dir) {
        return listings.get(dir);
    }

    public List<File> getSizeFilesFor(String dir) {
        return sizeFiles.get(dir);
    }

    public Map<String, Integer> getDirCounts() {
        return dirCounts;
    }

    public Map<String, List<File>> getSizeFiles() {
        return sizeFiles;
    }

    public Map<String, List<File>> getExtFiles() {
        return extFiles;
    }

    public Map<String, List<File>> getAllFiles() {
        return allFiles;
    }

    public Map<String, List<File>> getListings() {
        return listings;
    }


    public static void addFile(FileScanner self, Map map, String dir, File object) {
        self.addToMap(map, dir, object);
    }

    public static Map getDirCounts(FileScanner self) {
        return self.getDirCounts();
    }

    public static Map getSizeFiles(FileScanner self) {
        return self.getSizeFiles();
    }

    public static Map getAllFiles(FileScanner self) {
        return self.getAllFiles();
    }

    public static Map getExtFiles(FileScanner self) {
        return self.getExtFiles();
    }

    public static void scanDir(FileScanner self, String abs) {
        self.scanDirectory(abs);
    }
}
