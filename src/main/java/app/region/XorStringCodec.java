/*
 * Reversibly scrambles text by XOR against hash-derived bytes. With type 0, a four-character salt
 * is taken from the MD5 of the current time, and the result is the salt followed by the Base64 of
 * the XORed UTF-8 bytes. Any other type reads that salt back from the first four characters,
 * decodes the rest, and XORs again to recover the text.
 */
package app.region;

import com.torbedor.iReader.tools.MD5;

import java.nio.charset.Charset;

public class XorStringCodec {
	public static String convert(String content, int type) {
		if (content == null || content.length() == 0) {
			return "";
		}
		if (type == 1 && content.length() <= 4) {
			return "";
		}
		String pass = "";
		long timestamp = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder();
		sb.append(pass);
		String publicKey = MD5.getMD5(MD5.getMD5(MD5.getMD5(sb.toString())).substring(16, 32));
		String Sss = MD5.getMD5(Long.toString(timestamp));
		String skey = "";
		if (type == 0) {
			skey = Sss.substring(0, 4);
		} else {
			skey = content.substring(0, 4);
		}
		String n = MD5.getMD5(skey + publicKey);
		byte[] y = n.getBytes(Charset.forName("UTF-8"));
		byte[] x = null;
		if (type == 0) {
			x = content.getBytes(Charset.forName("UTF-8"));
		} else {
			x = Base64Codec.decode(content.substring(4));
		}
		if (x == null) {
			return "";
		}
		for (int i = 0; i < x.length; i++) {
			// The key bytes are indexed modulo 32, so the pattern repeats every 32 bytes of input.
			x[i] = (byte) (x[i] ^ y[i % 32]);
		}
		if (type == 0) {
			return skey + Base64Codec.encode(x);
		} else {
			return new String(x, Charset.forName("UTF-8"));
		}
	}
	
	
}
