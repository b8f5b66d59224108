/*
 * Plain holder of a banner's type, priority, position, target class and tag, all set together by
 * the constructor with no checks.
 */
package banner;

public class BannerBase {
    public int type;
    public int priority;
    public int position;
    public Class targetClass;
    public String tag;
    public BannerBase(int type,int priority,int position,Class targetClass,String tag){
        this.type = type;
        this.priority = priority;
        this.position = position;
        this.targetClass = targetClass;
        this.tag = tag;
    }
}
