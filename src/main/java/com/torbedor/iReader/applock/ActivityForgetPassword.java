/*
 * Shows a grid of nine book cells in which the user must tap the title of a book from their own
 * shelf to get past a forgotten app-lock password. Book names are read once from BookQuery into
 * shelfBookNames; refreshShelfBooks then takes the next expected title from updateCurrentBook and
 * mixes it with decoy titles from a built-in list into shelfBooks, which BookAdapter draws. A
 * correct tap starts ActivityAppLock with an exit extra, first clearing the lock setting and
 * password when close_app_lock was passed. A wrong tap shows a rotating hint and reshuffles the
 * grid, and every third miss covers the screen with lockView for a countdown. onCreate must run
 * initData and loadBookNames before the first refreshShelfBooks, because that call needs both the
 * chosen title list and the shelf names.
 */
package com.torbedor.iReader.applock;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.bookshelf.BookQuery;
import app.region.LanguageUtil;

/**
 * 描述：忘记密码界面
 */
public class ActivityForgetPassword extends AppLockActivityBase implements
        View.OnClickListener {

    /**
     * Created in initViews but only attached to bookGrid after a 300 ms delay, so it stays null
     * during the first refreshShelfBooks call in onCreate; refreshShelfBooks checks for null
     * before notifying it.
     */
    public BookAdapter adapter;

    /**
     * Hint line under the grid; on each wrong pick it turns orange and shows the next entry of
     * remindTexts.
     */
    public TextView remindView;
    
    /**
     * Text inside lockView that startCountdown rewrites once per second with the remaining
     * seconds.
     */
    public TextView forgetPasswordText;

    /* 表格项的宽度 */
    public float itemWidth;

    /* 表格项的高度 */
    public float itemHeight;

    /* 水平间隔 */
    public float horizontalSpacing;

    /* 垂直间隔 */
    public float verticalSpacing;

    /* 书籍表格left和right边距距离 */
    public float gridMargin;
    
    /**
     * Overlay shown during the wrong-answer countdown. It has this activity as its click listener,
     * so it is clickable and takes the touches meant for the grid under it. While it is visible,
     * onKeyDown also swallows the back key.
     */
    public View lockView;

    /* 是否关闭全局锁 */
    public boolean closeAppLock;

    /**
     * Grid whose item click listener holds the whole answer check; the listener is removed after a
     * correct pick so later taps do nothing.
     */
    public GridView bookGrid;

    /* 默认展示的书名 */
    public String[] defaultTitles = {"\u7231\u6211\uff0c\u8bf7\u8f6c\u8eab\u79bb\u5f00",
                "\u5fc3\u4e2d\u7684\u5929\u4f7f", "\u8559\u8d28\u5170\u5fc3", "\u91cd\u751f\u5927\u660e\u661f",
                "\u8d2b\u5973\u4e5f\u75af\u72c2", "\u91cd\u751f\u4e4b\u518d\u7231\u4e00\u6b21",
                "\u51b7\u8840\u603b\u88c1", "\u91cd\u751f\u4e4b\u60a0\u54c9\u4eba\u751f",
                "\u91cd\u751f\u4e4b\u6d1b\u83f2", "\u91cd\u751f\u7a7a\u95f4\u79cd\u7530",
                "\u95f2\u59bb\u4e0d\u5728\u5bb6", "\u4fcf\u50b2\u7fa4\u82f1", "\u91cd\u751f\u72d7\u8840\u5267",
                "\u91cd\u751f\u4e4b\u8d4c\u795e\u5723\u5973", "\u7c89\u7ea2\u732a\u548c\u8179\u9ed1\u72fc",
                "\u9003\u79bb\u82b1\u5fc3\u603b\u88c1", "\u9ad8\u8c03\u8bbe\u8ba1",
                "\u91cd\u751f\u4e4b\u5c0f\u9ea6\u52a0\u6cb9", "\u804c\u573a\u65b0\u5175\u8bad\u7ec3\u73ed",
                "\u95f2\u65f6\u770b\u4e91\u5377\u4e91\u8212", "\u67ab\u53f6\u6e38\u620f\u5192\u9669\u5c9b",
                "\u4e5d\u547d\u732b\u5996\u64cd\u7eb5\u5e08", "\u4e66\u5a9a", "\u9b42\u5f52\u5927\u6f20",
                "\u7a7f\u8d8a\u5168\u65b0\u751f\u6d3b", "\u5f02\u754c\u884c\u8def\u96be", "\u4e14\u7ee3\u6c5f\u5c71",
                "\u5c0f\u83f1\u5947\u9047\u8bb0", "\u738b\u5e9c\u591c\u5bb4", "\u51e4\u503e\u5927\u5510",
                "\u56fd\u8272\u503e\u57ce", "\u91cd\u751f\u5230\u5f02\u4e16\u53bb\u900d\u9065",
                "\u9a86\u6a31\u7f24\u7eb7", "\u5f02\u754c\u4e4b\u7edd\u5bf9\u5973\u738b", "\u4e50\u88f3",
                "\u9a6d\u51e4", "\u957f\u5b89\u957f\u5b89", "\u98ce\u6708\u4fcf\u51b0\u4eba", "\u4e91\u521d",
                "\u7a7f\u8d8a\u4e4b\u82b1\u6708\u5f04\u5f71", "\u90e1\u4e3b\u6709\u6bd2",
                "\u7b11\u50b2\u5e7c\u513f\u56ed", "\u968f\u9047\u800c\u5b89\u4e4b\u5b85\u95e8\u65e7\u68a6",
                "\u9730\u96ea\u7eb7\u5176\u65e0\u57a0\u516e", "\u7a7f\u7a7f\u4e0d\u606f", "\u534a\u52ab\u7f18",
                "\u91d1\u724c\u7ea2\u5a18", "\u4ed9\u4fa0\u5947\u7f18\u4e4b\u82b1\u5343\u9aa8",
                "\u5bb6\u6709\u4ed9\u56ed", "\u51e1\u5973\u4ed9\u846b", "\u5316\u8eab\u86c7\u989c",
                "\u672b\u4e16\u4e4b\u4e27\u5c38\u4f1a\u79cd\u7530",
                "\u5438\u8840\u9b3c\u738b\uff1a\u6c38\u6052\u604b\u4eba", "\u672b\u65e5\u4e4b\u65e0\u9650\u57ce",
                "\u672b\u4e16\u4e4b\u884c\u5927\u8fd0", "\u672b\u4e16\u4e4b\u5e26\u7403\u8dd1",
                "\u91cd\u751f\u7a7a\u95f4\u5b9d\u7269", "\u871c\u7cd6\u72d0\u59bb", "\u5168\u804c\u4e1a\u7c73\u866b",
                "\u9c9c\u69a8\u7231\u60c5\u539f\u5473", "\u518d\u89c1\u6821\u8349",
                "\u960e\u6bbf\u604b\u4e0a\u62fd\u62fd\u5973", "\u6ca6\u9677\u51b7\u9177\u9ed1\u9053",
                "\u9752\u6625\u548c\u6211\u4e00\u6837\u5b64\u72ec\u90d1\u975e\u51e1\u8457", "\u6cea\u6c34\u9752\u6625",
                "\u90bb\u5bb6\u5973\u5b69\u8981\u6bd5\u4e1a", "\u4f60\u77e5\u9053\u6211\u7231\u4f60\u4e48",
                "\u649e\u4e0a\u8179\u9ed1\u516c\u5b50", "\u8bb8\u6717\uff0c\u4f60\u522b\u8dd1",
                "\u8349\u6837\u5e74\u534e\u00b7\u8086\u2014\u76db\u5f00\u7684\u9752\u6625",
                "\u4e0a\u5e1d\u662f\u5973\u5b69", "\u975e\u51e1\u6821\u5973", "\u7ec8\u6781\u5b66\u9662",
                "\u4eb2\u4eb2\u4eb2\u543b\u9c7c2", "\u6625\u6696\u82b1\u5f00\u4e4b\u65f6\u8bf4\u6211\u7231\u4f60",
                "\u5450\u558a\u5427\uff01\u5c11\u59731", "\u5a03\u5a03\u5492", "\u5929\u9ed1\u8bf7\u95ed\u773c2",
                "\u4e5d\u74e3\u83b2", "\u60ac\u7591\u4e16\u754c\u7f57\u751f\u95e8",
                "\u5929\u673a\u7b2c\u56db\u5b63\uff08\u672b\u65e5\u5ba1\u5224\uff09",
                "\u5929\u673a\u7b2c\u4e09\u5b63\uff08\u7a7a\u57ce\u4e4b\u591c\uff09", "\u7075\u5f02\u5947\u95fb",
                "\u6613\u7ecf\u5bc6\u7801\uff0c1.\u53e4\u7389\u5c38\u8863", "\u72d9\u9b54\u624b\u8bb0.2",
                "\u6012\u6c5f\u4e4b\u6218\u5927\u7ed3\u5c40", "\u4e0e\u9b3c\u540c\u884c\u8bfb\u4e66\u5802\u8457",
                "\u60ac\u7591\u4e16\u754c\u00b7\u6076\u5c11\u5973[\u7cbe\u54c1]",
                "\u60ca\u4eba\u5de7\u5408\u5168\u6863\u6848", "\u60ac\u7591\u63a8\u7406\u5168\u6863\u6848",
                "\u97e9\u7199\u8f7d\u591c\u5bb4", "\u80cc\u53db\u7684\u9752\u6625",
                "\u60ac\u7591\u4e16\u754c\u00b7\u602a\u53d4\u53d4[\u7cbe\u54c1]",
                "\u4e00\u7f51\u6253\u5c3d\u8bfb\u4e66\u5802\u8457", "\u60ac\u7591\u4e16\u754c\u00b7\u6bcd\u4eb2\u52ab",
                "\u5b8c\u7f8e\u6539\u53d8", "\u7f8e\u4e3d\u5fc3\u4e16\u754cGean\u8457",
                "\u6563\u843d\u5728\u65e7\u65f6\u5149\u91cc\u7684\u7231\u4eba", "\u590f\u672b\u3001\u590f\u521d",
                "\u673a\u52a8\u98ce\u66b4", "\u673a\u7532\u6b65\u5175", "\u673a\u68b0\u4e4b\u7ffc",
                "\u6781\u54c1\u98ce\u6c34\u6536\u85cf\u5bb6", "\u6781\u54c1\u9ad8\u624b", "\u6781\u54c1\u7a7a\u95f4",
                "\u6781\u54c1\u84dd\u989c", "\u6781\u54c1\u8001\u54e5", "\u6781\u54c1\u795e\u76f8",
                "\u6781\u54c1\u53f8\u673a", "\u6781\u54c1\u90aa\u5c11",
                "\u6781\u54c1\u5b66\u751f\u5f20\u541b\u5b9d\u8457", "\u6781\u54c1\u9634\u9633\u5e08",
                "\u6781\u9650\u6050\u60e7", "\u8d3e\u4f3c\u9053\u7684\u53e4\u73a9\u4eba\u751f", "\u95f4\u5ba2",
                "\u4e5d\u9879\u5168\u80fd", "\u84dd\u9b54", "\u4e50\u6d3b\u519c\u5e84", "\u70c8\u7a7a",
                "\u7075\u6728\u77b3", "\u9f99\u795e\u82b1\u90fd", "\u5192\u724c\u5927\u82f1\u96c4",
                "\u68a6\u5e7b\u7cfb\u7edf", "\u5999\u533b\u5723\u624b", "\u547d\u8fd0\u76d1\u62a4\u8005",
                "\u9b54\u8bed\u4e16\u754c", "\u672b\u65e5\u8d85\u7ea7\u53d8\u79cd\u7cfb\u7edf",
                "\u672b\u65e5\u730e\u6740\u8005", "\u672b\u65e5\u5450\u558a", "\u672b\u65e5\u87d1\u8782",
                "\u6781\u54c1\u683c\u8c03", "\u53f0\u6e7e\u5355\u8f66\u73af\u5c9b\u7b14\u8bb0[\u7cbe\u54c1]",
                "\u75c5\u7406\u5b66\u57fa\u7840",
                "\u5b81\u590f\u65c5\u6e38\u4e2d\u6587\u516c\u793a\u8bed\u82f1\u8bd1\u6307\u5357",
                "\u679c\u852c\u6c41\u5065\u5eb7\u6cd5", "\u6211\u6700\u60f3\u8981\u7684\u7f8e\u5bb9\u4e66",
                "\u987a\u4ea7\u662f\u4ef6\u7f8e\u4e3d\u7684\u4e8b\uff1a\u987a\u4ea7\u7ecf",
                "\u6000\u5b55\u662f\u4ef6\u7f8e\u597d\u7684\u4e8b[\u7cbe\u54c1]", "\u548cMISS J\u4e00\u8d77\u75af",
                "\u5f00\u5b66\u4e09\u5341\u65e5", "\u6700\u521d\u7684\u5fc3 \u6c38\u8fdc\u7684\u4e8b",
                "\u518d\u89c1\uff0c\u5c0f\u9a6c\u864e", "\u5c0f\u80d6\u58a9\u51cf\u80a5\u8bb0",
                "\u540c\u684c\u53cd\u6050\u51a4\u5bb6", "\u62fc\u547d\u4e0d\u4e0a\u8865\u4e60\u73ed",
                "\u8003\u7b2c\u4e00\u540d\u7684\u4e2d\u7b49\u751f",
                "\u597d\u4eba\u7f18\u662f\u8fd9\u6837\u7ec3\u51fa\u6765\u7684",
                "\u8ba9\u5973\u513f\u5e78\u798f\u4e00\u751f\u7684\u604b\u7231\u8bfe",
                "\u5df4\u897f\u4e16\u754c\u676f\u6700\u8d35\u7684\u5de8\u661f\uff08\u4e8c\uff09",
                "\u4e8c\u6218\u53f2\u00b7\u94c1\u80c6\u52c7\u58eb", "\u5df4\u897f\u4e16\u754c\u676f\u9762\u9762\u89c2",
                "\u5e26\u4f60\u8d70\u8fdb\u5df4\u897f\u8db3\u7403",
                "\u672c\u5c4a\u4e16\u754c\u676f\u89c2\u8d5b\u653b\u7565",
                "\u4e8c\u5341\u56db\u8282\u6c14\u6765\u5386\u548c\u76f8\u5173\u77e5\u8bc6", "\u66ae\u971e\u8d70\u7b14",
                "\u8bd7\u8bcd\u4e1b\u8c08", "\u7231\u728a\u5c45\u541f\u8349", "\u9e3f\u98de\u96c6",
                "\u56fd\u5b66\u65b0\u58f0\uff08\u7b2c\u4e09\u8f91\uff09", "\u65f6\u4ee3\u5148\u950b",
                "\u72c2\u98d9\u201c\u602a\u6770\u201d\u9ad8\u957f\u8679",
                "\u804c\u4e1a\u751f\u6daf\u89c4\u5212\u6307\u5357", "\u73b0\u4ee3\u5ac9\u5992\u5fc3\u7406\u5b66",
                "\u5f71\u54cd\u4ed6\u4eba\u768445\u79cd\u65b9\u6cd5", "\u4e00\u4e2a\u5973\u4eba\u7684\u4e16\u754c",
                "\u501f\u68af\u767b\u5929\u8881\u5efa\u8d22\u8457", "\u4e0b\u4e00\u4e2a\u8001\u677f\u5c31\u662f\u4f60",
                "\u5b87\u5b99\u7206\u70b8\u524d\u662f\u4e00\u9897\u8c4c\u8c46\u5417\uff1f",
                "\u5706\u5495\u9686\u51ac\u7684\u5bb6\u4f19\u53eb\u5730\u7403",
                "UFO\u2014\u2014\u5916\u661f\u4eba\u7684\u661f\u9645\u5217\u8f66",
                "\u5929\u6587\u5b66\u53d1\u73b0\u4e4b\u65c5", "\u7b11\u8bdd\u4e00\u7ba9\u7b50",
                "\u4f60\u9e2d\u68a8\u5927\u5417", "\u966a\u6211\u957f\u5927\u7684\u7ecf\u5178\u7b11\u8bdd\u4e66",
                "\u8fd9\u4e2a\u65f6\u4ee3\u7684\u7231\u4e0e\u75db", "\u6211\u53ea\u662f\u4e00\u53ea\u5c0f\u767d\u5154",
                "2012\u6625\u8282\u795d\u798f\u77ed\u4fe1", "\u8fd1\u601d\u5f55", "\u9ad8\u9002\u96c6",
                "\u5c91\u53c2\u96c6", "\u5c0f\u4f24\u53e3", "\u60c5\u6b22", "\u60ca\u9a87",
                "\u6211\u53ae\u5b88\u7684\u7ec8\u7ed3", "\u4e2d\u56fd\u540c\u5b66",
                "\u4e3a\u5979\u51c6\u5907\u7684\u597d\u8eaf\u58f3", "\u8bc1\u636e\u6e38\u620f",
                "\u81f4\u547d\u88c1\u51b3", "\u7c89\u7ea2\u6218\u4e89", "\u897f\u65bd", "\u7f09\u62ff\u6b7b\u795e",
                "\u6781\u901f\u72d9\u51fb", "\u5047\u9762\u9e33\u9e2f", "\u5026",
                "\u6606\u4ed1\u79d8\u53f21\uff1a\u65f6\u95f4\u5730\u8f74",
                "\u4e71\u4e16\u5b64\u661f\uff1a\u864e\u53f0\u592a\u5b50\u4f20\u5947",
                "\u4e8c\u6218\u53f2\u00b7\u5927\u6f20\u53ae\u6740", "\u8c1c\u8bed\u7684\u5de6\u8fb9",
                "\u85cf\u5730\u60c5\u4eba[\u7cbe\u54c1]", "\u540d\u4eba\u540d\u8a00\u90c1\u4e39\u8457",
                "\u739b\u683c\u4e3d\u7279 \u4e14\u884c\u4e14\u73cd\u60dc[\u7cbe\u54c1]", "2013\u8bed\u5f55",
                "\u5e7d\u9ed8\u7b11\u8bdd\u77ed\u4fe1", "\u7537\u5973\u60c5\u8bdd\u77ed\u4fe1",
                "\u6211\u548c\u8fd9\u4e2a\u4e16\u754c\u4e0d\u719f", "\u65b0\u7b11\u6b7b\u4f60\u4e0d\u507f\u547d1",
                "\u8001\u8336\u5ba2\u7ecf\u5178\u95f2\u8bdd[\u7cbe\u54c1]",
                "\u7801\u519c\uff08\u7b2c\u5341\u4e00\u671f\uff09[\u7cbe\u54c1]", "\u540d\u4eba\u540d\u8a00\u5f55",
                "\u66b4\u7259\u5c0f\u9b3c\u8bb2\u51b7\u7b11\u8bdd", "2005\u5e74\u4e2d\u56fd\u6b4c\u8bcd\u7cbe\u9009",
                "\u8c1a\u8bed\u89e3\u6790\u5927\u5168", "\u77ed\u4fe1\u4f53\u5fae\u578b\u5c0f\u8bf478\u5219",
                "\u77ed\u4fe1\u5c0f\u8bf430\u7bc7", "\u667a\u8da3\u77ed\u4fe11300\u6761",
                "\u91d1\u878d\u4ea7\u54c1\u9500\u552e\u5b9e\u52a1",
                "\u4f18\u79c0\u4e2d\u5c42\u8981\u61c2\u5f97\u7684\u5fc3\u7406\u5b66", "\u804c\u573a\u5973\u4eba\u82b1",
                "\u8001\u5e74\u4fdd\u5065\u4ea7\u4e1a\u5e02\u573a\u8425\u9500\u91d1\u5178",
                "\u5e7b\u89c9[\u7cbe\u54c1]", "\u4e2d\u56fd\u5f0f\u9886\u5bfc\u667a\u6167",
                "\u4e2d\u56fd\u5f0f\u9886\u5bfc\u827a\u672f",
                "\u4e16\u754c\u5f3a\u4f01\u4e1a\u9876\u5c16\u7559\u4eba\u4e4b\u9053", "\u7a81\u7834\u5b66\u4e60",
                "\u53ec\u5524\u5185\u5fc3\u7684\u5de8\u4eba\u00b7\u706b\u534e\u8457", "\u843d\u5b9e",
                "\u5408\u540c\u82f1\u8bed", "\u5317\u5927\u8d22\u5546\u8bfe", "\u94b1\u9014",
                "\u522b\u8ddf\u6211\u8bf4\u4f60\u61c2\u529e\u516c\u5ba4\u653f\u6cbb"};

    /* 繁体书名 */
    public String[] traditionalTitles = {"\u611b\u6211\uff0c\u8acb\u8f49\u8eab\u96e2\u958b", "\u5fc3\u4e2d\u7684\u5929\u4f7f",
                "\u8559\u8cea\u862d\u5fc3", "\u91cd\u751f\u5927\u660e\u661f", "\u8ca7\u5973\u4e5f\u760b\u72c2",
                "\u91cd\u751f\u4e4b\u518d\u611b\u4e00\u6b21", "\u51b7\u8840\u7e3d\u88c1",
                "\u91cd\u751f\u4e4b\u60a0\u54c9\u4eba\u751f", "\u91cd\u751f\u4e4b\u6d1b\u83f2",
                "\u91cd\u751f\u7a7a\u9593\u7a2e\u7530", "\u9592\u59bb\u4e0d\u5728\u5bb6", "\u4fcf\u50b2\u7fa4\u82f1",
                "\u91cd\u751f\u72d7\u8840\u5287", "\u91cd\u751f\u4e4b\u8ced\u795e\u8056\u5973",
                "\u7c89\u7d05\u8c6c\u548c\u8179\u9ed1\u72fc", "\u9003\u96e2\u82b1\u5fc3\u7e3d\u88c1",
                "\u9ad8\u8abf\u8a2d\u8a08", "\u91cd\u751f\u4e4b\u5c0f\u9ea5\u52a0\u6cb9",
                "\u8077\u5834\u65b0\u5175\u8a13\u7df4\u73ed", "\u9592\u6642\u770b\u96f2\u5377\u96f2\u8212",
                "\u6953\u8449\u904a\u6232\u5192\u96aa\u5cf6", "\u4e5d\u547d\u8c93\u5996\u64cd\u7e31\u5e2b",
                "\u66f8\u5a9a", "\u9b42\u6b78\u5927\u6f20", "\u7a7f\u8d8a\u5168\u65b0\u751f\u6d3b",
                "\u7570\u754c\u884c\u8def\u96e3", "\u4e14\u7e61\u6c5f\u5c71", "\u5c0f\u83f1\u5947\u9047\u8a18",
                "\u738b\u5e9c\u591c\u5bb4", "\u9cf3\u50be\u5927\u5510", "\u570b\u8272\u50be\u57ce",
                "\u91cd\u751f\u5230\u7570\u4e16\u53bb\u900d\u9059", "\u99f1\u6afb\u7e7d\u7d1b",
                "\u7570\u754c\u4e4b\u7d55\u5c0d\u5973\u738b", "\u6a02\u88f3", "\u99ad\u9cf3",
                "\u9577\u5b89\u9577\u5b89", "\u98a8\u6708\u4fcf\u51b0\u4eba", "\u4e91\u521d",
                "\u7a7f\u8d8a\u4e4b\u82b1\u6708\u5f04\u5f71", "\u90e1\u4e3b\u6709\u6bd2",
                "\u7b11\u50b2\u5e7c\u5152\u5712", "\u96a8\u9047\u800c\u5b89\u4e4b\u5b85\u9580\u820a\u5922",
                "\u9730\u96ea\u7d1b\u5176\u7121\u57a0\u516e", "\u7a7f\u7a7f\u4e0d\u606f", "\u534a\u52ab\u7de3",
                "\u91d1\u724c\u7d05\u5a18", "\u4ed9\u4fe0\u5947\u7de3\u4e4b\u82b1\u5343\u9aa8",
                "\u5bb6\u6709\u4ed9\u5712", "\u51e1\u5973\u4ed9\u846b", "\u5316\u8eab\u86c7\u984f",
                "\u672b\u4e16\u4e4b\u55aa\u5c4d\u6703\u7a2e\u7530",
                "\u5438\u8840\u9b3c\u738b\uff1a\u6c38\u6046\u6200\u4eba", "\u672b\u65e5\u4e4b\u7121\u9650\u57ce",
                "\u672b\u4e16\u4e4b\u884c\u5927\u904b", "\u672b\u4e16\u4e4b\u5e36\u7403\u8dd1",
                "\u91cd\u751f\u7a7a\u9593\u5bf6\u7269", "\u871c\u7cd6\u72d0\u59bb", "\u5168\u8077\u696d\u7c73\u87f2",
                "\u9bae\u69a8\u611b\u60c5\u539f\u5473", "\u518d\u898b\u6821\u8349",
                "\u95bb\u6bbf\u6200\u4e0a\u62fd\u62fd\u5973", "\u6dea\u9677\u51b7\u9177\u9ed1\u9053",
                "\u9752\u6625\u548c\u6211\u4e00\u6a23\u5b64\u7368\u912d\u975e\u51e1\u8457", "\u6dda\u6c34\u9752\u6625",
                "\u9130\u5bb6\u5973\u5b69\u8981\u7562\u696d", "\u4f60\u77e5\u9053\u6211\u611b\u4f60\u9ebc",
                "\u649e\u4e0a\u8179\u9ed1\u516c\u5b50", "\u8a31\u6717\uff0c\u4f60\u5225\u8dd1",
                "\u8349\u6a23\u5e74\u83ef\u00b7\u8086\u2014\u76db\u958b\u7684\u9752\u6625",
                "\u4e0a\u5e1d\u662f\u5973\u5b69", "\u975e\u51e1\u6821\u5973", "\u7d42\u6975\u5b78\u9662",
                "\u89aa\u89aa\u89aa\u543b\u9b5a2", "\u6625\u6696\u82b1\u958b\u4e4b\u6642\u8aaa\u6211\u611b\u4f60",
                "\u5436\u558a\u5427\uff01\u5c11\u59731", "\u5a03\u5a03\u5492", "\u5929\u9ed1\u8acb\u9589\u773c2",
                "\u4e5d\u74e3\u84ee", "\u61f8\u7591\u4e16\u754c\u7f85\u751f\u9580",
                "\u5929\u6a5f\u7b2c\u56db\u5b63\uff08\u672b\u65e5\u5be9\u5224\uff09",
                "\u5929\u6a5f\u7b2c\u4e09\u5b63\uff08\u7a7a\u57ce\u4e4b\u591c\uff09", "\u9748\u7570\u5947\u805e",
                "\u6613\u7d93\u5bc6\u78bc\uff0c1.\u53e4\u7389\u5c4d\u8863", "\u72d9\u9b54\u624b\u8a18.2",
                "\u6012\u6c5f\u4e4b\u6230\u5927\u7d50\u5c40", "\u8207\u9b3c\u540c\u884c\u8b80\u66f8\u5802\u8457",
                "\u61f8\u7591\u4e16\u754c\u00b7\u60e1\u5c11\u5973[\u7cbe\u54c1]",
                "\u9a5a\u4eba\u5de7\u5408\u5168\u6a94\u6848", "\u61f8\u7591\u63a8\u7406\u5168\u6a94\u6848",
                "\u97d3\u7199\u8f09\u591c\u5bb4", "\u80cc\u53db\u7684\u9752\u6625",
                "\u61f8\u7591\u4e16\u754c\u00b7\u602a\u53d4\u53d4[\u7cbe\u54c1]",
                "\u4e00\u7db2\u6253\u76e1\u8b80\u66f8\u5802\u8457", "\u61f8\u7591\u4e16\u754c\u00b7\u6bcd\u89aa\u52ab",
                "\u5b8c\u7f8e\u6539\u8b8a", "\u7f8e\u9e97\u5fc3\u4e16\u754cGean\u8457",
                "\u6563\u843d\u5728\u820a\u6642\u5149\u88e1\u7684\u611b\u4eba", "\u590f\u672b\u3001\u590f\u521d",
                "\u6a5f\u52d5\u98a8\u66b4", "\u6a5f\u7532\u6b65\u5175", "\u6a5f\u68b0\u4e4b\u7ffc",
                "\u6975\u54c1\u98a8\u6c34\u6536\u85cf\u5bb6", "\u6975\u54c1\u9ad8\u624b", "\u6975\u54c1\u7a7a\u9593",
                "\u6975\u54c1\u85cd\u984f", "\u6975\u54c1\u8001\u54e5", "\u6975\u54c1\u795e\u76f8",
                "\u6975\u54c1\u53f8\u6a5f", "\u6975\u54c1\u90aa\u5c11",
                "\u6975\u54c1\u5b78\u751f\u5f35\u541b\u5bf6\u8457", "\u6975\u54c1\u9670\u967d\u5e2b",
                "\u6975\u9650\u6050\u61fc", "\u8cc8\u4f3c\u9053\u7684\u53e4\u73a9\u4eba\u751f", "\u9593\u5ba2",
                "\u4e5d\u9805\u5168\u80fd", "\u85cd\u9b54", "\u6a02\u6d3b\u8fb2\u838a", "\u70c8\u7a7a",
                "\u9748\u6728\u77b3", "\u9f8d\u795e\u82b1\u90fd", "\u5192\u724c\u5927\u82f1\u96c4",
                "\u5922\u5e7b\u7cfb\u7d71", "\u5999\u91ab\u8056\u624b", "\u547d\u904b\u76e3\u8b77\u8005",
                "\u9b54\u8a9e\u4e16\u754c", "\u672b\u65e5\u8d85\u7d1a\u8b8a\u7a2e\u7cfb\u7d71",
                "\u672b\u65e5\u7375\u6bba\u8005", "\u672b\u65e5\u5436\u558a", "\u672b\u65e5\u87d1\u8782",
                "\u6975\u54c1\u683c\u8abf", "\u53f0\u7063\u55ae\u8eca\u74b0\u5cf6\u7b46\u8a18[\u7cbe\u54c1]",
                "\u75c5\u7406\u5b78\u57fa\u790e",
                "\u5be7\u590f\u65c5\u904a\u4e2d\u6587\u516c\u793a\u8a9e\u82f1\u8b6f\u6307\u5357",
                "\u679c\u852c\u6c41\u5065\u5eb7\u6cd5", "\u6211\u6700\u60f3\u8981\u7684\u7f8e\u5bb9\u66f8",
                "\u9806\u7522\u662f\u4ef6\u7f8e\u9e97\u7684\u4e8b\uff1a\u9806\u7522\u7d93",
                "\u61f7\u5b55\u662f\u4ef6\u7f8e\u597d\u7684\u4e8b[\u7cbe\u54c1]", "\u548cMISS J\u4e00\u8d77\u760b",
                "\u958b\u5b78\u4e09\u5341\u65e5", "\u6700\u521d\u7684\u5fc3 \u6c38\u9060\u7684\u4e8b",
                "\u518d\u898b\uff0c\u5c0f\u99ac\u864e", "\u5c0f\u80d6\u58a9\u6e1b\u80a5\u8a18",
                "\u540c\u684c\u53cd\u6050\u51a4\u5bb6", "\u62fc\u547d\u4e0d\u4e0a\u88dc\u7fd2\u73ed",
                "\u8003\u7b2c\u4e00\u540d\u7684\u4e2d\u7b49\u751f",
                "\u597d\u4eba\u7de3\u662f\u9019\u6a23\u7df4\u51fa\u4f86\u7684",
                "\u8b93\u5973\u5152\u5e78\u798f\u4e00\u751f\u7684\u6200\u611b\u8ab2",
                "\u5df4\u897f\u4e16\u754c\u676f\u6700\u8cb4\u7684\u5de8\u661f\uff08\u4e8c\uff09",
                "\u4e8c\u6230\u53f2\u00b7\u9435\u81bd\u52c7\u58eb", "\u5df4\u897f\u4e16\u754c\u676f\u9eb5\u9762\u89c0",
                "\u5e36\u4f60\u8d70\u9032\u5df4\u897f\u8db3\u7403",
                "\u672c\u5c46\u4e16\u754c\u676f\u89c0\u8cfd\u653b\u7565",
                "\u4e8c\u5341\u56db\u7bc0\u6c23\u4f86\u6b77\u548c\u76f8\u95dc\u77e5\u8b58", "\u66ae\u971e\u8d70\u7b46",
                "\u8a69\u8a5e\u53e2\u8ac7", "\u611b\u72a2\u5c45\u541f\u8349", "\u9d3b\u98db\u96c6",
                "\u570b\u5b78\u65b0\u8072\uff08\u7b2c\u4e09\u8f2f\uff09", "\u6642\u4ee3\u5148\u92d2",
                "\u72c2\u98c6\u201c\u602a\u5091\u201d\u9ad8\u9577\u8679",
                "\u8077\u696d\u751f\u6daf\u898f\u5283\u6307\u5357", "\u73fe\u4ee3\u5ac9\u5992\u5fc3\u7406\u5b78",
                "\u5f71\u97ff\u4ed6\u4eba\u768445\u7a2e\u65b9\u6cd5", "\u4e00\u500b\u5973\u4eba\u7684\u4e16\u754c",
                "\u501f\u68af\u767b\u5929\u8881\u5efa\u8ca1\u8457", "\u4e0b\u4e00\u500b\u8001\u95c6\u5c31\u662f\u4f60",
                "\u5b87\u5b99\u7206\u70b8\u524d\u662f\u4e00\u9846\u8c4c\u8c46\u55ce\uff1f",
                "\u5713\u5495\u9686\u51ac\u7684\u50a2\u4f19\u53eb\u5730\u7403",
                "UFO\u2014\u2014\u5916\u661f\u4eba\u7684\u661f\u969b\u5217\u8eca",
                "\u5929\u6587\u5b78\u767c\u73fe\u4e4b\u65c5", "\u7b11\u8a71\u4e00\u7c6e\u7b50",
                "\u4f60\u9d28\u68a8\u5927\u55ce", "\u966a\u6211\u9577\u5927\u7684\u7d93\u5178\u7b11\u8a71\u66f8",
                "\u9019\u500b\u6642\u4ee3\u7684\u611b\u8207\u75db", "\u6211\u53ea\u662f\u4e00\u96bb\u5c0f\u767d\u5154",
                "2012\u6625\u7bc0\u795d\u798f\u77ed\u4fe1", "\u8fd1\u601d\u9304", "\u9ad8\u9069\u96c6",
                "\u5c91\u53c3\u96c6", "\u5c0f\u50b7\u53e3", "\u60c5\u6b61", "\u9a5a\u99ed",
                "\u6211\u5edd\u5b88\u7684\u7d42\u7d50", "\u4e2d\u570b\u540c\u5b78",
                "\u70ba\u5979\u6e96\u5099\u7684\u597d\u8ec0\u6bbc", "\u8b49\u64da\u904a\u6232",
                "\u81f4\u547d\u88c1\u6c7a", "\u7c89\u7d05\u6230\u722d", "\u897f\u65bd", "\u7ddd\u62ff\u6b7b\u795e",
                "\u6975\u901f\u72d9\u64ca", "\u5047\u9762\u9d1b\u9d26", "\u5026",
                "\u5d11\u5d19\u79d8\u53f21\uff1a\u6642\u9593\u5730\u8ef8",
                "\u4e82\u4e16\u5b64\u661f\uff1a\u864e\u53f0\u592a\u5b50\u50b3\u5947",
                "\u4e8c\u6230\u53f2\u00b7\u5927\u6f20\u5edd\u6bba", "\u8b0e\u8a9e\u7684\u5de6\u908a",
                "\u85cf\u5730\u60c5\u4eba[\u7cbe\u54c1]", "\u540d\u4eba\u540d\u8a00\u9b31\u4e39\u8457",
                "\u746a\u683c\u9e97\u7279 \u4e14\u884c\u4e14\u73cd\u60dc[\u7cbe\u54c1]", "2013\u8a9e\u9304",
                "\u5e7d\u9ed8\u200b\u200b\u7b11\u8a71\u77ed\u4fe1", "\u7537\u5973\u60c5\u8a71\u77ed\u4fe1",
                "\u6211\u548c\u9019\u500b\u4e16\u754c\u4e0d\u719f", "\u65b0\u7b11\u6b7b\u4f60\u4e0d\u511f\u547d1",
                "\u8001\u8336\u5ba2\u7d93\u5178\u9592\u8a71[\u7cbe\u54c1]",
                "\u78bc\u8fb2\uff08\u7b2c\u5341\u4e00\u671f\uff09[\u7cbe\u54c1]", "\u540d\u4eba\u540d\u8a00\u9304",
                "\u66b4\u7259\u5c0f\u9b3c\u8b1b\u51b7\u7b11\u8a71", "2005\u5e74\u4e2d\u570b\u6b4c\u8a5e\u7cbe\u9078",
                "\u8afa\u8a9e\u89e3\u6790\u5927\u5168", "\u77ed\u4fe1\u9ad4\u5fae\u578b\u5c0f\u8aaa78\u5247",
                "\u77ed\u4fe1\u5c0f\u8aaa30\u7bc7", "\u667a\u8da3\u77ed\u4fe11300\u689d",
                "\u91d1\u878d\u7522\u54c1\u92b7\u552e\u5be6\u52d9",
                "\u512a\u79c0\u4e2d\u5c64\u8981\u61c2\u5f97\u7684\u5fc3\u7406\u5b78", "\u8077\u5834\u5973\u4eba\u82b1",
                "\u8001\u5e74\u4fdd\u5065\u7522\u696d\u5e02\u5834\u71df\u92b7\u91d1\u5178",
                "\u5e7b\u89ba[\u7cbe\u54c1]", "\u4e2d\u570b\u5f0f\u9818\u5c0e\u667a\u6167",
                "\u4e2d\u570b\u5f0f\u9818\u5c0e\u85dd\u8853",
                "\u4e16\u754c\u5f37\u4f01\u696d\u9802\u5c16\u7559\u4eba\u4e4b\u9053", "\u7a81\u7834\u5b78\u7fd2",
                "\u53ec\u559a\u5167\u5fc3\u7684\u5de8\u4eba\u00b7\u706b\u83ef\u8457", "\u843d\u5be6",
                "\u5408\u540c\u82f1\u8a9e", "\u5317\u5927\u8ca1\u5546\u8ab2", "\u9322\u9014",
                "\u5225\u8ddf\u6211\u8aaa\u4f60\u61c2\u8fa6\u516c\u5ba4\u653f\u6cbb"};

    /* 当前要展示的书名 */
    public String[] currentTitles = defaultTitles;

    /* 选错书名时显示的提示文本 */
    public ArrayList<String> remindTexts = new ArrayList<String>();

    /* 下一条要显示的提示文本序号 */
    public int remindIndex = 0;

    /* 表格中显示的书名，最后一个是空白项 */
    public ArrayList<String> shelfBooks = new ArrayList<String>();

    /* 当前要选中的正确书名 */
    public String currentBook = "书架book";

    /* 书架上面的书籍名字 */
    public List<String> shelfBookNames = new ArrayList<String>();

    /**
     * Counts calls to updateCurrentBook; taken modulo the shelf size, it makes the expected book
     * cycle through shelfBookNames in query order.
     */
    public int bookIndex = 0;

    /* 选错书名的次数 */
    public int wrongCount = 0;

    /* 选错后的倒计时秒数，默认为5秒 */
    public int countdown = 5;

    /* 书架书籍查询 */
    public BookQuery bookCursorSource;

    /**
     * Shared by the back arrow in initViews; it goes through the overridden finish below, so
     * leaving also plays the slide-out animation.
     */
    public View.OnClickListener finishClickListener = new View.OnClickListener() {
        // Closes only this screen; any lock state set elsewhere is left as it is.
        @Override
        public void onClick(View view) {
            // Calls this activity's finish, which adds the right-slide transition.
            finish();
        }
    };

    /**
     * Overridden so that every way of closing this screen uses the same push-right animation pair.
     */
    @Override
    public void finish() {
        // The transition must be set right after super.finish(), because overridePendingTransition
        // applies to the transition that was just requested.
        super.finish();
        // Util.overridePendingTransition is given this activity and the in/out animation
        // resources.
        Util.overridePendingTransition(this, R.anim.push_right_in,
                R.anim.push_right_out);
    }

    /**
     * Runs the setup in a fixed order: read the extra, switch to full screen, inflate the layout,
     * then build data, shelf names, the first grid content and finally the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class runs first; its mHandler is used later by initViews and startCountdown.
        super.onCreate(savedInstanceState);
        // Logs an analytics event each time this screen is created.
        BEvent.event("forget_code");
        // When true, a correct pick turns the app lock off instead of only leaving the lock
        // screen; it defaults to false when the extra is absent.
        closeAppLock = getIntent().getBooleanExtra("close_app_lock", false);
        // The force-not-fullscreen flag is cleared first, since it would otherwise work against
        // the full-screen flag set on the next line.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must come before initViews, which looks up views from this layout.
        setContentView(R.layout.forget_password);
        // Picks the title list and item sizes that refreshShelfBooks and BookAdapter read.
        initData();
        // Fills shelfBookNames before refreshShelfBooks, because updateCurrentBook needs it to
        // choose the expected book.
        loadBookNames();
        // Fills shelfBooks with nine entries before the adapter exists, so the adapter has data as
        // soon as it is attached.
        refreshShelfBooks();
        // Runs last; it creates the adapter and posts its delayed attachment to the grid.
        initViews();
    }

    /**
     * Only calls super. The countdown Timer started by startCountdown is not cancelled here; it
     * stops itself when the count reaches zero.
     */
    @Override
    public void onDestroy() {
        // Passes the destroy event to AppLockActivityBase.
        super.onDestroy();
    }

    /**
     * Back is blocked only while the countdown overlay is up; otherwise it is handled normally,
     * which finishes the activity with the slide animation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The check reads lockView, which initViews has already set by the time a key event
        // arrives.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && lockView.getVisibility() == View.VISIBLE) {
            // Returning true marks the key as consumed, so the activity does not close during the
            // penalty countdown.
            return true;
        }
        // Any other key, or back with the overlay hidden, goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reports a screen view to analytics on each resume, not only on first creation.
     */
    @Override
    public void onResume() {
        // The base class resume runs before the report.
        super.onResume();
        // The screen name is passed as a literal string.
        BEvent.gaSendScreen("ActivityForgetPassword");
    }

    /**
     * 描述：初始化
     */
    private void initData() {
        // Only the exact language code zh-tw selects the traditional-script titles; every other
        // language uses defaultTitles.
        if ("zh-tw".equals(LanguageUtil.getLanguage())) {
            // Swaps the decoy source; both arrays are declared with matching entries in the same
            // order.
            currentTitles = traditionalTitles;
        } else {
            // Re-assigned explicitly even though the field already starts as defaultTitles.
            currentTitles = defaultTitles;
        }
        // Six hint texts are loaded; the click handler picks them in turn with remindIndex modulo
        // the list size, so the seventh wrong pick shows the first hint again.
        remindTexts.add(APP.getString(R.string.app_lock_forget_password_remind1));
        // Second hint in the rotation.
        remindTexts.add(APP.getString(R.string.app_lock_forget_password_remind2));
        // Third hint in the rotation.
        remindTexts.add(APP.getString(R.string.app_lock_forget_password_remind3));
        // Fourth hint in the rotation.
        remindTexts.add(APP.getString(R.string.app_lock_forget_password_remind4));
        // Fifth hint in the rotation.
        remindTexts.add(APP.getString(R.string.app_lock_forget_password_remind5));
        // Sixth hint; after it the rotation starts over.
        remindTexts.add(APP.getString(R.string.app_lock_forget_password_remind6));

        // The screen width is used to scale the layout, which was sized for a 718-pixel-wide
        // screen.
        Display display = getWindowManager().getDefaultDisplay();
        // Pixel width of the default display.
        int width = display.getWidth();
        // Scale factor relative to 718 pixels; on a 1080-pixel-wide screen it is about 1.504.
        float scale = width / 718f;
        // For a 1080-pixel-wide screen this gives about 240.7, which the adapter truncates to 240
        // pixels.
        itemWidth = 160 * scale;
        // About 320.4 at 1080 width; the item aspect ratio stays 160:213 on every screen.
        itemHeight = 213 * scale;
        // About 82.7 at 1080 width, truncated to 82 when passed to the grid.
        horizontalSpacing = 55 * scale;
        // About 90.2 at 1080 width, truncated to 90.
        verticalSpacing = 60 * scale;
        // About 96.3 at 1080 width; initViews casts it to 96 for both side margins.
        gridMargin = 64 * scale;
    }

    /**
     * 描述：初始化View
     */
    private void initViews() {
        // The overlay starts hidden and is shown only by startCountdown.
        lockView = findViewById(R.id.ll_forget_password);
        // Holds the countdown text inside the overlay.
        forgetPasswordText = (TextView) findViewById(R.id.tv_forget_password);
        // Registering a listener, even the empty onClick, makes the overlay clickable so it
        // absorbs taps aimed at the grid under it.
        lockView.setOnClickListener(this);
        // Hidden at start, so the back key works normally until the first countdown.
        lockView.setVisibility(View.GONE);

        // The back arrow closes this screen with the shared finish listener.
        findViewById(R.id.iv_back_forget_password).setOnClickListener(finishClickListener);
        // Grid that shows the nine cells built from shelfBooks.
        bookGrid = (GridView) findViewById(R.id.forget_password_gridview);
        // The cast assumes the grid's parent in forget_password is a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bookGrid
                .getLayoutParams();
        // Side margins come from the width-scaled gridMargin computed in initData.
        params.leftMargin = (int) gridMargin;
        // Same margin on the right keeps the grid centred.
        params.rightMargin = (int) gridMargin;
        // Re-applied so the changed margins take effect.
        bookGrid.setLayoutParams(params);
        // Hint line that wrong picks update.
        remindView = (TextView) findViewById(R.id.tv_forget_remind);
        // The answer is judged by the text shown in the tapped cell, not by its position, so the
        // expected book can sit anywhere in the grid.
        bookGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Handles every tap on a grid cell.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Reads the title from the tapped cell's own view instead of from shelfBooks.
                TextView textView = (TextView) view
                        .findViewById(R.id.forget_password_textview);
                // When the shelf is empty, currentBook is the empty-shelf placeholder, so the
                // blank last cell becomes the correct answer.
                if (currentBook.equals(textView.getText())) {
                    // Logs a correct pick with value 1.
                    BEvent.event("unlock_bk", 1);
                    // Stops more taps from starting ActivityAppLock a second time.
                    bookGrid.setOnItemClickListener(null);
                    // Branches on the close_app_lock extra read in onCreate.
                    if (closeAppLock) {
                        // Turns the app lock off in the general config before leaving.
                        ConfigMgr.getInstance().getGeneralConfig()
                                .setEnableAppLock(false);
                        // Clears the stored password so the lock has no old password left.
                        ConfigMgr.getInstance().getGeneralConfig()
                                .setAppLockPassword(null);
                        // Opens the lock screen activity with the extra for the close-lock case.
                        Intent intent = new Intent(ActivityForgetPassword.this,
                                ActivityAppLock.class);
                        // is_exit2 is used only on the close-lock path.
                        intent.putExtra("is_exit2", true);
                        // This screen is not finished here.
                        startActivity(intent);
                    } else {
                        // Without close_app_lock the lock stays on and only the exit extra is
                        // sent.
                        Intent intent = new Intent(ActivityForgetPassword.this,
                                ActivityAppLock.class);
                        // is_exit marks a plain unlock.
                        intent.putExtra("is_exit", true);
                        // Starts the lock activity with that extra.
                        startActivity(intent);
                    }
                } else {
                    // Logs a wrong pick with value 0.
                    BEvent.event("unlock_bk", 0);
                    // The counter is never reset, so penalties come at misses 3, 6, 9 and so on.
                    wrongCount++;
                    // Every third wrong pick starts the five-second overlay.
                    if (wrongCount % 3 == 0) {
                        // Shows lockView and blocks gestures until the count reaches zero.
                        startCountdown();
                    }
                    // The hint turns orange on the first miss and stays that colour.
                    remindView.setTextColor(getResources().getColor(
                            R.color.app_lock_orange));
                    // Rotates through the six hints; for example, the eighth miss has remindIndex
                    // 7, and 7 % 6 shows the second hint.
                    remindView
                            .setText(remindTexts.get(remindIndex % remindTexts.size()));
                    // Moves to the next hint for the next miss.
                    remindIndex++;
                    // A wrong pick also moves on to the next expected book and reshuffles the
                    // decoys.
                    refreshShelfBooks();
                    // Replays the grid's layout animation so the new content visibly comes in.
                    bookGrid.startLayoutAnimation();
                }
            }
        });
        // Adapter over shelfBooks; refreshShelfBooks has already filled it by this point.
        adapter = new BookAdapter();
        // Attaching the adapter and spacing is delayed 300 ms through mHandler.
        mHandler.postDelayed(new Runnable() {
            // Runs once after the delay.
            @Override
            public void run() {
                // From here on, refreshShelfBooks notifies this adapter after each change.
                bookGrid.setAdapter(adapter);
                // Spacing from initData, truncated to whole pixels.
                bookGrid.setHorizontalSpacing((int) horizontalSpacing);
                // Vertical spacing is set the same way.
                bookGrid.setVerticalSpacing((int) verticalSpacing);
            }
        }, 300);
    }

    /**
     * 描述：加载书架上的书籍名称
     */
    private void loadBookNames() {
        // The query object is kept in a field.
        bookCursorSource = new BookQuery();
        // Each row is expected to have a name column.
        Cursor cursor = bookCursorSource.query();
        // Visits every shelf row in the cursor's order, which becomes the order in which
        // updateCurrentBook asks for books.
        while (cursor.moveToNext()) {
            // getColumnIndex is looked up again on each row.
            String name = cursor.getString(cursor.getColumnIndex("name"));
            // Rows without a name are skipped, so the list can be shorter than the cursor.
            if (name != null) {
                // Names are passed through PATH.getBookNameNoQuotation before storing, so the grid
                // shows the same form the comparison in onItemClick uses.
                name = PATH.getBookNameNoQuotation(name);
                // Duplicate names are kept, so a repeated book is asked for more than once per
                // cycle.
                shelfBookNames.add(name);
            }
        }
    }

    /**
     * 描述：更新要显示的正确书名
     */
    private void updateCurrentBook() {
        // With no shelf books, the empty-shelf string is the answer, and refreshShelfBooks then
        // does not insert it among the decoys.
        if (shelfBookNames.size() == 0) {
            // Same resource string as the blank ninth cell, so tapping that cell counts as
            // correct.
            currentBook = APP.getString(R.string.bookshelf_is_empty);
        } else {
            // Cycles in query order; with three books, successive calls pick indexes 0, 1, 2, then
            // 0 again.
            currentBook = shelfBookNames.get(bookIndex % shelfBookNames.size());
        }
        // Incremented even when the shelf is empty.
        bookIndex++;
    }

    /**
     * Empty on purpose for lockView, which only needs a listener so that it swallows taps during
     * the countdown.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 描述：开启一个倒计时，每过一秒更新一次界面
     */
    public void startCountdown() {
        // Turns off gestures handled by the base class until the countdown ends.
        setGuestureEnable(false);
        // Shows the overlay, which also makes onKeyDown swallow back presses.
        lockView.setVisibility(View.VISIBLE);
        // Reset on each call, so every penalty lasts the same time.
        countdown = 5;
        // A fresh timer per penalty; it is cancelled from inside its own task at zero.
        final Timer timer = new Timer();
        // First run at once (delay 0), then every 1000 ms.
        timer.schedule(new TimerTask() {
            // Runs on the timer's background thread.
            @Override
            public void run() {
                // All view and counter changes are posted through mHandler instead of running on
                // the timer thread.
                mHandler.post(new Runnable() {
                    // Posted once per tick.
                    @Override
                    public void run() {
                        // Ticks show 5, 4, 3, 2, 1, 0; at the sixth tick, about five seconds in,
                        // the overlay closes.
                        if (countdown == 0) {
                            // Hides the overlay, so back presses and grid taps work again.
                            lockView.setVisibility(View.GONE);
                            // Stops further ticks; this tick still finishes the lines below.
                            timer.cancel();
                            // Turns gestures back on.
                            setGuestureEnable(true);
                        }
                        // The remaining seconds are put into a formatted string through
                        // IMenu.file2ShelfHTML; on the last tick it shows 0.
                        forgetPasswordText.setText(IMenu.file2ShelfHTML(APP.getString(R.string.app_lock_choose_books_error_remind2), countdown));
                        // Counted down after display, so the value shown on the first tick is 5.
                        countdown--;
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * 描述：刷新GridView表格控件上面要显示的内容
     */
    public void refreshShelfBooks() {
        // A new Random per refresh drives both the trimming and the placement of the answer.
        Random random = new Random();
        // Removes the blank ninth entry from the last refresh so that it is added back at the end.
        shelfBooks.remove(APP.getString(R.string.bookshelf_is_empty));
        // Removes the previous answer so it is not kept as one of the surviving titles; on the
        // first call the list is empty and this does nothing.
        shelfBooks.remove(currentBook);
        // Must run after the removals above, which still need the old currentBook.
        updateCurrentBook();
        // Keeps two random survivors from the last grid, so part of the grid stays in place after
        // a wrong pick.
        while (shelfBooks.size() > 2) {
            // The index removal drops a random survivor.
            int removePos = random.nextInt(shelfBooks.size());
            // Removes by position.
            shelfBooks.remove(removePos);
        }
        // Target slot for the answer, between the current size and 7; on the first call this is 0
        // to 7, later 2 to 7.
        int bookPos = shelfBooks.size()
                + random.nextInt(8 - shelfBooks.size());
        // Fills up to eight titles; the ninth, blank entry is added after the loop.
        while (shelfBooks.size() < 8) {
            // The answer goes in only when the list has reached bookPos and is not the empty-shelf
            // placeholder.
            if (shelfBooks.size() == bookPos
                    && !APP.getString(R.string.bookshelf_is_empty).equals(currentBook)) {
                // Adding it grows the list past bookPos, so this branch runs at most once per
                // refresh.
                shelfBooks.add(currentBook);
                // Moves to the next slot without drawing a decoy.
                continue;
            }
            // Random decoy from the title list chosen in initData.
            int index = random.nextInt(currentTitles.length);
            // Set false when the drawn title is already in the list or equals the answer.
            boolean isCan = true;
            // Checks the drawn title against every entry already placed.
            for (String string : shelfBooks) {
                // Also rejects the answer, so it appears once, at bookPos.
                if (currentTitles[index].equals(string)
                        || currentTitles[index].equals(currentBook)) {
                    // Rejected; the loop draws again.
                    isCan = false;
                    // One match is enough.
                    break;
                }
            }
            // Only unique titles are added; a rejected draw just repeats the loop.
            if (isCan) {
                // The list grows by one decoy.
                shelfBooks.add(currentTitles[index]);
            }
        }
        // Ninth entry, the blank cell; BookAdapter's count of 9 relies on this.
        shelfBooks.add(APP.getString(R.string.bookshelf_is_empty));
        // Null only during the first call from onCreate, before initViews.
        if (adapter != null) {
            // Redraws the grid with the new nine titles.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter with a fixed count of nine cells, each drawn from the same position in shelfBooks.
     * Cell sizes use the width-scaled itemWidth and itemHeight. Cells are recycled through
     * ViewHolder tags, and the icon is the empty-book picture only for the blank placeholder
     * entry.
     */
    public class BookAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return 9;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                convertView = View.inflate(ActivityForgetPassword.this,
                        R.layout.forget_password_item, null);
                convertView.setLayoutParams(new AbsListView.LayoutParams(
                        (int) itemWidth, (int) itemHeight));
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.forget_password_textview);
                holder.iconView = (ImageView) convertView
                        .findViewById(R.id.forget_password_imageview);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.titleView.setText(shelfBooks.get(position));
            if (APP.getString(R.string.bookshelf_is_empty).equals(shelfBooks.get(position))) {
                holder.iconView
                        .setImageResource(R.drawable.forget_password_book_icon_null);
            } else {
                holder.iconView
                        .setImageResource(R.drawable.forget_password_book_icon);
            }
            return convertView;
        }
    }

    /**
     * Keeps the title and icon views of one grid cell in its tag, so recycled cells skip repeated
     * findViewById calls.
     */
    public static class ViewHolder {
        /**
         * Shows the title that onItemClick compares with currentBook.
         */
        public TextView titleView;
        /**
         * Shows either the normal book icon or the empty-book icon.
         */
        public ImageView iconView;
    }

}
