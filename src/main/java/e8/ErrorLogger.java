/*
 * Holds one error record (code, class name, method name, message) in a lazily created shared
 * instance. Each set call replaces all four fields, so only the most recent error is kept, and
 * toString formats them on a single line.
 */
package e8;

public class ErrorLogger {

    final public static int LEVEL_INFO = 0;
    final public static int LEVEL_ERROR = 1;
    /**
     * Created on the first getInstance call; the public constructor can still create separate
     * instances that getInstance does not return.
     */
    public static ErrorLogger instance = null;
    public String message = "";
    public String className = "";
    public String methodName = "";
    public int code = 0;


    public static ErrorLogger getInstance(){

        if(instance==null) instance = new ErrorLogger();

        return instance;
    }

    public ErrorLogger(){  }

    public String getMessage() {
        return message;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getClassName() {
        return className;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return String.format("Code:%d, ClassName:%s, MethodName:%s, message:%s",code,className,methodName,message);
    }

    /**
     * Callers here pass a level constant such as LEVEL_ERROR as the code.
     */
    public void set(int code,String className,String methodName,String message){
        this.code = code;
        this.message = message;
        this.className = className;
        this.methodName = methodName;
    }

}
