/*
 * Extracts a dominant cover colour for shelf books in the background and stores it in the
 * database. addBookCover queues a bitmap with its holder and, if no worker is running, sets idle
 * to false and submits the one shared ColorExtractTask. The task drains the queue and sets idle
 * back to true when it finds the queue empty. reset marks the extractor idle and empties the
 * queue, which also ends a running task at its next loop check.
 */
package app.eldazo;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.LOG;

import dialog.BookHolder;
import com.torbedor.net.TaskExecutor;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class PaletteColorExtractor {

    private static PaletteColorExtractor instance = new PaletteColorExtractor();
    /**
     * True while no task is draining the queue; only addBookCover sets it to false, under the
     * instance lock.
     */
    private AtomicBoolean idle = new AtomicBoolean(true);
    private ConcurrentLinkedQueue<BitmapEntry> coverQueue = new ConcurrentLinkedQueue<BitmapEntry>();
    private ColorExtractTask paletteRunner = new ColorExtractTask();

    private PaletteColorExtractor() {
    }

    public static PaletteColorExtractor getInstance() {
        return instance;
    }

    public synchronized void reset() {
        idle.set(true);
        coverQueue.clear();
    }

    public synchronized void addBookCover(Bitmap bmp, BookHolder h) {
        LOG.I("PaletteBook", "addBookCover");
        // A null holder is dropped here; the bitmap is not checked until the task runs.
        if (h == null) {
            return;
        }
        coverQueue.offer(new BitmapEntry(bmp, h));
        if (idle.get()) {
            idle.set(false);
            TaskExecutor.execute(paletteRunner);
        }
    }

    private class ColorExtractTask implements Runnable {

        public void run() {
            LOG.I("PaletteBook", "Thread start");
            while (!idle.get()) {
                try {
                    if (coverQueue.isEmpty()) {
                        idle.set(true);
                        return;
                    } else {
                        LOG.I("PaletteBook", "mBookColorLinkedQueue");
                    }
                    BitmapEntry entry = coverQueue.poll();

                    // Bitmaps recycled since they were queued cannot be read, so they are skipped.
                    if (entry.getBitmap() == null || entry.getBitmap().isRecycled()) {
                        continue;
                    }

                    Palette palette = Palette.from(entry.getBitmap()).generate();

                    // The colour stays 0 when no swatch has a positive population.
                    int color = 0x00000000;
                    int population = 0;

                    // The six swatches are tried in a fixed order and the one with the largest
                    // population wins. A later swatch must be strictly larger, so ties keep the
                    // earlier one. The mask keeps only the RGB part; for example, 0xFF336699
                    // becomes 0x336699.
                    Palette.Swatch swatch = palette.getVibrantSwatch();
                    if (swatch != null && swatch.getPopulation() > 0) {
                        color = swatch.getRgb() & 0x00ffffff;
                        population = swatch.getPopulation();
                    }
                    swatch = palette.getDarkVibrantSwatch();
                    if (swatch != null && swatch.getPopulation() > population) {
                        color = swatch.getRgb() & 0x00ffffff;
                        population = swatch.getPopulation();
                    }

                    swatch = palette.getLightVibrantSwatch();
                    if (swatch != null && swatch.getPopulation() > population) {
                        color = swatch.getRgb() & 0x00ffffff;
                        population = swatch.getPopulation();
                    }
                    swatch = palette.getMutedSwatch();
                    if (swatch != null && swatch.getPopulation() > population) {
                        color = swatch.getRgb() & 0x00ffffff;
                        population = swatch.getPopulation();
                    }

                    swatch = palette.getDarkMutedSwatch();
                    if (swatch != null && swatch.getPopulation() > population) {
                        color = swatch.getRgb() & 0x00ffffff;
                        population = swatch.getPopulation();
                    }

                    swatch = palette.getLightMutedSwatch();
                    if (swatch != null && swatch.getPopulation() > population) {
                        color = swatch.getRgb() & 0x00ffffff;
                        population = swatch.getPopulation();
                    }

                    if (color >= 0x00000000 && color <= 0x00ffffff) {
                        DBAdapter.getInstance().updateBookColor(entry.getData().id, color);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
