/*
 * Holds string keys, HTTP header names, error message texts, network type numbers and assorted
 * integer codes, plus one mutable timestamp. The final primitive and String values are
 * compile-time constants that Java inlines into each caller, so changing one here takes effect
 * only once every user is recompiled. Several names share the same value, so equality between them
 * says nothing about which name a caller used.
 */
package app.http;

public class HttpConstants {

    public static final String placeholderIp = "10.0.0.172";

    public static final String placeholderIpAlt = "10.0.0.200";
    /**
     * Key strings are compared exactly, including case; for example, keyLocalIp is "localIP", so
     * maps keyed by these must use the same spelling.
     */
    public static final String keyType = "type";
    public static final String keyHost = "host";
    public static final String keyIp = "ip";
    public static final String keyQuery = "query";
    public static final String keyApi = "api";
    public static final String keyMore = "more";
    public static final String keyCode = "code";
    public static final String keyLocalIp = "localIP";
    public static final String keyLocalDns = "localDNS";
    public static final String keyLocalGateway = "localGateway";
    public static final String keyPing = "ping";
    public static final String keyTraceroute = "traceroute";
    public static final String keyErrorName = "error_name";
    public static final String keyErrorDetail = "error_detail";
    public static final String keyFixed = "fixed";

    /**
     * The only non-final field; it starts at 0 and can be overwritten by any class in the process.
     */
    public static long lastSeenMs = 0L;

    /**
     * 998 and 999 lie outside the standard HTTP status range of 100 to 599, so they cannot be
     * mistaken for a real response status.
     */
    public static final int errorCodeRetry = 998;
    public static final int errorCodeFatal = 999;

    // <editor-fold desc="Header Key">
    public static final String headerUserAgent = "User-Agent";
    public static final String headerAccept = "Accept";
    public static final String headerAcceptEncoding = "Accept-Encoding";
    public static final String headerContentType = "Content-Type";
    public static final String headerCacheControl = "Cache-Control";
    public static final String headerContentEncoding = "Content-Encoding";
    public static final String headerDate = "Date";
    public static final String headerLastModified = "Last-Modified";
    public static final String headerExpires = "Expires";
    /**
     * HTTP header names are case-insensitive, so "Etag" matches an ETag header only where the
     * lookup ignores case.
     */
    public static final String headerEtag = "Etag";
    public static final String headerContentRange = "Content-Range";
    /**
     * Same string as headerContentType, and equal to it even by == since literal constants are
     * interned.
     */
    public static final String headerContentTypeAlt = "Content-Type";
    public static final String headerServer = "Server";
    public static final String headerContentLength = "Content-Length";
    // </editor-fold>

    public static final String errDnsFail = "dns fail";
    public static final String errUrl = "url error";
    public static final String errConnectTimeout = "connect timeout";
    public static final String errStatus304 = "status 304 error";
    public static final String errStatus4xx = "status 4xx error";
    public static final String errStatus5xx = "status 5xx error";
    public static final String errStatus481 = "status 481 error";
    public static final String errStatusParse = "status parse error";
    public static final String errStatusUnknown = "status unknow error";
    public static final String errLocationMax = "location max";
    public static final String errChunked = "chunked error";
    public static final String errRecvBody = "recv body error";
    public static final String errRecvTimeout = "recv timeout";
    public static final String errFileWrite = "file write error";
    public static final String errWml = "wml error";
    public static final String errNetInvalid = "net invalid";
    public static final String errRequestHeader = "requst header error";
    public static final String errResponseHeader = "response header error";
    public static final String errGzip = "gzip fail";

    /**
     * netTypeNone is 0, so a default-initialised int field reads as no network.
     */
    public static final int netTypeNone = 0;
    public static final int netTypeWifi = 1;
    public static final int netTypeMobile = 2;
    public static final int netTypeOther = 3;

    public static final int fixedZero = 0;

    public static final int noValue = -1;

    public static final int offsetZero = 0;

    /**
     * Written in hex like most codes below; 0x2bb equals 699.
     */
    public static final int timeoutMs = 0x2bb;

    public static final int codeZero = 0;

    /**
     * Many names share a value, such as limitThirteen and codeThirteen at 13, or codeSix,
     * codeSixAlt and rankSix at 6. A switch cannot list two such names as separate cases, because
     * duplicate case labels do not compile.
     */
    public static final int limitThirteen = 0xd;

    public static final int codeTwelve = 0xc;

    public static final int limitEleven = 0xb;

    public static final int codeEleven = 0xb;

    public static final int codeTwo = 0x2;

    public static final int typeOneAlt = 0x1;

    public static final int ratioTen = 0xa;

    public static final int codeTen = 0xa;

    public static final int codeThirteen = 0xd;

    public static final int codeSeven = 0x7;

    public static final int codeNine = 0x9;

    public static final int codeEight = 0x8;

    public static final int codeSix = 0x6;

    public static final int codeSixteen = 0x10;

    public static final int codeFifteen = 0xf;

    public static final int limitEight = 0x8;

    public static final int limitTwelve = 0xc;

    public static final int codeFour = 0x4;

    public static final int codeSeventeen = 0x11;

    public static final int codeSixAlt = 0x6;

    public static final int statusFail = 0x9;

    public static final int flagNine = 0x9;

    public static final int limitSeven = 0x7;

    public static final int codeEighteen = 0x12;

    public static final int codeThree = 0x3;

    public static final int codeThreeAlt = 0x3;

    public static final int codeTwoAlt = 0x2;

    public static final int flagEight = 0x8;

    public static final int flagSeven = 0x7;

    /**
     * bookFlag equals typeOneAlt, levelOne and stepOne, all 1.
     */
    public static final int bookFlag = 0x1;

    /**
     * levelOne to levelSix run 1 to 6, though levelFive and levelSix are declared further down.
     */
    public static final int levelOne = 1;

    public static final int levelTwo = 2;

    public static final int levelThree = 3;

    public static final int levelFour = 4;

    public static final int countTwo = 2;

    public static final int countFour = 4;

    public static final int stepFour = 4;

    public static final int stepFive = 5;

    public static final int levelFive = 5;

    public static final int rankFive = 5;

    public static final int flagTen = 10;

    public static final int flagEleven = 11;

    public static final int stepOne = 1;

    public static final int rankSix = 6;

    public static final int rankSeven = 7;

    /**
     * Deprecated constants still compile; the annotation only raises a warning at each use.
     */
    @Deprecated
    public static final int deprecatedOne = 1;

    @Deprecated
    public static final int deprecatedThree = 3;

    public static final int codeFive = 5;

    public static final int levelSix = 6;

    public static final int codeFourteen = 14;

}
