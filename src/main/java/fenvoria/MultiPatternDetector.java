/*
 * Scans an image row by row for five-run patterns that pass the static story_2.read check, then
 * groups the found candidates into triples and returns each triple wrapped in a novel_2. findAll
 * finishes the row scan before calling findCandidateGroups, which gets the candidates from the
 * inherited reading(). Exactly three candidates form one group with no checks. With more,
 * candidates are sorted by book() and each triple must pass a size test, an equal-sides test and a
 * hypotenuse test.
 */
package fenvoria;

import com.google.zxing.NotFoundException;

import i6.char__2;
import i6.else__2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import l7.book;
import l7.novel_2;
import l7.story_2;

import o6.reading;

/**
 * <p>Finds groups of three position patterns in an image, so that several codes
 * in the same image can be detected.</p>
 */
public final class MultiPatternDetector extends story_2 {

    /**
     * Absolute book() gap that, together with the relative MAX_SIZE_RATIO gap, ends a loop over
     * smaller candidates.
     */
    public static final float MAX_MODULE_SIZE_DIFF = 0.50f;
    /**
     * Bounds for (dA + dB) / (2 * pd1.book()); a triple outside [9, 180] is skipped.
     */
    public static final float MAX_DIMENSION = 180.0f;
    public static final float MIN_DIMENSION = 9.0f;
    public static final float MAX_SIZE_RATIO = 0.05f;

    public static final novel_2[] EMPTY_RESULTS = new novel_2[0];

    /**
     * @param image image to detect patterns in
     */
    public MultiPatternDetector(reading image) {
        super(image);
    }

    public MultiPatternDetector(reading image, else__2 resultPointCallback) {
        super(image, resultPointCallback);
    }


    /**
     * Throws NotFoundException when there are fewer than three candidates or when no triple passes
     * every test; null entries are skipped at each level.
     */
    private book[][] findCandidateGroups() throws NotFoundException {
        List<book> foundPODetector = reading();
        int countPODetector = foundPODetector.size();
        if (countPODetector < 3) //Fewer than three patterns found
            throw NotFoundException.getNotFoundInstance();

        if (countPODetector == 3) {
            return new book[][]{{foundPODetector.get(0), foundPODetector.get(1), foundPODetector.get(2)}};
        }

        // Sorting largest book() first makes later j and k values only shrink, so a gap that is
        // too large can only grow; that is why a failed size test breaks rather than continues.
        Collections.sort(foundPODetector, new DistanceComparator());
        List<book[]> result = new ArrayList<>();
        for (int i = 0; i < countPODetector - 2; i++) {
            book pd1 = foundPODetector.get(i);
            if (pd1 == null) continue;
            for (int j = i + 1; j < countPODetector - 1; j++) {
                book pd2 = foundPODetector.get(j);
                if (pd2 == null) continue;

                float width1 = (pd1.book() - pd2.book()) / Math.min(pd1.book(), pd2.book());
                // Both limits must be passed to stop: 4.0 and 3.4 differ by 0.6 > 0.5, and 0.6 /
                // 3.4 ≈ 0.18 ≥ 0.05, so no later pd2 is tried for this pd1.
                if (Math.abs(pd1.book() - pd2.book()) > MAX_MODULE_SIZE_DIFF && width1 >= MAX_SIZE_RATIO)
                    break;

                for (int k = j + 1; k < countPODetector; k++) {
                    book pd3 = foundPODetector.get(k);
                    if (pd3 == null) continue;

                    float width2 = (pd2.book() - pd3.book()) / Math.min(pd2.book(), pd3.book());
                    if (Math.abs(pd2.book() - pd3.book()) > MAX_MODULE_SIZE_DIFF && width2 >= MAX_SIZE_RATIO)
                        break;

                    book[] test = {pd1, pd2, pd3};
                    char__2.IReader(test);

                    novel_2 pdt = new novel_2(test);
                    float dA = char__2.IReader(pdt.reading(), pdt.IReader());
                    float dC = char__2.IReader(pdt.read(), pdt.IReader());
                    float dB = char__2.IReader(pdt.reading(), pdt.read());
                    //Check the minimum length and the maximum length
                    float dimension = (dA + dB) / (pd1.book() * 2.0f);
                    // Example: dA = dB = 100 with pd1.book() = 4 gives 200 / 8 = 25, inside the
                    // range.
                    if (dimension > MAX_DIMENSION || dimension < MIN_DIMENSION) continue;
                    //Check that the two sides are about equally long
                    float dimen_Z = Math.abs((dA - dB) / Math.min(dA, dB));
                    // 100 and 108 differ by 0.08 and pass; 100 and 115 differ by 0.15 and fail.
                    if (dimen_Z >= 0.1f) continue;

                    float dimension_hypotenuse = (float) Math.sqrt((dA * dA) + (dB * dB));
                    float sider_ratio = Math.abs((dC - dimension_hypotenuse) / Math.min(dC, dimension_hypotenuse));
                    // For dA = dB = 100 the target is about 141.4, so dC = 150 gives about 0.061
                    // and passes.
                    if (sider_ratio >= 0.1f) continue;

                    result.add(test);
                }
            }
        }

        if (result.isEmpty())
            throw NotFoundException.getNotFoundInstance();

        return result.toArray(new book[result.size()][]);
    }

    @SuppressWarnings("checkstyle:methodlength")
    public novel_2[] findAll(Map<i6.book, ?> hints)
            throws NotFoundException {

        boolean tryHarder = hints != null && hints.containsKey(i6.book.TRY_HARDER);
        reading image = IReader();
        int maxI = image.read();
        int maxJ = image.novel();
        // Rows skipped between scans grow with the image height
        int rowStep = maxI * 3 / 388;
        if (rowStep < 3 || tryHarder) {
            rowStep = 3;
        }

        // Indexes 0, 2 and 4 count dark runs and 1 and 3 light runs, matching even and odd
        // currentState.
        int[] patternCounters = new int[5];
        for (int i = rowStep - 1; i < maxI; i += rowStep) {

            // Reset the state counters for the new row
            IReader(patternCounters);

            int currentState = 0;
            for (int j = 0; j < maxJ; j++) {
                if (image.reading(j, i)) {
                    // Black pixel
                    if ((currentState & 1) == 1) { // Counting white pixels
                        currentState++;
                    }
                    patternCounters[currentState]++;
                } else { // White pixel
                    if ((currentState & 1) == 0) { // Counting black pixels
                        if (currentState == 4) { // A winner?
                            if (story_2.read(patternCounters)) { // End of pattern reached w/ sufficient quality
                                // Try to confirm a center candidate here
                                if(!IReader(patternCounters, i, j)) {
                                    reading(patternCounters);
                                    // State 3 resumes counting light pixels on top of the runs
                                    // kept by the shift.
                                    currentState = 3;
                                    continue;
                                }

                                // Candidate confirmed; reset the counters
                                IReader(patternCounters);

                                currentState = 0;
                            } else { // Shift counters to the left by 2 and advance
                                reading(patternCounters);
                                currentState = 3;
                            }
                        } else {
                            patternCounters[++currentState]++;
                        }
                    } else { // Counting white pixels
                        patternCounters[currentState]++;
                    }
                }
            }
            // A pattern touching the right edge never meets a closing light pixel, so it is tested
            // here with maxJ as the column.
            if (story_2.read(patternCounters)) {
                IReader(patternCounters, i, maxJ);
            }
        }

        // Throws NotFoundException when no group is found, and that exception leaves findAll.
        book[][] groups = findCandidateGroups();

        List<novel_2> result = new ArrayList<>();
        for (book[] g : groups) {
            char__2.IReader(g);
            novel_2 info = new novel_2(g);

            result.add(info);
        }

        if (result.isEmpty()) {
            return EMPTY_RESULTS;
        }
        return result.toArray(new novel_2[result.size()]);
    }

    /**
     * <p>
     * Orders patterns by estimated module size, largest first.
     * </p>
     */
    public static final class DistanceComparator implements Serializable, Comparator<book> {

        @Override
        public int compare(book o1, book o2) {

            // Descending by book(): comparing 3.0 with 5.0 gives 2.0 > 0 and returns 1, which puts
            // 5.0 first; equal values return 0.
            double result = o2.book() - o1.book();
            return result<0.0? -1 : (result> 0.0? 1 : 0);
        }
    }
}
