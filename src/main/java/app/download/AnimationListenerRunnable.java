/*
 * Turns server JSON into either a direct download or a payment. doOrder checks the target file
 * against the books directory, stores the URL, chapter target and resource params in the shared
 * OrderTaskManager singleton, then branches on Charging.FeeType: -1 or 2 posts message 601 at
 * once, while 1 passes SmsInfo to doCharge. doRecharge sends the listed type keys to doCharge and
 * "UnionPay" to buildChannel. Failures are posted as message 602, with request id 1 for orders and
 * 2 for recharges.
 */
package app.download;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import app.fee.AlipayFeeExtended;
import app.fee.FeeItem;
import app.fee.HuaFuBaoOrder;
import app.fee.OrderTaskManager;
import app.fee.PayOrderParams;
import app.fee.SmsFeeBatch;
import app.fee.SmsFeeSequence;
import app.fee.SmsFeeSingle;
import app.fee.UnionPayFee;
import app.fee.WeChatPayFee;
import download.CartoonHeadManager;
import com.torbedor.iReader.online.BillingManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class AnimationListenerRunnable {

	/**
	 * Both paths are made canonical so "." and ".." are resolved before comparing, and the base
	 * gets a trailing separator so "/sd/books2/a" is not taken as inside "/sd/books". A null dir
	 * is read as "".
	 */
	private static boolean isInsideDir(String dir, String path) throws IOException {
		String base = new File(dir == null ? "" : dir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.equals(base) || target.startsWith(prefix);
	}

	/**
	 * Reads ChargingChannel.Channel as the type and ChannelData as init data; a missing
	 * ChargingChannel throws inside the try, so that case and a failed initFromJson both return
	 * null.
	 */
	private UnionPayFee buildChannel(JSONObject chargeJson) {
		try {
			JSONObject json = chargeJson.optJSONObject("ChargingChannel");
			String chargeType = json.optString("Channel", "");
			JSONObject channel = json.optJSONObject("ChannelData");
			UnionPayFee charge = new UnionPayFee(chargeType);
			if (charge.initFromJson(channel)) {
				return charge;
			}

		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Unknown keys and "mm", "qqwallet" and "payeco" leave charge null and end in the failure
	 * branch; only a successful initFromJson lets the item run, and "sms4" skips the requestAsync
	 * step.
	 */
	private void doCharge(String chargetype, JSONObject json, int requestId) {
		FeeItem charge = null;

		if (chargetype.equalsIgnoreCase("sms2")) {
			charge = new SmsFeeBatch();
		} else if (chargetype.equalsIgnoreCase("sms3")) {
			charge = new SmsFeeSequence();
		} else if (chargetype.equalsIgnoreCase("sms4")) {
			charge = new SmsFeeSingle();
		} else if (chargetype.equalsIgnoreCase("sms5")) {
			charge = new HuaFuBaoOrder();
		} else if (chargetype.equalsIgnoreCase("alipay")) { // 支付宝
			charge = new AlipayFeeExtended();
		} else if (chargetype.equalsIgnoreCase("mm")) {
			// 不支持
		} else if (chargetype.equalsIgnoreCase("googleplaypay")) { // GooglePlay
			charge = BillingManager.getInstance();
		} else if (chargetype.equalsIgnoreCase("unicom_wo")) { // 联通沃支付
			charge = new PayOrderParams();
		} else if (chargetype.equalsIgnoreCase("weixinpay")) { // 微信支付
			charge = new WeChatPayFee();
		} else if (chargetype.equalsIgnoreCase("qqwallet")) { // qq钱包支付
			// 不支持
		} else if (chargetype.equalsIgnoreCase("payeco")) { // 易联支付
			// 不支持
		}

		if (charge != null && charge.initFromJson(json)) {
			charge.requestId = requestId;
			if (!chargetype.equalsIgnoreCase("sms4")) {
				charge.requestAsync(APP
						.getString(R.string.dealing_tip));
			}
			charge.execute();
		} else {

			// Arg 3 is sent only when the billing singleton itself failed init and reports
			// disabled; every other failure, a null charge included, sends 0.
			if (charge instanceof BillingManager
					&& !((BillingManager) charge).isEnabled()) {
				APP.sendMessage(602, requestId, 3);
			} else {
				APP.sendMessage(602, requestId, 0);
			}
		}
	}

	/**
	 * 处理直接下载，或者发购买命令
	 */
	public void doOrder(JSONObject obj) {
		try {
			// A missing required key or a bad FeeType throws, and the outer catch only logs
			// "do_order"; steps already done, such as setCurrentUrl, stay in place.
			JSONObject DownloadInfo = obj.getJSONObject("DownloadInfo");

			String url = DownloadInfo.getString("DownloadUrl");
			url = URL.appendUserParams(url);
			String url2 = DownloadInfo.getString("Ebk3DownloadUrl");
			String booksDir = PATH.getBooksDir();
			String fileName = booksDir
					+ DownloadInfo.getString("FileName");
			// FileName comes from the JSON, so the joined path must stay under booksDir: with
			// booksDir "/sd/books/" and FileName "../x.epub" the canonical path is "/sd/x.epub",
			// and the order ends here.
			if (!isInsideDir(booksDir, fileName)) {
				LOG.E("json", "do_order:FileName");
				return;
			}
			int bookId = DownloadInfo.getInt("FileId");
			int feeUnit = DownloadInfo.getInt("FeeUnit");

			OrderTaskManager orderTaskManager = OrderTaskManager.getInstance();
			orderTaskManager.setCurrentUrl(url);

			// The chapter target prefers a non-empty Ebk3DownloadUrl; without one, only an .epub
			// file falls back to the main url.
			if (DownloadInfo.has("ChapterId")) {
				if (url2.length() > 0) {
					orderTaskManager.updateCurrent(bookId, fileName,
							URL.appendUserParams(url2));
				} else if (fileName != null && fileName.endsWith(".epub")) {
					orderTaskManager.updateCurrent(bookId, fileName,
							URL.appendUserParams(url));
				}
			}

			JSONObject bookCatalog = obj.optJSONObject("bookCatalog");
			String genreName = "";
			int genreId = 0, resType = 0, version = 0;
			if (null != bookCatalog) {
				JSONObject data = bookCatalog.optJSONObject("data");
				resType = bookCatalog.optInt("type");
				if (null != data) {
					genreName = data.optString("genreName");
					genreId = data.optInt("genreId");
					version = data.optInt("orderId");
				}
			}
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("resourceName", genreName);
			params.put("resourceId", genreId);
			params.put("resourceType", resType);
			params.put("resourceVersion", version);

			orderTaskManager.updateParams(params);

			JSONObject Charging = obj.getJSONObject("Charging");

			int feeType = Integer.parseInt(Charging.getString("FeeType"));

			if (feeType == -1 || feeType == 2) {
				if (Charging.has("IsWarn")) {
					boolean isWarn = Charging.getBoolean("IsWarn");
					orderTaskManager.setPending(bookId, isWarn);
				}
				
				// Resource type 2 needs ChapterId (getInt throws without it) and refreshes the
				// head record; the count is recorded only for FeeType 2 with a non-empty column.
				if (resType == 2)
				{
					int chapterId = DownloadInfo.getInt("ChapterId");
					String column =  CartoonHeadManager.getInstance().updateHead(url, String.valueOf(bookId), chapterId, true);//更新head	
					if (feeType == 2 && !TextUtils.isEmpty(column))
						CartoonHeadManager.getInstance().recordCount(column);
					APP.sendObjectMessage(601, 1);
				} else {
					// FeeUnit 10 gives arg2 1; any other value gives 0.
					APP.sendMessage(601, 1,
						feeUnit == 10 ? 1 : 0);
				}
				
				
			} else if (feeType == 1) {
				String chargingType = obj.getString("ChargingType");
				doCharge(chargingType, obj.getJSONObject("SmsInfo"), 1); // 处理计费

			} else {
				LOG.E("json", "do_order:FeeType" + feeType);
			}

		} catch (Exception e) {
			LOG.E("json", "do_order");
		}
	}

	/**
	 * 立即充值
	 */
	public void doRecharge(JSONObject obj) {
		try {
			String chargingType = obj.getString("ChargingType");
			if (chargingType == null) {
				return;
			}

			// Keys outside this list, other than "UnionPay", are ignored with no message posted.
			if (chargingType.equalsIgnoreCase("sms2")
					|| chargingType.equalsIgnoreCase("sms3")
					|| chargingType.equalsIgnoreCase("sms4")
					|| chargingType.equalsIgnoreCase("sms5")
					|| chargingType.equalsIgnoreCase("alipay")
					|| chargingType.equalsIgnoreCase("mm")
					|| chargingType.equalsIgnoreCase("googleplaypay")
					|| chargingType.equalsIgnoreCase("unicom_wo")
					|| chargingType.equalsIgnoreCase("weixinpay")
					|| chargingType.equalsIgnoreCase("qqwallet")
					|| chargingType.equalsIgnoreCase("payeco")) {
				JSONObject json = obj.getJSONObject("Charging");

				doCharge(chargingType, json, 2);
			} else if (chargingType.equalsIgnoreCase("UnionPay")) {
				UnionPayFee charge = buildChannel(obj);
				if (charge != null) {
					charge.requestAsync(APP
							.getString(R.string.dealing_tip));
					charge.execute();
				} else {
					APP.sendMessage(602, 2, 0);
				}
			}
		} catch (Exception e) {
			LOG.E("json", "recharge error");
		}
	}

}
