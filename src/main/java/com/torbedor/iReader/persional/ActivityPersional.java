/*
 * Shows the signed-in user's personal center: it fetches the account summary for the current user
 * name, parses the JSON into a PersionalBean and binds coins, vouchers, nickname, level and avatar
 * to the screen. Each load is started by onCreate, by a swipe on the refresh layout, by the retry
 * button or by a successful login result, and all of them go through loadUserInfo. The shared
 * `loading` flag and the refresh spinner track whether a request is in flight. Server code 7 sends
 * the user to the login screen, and any other failure shows a lazily inflated error view with a
 * retry button.
 */
package com.torbedor.iReader.persional;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import vip.VipStatus2;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.persional.model.PersionalBean;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import org.json.JSONException;
import org.json.JSONObject;

import util.BitmapUtil;

/**
 * Handles clicks for every action button, the avatar and the error view's retry button in onClick.
 * The view fields are assigned once in initViews and read later from UI-thread runnables.
 */
public class ActivityPersional extends ActivityBase implements View.OnClickListener {
    public ZYSwipeRefreshLayout refreshLayout;
    public ZYTitleBar titleBar;
    public SlideAccountView avatarView;
    public TextView nameText;
    public TextView levelText;
    public TextView couponText;
    public TextView coinText;
    public View errorView;
    /**
     * Set to true when a request starts and to false on events 0 and 5. The delayed first-load
     * spinner reads it so that it does not start after a fast response has already arrived.
     */
    public boolean loading=false;

    public View chargeButton;
    public View signButton;
    public View missionButton;
    public View replaceButton;
    public View richesButton;
    public View commentButton;

    /**
     * Opens this screen from another activity and applies the slide-in-from-left transition right
     * after startActivity.
     */
    public static void launch(Activity activity){
        Intent intent=new Intent(activity,ActivityPersional.class);
        activity.startActivity(intent);
        Util.overridePendingTransition(activity,R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.personal_center_layout);
        initViews();
    }

    /**
     * Goes through runOnUiThread so the network callback can call it whatever thread it runs on.
     */
    private void stopRefreshing() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void startRefreshing(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * Hides the error view first, then on the UI thread reveals the content container and fills
     * the text fields. The avatar bitmap arrives later through its own callback.
     */
    private void bindUserInfo(final PersionalBean bean) {
       hideErrorView();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityPersional.this.findViewById(R.id.persional_content).setVisibility(View.VISIBLE);
                // Voucher and coin counts come from optInt, so a missing field shows as 0.
                couponText.setText(String.valueOf(bean.getVouncherAmount()));
                coinText.setText(String.valueOf(bean.getCoinAmount()));
                nameText.setText(bean.getNick());
                levelText.setText("LV"+bean.getLevel());
                // Avatar load errors are ignored, so the avatar view keeps whatever image it
                // already shows.
                VolleyLoader.getInstance().get(bean.getImageAvatar(), null, new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isCache) {
                        // Only a non-null bitmap that BitmapUtil does not flag as invalid replaces
                        // the avatar.
                        if(response.getBitmap()!=null && !BitmapUtil.isInvalid(response.getBitmap())){
                            avatarView.setImageBitmap(response.getBitmap());
                        }
                    }
                });
            }
        });
    }

    /**
     * Must run after setContentView, because every findViewById here depends on the
     * personal_center_layout hierarchy. It ends by starting the first load.
     */
    private void initViews() {
        refreshLayout=(ZYSwipeRefreshLayout) findViewById(R.id.content_refresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);
        avatarView = (SlideAccountView) findViewById(R.id.iv_avatar);
        nameText = (TextView) findViewById(R.id.tv_username);
        coinText = (TextView) findViewById(R.id.tv_coin);
        couponText = (TextView) findViewById(R.id.tv_coupon);
        levelText = (TextView) findViewById(R.id.tv_level);
        chargeButton=findViewById(R.id.persional_charge);
        signButton=findViewById(R.id.persional_sign);
        missionButton=findViewById(R.id.persional_mission);
        replaceButton=findViewById(R.id.persional_replace);
        richesButton=findViewById(R.id.persional_riches);
        commentButton=findViewById(R.id.persional_comment);

        titleBar.setTitleText(R.string.user_center);
        chargeButton.setOnClickListener(this);
        signButton.setOnClickListener(this);
        missionButton.setOnClickListener(this);
        replaceButton.setOnClickListener(this);
        richesButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        // A manual pull passes false, so the spinner state is set at once instead of after the
        // layout's next post.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
              loadUserInfo(false);
            }
        });
        // Passing true defers the spinner to refreshLayout.post, which runs after the view is
        // attached and laid out.
        loadUserInfo(true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 28672: request code of the login screen started by startLoginActivity()
        if(requestCode==28672 && resultCode==RESULT_OK){
            loadUserInfo(true);
        }
    }

    /**
     * isFirst only chooses how the spinner starts. The request and its parsing are the same for
     * every caller. The URL is rebuilt on each call, so a user name changed by a login is picked
     * up.
     */
    private void loadUserInfo(boolean isFirst){
        String url = "https://api.books.example/user/info?user_name=" + Account.getInstance().getUserName();
        loading=true;
        if(isFirst){
            // The posted check of `loading` skips the spinner when the response has already
            // cleared the flag before the post runs.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if(loading){
                        startRefreshing();
                    }
                }
            });
        }else{
            startRefreshing();
        }
        // Results come back as a numeric event in hashCode, with the response text in obj for
        // event 5.
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int hashCode, Object obj) {
                switch (hashCode) {
                    // Event 0 is treated as a failed request: it clears the flag, and
                    // showLoadError also stops the spinner.
                    case 0:
                        loading=false;
                        showLoadError();
                        break;
                    case 5:
                        loading=false;
                        // A null payload returns without touching the spinner or the error view.
                        if (obj == null) {
                            return;
                        }
                        PersionalBean persionalBean = new PersionalBean();

                        try {
                            JSONObject source = new JSONObject((String) obj);
                            // Only code 0 is parsed. For example, a body with code 7 goes to
                            // login, and a body with code 3 shows the error view.
                            int code = source.getInt("code");
                            if (code == 0) {
                                JSONObject newsJson = source.getJSONObject("body");
                                // The opt* getters fall back to 0 or an empty string, so absent
                                // fields never throw here.
                                persionalBean.setVouncherAmount(newsJson.optInt("voucher_amount"));
                                persionalBean.setRegType(newsJson.optInt("reg_type"));
                                persionalBean.setStatus(newsJson.optString("status"));
                                //用户版本id
                                persionalBean.setVersionId(newsJson.optString("version_id"));
                                //金币数量
                                persionalBean.setCoinAmount(newsJson.optInt("coin_amount"));
                                //昵称
                                persionalBean.setNick(newsJson.optString("nick"));
                                //等级
                                persionalBean.setLevel(newsJson.optInt("level"));

                                //头像地址
                                persionalBean.setImageAvatar(newsJson.optString("avatar"));

                                // A missing or non-object "vip" entry throws JSONException, which
                                // is caught here, so the rest of the bean is still bound without
                                // VIP info.
                                try {
                                    persionalBean.setVipInfo(VipStatus2.parse(newsJson.getJSONObject("vip")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                bindUserInfo(persionalBean);
                                stopRefreshing();
                            }else if(code==7){
                                stopRefreshing();
                                startLoginActivity();
                            }else{
                                showLoadError();
                            }
                        } catch (Exception e) {
                            // Malformed JSON or a missing "code" or "body" lands here. It only
                            // stops the spinner, so the screen keeps its previous content.
                            e.printStackTrace();
                            stopRefreshing();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Does nothing when the error view was never inflated, which happens when no load has failed
     * yet.
     */
    private void hideErrorView(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
            }
        });

    }

    private void startLoginActivity(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ActivityPersional.this, LoginActivity.class);
                // Tags the launch with LauncherByType.Person so the login screen can tell who
                // opened it.
                intent.putExtra("LauncherBy", LauncherByType.Person);
                startActivityForResult(intent, 28672);
                Util.overridePendingTransition(ActivityPersional.this, R.anim.options_panel_enter, R.anim.options_panel_out);
            }
        });
    }

    /**
     * Inflates the ViewStub on the first failure only, because a ViewStub can be inflated just
     * once. Later failures make the existing view visible again.
     */
    public void showLoadError() {
        stopRefreshing();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorView == null) {
                    ViewStub viewStub = (ViewStub) findViewById(R.id.store_loading_error);
                    errorView = viewStub.inflate();
                    // The retry listener is set on the same view twice, once here and again after
                    // styling, and onClick routes that id back to loadUserInfo(false).
                    errorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(ActivityPersional.this);
                    TextView textView = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
                    String string = APP.getString(R.string.cartoon_chapter_load_error);
                    SpannableStringBuilder style = new SpannableStringBuilder(string);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(APP.getAppContext().getResources().getColor(R.color.md_text_color));
                    // highlight the text after the full-width comma
                    int icon1Pos = string.indexOf("，") + 1;
                    textView.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
                    // The span starts after the first full-width comma. For "abc，def", indexOf
                    // returns 3, so the span covers 4 to 7, which is "def". With no comma, indexOf
                    // returns -1, the start becomes 0, and the whole string is colored.
                    style.setSpan(foregroundColorSpan, icon1Pos, string.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(style);
                    textView.setOnClickListener(ActivityPersional.this);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Dispatches on the view id. Each action button opens its page through Online.openUrl with
     * URL.appendParams added to the address, and the retry button reloads with an immediate
     * spinner.
     */
    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.persional_charge){
            Online.openUrl(URL.appendParams(URL.RECHARGE_GOOGLE), -1, "");
        }else if(id==R.id.persional_sign){
            Online.openUrl(URL.appendParams(URL.SIGN_PAGE), -1, "");
        }else if(id==R.id.persional_mission){
            Online.openUrl(URL.appendParams(URL.TASK_PAGE), -1, "");
        }else if(id==R.id.persional_replace){
            Online.openUrl(URL.appendParams(URL.GIFT_CENTER), -1, "");
        }else if(id==R.id.persional_riches){
            Online.openUrl(URL.appendParams(URL.MY_ASSETS), -1, "");
        }else if(id==R.id.persional_comment){
            Online.openUrl(URL.appendParams(URL.BOOK_COMMENTS), -1, "");
        }else if(id==R.id.iv_avatar){
            Online.openUrl(URL.appendParams(URL.USER_SPACE_PROFILE), -1, "");
        }else if(id==R.id.online_error_btn_retry){
            loadUserInfo(false);
        }
    }
}
