/*
 * Ordered group of Slide entries; the list is created on the first addSlide, and size and getSlide
 * treat a null list as empty, returning 0 or null.
 */
package slide;

import java.util.ArrayList;

public class SlideLine {

    public ArrayList<Slide> slides;

    /**
     * 是否条目集合为空
     */
    public boolean isEmpty() {
        return slides == null || slides.isEmpty();
    }

    /**
     * 获取条目个数
     */
    public int size() {
        return isEmpty() ? 0 : slides.size();
    }

    /**
     * 添加条目
     */
    public void addSlide(Slide slide) {
        if (slides == null) {
            slides = new ArrayList<>();
        }
        slides.add(slide);
    }

    /**
     * 获取条目
     */
    public Slide getSlide(int index) {
        // Out-of-range indices give null, so with three slides index 3 returns null.
        if (index < size() && index >= 0 && !isEmpty()) {
            return slides.get(index);
        }
        return null;
    }
}
