/*
 * Shared constants: bare integer codes, event and result codes, a mutable timestamp, two address
 * strings, short error messages and HTTP header names. Every member is static, so all are read
 * through the class without an instance, and only lastUpdateTime can change at run time.
 */
package com.torbedor.net;

public class HttpConstants {
    /**
     * Same value as the -1 status code that HttpStatusException keeps when no code is given.
     */
    public static final int CODE_NEG_ONE = -1;
    /**
     * The TYPE and CODE groups overlap in value, so a 1 used as a type and a 1 used as a code
     * cannot be told apart by the number alone.
     */
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;
    public static final int CODE_FOUR = 4;
    public static final int CODE_FIVE = 5;
    public static final int CODE_SIX = 6;
    public static final int CODE_SEVEN = 7;
    public static final int CODE_EIGHT = 8;
    public static final int CODE_NINE = 9;
    public static final int CODE_TEN = 10;
    /**
     * The one non-final field, starting at 0: any assignment to it is seen by every user of the
     * class in the process.
     */
    public static long lastUpdateTime = 0L;
    public static final String SERVER_IP_200 = "10.0.0.200";
    public static final String SERVER_IP_172 = "10.0.0.172";
    /**
     * Event codes cover 0 through 17 with no gaps; EVENT_CODE_ZERO is declared last but has the
     * lowest value.
     */
    public static final int EVENT_CODE_ONE = 1;
    public static final int EVENT_CODE_TWO = 2;
    public static final int EVENT_CODE_THREE = 3;
    public static final int EVENT_CODE_FOUR = 4;
    public static final int EVENT_CODE_FIVE = 5;
    public static final int EVENT_CODE_SIX = 6;
    public static final int EVENT_CODE_SEVEN = 7;
    public static final int EVENT_CODE_EIGHT = 8;
    public static final int EVENT_CODE_NINE = 9;
    public static final int EVENT_CODE_TEN = 10;
    public static final int EVENT_CODE_ELEVEN = 11;
    public static final int EVENT_CODE_TWELVE = 12;
    public static final int EVENT_CODE_THIRTEEN = 13;
    public static final int EVENT_CODE_FOURTEEN = 14;
    public static final int EVENT_CODE_FIFTEEN = 15;
    public static final int EVENT_CODE_SIXTEEN = 16;
    public static final int EVENT_CODE_SEVENTEEN = 17;
    public static final int EVENT_CODE_ZERO = 0;
    /**
     * Message texts for failures. MultipartPostTask reports an IOException with the literal "recv
     * timeout", which equals RECV_TIMEOUT, so string comparisons against this constant match it.
     */
    public static final String URL_ERROR = "url error";
    public static final String REQUEST_HEADER_ERROR = "requst header error";
    public static final String CONNECT_TIMEOUT = "connect timeout";
    public static final String RECV_TIMEOUT = "recv timeout";
    public static final String STATUS_PARSE_ERROR = "status parse error";
    public static final String STATUS_304_ERROR = "status 304 error";
    public static final String STATUS_4XX_ERROR = "status 4xx error";
    public static final String STATUS_5XX_ERROR = "status 5xx error";
    public static final String STATUS_481_ERROR = "status 481 error";
    public static final String STATUS_UNKNOWN_ERROR = "status unknow error";
    public static final String RECV_BODY_ERROR = "recv body error";
    public static final String RESPONSE_HEADER_ERROR = "response header error";
    public static final String FILE_WRITE_ERROR = "file write error";
    public static final String WML_ERROR = "wml error";
    public static final String CHUNKED_ERROR = "chunked error";
    public static final String LOCATION_MAX = "location max";
    public static final String GZIP_FAIL = "gzip fail";
    /**
     * Result codes are 1 and 3 through 11; no constant here has the value 2.
     */
    public static final int RESULT_CODE_ONE = 1;
    public static final int RESULT_CODE_THREE = 3;
    public static final int RESULT_CODE_FOUR = 4;
    public static final int RESULT_CODE_FIVE = 5;
    public static final int RESULT_CODE_SIX = 6;
    public static final int RESULT_CODE_SEVEN = 7;
    public static final int RESULT_CODE_EIGHT = 8;
    public static final int RESULT_CODE_NINE = 9;
    public static final int RESULT_CODE_TEN = 10;
    public static final int RESULT_CODE_ELEVEN = 11;
    //头变量
    public static final String HEADER_DATE = "Date";
    public static final String HEADER_SERVER = "Server";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_LAST_MODIFIED = "Last-Modified";
    /**
     * HTTP header names are case-insensitive, so "Etag" names the same header as "ETag"; whether a
     * lookup matches still depends on how the caller compares names.
     */
    public static final String HEADER_ETAG = "Etag";
    public static final String HEADER_CONTENT_LENGTH = "Content-Length";
    public static final String HEADER_CONTENT_RANGE = "Content-Range";
    public static final String HEADER_EXPIRES = "Expires";
    public static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
    public static final String HEADER_CACHE_CONTROL = "Cache-Control";
}
