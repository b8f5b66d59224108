/*
 * Tracks one transfer's target path, optional .tmp file, byte counts and status, and turns byte
 * counts into progress. The constructor either keeps an existing file and measures it or deletes
 * it. The progress field holds a one-decimal percentage capped at 99, while getProgress returns a
 * fraction from 0 to 1 that is 1.0 once status is 4.
 */
package ka;

import com.torbedor.iReader.app.URL;
import app.region.DecimalFormatUtil;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;

public class TransferInfo implements Serializable {

    public static final long serialVersionUID = -7571718977005301947L;
    public double progress;
    /**
     * 当前大小
     */
    public long currentSize;
    /**
     * 初始大小
     */
    public long initialSize;
    /**
     * 临时文件名
     */
    public String tempPath;
    public String path = "";

    public boolean computeSize;
    public boolean useTempFile;// 保存临时文件

    /**
     * 状态, 4 为已完成
     */
    public int status;

    public static final DecimalFormat decimalFormat = DecimalFormatUtil.create("0.0");

    public long totalSize;
    public String url;

    /**
     * TransferInfo
     *
     * @param filePath  保存路径
     * @param url       url
     * @param length    文件大小
     * @param delExist  是否保留已有文件并计算其大小, 否则删除
     * @param isTempMag 是否使用临时文件
     */
    public TransferInfo(String filePath, String url, int length,
                        boolean delExist, boolean isTempMag) {
        computeSize = delExist;
        useTempFile = isTempMag;
        // Stores the url as returned by appendURLParam, not as it was passed in.
        this.url = URL.appendURLParam(url);
        path = filePath;
        totalSize = length;
        String temp = filePath;
        status = 0;
        if (isTempMag) {
            // With a temp file, the size and delete steps below act on filePath + ".tmp"; without
            // one, they act on filePath itself.
            temp = tempPathFor(filePath);
        }
        tempPath = temp;
        if (delExist) {
            // For example, a kept 300-byte file with length 1200 gives currentSize 300 and
            // progress 25.0.
            initialSize = currentSize = (int) FILE.getSize(temp);
            progress = calcProgress(length, currentSize);
        } else {
            currentSize = initialSize = 0;
            progress = 0;
            FILE.delete(temp);
        }
    }

    public double getProgress() {
        if (status == 4) {
            return 1.0;
        }
        return calcRatio(totalSize, currentSize);
    }

    public void reset() {
        progress = 0;
        currentSize = 0;
        initialSize = 0;
        status = 0;
        totalSize = 0;
        try {
            // Both files are deleted, and any exception is ignored; without a temp file, both
            // names are the same path.
            File old = new File(path);
            File temp = new File(tempPath);
            old.delete();
            temp.delete();
        } catch (Exception e) {
        }
    }

    public static String tempPathFor(String sfile) {
        return sfile + ".tmp";
    }

    /**
     *
     * @param totalSize    文件大小
     * @param currentSize  当前大小
     * @return 当前进度
     */
    public static double calcProgress(long totalSize, long currentSize) {
        return progressPercent(null, totalSize, currentSize);
    }

    /**
     *
     * @param total     当前文件大小
     * @param current   当前数值
     * @return 百分数 一位小数
     */
    public static double progressPercent(TransferInfo info, long total, long current) {
        double targetCurrent = 0;
        if (total == 0) {
            targetCurrent = 0;
        } else {
            double tempProgress = (double) current / total;
            // Capped at 0.99, so this never reports 100 even when current reaches total; for
            // example, 1 of 3 gives 33.333…, which is formatted as 33.3.
            if (tempProgress >= 0.99) {
                tempProgress = 0.99;
            }
            targetCurrent = tempProgress * 100;
        }

        double progress = 0;
        try {
            // decimalFormat is static, so reading it through the null info that calcProgress
            // passes does not throw.
            progress = Double.parseDouble(info.decimalFormat.format(targetCurrent));
        } catch (Exception e) {
            e.printStackTrace();
            progress = 0;
        }
        return progress;

    }

    public static double calcRatio(long total, long current) {
        double res;
        if (total == 0) {
            res = 0;
        } else {
            double tmp = (double) current / total;
            // Clamped to 1.0 when current exceeds total; a zero total gives 0 instead of dividing
            // by zero.
            if (tmp >= 1.0f) {
                tmp = 1.0f;
            }
            res = tmp;
        }
        return res;
    }
}
