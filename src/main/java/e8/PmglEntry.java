/*
 * Holds one directory entry decoded from a byte array: a UTF-8 path, a section number, an offset
 * and a length, plus flag bits derived from the path. decode fills every field and returns the
 * index just past the entry; the other methods test the flags or split and compare the path.
 */
package e8;

import java.io.UnsupportedEncodingException;

public final class PmglEntry {
	
	public byte flags;
	public int offset;
	public int length;
	public String path;
	public byte section;
	
	
	public static final byte FLAG_NONE     = 0x00;
	public static final byte FLAG_DIRECTORY  = 0x10;
	public static final byte FLAG_ROOT     = 0x01;
	public static final byte FLAG_HTML   = 0x20;
	public static final byte FLAG_FILE     = 0x08;
	public static final byte FLAG_RELATIVE = 0x02;
	public static final byte FLAG_ABSOLUTE = 0x01;
	public static final byte FLAG_SPECIAL = 0x04;
	public static final byte  FLAG_HHC = (byte) 0x40;
	
	/**
	 * Equals 0x09, so isFile needs both the file bit and the 0x01 absolute bit; relative or
	 * special file paths give false.
	 */
	public static final byte FLAG_FILE_MASK = FLAG_FILE  | 0x01; 
	
	public static final byte FLAG_PATH_MASK = 0x1F;
	
	public boolean isFile() {
		return (flags & FLAG_FILE_MASK) == FLAG_FILE_MASK;
	}
	public boolean isSpecial() {
		return (flags & FLAG_SPECIAL) == FLAG_SPECIAL;
	}


	public boolean isHtml() {
		return (flags & FLAG_HTML) == FLAG_HTML;
	}

	public boolean isRelative() {
		return (flags & FLAG_RELATIVE )== FLAG_RELATIVE;
	}

	public boolean isAbsoluteDirectory(){
		return flags == (FLAG_DIRECTORY | FLAG_ABSOLUTE);
	}
	
	/**
	 * For "/a/b.htm" this returns "b.htm" and getParentPath returns "/a"; with no '/' this returns
	 * null while getParentPath returns "".
	 */
	public String getName(){
		if(null != this.path){
			final int num = this.path.lastIndexOf('/');
			if(-1 != num){
				return this.path.substring(num+1);
			}
		}
		return null;
	}

	public int decode(byte[] id, int offset, String enc)
		throws UnsupportedEncodingException{
		
		long psz = 0;
		
		
		// Big-endian, 7 bits per byte, high bit set when another byte follows: 0x81 0x05 gives
		// 133.
		while (true) {
			final int base = 127;
			psz = (psz << 7) | (base  & id[offset++]);
			if ((id[offset - 1] & (1 << 7)) != (1 << 7))
				break;
		}

		this.path = new String(id, offset, (int) psz, "utf8"); 
		offset += (int) psz;
		
		
		this.flags = FLAG_NONE;
		
		// A path ending in '/' is a directory; otherwise ".htm" or ".HTM" anywhere marks HTML, and
		// only a non-HTML path can be marked HHC.
		if(id[offset - 1] == '/'){
			this.flags |= FLAG_DIRECTORY;
		}else{
			this.flags |= FLAG_FILE;
			if( -1 != path.lastIndexOf(".htm") ||
					-1 != path.lastIndexOf(".HTM") ) {
				flags |= FLAG_HTML;
			}else if(-1 != path.lastIndexOf(".hhc") ||
					-1 != path.lastIndexOf(".HHC")) {
				flags |= FLAG_HHC;
			}
		}
		
		
		// A leading '/' followed by '#' or '$' is special; any other leading '/', including "/"
		// alone, is absolute, and none is relative.
		if (this.path.charAt(0) == '/') {

			if( this.path.length() > 1){
				if( (this.path.charAt(1) == '#' || this.path.charAt(1) == '$')){
					this.flags |= FLAG_SPECIAL;
				}else{
					this.flags |= FLAG_ABSOLUTE;
				}
			}else{
				this.flags |= FLAG_ABSOLUTE;
			}

		} else{
			this.flags |= FLAG_RELATIVE;
		} 
		
		
		psz = 0;
		while (true) {
			final int base = 127;
			psz = (psz << 7) | (base & id[offset++]);
			if ((id[offset - 1] & (1 << 7)) != (1 << 7))
				break;
		}
		this.section = (byte) psz;
		psz = 0;
		while (true) {
			final int base = 127;
			psz = (psz << 7) | (base & id[offset++]);
			if ((id[offset - 1] & (1 << 7)) != (1 << 7))
				break;
		}
		this.offset = (int) psz;
		
		psz = 0;
		while (true) {
			final int base = 127;
			psz = (psz << 7) | (base & id[offset++]);
			if ((id[offset - 1] & (1 << 7)) != (1 << 7))
				break;
		}
		this.length = (int) psz;	
		return offset;
	}
	
	public boolean isHhc() {
		return (flags & FLAG_HHC) == FLAG_HHC;
	}

	public String getParentPath() {
		if(null != path){
			final int num = this.path.lastIndexOf('/');
				if( -1 != num){
					return this.path.substring(0,num);
				}		
		}
		return "";
	}
	
	public boolean matches(final String path ){
		if(this.path != null && path != null){
			int diff = path.length() - this.path.length();
			String p = path;
			// An argument one character longer is compared without its first character, so
			// "/a.htm" matches a stored "a.htm"; case is ignored.
			if(1 == diff) {
				p = p.substring(1);
			}
			return this.path.equalsIgnoreCase(p);			
		}
		return false;
	}
}
