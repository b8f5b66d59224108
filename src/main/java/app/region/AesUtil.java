/*
 * Encrypts and decrypts files, byte arrays and Base64 text with AES, using two styles of key. Keys
 * from deriveKey are Base64 strings; encryptFile, decryptFile and encryptBytes decode them through
 * Base64Codec and toKey and use the plain "AES" transformation. decryptCbc, decryptText,
 * encryptBytesCbc and encryptFileCbc instead take the key and IV as raw UTF-8 strings and use
 * AES/CBC/PKCS5Padding. The file methods stream through a BUFFER_SIZE buffer and report failure as
 * false, while the byte and text methods throw to the caller.
 */
package app.region;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

	/**
	 * 秘钥算法
	 */
	public static final String ALGORITHM = "AES";

	/**
	 * 缓冲大小
	 */
	public static final int BUFFER_SIZE = 1024;

	/**
	 * 秘钥长度
	 */
	public static final int KEY_SIZE = 128;

	public static final String CIPHER_NAME = "AES";

	public static final String EMPTY_PROVIDER = "";

	/**
	 * 生成key
	 */
	public static String deriveKey(String content) {
		try {
			// 实例化
			KeyGenerator kgen = KeyGenerator.getInstance(ALGORITHM);
			// The random source is requested by the name held in EMPTY_PROVIDER and seeded from
			// the default-charset bytes of content before generation. Any failure in the lookup,
			// seeding or generation is printed and ends in the null return.
			SecureRandom secureRandom = SecureRandom.getInstance(EMPTY_PROVIDER);
			secureRandom.setSeed(content.getBytes());
			// 初始化
			kgen.init(KEY_SIZE, secureRandom);
			// 生成秘钥
			SecretKey secretKey = kgen.generateKey();

			// 返回基本编码格式的密钥，如果此密钥不支持编码，则返回null
			byte[] enCodeFormat = secretKey.getEncoded();
			// A 16-byte key encodes to 24 Base64 characters: five full three-byte groups, then the
			// one leftover byte as two characters followed by two '=' pads.
			return Base64Codec.encode(enCodeFormat);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 加密文件
	 *
	 * @param key      加密key
	 * @param sourPath 原始文件
	 * @param descPath 保存到文件
	 */
	public static boolean encryptFile(String key, String sourPath, String descPath) {
		boolean result = false;
		File sourFile = new File(sourPath);
		File descFile = new File(descPath);
		try {
			// A missing or non-regular source leaves the destination untouched, and the method
			// returns false.
			if (sourFile.exists() && sourFile.isFile()) {
				//如果文件夹不存在则创建
				if (!descFile.getParentFile().exists()) {
					descFile.getParentFile().mkdirs();
				}
				// Opening the FileOutputStream below truncates any existing destination, so
				// running this again overwrites the earlier output.
				descFile.createNewFile();

				// 输入流
				InputStream inputStream = new FileInputStream(sourFile);
				// 输出流
				OutputStream outputStream = new FileOutputStream(
						descFile);
				// 创建加密解密秘钥
				Key k = toKey(Base64Codec.decode(key));

				// 加密包装流
				CipherInputStream encryptCipherInputStream;

				// 建立加解密模式
				byte[] encode = k.getEncoded();
				// The key must be Base64 that decodes to a legal AES key length, such as 16 bytes.
				// Otherwise key construction or init throws, and the catch below returns false.
				SecretKeySpec secretKeySpec = new SecretKeySpec(encode, ALGORITHM);
				Cipher cipher = Cipher.getInstance(ALGORITHM);
				cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

				// 加密包装流
				encryptCipherInputStream = new CipherInputStream(inputStream, cipher);

				// 缓冲字节
				byte[] buffer = new byte[BUFFER_SIZE];
				// 读取长度
				int r;
				// 写有数据
				while ((r = encryptCipherInputStream.read(buffer)) != -1) {
					// Only the r bytes actually produced are written. The final padded block
					// arrives in the last reads before -1.
					outputStream.write(buffer, 0, r);
					outputStream.flush();
				}

				// 关流
				outputStream.close();
				encryptCipherInputStream.close();
				inputStream.close();

				// This is set only after every encrypted byte has been written and the streams
				// closed.
				result = true;
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * 解密文件
	 *
	 * @param key      解密key
	 * @param sourPath 加密文件
	 * @param descPath 保存到文件
	 */
	public static boolean decryptFile(String key, String sourPath, String descPath) {
		boolean result = false;
		File sourFile = new File(sourPath);
		File descFile = new File(descPath);
		// These are declared outside the try so the finally block can reach both streams whichever
		// path was taken.
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			if (sourFile.exists() && sourFile.isFile()) {
				//如果文件夹不存在则创建
				if (!descFile.getParentFile().exists()) {
					descFile.getParentFile().mkdirs();
				}
				descFile.createNewFile();

				// 输入流
				inputStream = new FileInputStream(sourFile);
				// 输出流
				outputStream = new FileOutputStream(
						descFile);
				// 创建加密解密秘钥
				Key k = toKey(Base64Codec.decode(key));

				// 解密包装流
				CipherOutputStream decryptCipherInputStream;

				// 建立加解密模式
				byte[] encode = k.getEncoded();
				SecretKeySpec secretKeySpec = new SecretKeySpec(encode, ALGORITHM);
				Cipher cipher = Cipher.getInstance(ALGORITHM);
				cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

				// 解密包装流
				decryptCipherInputStream = new CipherOutputStream(outputStream, cipher);
				// 缓冲字节
				byte[] buffer = new byte[BUFFER_SIZE];
				// 读取长度
				int r;
				// 写有数据
				while ((r = inputStream.read(buffer)) != -1) {
					decryptCipherInputStream.write(buffer, 0, r);
					decryptCipherInputStream.flush();
				}
				// 关流
				decryptCipherInputStream.close();
				outputStream.close();
				inputStream.close();

				result = true;
			}
		} catch (FileNotFoundException e) {
			result = false;
			e.printStackTrace();
		} catch (IOException e) {
			result = false;
			e.printStackTrace();
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		} finally {
			// Each close runs in its own try, so a failure closing the input still lets the output
			// close. Errors here are only printed and leave result unchanged.
			try {
				inputStream.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}

			try {
				outputStream.close();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * AES 解密操作
	 */
	public static String decryptCbc(String content, String key, String iv) throws Exception {
		// 待解密内容
		byte[] cleartext = Base64Codec.decode(content);
		// 实例化
		SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
		// The key and IV are the UTF-8 bytes of the strings. A 16-character ASCII iv gives the
		// 16-byte IV that CBC needs, and a 16-, 24- or 32-character ASCII key gives a 128-, 192-
		// or 256-bit key.
		IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec, zeroIv);
		// doFinal checks and strips the PKCS5 padding, and any cipher or padding exception
		// propagates to the caller.
		byte[] result = cipher.doFinal(cleartext);
		return new String(result, "UTF-8");
	}

	/**
	 * 加密byte数组
	 *
	 * @param bytes
	 * @param key
	 * @throws Exception
	 */
	public static byte[] encryptBytes(byte[] bytes, String key) throws Exception {
		// 创建加密解密秘钥
		Key k = toKey(Base64Codec.decode(key));
		byte[] encode = k.getEncoded();
		SecretKeySpec secretKeySpec = new SecretKeySpec(encode, ALGORITHM);
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
		return cipher.doFinal(bytes);
	}

	public static byte[] encryptBytesCbc(byte[] bytes, String key, String iv) throws Exception {
		SecretKeySpec keyspec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
		IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
		// PKCS5 padding adds 1 to 16 bytes, so the output is the input length rounded up to the
		// next multiple of 16. For example, 20 bytes give 32, and exactly 16 bytes also give 32.
		return cipher.doFinal(bytes);
	}

	/**
	 * 加密文件
	 *
	 * @param key      加密key
	 * @param iv       初始向量
	 * @param sourPath 原始文件
	 * @param descPath 保存到文件
	 */
	public static boolean encryptFileCbc(String key, String iv, String sourPath, String descPath) {
		boolean result = false;
		File sourFile = new File(sourPath);
		File descFile = new File(descPath);
		try {
			if (sourFile.exists() && sourFile.isFile()) {
				//如果文件夹不存在则创建
				if (!descFile.getParentFile().exists()) {
					descFile.getParentFile().mkdirs();
				}
				descFile.createNewFile();

				// 输入流
				InputStream inputStream = new FileInputStream(sourFile);
				// 输出流
				OutputStream outputStream = new FileOutputStream(
						descFile);
				// 创建加密解密秘钥
				SecretKeySpec keyspec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
				// The key and IV are raw UTF-8 strings here, matching what decryptCbc expects,
				// unlike the Base64 key used by encryptFile.
				IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes("UTF-8"));

				// 加密包装流
				CipherInputStream encryptCipherInputStream;

				// 建立加解密模式
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

				// 加密包装流
				encryptCipherInputStream = new CipherInputStream(inputStream, cipher);

				// 缓冲字节
				byte[] buffer = new byte[BUFFER_SIZE];
				// 读取长度
				int r;
				// 写有数据
				while ((r = encryptCipherInputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, r);
					outputStream.flush();
				}

				// 关流
				outputStream.close();
				encryptCipherInputStream.close();
				inputStream.close();

				result = true;
			}
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	public static String decryptText(String content, String key, String iv) throws Exception {
		// This passes content, key and iv through unchanged, so content must be Base64 text of CBC
		// ciphertext.
		return decryptCbc(content, key, iv);
	}


	/**
	 * 转换密钥
	 *
	 * @param key 二进制密钥
	 * @return Key 密钥
	 * @throws Exception
	 */
	public static Key toKey(byte[] key) throws Exception {
		// 生成密钥
		return new SecretKeySpec(key, ALGORITHM);
	}
}
