/*
 * Works out a dominant cover color for each book off the calling thread and stores it in the
 * database. add enqueues a BookCoverEntry and, when the idle flag is set, clears it and hands the
 * single Worker to ThreadUtil.execute. The worker drains the queue until it finds it empty, then
 * sets idle again, so the next add starts it anew. clear sets idle and empties the queue, which
 * makes a running worker stop at its next loop check.
 */
package s9;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import le.ThreadUtil;
import r9.BookRef;

public class PaletteBookQueue {
    public static PaletteBookQueue instance = new PaletteBookQueue();
    public ConcurrentLinkedQueue<BookCoverEntry> queue = new ConcurrentLinkedQueue<>();
    public Worker worker = new Worker();
    /**
     * add sets this false before starting the worker; the worker's empty-queue exit and clear set
     * it back to true.
     */
    public AtomicBoolean idle = new AtomicBoolean(true);

    public static PaletteBookQueue getInstance() {
        return instance;
    }

    public synchronized void clear() {
        this.idle.set(true);
        this.queue.clear();
    }

    public synchronized void add(Bitmap bitmap, BookRef ref) {
        LOG.I("PaletteBook", "addBookCover");
        // A null ref is dropped because the worker later reads ref.id; a null bitmap is still
        // queued and is skipped by the worker.
        if (ref == null) {
            return;
        }
        this.queue.offer(new BookCoverEntry(bitmap, ref));
        if (this.idle.get()) {
            this.idle.set(false);
            ThreadUtil.execute(this.worker);
        }
    }

    public class Worker implements Runnable {
        public Worker() {
        }

        @Override
        public void run() {
            LOG.I("PaletteBook", "Thread start");
            while (!PaletteBookQueue.this.idle.get()) {
                try {
                    if (PaletteBookQueue.this.queue.isEmpty()) {
                        PaletteBookQueue.this.idle.set(true);
                        return;
                    }
                    LOG.I("PaletteBook", "mBookColorLinkedQueue");
                    BookCoverEntry bookCoverEntry = (BookCoverEntry) PaletteBookQueue.this.queue.poll();
                    Bitmap bitmap = bookCoverEntry.getBitmap();
                    // Null or recycled bitmaps are skipped without touching the database.
                    if (bitmap == null || bitmap.isRecycled()) {
                        continue;
                    } else {
                        Palette palette = Palette.from(bitmap).generate();
                        int color = 0;
                        int population = 0;
                        // Picks the swatch with the largest pixel population, checked in the order
                        // vibrant, dark vibrant, light vibrant, muted, dark muted, light muted;
                        // strict comparisons keep the earlier swatch on ties. For example, vibrant
                        // 120, muted 300 and dark muted 300 give the muted color.
                        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
                        if (!(vibrantSwatch == null || vibrantSwatch.getPopulation() <= 0)) {
                            // Masking drops the alpha byte, leaving a 24-bit RGB value in
                            // 0..16777215; when no swatch has a positive population, the color
                            // stays 0 and 0 is stored.
                            color = vibrantSwatch.getRgb() & 0xffffff;
                            population = vibrantSwatch.getPopulation();
                        }
                        Palette.Swatch darkVibrantSwatch = palette.getDarkVibrantSwatch();
                        if (darkVibrantSwatch != null && darkVibrantSwatch.getPopulation() > population) {
                            color = darkVibrantSwatch.getRgb() & 0xffffff;
                            population = darkVibrantSwatch.getPopulation();
                        }
                        Palette.Swatch lightVibrantSwatch = palette.getLightVibrantSwatch();
                        if (lightVibrantSwatch != null && lightVibrantSwatch.getPopulation() > population) {
                            color = lightVibrantSwatch.getRgb() & 0xffffff;
                            population = lightVibrantSwatch.getPopulation();
                        }
                        Palette.Swatch mutedSwatch = palette.getMutedSwatch();
                        if (mutedSwatch != null && mutedSwatch.getPopulation() > population) {
                            color = mutedSwatch.getRgb() & 0xffffff;
                            population = mutedSwatch.getPopulation();
                        }
                        Palette.Swatch darkMutedSwatch = palette.getDarkMutedSwatch();
                        if (darkMutedSwatch != null && darkMutedSwatch.getPopulation() > population) {
                            color = darkMutedSwatch.getRgb() & 0xffffff;
                            population = darkMutedSwatch.getPopulation();
                        }
                        Palette.Swatch lightMutedSwatch = palette.getLightMutedSwatch();
                        if (!(lightMutedSwatch == null || lightMutedSwatch.getPopulation() <= population)) {
                            color = lightMutedSwatch.getRgb() & 0xffffff;
                            lightMutedSwatch.getPopulation();
                        }
                        if (color >= 0 && color <= 16777215) {
                            DBAdapter.getInstance().updateBookColor(bookCoverEntry.getBookRef().id, color);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
