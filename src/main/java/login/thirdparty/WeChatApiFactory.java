/*
 * Builds WeChat SDK api objects for the app key ThirdPartyLogin.getAppKey returns for
 * PLATFORM_WEIXIN, and answers capability questions about the installed WeChat app. The three
 * check methods accept a null api and then build one with createApi, so callers may pass a cached
 * instance or none. createRegisteredApi registers with the WeChat key, createUnregisteredApi with
 * PLATFORM_NONE.
 */
package login.thirdparty;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatApiFactory {
    private static final int WX_SDK_API_LEVEL = 553779201;

    public static final IWXAPI createApi(Context ctx) {
        return WXAPIFactory.createWXAPI(ctx, ThirdPartyLogin.getAppKey(ctx, ThirdPartyLogin.PLATFORM_WEIXIN));
    }

    /**
     * 创建并注册微信相关的API
     */
    public static final IWXAPI createRegisteredApi(Context ctx) {
        IWXAPI api = createApi(ctx);
        api.registerApp(ThirdPartyLogin.getAppKey(ctx, ThirdPartyLogin.PLATFORM_WEIXIN));
        return api;
    }

    public static final IWXAPI createUnregisteredApi(Context ctx) {
        IWXAPI api = createApi(ctx);
        api.registerApp(ThirdPartyLogin.PLATFORM_NONE);
        return api;
    }

    public static final boolean isApiSupported(Context ctx, IWXAPI api) {
        if (api == null) {
            api = createApi(ctx);
        }

        // True when the installed app reports a supported API level at or above WX_SDK_API_LEVEL;
        // the api is not null-checked after createApi here, unlike the two checks below.
        return api.getWXAppSupportAPI() >= WX_SDK_API_LEVEL;
    }

    public static final boolean isFavoriteSupported(Context ctx, IWXAPI api) {
        if (api == null) {
            api = createApi(ctx);
        }

        return api != null && api.getWXAppSupportAPI() >= 0x21010001;
    }

    public static final boolean isWeChatInstalled(Context ctx, IWXAPI api) {
        if (api == null) {
            api = createApi(ctx);
        }

        return api == null ? false : api.isWXAppInstalled();
    }
}
