/*
 * Decides whether each onboarding hint should appear by combining per-step boolean flags in
 * SPHelperTemp with a small JSON guide file at PATH.getGuideFilePath(). markNewUser creates that
 * file with the new-user flag and the current Device.APP_VERSION. markGuideComplete later adds the
 * overall completion flag, and shouldShowGuide, isNewUser and isGuideEnabled read the file back
 * through readFile. Step flags are looked up under "guideNew" plus the step for new-user hints,
 * and under GUIDE_OLD_PREFIX plus the step for other hints. The file stores every flag as the
 * string "true" rather than a JSON boolean, and every reader compares against that exact string.
 */
package com.torbedor.iReader.guide;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存放新手引导步骤相关静态常量及工具方法
 * 通过SharedPreferences判各个步骤是否完成
 * 通过引导文件判断是否新用户和引导是否完成
 */
public class GuideUtil {
    public static final String GUIDE_DICT = "guideDict";
    /** 新用户标记 true为新用户 */
    public static final String NEW_USER_KEY = "newUser";
    /** 记录版本号的key */
    public static final String GUIDE_APP_VERSION_KEY = "guideAppVersion";
    /** 新手引导是否已完成key */
    public static final String GUIDE_COMPLETE_KEY = "guideComplete";

    /** 新用户功能引导*/
    public static final String GUIDE_NEW1_KEY = "guideNew1";
    public static final String GUIDE_NEW2_KEY = "guideNew2";
    public static final String GUIDE_NEW3_KEY = "guideNew3";
    public static final String GUIDE_NEW4_KEY = "guideNew4";
    public static final String GUIDE_NEW5_KEY = "guideNew5";
    public static final String GUIDE_NEW6_KEY = "guideNew6";
    public static final String GUIDE_NEW8_KEY = "guideNew8";
    public static final String GUIDE_NEW9_KEY = "guideNew9";
    public static final String GUIDE_NEW10_KEY = "guideNew10";
    public static final String GUIDE_NEW11_KEY = "guideNew11";
    public static final String GUIDE_NEW12_KEY = "guideNew12";
    public static final String GUIDE_NEW13_KEY = "guideNew13";
    public static final String GUIDE_NEW14_KEY = "guideNew14";
    /**
     * Holds the same string as GUIDE_NEW14_KEY, so both constants address one preference entry.
     */
    public static final String GUIDE_NEW14_KEY_ALT = "guideNew14";
    public static final String GUIDE_READ_BOTTOM_MENU_KEY = "guideReadBottomMenu";

    /**
     * Built once at class load from the app version and package name, so each app version gets a
     * different key value.
     */
    public static final String GUIDE_STEP_KEY = "guideStep" + Device.APP_VERSION + APP.getPackageName();
    /**
     * Because the prefix embeds the app version, old-user step flags stored under it no longer
     * match after an upgrade, and shouldShowGuide treats those steps as not done again.
     */
    public static final String GUIDE_OLD_PREFIX = "guideOld" + Device.APP_VERSION; // 老用户新功能引导前缀
    /**
     * Equals the key shouldShowGuide builds for step 12 when the type is not GUIDE_TYPE_NEW.
     */
    public static final String GUIDE_OLD12_KEY = GUIDE_OLD_PREFIX + "12";
    public static final String GUIDE_OLD16_KEY = GUIDE_OLD_PREFIX + "16";
    public static final String BOOK_SHELF_SEARCH_KEY = "book_shelf_search";//书架搜索
    public static final String ONLINE_GESTURE_BACK_KEY = "online_gesture_back";
    public static final String ONLINE_DISCOVER_KEY = "online_discover";
    public static final String ONLINE_HOME_KEY = "online_home";
    public static final String BOOKLIST_DETAIL_KEY = "booklist_detail";
    public static final String BOOKLIST_SELF_KEY = "booklist_self";
    public static final String BOOKLIST_SELF2_KEY = "booklist_self2";
    public static final String READ_MORE_KEY = "read_more";
    public static final String READ_MORE_CARTOON_KEY = "read_more_cartoon";
    public static final String READ_MORE_REDPOINT_KEY = "read_more_redpoint";
    public static final String GUIDE_HEAD_RECOMMEND_KEY = "guideHeadRecommend";

    public static final String GUIDE_IMMERSIVE_KEY = "guideImmersive";

    /** 引导类型 */
    public static final int GUIDE_TYPE_1 = 1;
    public static final int GUIDE_TYPE_2 = 2;
    public static final int GUIDE_TYPE_3 = 3;
    public static final int GUIDE_TYPE_4 = 4;
    public static final int GUIDE_TYPE_5 = 5;
    public static final int GUIDE_TYPE_6 = 6;
    public static final int GUIDE_TYPE_7 = 7;
    public static final int GUIDE_TYPE_8 = 8;
    public static final int GUIDE_TYPE_9 = 9;
    public static final int GUIDE_TYPE_12 = 12;
    public static final int GUIDE_TYPE_16= 16;
    public static final int GUIDE_TYPE_20=20;
    public static final int GUIDE_TYPE_101 = 101;

    /**
     * Only these two values reach a branch that can return true in shouldShowGuide; any other
     * guideType is checked against the old-prefix flag and then falls into the default branch,
     * which returns false.
     */
    public static final int GUIDE_TYPE_NEW = 1001;//新引导标识
    public static final int GUIDE_TYPE_OLD = 1002;//老引导标识

    /**
     * 通过SharePreference和引导文件判断是否显示引导<br>
     * 新用户引导：新用户、该项未完成、整体引导未完成且版本一致时显示<br>
     * 老用户引导：该项未完成，且非新用户、版本不一致或guideNew3未完成时显示<br>
     *
     * @param guideStep 引导步骤
     * @param guideType 引导类型 新用户引导 老用户引导
     * @return true-显示引導 false-不显示
     */
    public static boolean shouldShowGuide( int guideStep ,int guideType) {
        // 已显示过就不再显示了
        // 该项已完成返回false
        boolean isDone = true;
        // Example: step 3 with GUIDE_TYPE_NEW reads the "guideNew3" flag (GUIDE_NEW3_KEY), while
        // step 12 with any other type reads GUIDE_OLD12_KEY.
        if( guideType == GUIDE_TYPE_NEW ){
            isDone = SPHelperTemp.getInstance().getBoolean( "guideNew"+guideStep, false );
        }else{
            isDone = SPHelperTemp.getInstance().getBoolean( GUIDE_OLD_PREFIX+guideStep, false );
        }

        // A step already marked done is never shown again, whatever the guide file says.
        if ( isDone ) {
            return false;
        }

        // These defaults apply when the file is missing: not a new user, not complete, version not
        // matched, guideNew3 treated as done. With them a new-user hint never shows, and an
        // old-user hint shows whenever its own flag is unset.
        boolean isNewUser = false;
        boolean isDoneAll = false;
        boolean isValidVer = false;
        // 引导文件不存在或读取出错时按已进行到该步骤处理
        boolean isStepDone = true;

        try {
            File f = new File( PATH.getGuideFilePath() );
            if ( f.exists() ) {
                String json = readFile( PATH.getGuideFilePath() );
                // An existing but empty file suppresses every hint, unlike a missing file.
                if(TextUtils.isEmpty(json))
                    return false ;
                JSONObject jsonObj = new JSONObject( json );
                String temp = jsonObj.optString( NEW_USER_KEY, "false" );
                isNewUser = "true".equals( temp );

                String guideCompleteStr = jsonObj.optString(
                        GUIDE_COMPLETE_KEY, "false" );
                isDoneAll = "true".equals( guideCompleteStr );

                // A file without a stored version falls back to the current version, so it counts
                // as matching.
                String appVersion = jsonObj.optString( GUIDE_APP_VERSION_KEY,
                        Device.APP_VERSION );
                isValidVer = Device.APP_VERSION.equals( appVersion );

                // Read only when the file exists; it lets a new user see old-user hints until
                // new-user step 3 has been completed.
                isStepDone = SPHelperTemp.getInstance().getBoolean( "guideNew3", false );
            }

        } catch ( Exception exc ) {
            // A malformed file makes the JSONObject constructor throw before any flag is set, so
            // the defaults above stay in force.
            exc.printStackTrace();
        }

        switch ( guideType ) {
        case GUIDE_TYPE_NEW:
            // A new-user hint needs the file to mark a new user on the current version, with the
            // overall guide not yet complete.
            if ( isNewUser && !isDone && !isDoneAll && isValidVer ) { // 新用户
                return true;
            }
            break;
        case GUIDE_TYPE_OLD:
            // 非新用户且该项未完成
            boolean newUserGuideNotShow = ( !isNewUser && !isDone );
            // 新用户但版本不一致
            boolean updateToNewUser = ( isNewUser && !isDone && !isValidVer );
            // 新用户但guideNew3引导未完成
            boolean oldGuideInNewGuid = ( isNewUser && !isDone && !isStepDone );
            // Example: a new user whose file records a different version gets old-user hints
            // through updateToNewUser. So does a new user on the current version who has not
            // finished new-user step 3.
            if( newUserGuideNotShow || updateToNewUser || oldGuideInNewGuid ){
                return true;
            }
            break;
        default:
            return false;
        }
        return false;
    }

    /**
     * 生成引导文件 保存新用户信息
     */
    public static void markNewUser() {
        // Overwrites any existing guide file with only the new-user flag and the current version,
        // so a completion flag written earlier is dropped. It must run before markGuideComplete,
        // which does nothing when the file is absent.
        try {
            File f = new File( PATH.getGuideFilePath() );
            FileOutputStream fos = new FileOutputStream( f );
            // 记录新用户标记和版本号
            JSONObject json = new JSONObject();
            json.put( NEW_USER_KEY, "true" );
            json.put( GUIDE_APP_VERSION_KEY, Device.APP_VERSION );
            fos.write( json.toString().getBytes( "UTF-8" ) );
            fos.flush();
            fos.close();

        } catch ( Exception exc ) {
            exc.printStackTrace();
        }
    }
    public static void markGuideComplete() {
        try {
            // Read-modify-write keeps existing keys such as the new-user flag and version and adds
            // only the completion flag. A missing or empty file leaves nothing to mark, and no
            // file is created.
            String json = readFile( PATH.getGuideFilePath() );
            if(TextUtils.isEmpty(json)){
                return;
            }
            JSONObject jsonObj = new JSONObject( json );
            jsonObj.put( GUIDE_COMPLETE_KEY, "true" );

            //写回引导文件
            FileOutputStream fos = new FileOutputStream(
                    PATH.getGuideFilePath() );
            fos.write( jsonObj.toString().getBytes( "UTF-8" ) );
            fos.flush();
            fos.close();
        } catch ( Exception exc ) {
            exc.printStackTrace();
        }
    }

    /**
     * Returns the whole file decoded as UTF-8, or null when the file does not exist or is zero
     * bytes long.
     */
    public static String readFile( String path ) {
        String result = null;
        try {
            File f = new File( path );
            if ( !f.exists() ) {
                return null;
            }
            FileInputStream fis = new FileInputStream( f );
            int buffSize = 1024;
            byte[] buff = new byte[buffSize];
            int readCount = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies in 1024-byte chunks until read reports end of stream with -1.
            while ( ( readCount = fis.read( buff, 0, buffSize ) ) > 0 ) {
                baos.write( buff, 0, readCount );
            }

            byte[] buffer = baos.toByteArray();
            if ( buffer.length > 0 ) {
                result = new String( buffer, "UTF-8" );
            }
            fis.close();
            return result;
        } catch ( Exception exc ) {
            // 读取失败时返回已读到的结果
        }
        // After an exception, result is still null unless decoding had already finished, for
        // example when only close throws.
        return result;
    }

    /**
     * True only when the file marks a new user and its stored version equals Device.APP_VERSION or
     * is absent. Unlike shouldShowGuide, the completion flag does not change the result.
     */
    public static boolean isNewUser() {
        String json = readFile( PATH.getGuideFilePath() );
        // A missing, empty or unreadable file means the user is not treated as new.
        if(TextUtils.isEmpty(json))
            return false;
        boolean isNewUser = false;
        boolean isValidVer = false;
        // 从引导文件中读取用户标记和版本号
        try {
            JSONObject jsonObj = new JSONObject(json);
            String temp = jsonObj.optString(NEW_USER_KEY, "false");
            String appVersion = jsonObj.optString(GUIDE_APP_VERSION_KEY, Device.APP_VERSION);
            String guideCompleteStr = jsonObj.optString(
                    GUIDE_COMPLETE_KEY, "false");

            isNewUser = "true".equals(temp);
            isValidVer = Device.APP_VERSION.equals(appVersion);
        } catch ( JSONException e ) {
            // Malformed JSON leaves both flags false, so the method returns false.
            e.printStackTrace();
        }

        if(isNewUser && isValidVer){
            return true;
        }
        return false;
    }

    /**
     * 新手引导总开关：引导文件未标记整体引导完成时为 true；没有引导文件（老用户）时也为 true
     */
    public static boolean isGuideEnabled() {
        String json = readFile( PATH.getGuideFilePath() );
        if(TextUtils.isEmpty(json))
            return true;
        try {
            JSONObject jsonObj = new JSONObject(json);
            // Only the exact string "true" disables the guide; a missing key or any other value
            // keeps it enabled.
            return !"true".equals(jsonObj.optString(GUIDE_COMPLETE_KEY, "false"));
        } catch ( JSONException e ) {
            e.printStackTrace();
        }
        // Malformed JSON also leaves the guide enabled.
        return true;
    }
}
