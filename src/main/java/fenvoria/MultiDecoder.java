package fenvoria;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import i6.book;
import i6.else__2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import l7.novel_2;
import l7.read;

import o6.path_2;
import o6.reading;

/**
 * Detects several codes in one image.
 *
 * @see MultiPatternDetector
 */
public final class MultiDecoder extends read {

    public static final path_2[] EMPTY_RESULTS = new path_2[0];

    public MultiDecoder(reading image) {
        super(image);
    }

    /**
     * @param hints hints to use for detection
     * @return an array of zero, one, or several detection results
     * @throws NotFoundException if no pattern groups are found
     */
    public path_2[] detectAll(Map<book, ?> hints) throws NotFoundException {
        reading image = reading();
        // The point callback is optional and stays null when no hints are given.
        else__2 resultPointCallback =
                hints == null ? null : (else__2) hints.get(book.NEED_RESULT_POINT_CALLBACK);
        MultiPatternDetector detector = new MultiPatternDetector(image, resultPointCallback);
        novel_2[] detectorResults = detector.findAll(hints);
        // No candidate groups at all is reported as not-found. Groups that exist but all fail to
        // decode give an empty array instead.
        if (detectorResults.length == 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        List<path_2> results = new ArrayList<>();
        // A group that fails to decode is skipped, so one bad code does not hide the others.
        for (novel_2 detectorResult : detectorResults) {
            try {
                path_2 decoderResult = IReader(detectorResult);
                results.add(decoderResult);
            } catch (ReaderException re) {
                // ignore and continue
            }
        }
        if (results.isEmpty()) {
            return EMPTY_RESULTS;
        } else {
            return results.toArray(new path_2[results.size()]);
        }
    }

}
