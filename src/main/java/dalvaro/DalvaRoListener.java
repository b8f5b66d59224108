/*
 * Defines one callback method that receives an integer state and a possibly null DalvaRoBook.
 */
package dalvaro;

import com.torbedor.read.kt.dalvaro.bean.DalvaRoBook;

import org.jetbrains.annotations.Nullable;

public interface DalvaRoListener {
    /**
     * 延迟解锁回调
     */
    void onDalvaRo(int state, @Nullable DalvaRoBook rewardBook);
}
