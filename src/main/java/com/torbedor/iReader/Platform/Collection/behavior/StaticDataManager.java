/*
 * Collects reader behaviour records and writes them to size-capped files for upload. Settings and
 * bookshelf rows are turned into records through event and addBook, which queue them in
 * pendingBooks. upload runs the steps in order: queue settings, queue shelf books, write the queue
 * to files named from BehaviorStorage's directory and prefix plus the session id, then give an
 * SdizUploadTask to an UploadThread. The queue and the fileIndex counter are instance state kept
 * across calls.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonHelper;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_General;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map.Entry;
import java.util.Set;

import upload.UploadThread;
import util.StringUtil;

import org.json.JSONObject;

public class StaticDataManager
{
	public static final String SDFILE_PREFIX = "sdfile";
	/**
	 * Checked only every tenth record, so a file can grow past this before a new one is started.
	 */
	public static final int MAX_FILE_SIZE = 1024 * 10; // 10 KB
	/**
	 * Suffix of the next output file; it is never reset, so a later call continues the numbering
	 * instead of reopening earlier files.
	 */
	public int fileIndex;
	/**
	 * Session id used both in the file names and inside every record's JSON.
	 */
	public String basePath = BehaviorFiles.createSessionId();
	public ArrayList<BehaviorRecord> pendingBooks = new ArrayList<BehaviorRecord>();

	/**
	 * Drains pendingBooks into one or more append-mode files named "<path>_<fileIndex>". An empty
	 * prefix returns early and leaves the queue untouched. Any exception is swallowed before the
	 * clear, so the records stay queued.
	 */
	private void writeBookFiles()
	{
		try
		{
			final int n = pendingBooks == null ? 0 : pendingBooks.size();
			if (StringUtil.isEmpty(BehaviorStorage.filePrefix))
				return;

			int j = 0;
			String file = buildFilePath(BehaviorStorage.directory, BehaviorStorage.filePrefix, basePath);
			// Each pass of this outer loop opens the next numbered file and continues from record
			// j.
			while (j < n)
			{
				File outFile = new File(file + "_" + (fileIndex++));
				if (!outFile.exists())
					outFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(outFile, true);
				PrintWriter pw = new PrintWriter(fos);
				for (; j < n; j++)
				{
					pw.println(pendingBooks.get(j).toJson(basePath));
					// At j = 0, 10, 20… the writer is flushed so outFile.length() shows the real
					// size. For example, if the file is over 10 KB after record 20, record 20
					// stays in this file and record 21 starts a new one.
					if (j % 10 == 0)
					{
						pw.flush();
						if (outFile.length() > MAX_FILE_SIZE)
						{
							// break skips the for-loop increment, so j is advanced here; without
							// it record j would also be written at the start of the next file.
							j++;
							break;
						}
					}
				}
				pw.close();
				fos.close();
			}

			// Reached only when every record has been written.
			pendingBooks.clear();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Queues one "shelf_book" event per row of the book table, with id, name and class. A row that
	 * throws is dropped, and the loop goes on to the next row.
	 */
	private void loadShelfBooks()
	{
		HashMap<String, String> map = new HashMap<String, String>();
		Cursor c = DBAdapter.getInstance().queryBooks(null, null, null);
		while (c.moveToNext())
		{
			try
			{
				String name = c.getString(c.getColumnIndex("name"));
				String cls = c.getString(c.getColumnIndex("class"));
				String bookId = c.getString(c.getColumnIndex("bookid"));
				// The same map is reused for every row; event copies its entries into JSON before
				// returning, so clearing it is safe.
				map.clear();
				map.put("bid", bookId);
				map.put("bookname", name);
				map.put("cag", cls);
				event("shelf_book", map);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Queues a snapshot of reader settings as events. Booleans are sent as 1 or 0, and numeric
	 * settings as their string values. The sequence starts with a "setting_begin" record whose
	 * data is "<user name>&<device id>".
	 */
	private void sendSettingEvents()
	{
		ConfigMgr cfg = ConfigMgr.getInstance();
		Config_Read readConfig = cfg.getReadConfig();
		Config_General cg = cfg.getGeneralConfig();
		addBook("setting_begin", Account.getInstance().getUserName() + "&" + DeviceInfor.getDeviceId());
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("val", String.valueOf(cg.mReaderSkin));
		event("shelf_skin", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mWelroDor ? 1 : 0));
		event("mu_EyePro_Status", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mWelroDorPop ? 1 : 0));
		event("mu_EyePro_Popup", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mWelroDorColor));
		event("mu_EyePro_FilterColor", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mWelroDorIntensity));
		event("mu_EyePro_BlueFilter", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mWelroDorDim));
		event("mu_EyePro_BackLightWeaken", map);
		map.clear();
		map.put("set", String.valueOf(readConfig.mRestMindTime));
		event("mu_BreakInternal", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableShowPositionByPage ? 1 : 0));
		event("mu_ProgressBar", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableShowSysBar ? 1 : 0));
		event("mu_ShowSystemCon", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableShowTopInfobar ? 1 : 0));
		event("mu_ShowTopInfo", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableShowBottomInfobar ? 1 : 0));
		event("mu_ShowBottomInfo", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableShowBatteryNumber ? 1 : 0));
		event("mu_ShowBattery", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableVolumeKey ? 1 : 0));
		event("mu_Volumekey_Paging", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableFullScreenNextPage ? 1 : 0));
		event("mu_FullScreen_Paging", map);
		map.clear();
		map.put("tg", String.valueOf(!cg.disableAnimation ? 1 : 0));
		event("mu_animationEffect", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableRealBook ? 1 : 0));
		event("mu_edgeEffect", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableTwoPage ? 1 : 0));
		event("mu_TwoPageEffect", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mCustomLightUpTime));
		event("mu_ScreenLockTime", map);
		map.clear();
		map.put("tg", String.valueOf(cg.enablePush ? 1 : 0));
		event("mu_Mes_Remind", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableAutoCloud ? 1 : 0));
		event("mu_ReadNote_Sync", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mEnableAutoBrightness ? 1 : 0));
		event("bkmu_Brightness_System", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mBrightness));
		event("bkmu_Brightness_Bar", map);
		map.clear();
		map.put("tg", String.valueOf(cg.mEnableNight ? 1 : 0));
		event("bkmu_Brightness_Night", map);
		map.clear();
		map.put("set", String.valueOf(readConfig.mAutoScrollMode));
		event("bkmu_Paging_Form", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mAutoScrollSpeed));
		event("bkmu_Auto_PagingRate", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mScreenDirection));
		event("bkmu_Screen_Rotation", map);
		map.clear();
		map.put("set", String.valueOf(readConfig.mBookEffectMode));
		event("bkmu_Paging_Mode", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mTTSMode));
		// The voice reported depends on the TTS mode: mTTSVoiceL when the mode is 0, otherwise
		// mTTSVoiceO.
		map.put("set", String.valueOf(readConfig.mTTSMode == 0 ? readConfig.mTTSVoiceL : readConfig.mTTSVoiceO));
		event("bkmu_TTS", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mTTSSpeed));
		event("bkmu_TTS_Speed", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mFontSize));
		event("bkmu_Word_Size", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mFontFamily));
		event("bkmu_Word_Type", map);
		map.clear();
		map.put("tg", String.valueOf(readConfig.mLanguage ? 1 : 0));
		event("bkmu_Word_TC", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mUseTheme));
		event("bkmu_Style", map);
		map.clear();
		map.put("val", String.valueOf(readConfig.mUseLayout));
		event("bkmu_TypeSetting", map);
		map.clear();
		map.put("val1", String.valueOf(readConfig.mRead_Style.lineSpace));
		map.put("val2", String.valueOf(readConfig.mRead_Style.sectSpace));
		map.put("val3", String.valueOf(readConfig.mRead_Layout.marginLeft));
		map.put("val4", String.valueOf(readConfig.mRead_Layout.marginTop));
		event("bkmu_user_TypeSetting", map);
		map.clear();
		map.put("val", readConfig.mFontFamily + "," + readConfig.mFontEnFamily);
		event("static.word.Inuse", map); // 读取设置中的 字体选择
		map.clear();
		map.put("tg", String.valueOf(readConfig.mCartoonDoubleClickZoomable ? 1 : 0));
		event("picScaling_dClick", map); // 漫画-双击放大
		map.clear();
		map.put("tg", String.valueOf(readConfig.mCartoonSensorEnable ? 1 : 0));
		event("hScreenTurning", map); // 摇一摇换章
		map.clear();
		map.put("tg", String.valueOf(readConfig.mCartoonNetAlertEnable ? 1 : 0));
		event("readTipOnline", map); // 流量提示开关
		map.clear();
		// Mode index 0 is reported with type 1, and index 1 with type 0.
		map.put("tg", String.valueOf(CartoonHelper.isPortraitMode(0) ? 1 : 0));
		map.put("type", String.valueOf(1));
		event("screenDirc_mode0", map);
		map.clear();
		map.put("tg", String.valueOf(CartoonHelper.isPortraitMode(1) ? 1 : 0));
		map.put("type", String.valueOf(0));
		event("screenDirc_mode0", map);
		map.clear();
		// set is 1 when full-page mode is on and 2 when it is off.
		map.put("set", String.valueOf(!CartoonHelper.isFullPageMode(0) ? 2 : 1));
		map.put("type", String.valueOf(1));
		event("pageTurn_mode0", map);
		map.clear();
		map.put("set", String.valueOf(!CartoonHelper.isFullPageMode(1) ? 2 : 1));
		map.put("type", String.valueOf(0));
		event("pageTurn_mode0", map);
	}

	/**
	 * Turns the map into a JSON object string and queues it under eventId. A null or empty map
	 * queues nothing, and a JSON failure drops the event.
	 */
	public void event(String eventId, HashMap<String, String> map)
	{
		if (map == null || map.isEmpty())
			return;
		try
		{
			JSONObject jo = new JSONObject();
			Set<Entry<String, String>> set = map.entrySet();
			for (Entry<String, String> e : set)
				jo.put(e.getKey(), e.getValue());
			addBook(eventId, jo.toString());
		}
		catch (Exception e1)
		{
		}
	}

	/**
	 * Only appends to the queue; nothing reaches disk until writeBookFiles runs.
	 */
	public void addBook(String id, String data)
	{
		BehaviorRecord book = new BehaviorRecord(id, data);
		pendingBooks.add(book);
	}

	/**
	 * Example: ("/d/", "abc", "s1") gives "/d/sdfile_abc_s1", and writeBookFiles then appends
	 * "_0", "_1" and so on.
	 */
	public String buildFilePath(String sdcard, String imei, String time)
	{
		return sdcard + SDFILE_PREFIX + "_" + imei + "_" + time;
	}

	public void upload(String appId, long time, int lastSended, int lastSendedTimes)
	{
		try
		{

			// Settings are queued before shelf books, so they come first in the files.
			sendSettingEvents();
			loadShelfBooks();

			writeBookFiles();
			SdizUploadTask request = new SdizUploadTask();
			// The last argument is the archive path, BehaviorStorage's directory plus the prefix
			// plus ".sdiz".
			request.configure(BehaviorStorage.filePrefix, basePath, BehaviorStorage.directory, appId, time, lastSended, lastSendedTimes, BehaviorStorage.directory + BehaviorStorage.filePrefix + ".sdiz");
			new UploadThread(request);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
