/*
 * Loads classes, resources and native libraries from a colon-separated list of dex, apk or zip
 * paths, plus paths added later through addAPKPath. The first findClass, findResource or
 * findLibrary call makes ensureInit build index-aligned arrays of files, zips and dex files.
 * loadClass looks for an already-loaded class first, then asks the parent, then these dex files,
 * and finally a second loader set through setOrgAPKClassLoader. That loader's findLoadedClass and
 * findClass are called through reflection.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.tools.FILE;

import dalvik.system.DexClassLoader;
import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipFile;

/**
 * 主要用来加载zy.apk中的dex中的class
 */
public class HotfixClassLoader extends DexClassLoader {

	/** raw dex path（包含所有zip,apk,dex的输入参数）*/
	private final String mRawDexPath;
	/** dex输出目录 */
	private final String mDexOutputPath;
	/** native lib path */
	private String mRawLibPath;
	/**
	 * Library directories, each ending with the file separator, built from mRawLibPath followed by
	 * java.library.path.
	 */
	private String[] mLibPaths;

	/** dexFile的内容 */
	private DexFile[] mDexs;
	/** dexFile的抽象file */
	private File[] mFiles;

	/**
	 * Index-aligned with mFiles and mDexs; an entry stays null when its path is not a file or
	 * cannot be opened as a zip.
	 */
	private ZipFile[] mZips;
	/** 是否已经初始化 */
	private boolean mInitialized;
	/** 解压apk的路径信息 */
	private ArrayList<String> mPathInfos = null;
	/**
	 * Queried last in loadClass; its findLoadedClass and findClass are protected in ClassLoader,
	 * so they are reached through reflection.
	 */
	private ClassLoader mChild = null;
	private Method findClassMethod = null;
	private Method findLoadedClassMethod = null;

	/**
	 * Create a {@code HotfixClassLoader}.
	 * 
	 * @param parent
	 *            the parent of this object in the hierarchy of class loaders
	 */
	public HotfixClassLoader(String dexPath, String dexOutputPath, String libPath, ArrayList<String> pathInfo, ClassLoader parent) {
		super(dexPath, dexOutputPath, libPath, parent);
		if (dexPath == null || dexOutputPath == null) {
			throw new NullPointerException();
		}
		mRawDexPath = dexPath;
		mDexOutputPath = dexOutputPath;
		mRawLibPath = libPath;
		mPathInfos = pathInfo;
	}

	public void setOrgAPKClassLoader(ClassLoader child) {
		mChild = child;
		// getMethod walks up the class hierarchy, so these are found on ClassLoader even when the
		// child's own class does not declare them; either stays null if absent.
		findLoadedClassMethod = getMethod(mChild.getClass(), "findLoadedClass", String.class);
		findClassMethod = getMethod(mChild.getClass(), "findClass", String.class);
	}

	public void addAPKPath(String zyapkPath, String libPath, String pathInfo) {
		// Precondition: ensureInit must already have run, since mDexs, mFiles and mZips are only
		// created there. Each array grows by one slot; size is the new length and nsize the old
		// one.
		int size = mDexs.length;
		int nsize = size++;
		DexFile[] tmpFiles = mDexs;
		mDexs = new DexFile[size];
		System.arraycopy(tmpFiles, 0, mDexs, 0, nsize);

		File[] tmpFile = mFiles;
		mFiles = new File[size];
		System.arraycopy(tmpFile, 0, mFiles, 0, nsize);

		ZipFile[] tmpZip = mZips;
		mZips = new ZipFile[size];
		System.arraycopy(tmpZip, 0, mZips, 0, nsize);

		// native lib path
		if (!TextUtils.isEmpty(libPath)) {
			String split = System.getProperty("path.separator", ":");
			// Joins with the path separator, e.g. "/a/lib" plus "/b/lib" gives "/a/lib:/b/lib",
			// then rebuilds mLibPaths.
			if (mRawLibPath.endsWith(split)) {
				mRawLibPath += libPath;
			} else {
				mRawLibPath += split + libPath;
			}
			generateLibPath();
		}

		File f = new File(zyapkPath);
		mFiles[size - 1] = f;
		if (f.isFile()) {
			try {
				mZips[size - 1] = new ZipFile(f);
			} catch (IOException ioe) {
				System.out.println("Failed opening '" + f + "': " + ioe);
			}
		}
		// If the dex cannot be loaded, its slot stays null and no path info is recorded, so
		// mPathInfos can end up shorter than the list of paths.
		try {
			String outputName = generateOutputName(zyapkPath, mDexOutputPath);
			mDexs[size - 1] = DexFile.loadDex(zyapkPath, outputName, 0);
			mPathInfos.add(pathInfo);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * 初始化
	 */
	private synchronized void ensureInit() {
		// Runs only once; synchronized so that concurrent first lookups build the arrays a single
		// time.
		if (mInitialized) {
			return;
		}
		mInitialized = true;

		String[] pathList = mRawDexPath.split(":");

		int length = pathList.length;
		mFiles = new File[length];
		mZips = new ZipFile[length];
		mDexs = new DexFile[length];
		File pathFile;
		for (int i = 0; i < length; i++) {
			pathFile = new File(pathList[i]);
			mFiles[i] = pathFile;// 保存相应分割后的dex,apk,zip的文件路径
			if (pathFile.isFile()) {// 确保是有效文件
				try {
					mZips[i] = new ZipFile(pathFile);// 尝试打开
				} catch (IOException ioe) {// 只log,并不抛出异常
					System.out.println("Failed opening '" + pathFile + "': " + ioe);
				}
				try {
					String outputName = generateOutputName(pathList[i], mDexOutputPath);
					// The optimized output is written to a file in mDexOutputPath that is named by
					// generateOutputName.
					mDexs[i] = DexFile.loadDex(pathList[i], outputName, 0);
				} catch (IOException ioe) {// 只log,并不抛出异常
					ioe.printStackTrace();
				}
			}
		}
		generateLibPath();
	}

	private void generateLibPath() {
		String library = System.getProperty("java.library.path", ".");
		String split = System.getProperty("path.separator", ":");
		String suffix = System.getProperty("file.separator", "/");

		// Caller-supplied directories come before the system ones, e.g. "/p/lib" and "/system/lib"
		// become ["/p/lib/", "/system/lib/"] once the separator is appended.
		if (mRawLibPath != null) {// 外界有传参
			if (library.length() > 0) {
				if (mRawLibPath.endsWith(split)) {
					library = mRawLibPath + library;
				} else {
					library = mRawLibPath + split + library;
				}
			} else {
				library = mRawLibPath;
			}
		}
		mLibPaths = library.split(split);
		int length = mLibPaths.length;
		for (int i = 0; i < length; i++) {
			String temp = mLibPaths[i];
			if (!temp.endsWith(suffix)) {
				temp += suffix;
				mLibPaths[i] = temp;
			}
		}
	}

	/**
	 * Generates the output file name for a given input file name. This produces
	 * a well-known path in the application's-private data area, which the
	 * system will use for "opt" output.
	 */
	private static String generateOutputName(String fileName, String prefix) {
		// Example: "/sdcard/x/zy.apk" with prefix "/data/dex" gives "/data/dex/zy.dex"; a name
		// without a dot, such as "core", gives "core.dex".
		StringBuilder newStr = new StringBuilder(80);

		/* start with the cache directory */
		newStr.append(prefix);
		if (!prefix.endsWith("/"))
			newStr.append("/");

		/* extract the name, without a suffix */
		int lastSlash = fileName.lastIndexOf("/");
		if (lastSlash >= 0)
			fileName = fileName.substring(lastSlash + 1);

		int lastDot = fileName.lastIndexOf(".");
		if (lastDot < 0)
			newStr.append(fileName);
		else
			newStr.append(fileName, 0, lastDot);

		/* append .dex */
		newStr.append(".dex");

		return newStr.toString();
	}

	@Override
	protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
		// Tries the parent first, then this loader's own dex files; a ClassNotFoundException at
		// either step is swallowed so that the next source is tried.
		Class theClass = findLoadedClass(className);
		if (theClass == null) {
			try {
				theClass = getParent().loadClass(className);
			} catch (ClassNotFoundException e) {
			}
			if (theClass == null) {
				try {
					theClass = findClass(className);
				} catch (ClassNotFoundException e) {
				}
			}
		}

		// As a last resort, returns the child's already-loaded class, or else the result of its
		// findClass; any reflection failure falls through to the ClassNotFoundException below.
		if (theClass == null && mChild != null) {
			try {
				if (findLoadedClassMethod != null) {
					theClass = (Class) findLoadedClassMethod.invoke(mChild, className);
				}
				if (theClass != null) {
					return theClass;
				} else if (findClassMethod != null) {
					return (Class) findClassMethod.invoke(mChild, className);
				}
			} catch (Exception e) {
			}
		}

		if (theClass != null) {
			return theClass;
		}

		throw new ClassNotFoundException(className + " in loader " + this);
	}

	@Override
	protected Class<?> findClass(String className) throws ClassNotFoundException {
		ensureInit();// 内部调用确保初始化

		int length = mFiles.length;
		for (int i = 0; i < length; i++) {
			// Path order decides precedence, so the first dex that yields the class wins; mChild
			// is passed as the loader the class is defined with.
			if (mDexs[i] != null) { // 无对应的dex，可能是某个apk中没有classes.dex，这是允许的
				// DexFile.loadClass expects slash-separated names, e.g. "a.b.C" becomes "a/b/C".
				String slashClass = className.replace('.', '/');
				Class<?> clazz = mDexs[i].loadClass(slashClass, mChild);
				if (clazz != null) {
					return clazz;
				}
			}
		}
		throw new ClassNotFoundException(className + " in loader " + this);
	}

	/**
	 * 根据方法名及参数，查找查找Class中方法，如果没有找到则会查询父类
	 */
	public Method getMethod(Class clazz, String name, Class<?>... parameterTypes) {
		Method meth = null;
		Class defClass = clazz;
		// Checks each class's declared methods, non-public ones included, up the superclass chain;
		// it stops at the first match and returns null if there is none.
		while (defClass != null && meth == null) {
			try {
				meth = defClass.getDeclaredMethod(name, parameterTypes);
				if (meth != null) {
					try {
						meth.setAccessible(true);
					} catch (Exception ex) {
					}
				}
			} catch (Exception ex) {
			}
			if (meth == null) {
				defClass = defClass.getSuperclass();
			}
		}
		return meth;
	}

	@Override
	protected URL findResource(String name) {
		ensureInit();

		int length = mFiles.length;
		for (int i = 0; i < length; i++) {
			File file = mFiles[i];
			ZipFile zip = mZips[i];

			// Returns a jar: URL for the first zip, in path order, that holds the entry.
			if (zip != null && zip.getEntry(name) != null) {
				/*
				 * We found an entry. Try to create the URL.
				 */
				try {
					return new URL("jar:" + file.toURL() + "!/" + name);
				} catch (MalformedURLException mue) {
					throw new RuntimeException(mue);
				}
			}
		}
		return null;
	}

	/**
	 * 先在lib路径中查找，找不到时按解压apk的路径信息查找
	 */
	@Override
	public String findLibrary(String name) {
		ensureInit();

		String filename = System.mapLibraryName(name);
		// Each library directory i is tried directly, then again after PluginUtil.getFinalSoName
		// rewrites the name using path info i; the search stops once i runs past the recorded path
		// infos.
		for (int i = 0; i < mLibPaths.length; i++) {
			String fullname = mLibPaths[i] + filename;
			if (new File(fullname).exists())
				return fullname;

			if (mPathInfos == null || i > mPathInfos.size() - 1) {
				return null;
			}
			fullname = PluginUtil.getFinalSoName(fullname, mPathInfos.get(i));
			if (FILE.isExist(fullname)) {
				return fullname;
			}
		}

		return null;
	}

	/**
	 * 找不到包时定义一个默认的包
	 */
	@Override
	protected Package getPackage(String name) {
		if (name != null && !"".equals(name)) {
			synchronized (this) {
				Package pack = super.getPackage(name);

				// Unknown packages are defined on the spot with placeholder metadata, so callers
				// get a non-null Package for any non-empty name.
				if (pack == null) {
					pack = definePackage(name, "Unknown", "0.0", "Unknown", "Unknown", "0.0", "Unknown", null);
				}

				return pack;
			}
		}
		return null;
	}

}
