/*
 * Runs email-account calls: checking whether an email is registered, sending a forgot-password
 * message, activating with a password, binding an email with a pcode, and logging in with a pcode.
 * Each method first calls the callback's onStart. It then builds a parameter map signed by the
 * inherited signParams and sends it through a new HttpChannel. That channel's listener maps event
 * type 0 to a failure report and event 5 to parsing the JSON response. loginWithPcode reuses the
 * inherited parseLoginResponse, which fills errorCode, pcodeSid, newlyBound and mergedFlag, and
 * those fields are read right after it in the same listener call.
 */
package app.account;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;


import java.util.HashMap;
import java.util.Map;

import com.torbedor.net.HttpChannel;

import org.json.JSONObject;

public class EmailRequest extends AbsAccountRequest {
    /**
     * Returns body.signed. It falls back to false when the text is not JSON, has no body object,
     * or lacks the field, so verify cannot tell these cases apart from "not registered".
     */
    private boolean isSignedResponse(String xml){
        boolean result = false;
        try {
            JSONObject root  = new JSONObject(xml);
            JSONObject body = root.optJSONObject("body");
            if (body != null){
                result = body.optBoolean("signed", false);
            }
        } catch (Exception e ){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * signParams runs after every entry is put. The login methods later read the sign and
     * timestamp entries back from a map built this way.
     */
    private Map<String, String> buildEmailParams(String email){
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        signParams(params);
        return params;
    }

    /**
     * The server's code and msg are passed through unchanged; success is not decided here. optInt
     * gives 0 for a missing code and optString gives an empty string for a missing msg.
     */
    public void activate(String email, String password, String type, final LoginCallback callback) {
        if (callback != null){
            callback.onStart();
        }
        HttpChannel request = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel jSONNetTask, int eventType, Object param) {
                switch (eventType) {
                    case 0:
                        // The progress dialog is hidden on both the failure path and the response
                        // path.
                        APP.hideProgressDialog();
                        if (callback != null) {
                            callback.onFailure();
                        }
                        break;
                    case 5:
                        APP.hideProgressDialog();
                        try {
                            String xml = (String) param;
                            JSONObject root  = new JSONObject(xml);
                            int code = root.optInt("code");
                            String msg = root.optString("msg");
                            if (callback != null) {
                                callback.onResult(code, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback!= null){
                                callback.onFailure();
                            }
                        }

                        break;
                }
            }
        });
        Map<String, String> params = buildActivateParams(email,password,type);
        request.send(URL.buildUrl(URL.SMAIL_ACTIVATE_URL), params);
    }
    /**
     * 填写密码参数
     */
    private Map<String, String> buildActivateParams(String email, String password, String type){
        // The user_name sent is the current account's name, not the email. refresh_mytoken is
        // fixed at 0 and type comes from the caller.
        Map<String, String> params = new HashMap<String, String>();
        params.put("email", email);
        params.put("password", password);
        params.put("imei", DeviceInfor.getDeviceId());
        params.put("device", DeviceInfor.deviceModel);
        params.put("channel_id", Device.CUSTOMER_ID);
        params.put("version_id", Device.APP_UPDATE_VERSION);
        params.put("refresh_mytoken","0");
        params.put("type", type);
        params.put("user_name", Account.getInstance().getUserName());
        signParams(params);
        return params;
    }
    /**
     *  发送验证密码
     */
    public void forgetPassword(String email, final BindCallback callback){
        // The outcome is always reported as onResult(false, code) or as onFailure. The success
        // flag is never true on this path.
        if (callback != null){
            callback.onStart();
        }
        HttpChannel request = new HttpChannel(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel jSONNetTask, int eventType, Object param) {
                switch (eventType) {
                    case 0:
                        APP.hideProgressDialog();
                        if (callback != null){
                            callback.onFailure();
                        }
                        break;
                    case 5:
                        APP.hideProgressDialog();
                        if (param != null){
                            try {
                                String xml = (String) param;
                                JSONObject root = new JSONObject(xml);
                                // optInt returns 0 when code is absent, so a reply without a code
                                // looks the same as code 0.
                                int code = root.optInt("code");
                                if (callback != null){
                                    callback.onResult(false,code);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                                if (callback != null){
                                    callback.onFailure();
                                }
                            }
                        } else {
                            if (callback != null){
                                callback.onFailure();
                            }
                        }
                        break;
                }
            }
        });
        Map<String, String> params = buildEmailParams(email);
        request.send(URL.buildUrl(URL.SMAIL_PASSWORD_FORGET_URL), params);
    }
    /**
    *  验证是否注册
    */
   public void verify(String email, final BindCallback callback){
       // The result is onResult(isRegistered, 0), with the status always 0. A null response gives
       // onFailure.
       if (callback != null){
           callback.onStart();
       }
       HttpChannel request = new HttpChannel(new OnHttpEventListener() {

           @Override
           public void onHttpEvent(HttpChannel jSONNetTask, int eventType,Object param) {
               switch (eventType) {
               case 0:
                   if (callback != null) {
                       callback.onFailure();
                   }
                   break;
               case 5:
                   APP.hideProgressDialog();
                   if(param != null){
                       boolean isRegisterd = isSignedResponse((String) param);

                       if (callback != null) {
                           callback.onResult(isRegisterd, 0);
                       }
                   } else {
                       if (callback != null) {
                           callback.onFailure();
                       }
                   }

                   break;
               }
           }

       });
       Map<String, String> params = buildEmailParams(email);
       request.send(URL.buildUrl(URL.SMAIL_VERIFY_URL), params);
   }

   /** 绑定邮箱时的pcode */
public void bindPcode(String mail,String pcode, LoginListener listener){
       
       // The listener must be effectively final because the anonymous class captures it.
       if (listener != null){
           listener.onStart();
       }
       HttpChannel request = new HttpChannel(new OnHttpEventListener() {
           @Override
           public void onHttpEvent(HttpChannel jSONNetTask, int eventType, Object param) {
               switch (eventType) {
                   case 0:
                       if (null != listener) {
                           listener.onResult(false, -1, null, false, false);
                       }
                       break;
                   case 5:
                	   // Starts at -1 so that an unparseable reply is reported as onResult(false,
                	   // -1, ...). Success requires code exactly 0.
                	   int code = -1;
                       try {
                           JSONObject obj = new JSONObject((String) param);
                           code = obj.optInt("code",-1);
                       } catch (Exception e) {
                           e.printStackTrace();
                       }
                       if (null != listener) {
                           listener.onResult(code==0, code, null, false, false);
                       }
                       break;
               }
           }
       });
       Map<String, String> params = buildPcodeParams(mail,pcode);
       request.send(URL.buildUrl(URL.SMAIL_BIND_PCODE_URL), params);
   }
    
   /**
    * Builds the same email and pcode keys as buildLoginParams.
    */
   private Map<String, String> buildPcodeParams(String mail,String pcode){
		Map<String, String> params = new HashMap<String, String>();
		params.put("email", mail);
		params.put("pcode", pcode);
		signParams(params);
		return params;
	}
	
	/*
	 * 验证码类型参数
	 */
	private Map<String, String> buildLoginParams(String email,String pcode) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("email", email);
		params.put("pcode", pcode);
		signParams(params);
		return params;
	}
	
	/**
	 * parseLoginResponse sets the inherited errorCode, pcodeSid, newlyBound and mergedFlag, and
	 * the onResult call right after it reads them.
	 */
	public void loginWithPcode(String email,String pcode, LoginListener listener) {
		if (listener != null){
			listener.onStart(); // 开始执行请求
		}
		HttpChannel request = new HttpChannel(new OnHttpEventListener() {
			@Override
			public void onHttpEvent(HttpChannel jSONNetTask, int eventType,
					Object param) {
				switch (eventType) {
				case 0:
					if (listener != null) {
						listener.onResult(false, -1, null, false, false);
					}
					break;

				case 5:
					boolean success = parseLoginResponse((String) param);
					if (listener != null) {
						listener.onResult(success, errorCode, pcodeSid,
								newlyBound, mergedFlag);
					}

					break;
				}
			}

		});
		Map<String, String> params = buildLoginParams(email,pcode);
		// The signature and timestamp created by signParams are sent twice: in the body and again
		// as X-ZY headers, alongside the client query string.
		String timestamp = params.get("timestamp");
		Map<String,String> head = new HashMap<String, String>();
		head.put("X-ZY-Sign", params.get("sign"));
		head.put("X-ZY-Client", URL.buildUserQuery());
		head.put("X-ZY-Timestamp", timestamp);
		request.sendWithHeaders(URL.buildUrl("https://api.bookshelf.example/user/login/email/pcodeV2"), params,head);
	}
}
