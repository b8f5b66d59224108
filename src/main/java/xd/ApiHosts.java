/*
 * Base URLs for the API; RetrofitClient chooses between API_HOST and API_HOST_HK.
 */
package xd;

/**
 * @ModlueName Api服务地址
 */
public class ApiHosts {
    // 正式域名
    public static final String API_HOST                  = "https://api.books.example";
    public static final String API_HOST_BACKUP           = "https://api.books.example";
    // 测试域名
    public static final String API_HOST_HK               = "https://api-hk.books.example";
}
