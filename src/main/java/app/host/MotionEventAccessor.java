/*
 * Resolves MotionEvent's getX(int), getY(int) and getPointerCount() by reflection in init, then
 * calls them through the cached Method objects. Callers must run init first. Until it succeeds,
 * and whenever an invocation throws, the accessors return 0.
 */
package app.host;

import android.view.MotionEvent;

import java.lang.reflect.Method;

public class MotionEventAccessor {
    public static Method getXMethod;
    public static Method getYMethod;
    public static Method getPointerCountMethod;

    public static boolean init(){
        // Once getXMethod is set, repeated calls return true at once without resolving again.
        if (null != getXMethod)
            return true;

        Class<?> evClz;
        Class<?> paramsTypes[] = new Class[]{int.class};

        try {
            evClz = Class.forName("android.view.MotionEvent");
            getXMethod = evClz.getMethod("getX", paramsTypes);
            getYMethod = evClz.getMethod("getY", paramsTypes);
            getPointerCountMethod = evClz.getMethod("getPointerCount");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static float getY(MotionEvent ev, int ix){
        if (null == getYMethod)
            return 0.0f;

        try {

            // The boxed Float result is unboxed. A bad pointer index surfaces as an exception from
            // invoke and is reported as 0.
            return (Float) getYMethod.invoke(ev, ix);

        } catch (Exception e){
            return 0.0f;
        }
    }

    public static float getX(MotionEvent ev, int ix){
        if (null == getXMethod)
            return 0.0f;

        try {
            return (Float) getXMethod.invoke(ev, ix);
        } catch (Exception e){
            return 0.0f;
        }
    }

    public static int getPointerCount(MotionEvent ev){
        if(null == getPointerCountMethod)
            return 0;

        try {
            return (Integer) getPointerCountMethod.invoke(ev);
        }catch (Exception e){
            return 0;
        }
    }

}
