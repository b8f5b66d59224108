package app.bookstore;

import com.torbedor.iReader.app.PATH;

/**
 * 书城-书籍本地路径解析类
 */

public class BookPathResolver {

    /**
     * Type "0", compared without regard to case, gives PATH.getBooksDir() + fileName + ".ebk3". Anything
     * else, including null, gives ".epub".
     */
    public static String resolvePath(String type, String fileName) {

        StringBuilder builder = new StringBuilder();
        builder.append(PATH.getBooksDir());
        builder.append(fileName);
        if ("0".equalsIgnoreCase(type)) {
            builder.append(".ebk3");
        } else {
            builder.append(".epub");
        }
        return builder.toString();
    }

    public static String resolvePath(int type, String fileName) {
        return resolvePath(String.valueOf(type), fileName);
    }

}
