/*
 * Parses the fixed header at the current position of a RandomAccessFile, checking the "ITSF"
 * signature and version 2 or 3, then stores the timestamp, the language id, the directory offset
 * and length, and the content offset. The language id is mapped to a charset name kept in
 * encoding. Callers should rely on the fields only after load returns true.
 */
package e8;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 描述解析文件的文件头
 */
public final class ItsfHeader
{
	public static final String SIGNATURE = "ITSF";
	// v2文件头长度
	public static final int headerSizeV2 = 88;
	public static final int versionV2 = 2;

	// v3文件头长度
	public static final int headerSizeV3 = 96;
	public static final int versionV3 = 3;

	// 文件头签名，即前四个字节
	public String signature;

	// 文件版本
	public int version;

	// 文件头长度
	public int headerLength;

	// 时间戳
	public int timestamp;

	// 语言id，用于确定字符集编码
	public int languageId;

	// 文件及内容解析需要用到的偏移及长度参数
	public long directoryOffset;
	public long directoryLength;
	public long contentOffset;


	public String encoding = "iso-8859-1";


	/**
	 * 读取文件头。
	 * @return true:读取成功
	 * @exception IOException
	 */
	public boolean load(RandomAccessFile in) throws IOException
	{
		byte[] b = new byte[headerSizeV2];
		// The 88-byte v2 layout is read first; the extra v3 field is fetched afterwards from the
		// file position that follows it.
		in.read(b, 0, headerSizeV2);
		signature = new String(b, 0, 4);
		if (!signature.equals(SIGNATURE))
		{
			ErrorLogger.getInstance().log(1, "ITSF", "read", "signature error:" + signature);
			return false;
		}
		version = ByteReader.readIntLE(b, 4);
		if (version != versionV2 && version != versionV3)
		{
			ErrorLogger.getInstance().log(1, "ITSF", "read", "version error:" + version);
			return false;
		}
		headerLength = ByteReader.readIntLE(b, 8);
		timestamp = ByteReader.readIntLE(b, 16);
		languageId = ByteReader.readIntLE(b, 20);
		// Must run after languageId is set, since charsetName switches on that field.
		encoding = charsetName();
		directoryOffset = ByteReader.readLongLE(b, 72);
		directoryLength = ByteReader.readLongLE(b, 80);
		if (version == versionV3)
		{
			// v3文件头多出8字节的内容偏移
			in.read(b, 0, 8);
			// The read above reuses the buffer; since the file pointer sits 88 bytes past where
			// load began, these are header bytes 88 to 95.
			contentOffset = ByteReader.readLongLE(b, 0);
		} else
		{
			// v2 stores no content offset, so content is taken to start right after the directory,
			// e.g. offset 120 plus length 4000 gives 4120.
			contentOffset = directoryOffset + directoryLength;
		}
		return true;
	}

	/**
	 * 获取不同版本的文件头长度。
	 */
	public int getHeaderSize()
	{
		if (version == versionV2)
			return headerSizeV2;
		if (version == versionV3)
			return headerSizeV3;
		// Zero signals an unknown version, which is also the case before any successful load.
		return 0;
	}

	/**
	 * 对不同语言id采用对应字符集编码。
	 */
	public String charsetName()
	{
		switch (languageId)
		{
		case 1025: return "iso-8859-6"; // Arabic
		case 1041: return "euc-jp"; // Japanese
		case 1042: return "euc-kr"; // Korean
		case 1028: return "big5"; // Chinese Traditional
		case 2052: return "gbk"; // Chinese Simplified
		case 3076: return "big5"; // Chinese Traditional Hong Kong
		case 1029: return "ISO-8859-2"; // Czech
		case 1032: return "ISO-8859-7"; // Greek
		case 1037: return "ISO-8859-8"; // Hebrew
		case 1055: return "ISO-8859-9"; // Turkish
		case 1049: return "ISO-8859-5"; // Russian
		}
		// Any id not listed falls back to Latin-1, matching the initial value of encoding.
		return "iso-8859-1"; // Latin-1
	}
}
