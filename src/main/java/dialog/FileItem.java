package dialog;

import com.torbedor.iReader.JNI.core;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public final class FileItem
  implements Serializable
{
  /**
   * Fixed serial id; changing it stops earlier serialized instances from loading.
   */
  public static final long serialVersionUID = -856572194359751574L;

  public boolean checked;

  /**
   * 1 means ready (isReady). load sets 0, which with a plain file makes isParsed true.
   */
  public int state = 1;

  public boolean loaded;

  /**
   * 拼音
   */
  public String pinyin;

  /**
   * 图书显示名字
   */
  public String displayName;

  /**
   * 文件扩展名
   */
  public String suffix;

  /**
   * 图书类型
   */
  public int type;

  public boolean starred;

  public String name;

  public boolean folder = false;

  public boolean isFolder()
  {
    return this.folder;
  }

  public boolean isFile()
  {
    return !this.folder;
  }

  /**
   * Marked for an action (import, delete) in a list.
   */
  public boolean selected;

  /**
   * Already on the bookshelf.
   */
  public boolean imported;

  /**
   * 1 for a section title (label) placed before a group of entries, 0 for an entry.
   */
  public int itemType;

  /**
   * The group title: the initial of the pinyin, or the folder title.
   */
  public String section;

  public boolean isDirectory()
  {
    return this.folder;
  }

  public boolean isLabel()
  {
    return this.itemType == 1;
  }

  /**
   * A file entry: not a label, not a folder.
   */
  public boolean isNormalFile()
  {
    return !isLabel() && !this.folder;
  }

  public boolean isBookFile()
  {
    return isNormalFile();
  }

  public boolean isSelectable()
  {
    return isNormalFile();
  }

  /**
   * Left out of scans and actions: labels stand for no file.
   */
  public boolean isExcluded()
  {
    return isLabel();
  }

  public String getPath()
  {
    return getBookPath();
  }

  public String getFilePath()
  {
    return getBookPath();
  }

  public String getFullPath()
  {
    return getBookPath();
  }

  public int getFileType()
  {
    return this.type;
  }

  public File file;
  public long size;

  /**
   * Any exception is printed and swallowed, so fields set before it stay. Example: "readme" has no
   * dot, so suffix, type and display name all come from the whole name.
   */
  public void load(File file, String py)
  {
    try
    {
      this.state = 0;

      this.file = file;
      this.name = file.getName();

      if (file.isDirectory())
      {
        this.folder = true;
        // listFiles is null for an unreadable directory; size then keeps its old value. For
        // folders size is the entry count, for files the byte length.
        File[] files = this.file.listFiles();
        if (files != null)
          this.size = files.length;
        this.displayName = this.file.getName();
      }
      else
      {
        this.folder = false;
        String name = this.file.getName();
        // Suffix is the text after the last dot, so "a.tar.gz" gives "gz".
        int pos = name.lastIndexOf('.');
        if (-1 != pos)
        {
          name = name.substring(pos + 1);
        }
        this.type = typeOf(name);
        this.suffix = name;
        this.displayName = this.file.getName();
        if (-1 != pos)
          this.displayName = this.displayName.substring(0, pos);
        this.size = this.file.length();
      }
      if (py == null)
      {
        // With no pinyin supplied it is derived from the display name; a given value is used as
        // is.
        this.pinyin = core.getPinYinStr(this.displayName);
      }
      else
      {
        this.pinyin = py;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public FileItem()
  {
  }

  public FileItem(File file)
  {
    load(file,null);
    // load leaves state at 0; loaded is reset to false.
    this.loaded = false;
  }
  
  public static int typeOf(String format)
  {
    // Matching ignores case. Unknown extensions, including office ones such as csv that
    // isOfficeExtension accepts, give TYPE_FALLBACK. A null format throws.
    String p = format.toLowerCase();
    if (p.equals("txt") || p.equals("text"))
    {
      return TYPE_TXT;
    }
    else if (p.equals("ebk3"))
    {
      return TYPE_EBK3;
    }
    else if (p.equals("epub"))
    {
      return TYPE_EPUB;
    }
    else if (p.equals("umd"))
    {
      return TYPE_UMD;
    }
    else if (p.equals("pdf"))
    {
      return TYPE_PDF;
    }
    else if (p.equals("doc"))
    {
      return TYPE_WORD;
    }
    else if (p.equals("docx"))
    {
      return TYPE_DOCX;
    }
    else if (p.equals("wps"))
    {
      return TYPE_WPS;
    }
    else if (p.equals("xls"))
    {
      return TYPE_SHEET;
    }
    else if (p.equals("xlsx"))
    {
      return TYPE_SHEET_X;
    }
    else if (p.equals("et"))
    {
      return TYPE_ET;
    }
    else if (p.equals("ppt"))
    {
      return TYPE_PPT;
    }
    else if (p.equals("pptx"))
    {
      return TYPE_PPTX;
    }
    else if (p.equals("dps"))
    {
      return TYPE_DPS;
    }
    else if (p.equals("jpg") || p.equals("png") || p.equals("gif")
        || p.equals("bmp") || p.equals("jpeg"))
    {
      return TYPE_IMAGE;
    }
    else if (p.equals("htm") || p.equals("html"))
    {
      return TYPE_HTML;
    }
    else if (p.equals("chm"))
    {
      return TYPE_CHM;
    }
    else if (p.equals("pdb") || p.equals("prc"))
    {
      return TYPE_PDB;
    }
    else if (p.equals("xml") || p.equals("xhtml"))
    {
      return TYPE_XML;
    }
    else if (p.equals("ebk2"))
    {
      return TYPE_EBK2;
    }
    else if (p.equals("mobi"))
    {
      return TYPE_MOBI;
    }
    
    return TYPE_FALLBACK;
  }
  
  public static boolean isOfficeExtension(String format)
  {
    // Exact, case-sensitive matches only, so "DOC" is false.
    return format.equals("doc") || format.equals("docx") || format.equals("wps")
        || format.equals("wpt") || format.equals("dot")
        || format.equals("dotx") || format.equals("xls")
        || format.equals("xlsx") || format.equals("xltx")
        || format.equals("xlt") || format.equals("et") || format.equals("ett")
        || format.equals("csv") || format.equals("xlsm")
        || format.equals("xlsb") || format.equals("ppt")
        || format.equals("pptx") || format.equals("potx")
        || format.equals("pot") || format.equals("ppsx")
        || format.equals("pps") || format.equals("dps")
        || format.equals("dpt");
  }

  /**
   * 根据文件路径取得图书类型码（与 convertType 的结果同一套编码）
   */
  public static int typeCodeOf(String filePath)
  {
    // Returns codes in convertType's space, not TYPE_* values: txt is 1 here but TYPE_TXT is 4. A
    // name without a dot is treated whole as the extension, and unmatched names give 11.
    File file = new File(filePath);
    String name = file.getName();
    int pos = name.lastIndexOf('.');
    // ext is already lower case, so equalsIgnoreCase and equals behave alike below.
    String ext = (-1 != pos ? name.substring(pos + 1) : name).toLowerCase();
    if (ext.equalsIgnoreCase("htm") || ext.equalsIgnoreCase("html"))
    {
      return 4;
    }
    else if (ext.equalsIgnoreCase("chm"))
    {
      return 3;
    }
    else if (ext.equalsIgnoreCase("txt") || ext.equalsIgnoreCase("text"))
    {
      return 1;
    }
    else if (ext.equalsIgnoreCase("epub"))
    {
      return 5;
    }
    else if (ext.equalsIgnoreCase("ebk2"))
    {
      return 8;
    }
    else if (ext.equalsIgnoreCase("pdf"))
    {
      return 12;
    }
    else if (ext.equals("doc"))
    {
      return 14;
    }
    else if (ext.equals("docx"))
    {
      return 15;
    }
    else if (ext.equals("wps"))
    {
      return 16;
    }
    else if (ext.equals("xls"))
    {
      return 17;
    }
    else if (ext.equals("xlsx"))
    {
      return 18;
    }
    else if (ext.equals("et"))
    {
      return 19;
    }
    else if (ext.equals("ppt"))
    {
      return 20;
    }
    else if (ext.equals("pptx"))
    {
      return 21;
    }
    else if (ext.equals("dps"))
    {
      return 22;
    }
    else if (ext.equals("mobi"))
    {
      return 25;
    }
    else if (ext.equals("umd"))
    {
      return 2;
    }
    else if (ext.equalsIgnoreCase("ebk3"))
    {
      String lowerName = file.getName().toLowerCase();
      // An ebk3 name containing "oo" in any case gives 10; otherwise 9.
      if (lowerName.indexOf("oo") >= 0)
      {
        return 10;
      }
      if (lowerName.indexOf("ff") >= 0)
      {
      }
      return 9;
    }
    return 11;
  }

  /**
   * @return 是否umd
   */
  public boolean isUmd()
  {
    return this.type == TYPE_UMD;
  }

  /**
   * @return 是否txt
   */
  public boolean isTxt()
  {
    return this.type == TYPE_TXT;
  }

  /**
   * @return 是否PDF
   */
  public boolean isPdf()
  {
    return this.type == TYPE_PDF;
  }

  public boolean isOfficeType()
  {
    return this.type == TYPE_WORD
        || this.type == TYPE_DOCX || this.type == TYPE_WPS || this.type == TYPE_SHEET
        || this.type == TYPE_SHEET_X || this.type == TYPE_ET || this.type == TYPE_PPT || this.type == TYPE_PPTX
        || this.type == TYPE_DPS;
  }

  public String getBookPath()
  {
    if (this.file == null)
    {
      return "";
    }
    return this.file.getAbsolutePath();
  }

  /**
   * 父亲的路径
   */
  public String getParentPath()
  {
    // Keeps everything up to and including the last '/': "/sdcard/books/a.txt" gives
    // "/sdcard/books/". With no '/' or no file the result is "".
    String path = getBookPath();
    int pos = path.lastIndexOf("/") + 1;
    path = path.substring(0, pos);
    return path;
  }

  public int getTypeCode()
  {
    return convertType(this.type);
  }

  /**
   * 把图书类型转换为 typeCodeOf 使用的类型码
   */
  public static int convertType(int readerType)
  {
    // Maps TYPE_* to typeCodeOf's codes. UMD gives 2; PLAIN,
    // IMAGE, PDB and XML fall to 11.
    switch (readerType)
    {
      case TYPE_CHM:
        return 3;
      case TYPE_HTML:
        return 4;
      case TYPE_TXT:
        return 1;
      case TYPE_UMD:
        return 2;
      case TYPE_EBK2:
        return 8;
      case TYPE_EPUB:
        return 5;
      case TYPE_EBK3:
        return 9;
      case TYPE_PDF:
        return 12;
      case TYPE_WORD:
        return 14;
      case TYPE_DOCX:
        return 15;
      case TYPE_WPS:
        return 16;
      case TYPE_SHEET:
        return 17;
      case TYPE_SHEET_X:
        return 18;
      case TYPE_ET:
        return 19;
      case TYPE_PPT:
        return 20;
      case TYPE_PPTX:
        return 21;
      case TYPE_DPS:
        return 22;
      case TYPE_MOBI:
        return 25;
      default:
        return 11;
    }
  }

  /**
   * 是否是HTML
   */
  public boolean isHtml()
  {
    return this.type == TYPE_HTML;
  }

  /**
   * 是否是图片
   */
  public final boolean isImage()
  {
    return this.type == TYPE_IMAGE;
  }

  /**
   * @return 是否epub
   */
  public final boolean isEpub()
  {
    return this.type == TYPE_EPUB;
  }

  public boolean isReady()
  {
    // load always sets state to 0, so this is false after any load call.
    return this.state == 1;
  }

  /**
   * 获得图书的展示名字
   */
  public String getDisplayName()
  {
    return this.displayName;
  }

  /**
   * 参数为 typeCodeOf 使用的类型码
   */
  public static boolean isOffice(int bookMimeType)
  {
    // Expects typeCodeOf/convertType codes 14 to 22, not TYPE_* values.
    return bookMimeType == 14 || bookMimeType == 15 
    	|| bookMimeType == 16 || bookMimeType == 17
    	|| bookMimeType == 18 || bookMimeType == 19 || bookMimeType == 22 || bookMimeType == 21 || bookMimeType == 20;
  }

  /**
   * The type code (as typeCodeOf gives it) of a file path or extension.
   */
  public static int getFileType(String pathOrExt)
  {
    return typeCodeOf(pathOrExt);
  }

  public static int getTypeByExt(String ext)
  {
    return typeCodeOf(ext);
  }

  /**
   * The type code of a TYPE_* value.
   */
  public static int getTypeCode(int type)
  {
    return convertType(type);
  }

  /**
   * The book type stored for a file of this type code: the code itself.
   */
  public static int getBookType(int typeCode)
  {
    return typeCode;
  }

  // The checks below take type codes (a book's type), as typeCodeOf gives them.
  public static boolean isOfficeType(int typeCode)
  {
    return isOffice(typeCode);
  }

  public static boolean isHtmlType(int typeCode)
  {
    return typeCode == 4;
  }

  /**
   * CHM: compiled web pages.
   */
  public static boolean isWebType(int typeCode)
  {
    return typeCode == 3;
  }

  public static boolean isPdfType(int typeCode)
  {
    return typeCode == 12;
  }

  public static boolean isTxtCode(int bookMimeType)
  {
    // Compares with TYPE_* values, so the argument must be a FileItem type, not a type code; the
    // txt type code 1 is rejected here.
    return bookMimeType == TYPE_TXT;
  }

  public static boolean isHtmlCode(int bookMimeType)
  {
    return bookMimeType == TYPE_HTML;
  }

  public static boolean isPdfCode(int bookMimeType)
  {
    return bookMimeType == TYPE_PDF;
  }

  /**
   * EBK3
   */
  public static final int TYPE_EBK3 = 11; 
  /**
   * 普通类型
   */
  public static final int TYPE_PLAIN = 0x01;
  /**
   * CHM类型
   */
  public static final int TYPE_CHM = 0x02;
  /**
   * HTML类型
   */
  public static final int TYPE_HTML = 0x03;
  /**
   * TXT类型*
   */
  public static final int TYPE_TXT = 0x04;
  /**
   * UMD类型
   */
  public static final int TYPE_UMD = 0x05;
  /**
   * IMAGE类型
   */
  public static final int TYPE_IMAGE = 0x06;
  /**
   * PDB类型
   */
  public static final int TYPE_PDB = 0x07;
  /**
   * EBK2类型
   */
  public static final int TYPE_EBK2 = 0x8;
  /**
   * XML类型
   */
  public static final int TYPE_XML = 0x09;
  /**
   * EPUB类型
   */
  public static final int TYPE_EPUB = 0x0A;
  /**
   * PDF
   */
  public static final int TYPE_PDF = 0x0C;

  /**
   * WORD
   */
  public static final int TYPE_WORD = 0x0D;

  /**
   * docx
   */
  public static final int TYPE_DOCX = 0x0E;

  /**
   * wps
   */
  public static final int TYPE_WPS = 0x0F;

  /**
   * SHEET
   */
  public static final int TYPE_SHEET = 0x10;

  /**
   * SHEET_X
   */
  public static final int TYPE_SHEET_X = 0x11;

  /**
   * PPT
   */
  public static final int TYPE_PPT = 0x13;

  /**
   * PPTx
   */
  public static final int TYPE_PPTX = 0x14;

  /**
   * DPS
   */
  public static final int TYPE_DPS = 0x15;

  /**
   * MOBI
   */
  public static final int TYPE_MOBI = 0x16;

  /**
   * ET
   */
  public static final int TYPE_ET = 0x12;


  /**
   * TYPE_FALLBACK and TYPE_PLAIN are both 1, so an unknown file reads as plain. TYPE_EBK3 is 11,
   * which in the type code space means unknown.
   */
  public static final int TYPE_NONE = 0;

  /**
   * 未知类型
   */
  public static final int TYPE_FALLBACK = 0x1;

  /**
   * The type code (as typeCodeOf gives it) that the shelf stores and opens the book by.
   */
  public int getType()
  {
    return getTypeCode();
  }

  public boolean isChm()
  {
    return this.type == TYPE_CHM;
  }

  /**
   * Folders sort before files, then pinyin ascending; a file without pinyin sorts after those
   * with one.
   */
  public static class NameComparator implements Comparator<FileItem>
  {
    @Override
    public int compare(FileItem b1, FileItem b2)
    {
      if (b1.folder && !b2.folder)
      {
        return -1;
      }
      else if (b2.folder && !b1.folder)
      {
        return 1;
      }
      String lhs = b1.pinyin;
      String rhs = b2.pinyin;
      if (lhs != null && rhs != null)
      {
        return lhs.compareTo(rhs);
      }
      return lhs != null ? -1 : rhs != null ? 1 : 0;
    }
  }

  public static class SizeComparator implements Comparator<FileItem>
  {
    @Override
    public int compare(FileItem b1, FileItem b2)
    {
      // Lengths are read before the folder test, so file must be non-null even when comparing
      // folders.
      long lhs = b1.file.length();
      long rhs = b2.file.length();
      // Folders first; files by byte length, smallest first.
      if (b1.folder && !b2.folder)
      {
        return -1;
      }
      else if (b2.folder && !b1.folder)
      {
        return 1;
      }
      else
      {
        if (lhs > rhs)
        {
          return 1;
        }
        else if (lhs < rhs)
        {
          return -1;
        }
        return 0;
      }
    }
  }

  public static class TimeComparator implements Comparator<FileItem>
  {
    @Override
    public int compare(FileItem b1, FileItem b2)
    {
      long lhs = b1.file.lastModified();
      long rhs = b2.file.lastModified();
      // Folders first; files newest first, as the larger lastModified returns -1.
      if (b1.folder && !b2.folder)
      {
        return -1;
      }
      else if (b2.folder && !b1.folder)
      {
        return 1;
      }
      if (lhs < rhs)
      {
        return 1;
      }
      else if (lhs > rhs)
      {
        return -1;
      }
      return 0;
    }
  }

  /**
   * Folders first; files by type, then by name as NameComparator orders them.
   */
  public static class TypeComparator implements Comparator<FileItem>
  {
    @Override
    public int compare(FileItem b1, FileItem b2)
    {
      if (b1.folder != b2.folder)
      {
        return b1.folder ? -1 : 1;
      }
      if (b1.type != b2.type)
      {
        return b1.type < b2.type ? -1 : 1;
      }
      return new NameComparator().compare(b1, b2);
    }
  }

  /**
   * Whether the file changed on disk since load: it is gone, or its length is no longer the size
   * load read.
   */
  public boolean isModified()
  {
    return this.file == null || !this.file.exists() || (isFile() && this.file.length() != this.size);
  }

  public boolean isParsed()
  {
    // True only after load ran on a non-directory; a default-constructed instance has state 1 and
    // gives false.
    return this.state == 0 && isFile();
  }

  /**
   * A cartoon: an epub file that the layout core reads as a ZY cartoon.
   */
  public boolean isCartoon()
  {
    if (!isEpub())
    {
      return false;
    }
    com.torbedor.iReader.JNI.runtime.Book_Property property =
        com.torbedor.iReader.JNI.runtime.LayoutCore.getFileBookProperty(getBookPath());
    return property != null && property.isZYCartoon();
  }
}
