/*
 * Reports storage state to the monitor queue. reportSpace logs the free space on the sdcard and on
 * internal storage. It then parses an RSA-signed JSON scan config into rules grouped by root path,
 * runs one FileScanner per root, and logs each result map as a formatted text block. Every log
 * line goes to MessageQueue as a TYPE_FILE entry. monitorErrStream reads a boolean flag from the
 * same signed envelope format. Parse or verification failures give null or false, so no scan is
 * run.
 */
package monitor;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.torbedor.iReader.tools.RsaUtil;
import app.security.TemplateReplacer;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpaceMonitor {
    /**
     * RSA公钥字符串
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDM+GKJ/Fb0tdAQG+otNbB9MGbGt0WKTzpaLTRQaP9hRipD9pWKjMn+Ouus8AxrgY1Z5cthmqZXRCojLj7qQvOvSPo4OUy8J+dBE7oKfE8JP7SpbDwCOZ7RutGM9OJokzkoh9w1n8c3v/GDl4ysYa3iuaBBimGEI3cbThk2yEiUjQIDAQAB";

    /**
     * Expects {"sign":..., "data":...}, where data is itself a JSON string. Returns a map from
     * root path to its rules, or null on a bad signature, an empty file_system array or any JSON
     * error. For example, two file_system entries that resolve to the same root with two rules
     * each yield one key holding four rules, because addReader merges them.
     */
    private Map<String, List<RuleRegistry.Rule>> parseScanConfig(String scanInfo) {
        try {
            Map<String, List<RuleRegistry.Rule>> scanPaths = new HashMap<>();
            // Maps placeholder names to the app's directories; TemplateReplacer substitutes them
            // into both root_path and each rule's path.
            Map<String, String> valueMap = new HashMap<>();
            valueMap.put("path_ireader", PATH.getWorkDir());
            valueMap.put("path_books", PATH.getBookDir());
            valueMap.put("path_chap", PATH.getChapDir());
            valueMap.put("path_backup", PATH.getBackupDir());
            valueMap.put("path_cache", PATH.getCacheDir());
            valueMap.put("path_skin", PATH.getSkinsDir());
            valueMap.put("path_font", PATH.getFontDir());
            valueMap.put("path_cover", PATH.getCoverDir());
            valueMap.put("path_recommend", PATH.getRecommendDir());
            valueMap.put("path_plugin", PATH.getPluginsDir());
            valueMap.put("path_image_save", PATH.getImageSaveDir());
            valueMap.put("path_note_book", PATH.getNoteBook());
            valueMap.put("path_database", PATH.getDatabasesDir());
            valueMap.put("path_datadata", PATH.getPrivateDataDir());
            JSONObject rootObj = new JSONObject(scanInfo);
            String sign = rootObj.getString("sign");
            String data = rootObj.getString("data");
            // The signature is checked over the raw data string exactly as received, before it is
            // parsed.
            boolean verified = RsaUtil.verifySignature(data, sign, PUBLIC_KEY);
            if (!verified) {
                return null;
            }
            JSONObject dataObj = new JSONObject(data);
            // A missing or non-array file_system key throws and ends in the catch, which returns
            // null.
            JSONArray fileArray = dataObj.getJSONArray("file_system");
            if (fileArray != null && fileArray.length() > 0) {
                for (int i = 0; i < fileArray.length(); i++) {
                    JSONObject fileObj = fileArray.getJSONObject(i);
                    if (fileObj != null) {
                        String rootPath = fileObj.optString("root_path");
                        rootPath = TemplateReplacer.replaceTemplate(rootPath, valueMap);
                        // A root that resolves to empty is skipped together with all its rules.
                        if (TextUtils.isEmpty(rootPath)) {
                            continue;
                        }
                        JSONArray rulesArray = fileObj.optJSONArray("scan_rules");
                        if (rulesArray != null && rulesArray.length() > 0) {
                            for (int j = 0; j < rulesArray.length(); j++) {
                                JSONObject ruleObj = rulesArray.getJSONObject(j);
                                if (ruleObj != null) {
                                    RuleRegistry.Rule configEntry = new RuleRegistry.Rule();
                                    String seconderyPath = ruleObj.optString("path");
                                    seconderyPath = TemplateReplacer.replaceTemplate(seconderyPath, valueMap);
                                    configEntry.key = seconderyPath;
                                    // optInt gives 0 for a missing type, limit_size also defaults
                                    // to 0, and limit_ext defaults to an empty string.
                                    int type = ruleObj.optInt("type");
                                    configEntry.type = RuleRegistry.RuleType.fromCode(type);
                                    configEntry.limit = ruleObj.optInt("limit_size");
                                    configEntry.ext = ruleObj.optString("limit_ext");
                                    // Rules with an empty resolved path, or a code for which
                                    // fromCode returns null, are dropped. The rest are appended
                                    // under their root in input order.
                                    if (TextUtils.isEmpty(configEntry.key) || configEntry.type == null) {
                                        continue;
                                    }
                                    addReader(scanPaths, rootPath, configEntry);
                                }
                            }
                        }
                    }
                }
                // This can be an empty map when every entry was skipped, and logBooks treats that
                // the same as null.
                return scanPaths;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps the text as a TYPE_FILE entry; any failure to enqueue is swallowed, so callers never
     * see an exception from logging.
     */
    private void log(String text) {
        try {
            MessageQueue.getInstance().put(new LogEntry(MonitorConfig.TYPE_FILE, text));
        } catch (Exception e) {
        }
    }

    /**
     * Returns the monitor_err_stream flag only after the signature over data verifies. It returns
     * false on a bad signature, a missing or non-boolean key, or any parse error.
     */
    public boolean monitorErrStream(String verifyInfo) {
        try {
            JSONObject rootObj = new JSONObject(verifyInfo);
            String sign = rootObj.getString("sign");
            String data = rootObj.getString("data");
            boolean verified = RsaUtil.verifySignature(data, sign, PUBLIC_KEY);
            if (verified) {
                JSONObject dataObj = new JSONObject(data);
                return dataObj.getBoolean("monitor_err_stream");
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The call order fixes the queue order: header, sdcard space, internal space, then the scan
     * blocks. If the config fails to parse, the three space lines are still logged.
     */
    public void reportSpace(String config) {
        log("=====Space Info=====");

        String sdcardInfo = sdcardSpaceInfo();
        log(sdcardInfo);

        String internalInfo = internalSpaceInfo();
        log(internalInfo);
        Map<String, List<RuleRegistry.Rule>> scanPaths = parseScanConfig(config);
        logBooks(scanPaths);
    }

    private String sdcardSpaceInfo() {
        // The SDCARD helper reports megabytes, so this line is a bare MB number, while the
        // internal line uses a formatted size string.
        return "Sdcard Space(MB):" + SDCARD.getAvailableMb();
    }

    /**
     * Each non-empty root gets its own FileScanner loaded with that root's rules. Iterating a
     * HashMap means roots are reported in no fixed order.
     */
    private void logBooks(Map<String, List<RuleRegistry.Rule>> scanPaths) {
        if (scanPaths == null || scanPaths.isEmpty()) {
            return;
        }
        for (String rootPath : scanPaths.keySet()) {
            if (TextUtils.isEmpty(rootPath)) {
                continue;
            }
            List<RuleRegistry.Rule> configEntries = scanPaths.get(rootPath);
            if (configEntries == null || configEntries.isEmpty()) {
                continue;
            }
            FileScanner scanner = new FileScanner(rootPath);
            for (RuleRegistry.Rule configEntry : configEntries) {
                scanner.addRule(configEntry);
            }
            logBook(scanner);
        }
    }

    private String internalSpaceInfo() {
        File root = Environment.getDataDirectory();
        StatFs sf = new StatFs(root.getPath());
        // Both int values are widened to long before multiplying, so large volumes don't overflow.
        // For example, 1,000,000 free blocks of 4096 bytes give 4,096,000,000 bytes, which is
        // beyond int range.
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        long availableSize = availCount * blockSize;
        String availableStr = Util.getFileSizeFormatStr(availableSize);
        return "Internal Space:" + availableStr;
    }

    /**
     * Returns null for a null or empty map so that logBook skips the block. Otherwise it writes a
     * header labelled by the rule type, then for each non-empty sub path a ===Path: line. Each
     * non-null file adds its absolute path on one line, then its modified time and byte length
     * joined by | on the next.
     */
    private String formatFileList(RuleRegistry.RuleType type, Map<String, List<File>> fileList) {
        if (fileList == null) {
            return null;
        } else if (fileList.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("==========");
        // Types without a case here leave the header as twenty equals signs with no label.
        switch (type) {
            case FileList:
                sb.append("Dir List");
                break;
            case FileListCount:
                sb.append("Dir List Count");
                break;
            case FileListLimitExt:
                sb.append("Dir FileList Limit Ext");
                break;
            case FileListLimitSize:
                sb.append("Dir FileList Limit Size");
                break;
            case FileListLimitSizeExt:
                sb.append("Dir FileList Limit Size Ext");
                break;
        }
        sb.append("==========\r\n");
        for (String subPath : fileList.keySet()) {
            if (TextUtils.isEmpty(subPath)) {
                continue;
            }
            sb.append("===Path:").append(subPath).append("===\r\n");
            List<File> files = fileList.get(subPath);
            if (files != null) {
                for (File file : files) {
                    if (file == null) {
                        continue;
                    }
                    sb.append(file.getAbsolutePath()).append("\r\n");
                    sb.append(Util.getyyyy_MM_dd_HH_mm_ss(file.lastModified())).append("|");
                    sb.append(file.length()).append("\r\n");
                }
            }
        }
        // Lines inside a block end in \r\n, but the END footer has no trailing newline.
        sb.append("==========END=========");
        return sb.toString();
    }

    /**
     * Writes one "dir|count" line per non-empty directory name between a Dir List header and an
     * END footer. For example, {"/a": 3} gives the header, "/a|3" and END. Null or empty input
     * returns null.
     */
    private String formatDirCount(Map<String, Integer> dirCount) {
        if (dirCount == null || dirCount.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("==========Dir List==========\r\n");
        for (String dir : dirCount.keySet()) {
            if (TextUtils.isEmpty(dir)) {
                continue;
            }
            sb.append(dir).append("|").append(dirCount.get(dir)).append("\r\n");
        }
        sb.append("==========END=========");
        return sb.toString();
    }

    /**
     * Appends the rule to the list kept for rootPath, creating that list on first use, so all
     * rules for one root end up in one scanner. A null map makes the call do nothing.
     */
    private void addReader(Map<String, List<RuleRegistry.Rule>> scanPaths, String rootPath, RuleRegistry.Rule configEntry) {
        if (scanPaths == null) {
            return;
        }
        List<RuleRegistry.Rule> configEntries = null;
        if (!scanPaths.containsKey(rootPath)) {
            configEntries = new ArrayList<>();
            scanPaths.put(rootPath, configEntries);
        }
        configEntries = scanPaths.get(rootPath);
        configEntries.add(configEntry);
    }

    /**
     * scan() runs first and the five result maps are read afterwards. Up to five blocks are logged
     * in a fixed order: directory counts, all files, size-limited, extension-limited, then
     * size-and-extension-limited. Blocks that format to null are skipped.
     */
    private void logBook(FileScanner scanner) {
        scanner.scan();

        Map<String, Integer> dirCount = scanner.getDirCounts();
        Map<String, List<File>> fileList = scanner.getAllFiles();
        Map<String, List<File>> fileListLimitSize = scanner.getSizeFiles();
        Map<String, List<File>> fileListLimitExt = scanner.getExtFiles();
        // The getListings map is the one formatted as the size-and-extension-limited block.
        Map<String, List<File>> fileListLimitSizeExt = scanner.getListings();

        String dirCountStr = formatDirCount(dirCount);
        String fileListStr = formatFileList(RuleRegistry.RuleType.FileList, fileList);
        String fileListLimitSizeStr = formatFileList(RuleRegistry.RuleType.FileListLimitSize, fileListLimitSize);
        String fileListLimitExtStr = formatFileList(RuleRegistry.RuleType.FileListLimitExt, fileListLimitExt);
        String fileListLimitSizeExtStr = formatFileList(RuleRegistry.RuleType.FileListLimitSizeExt, fileListLimitSizeExt);

        if (!TextUtils.isEmpty(dirCountStr)) {
            log(dirCountStr);
        }
        if (!TextUtils.isEmpty(fileListStr)) {
            log(fileListStr);
        }
        if (!TextUtils.isEmpty(fileListLimitSizeStr)) {
            log(fileListLimitSizeStr);
        }
        if (!TextUtils.isEmpty(fileListLimitExtStr)) {
            log(fileListLimitExtStr);
        }
        if (!TextUtils.isEmpty(fileListLimitSizeExtStr)) {
            log(fileListLimitSizeExtStr);
        }

    }

}
