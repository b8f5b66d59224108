/*
 * Opens an archive file, reads its directory listing into two entry lists, and writes or returns
 * the contents of entries, decompressing block by block for entries outside section 0. Callers run
 * prepare to set the source path and the output base, which is a folder named by the MD5 hex of
 * the source path. They then run load, which scans the listing chunks, keeps four internal entries
 * apart, reads the title, the block offset table and the reset table, and marks the reader opened.
 * The read, write and extract methods share the open RandomAccessFile, the block cache and the
 * scratch buffer, so their calls must not overlap. The listing methods turn entries into
 * ChapterEntry items, and load and the listing loops stop early once cancel has been called.
 */
package chm;

import e8.ByteReader;
import e8.ErrorLogger;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public final class ArchiveReader
{
    /**
     * Internal entry paths that load stores in dedicated fields instead of adding them to the
     * entry lists.
     */
    protected static final String spanInfoPath =
        "::DataSpace/Storage/MSCompressed/SpanInfo";

    protected static final String resetTablePath =
        "::DataSpace/Storage/MSCompressed/Transform/" +
        "{7FC28940-9D31-11D0-9B27-00A0C91E9C7C}/InstanceData/ResetTable";

    protected static final String contentPath =
        "::DataSpace/Storage/MSCompressed/Content";

    protected static final String controlDataPath =
        "::DataSpace/Storage/MSCompressed/ControlData";

    /**
     * Entries for which isHtml is true; listChapters, listChildren and getTitle read from this
     * list.
     */
    protected ArrayList<DirectoryEntry> folderEntries;
    /**
     * All other entries that are not one of the four internal paths, including the one chosen as
     * mainEntry and the /#SYSTEM entry that is read for the title.
     */
    protected ArrayList<DirectoryEntry> fileEntries;
    protected ChmHeader header;
    protected ChmDirectoryHeader streamHeader;
    /**
     * Filled from controlDataEntry in load; its resetInterval sets how often block decompression
     * restarts from a fresh state, and its window size configures blockCache.
     */
    protected ResetTable resetTable;
    /**
     * Filled from resetTableEntry in load; offsets[i] is where compressed block i starts within
     * the content entry, and blockSize is the uncompressed size of one block.
     */
    protected BlockOffsetTable blockOffsets;
    /**
     * Holds the most recently decompressed block and its index, so writeBlocks, writeFiltered and
     * readBlocks can continue from the previous call instead of restarting at a reset point.
     */
    protected BlockCache blockCache;
    
    protected String filePath;
    protected String outputDir;
    protected String title;
    
    protected RandomAccessFile file;
    protected DirectoryEntry contentEntry;
    protected DirectoryEntry spanInfoEntry;
    protected DirectoryEntry resetTableEntry;
    protected DirectoryEntry controlDataEntry;

    /**
     * Last entry seen in load for which isHhc is true; it is null after prepare until then.
     */
    public  DirectoryEntry mainEntry;
    /**
     * Output folder for extraction, set by prepare to outputDir followed by the MD5 hex of
     * filePath, so each source file gets its own folder.
     */
    protected String basePath;
    /**
     * Compressed bytes of the block last read by loadBlock; the array only grows, so its length
     * can exceed the current block.
     */
    protected byte[] buffer;
    
    /**
     * Set by cancel and cleared by prepare; the loops in load and in the listing methods check it
     * between entries.
     */
    boolean cancelled;
    boolean opened;

    /**
     * Quote state that writeSegment carries from one segment to the next during a single
     * writeFiltered call.
     */
    boolean inQuotes;
    

    public void cancel()
    {
        cancelled = true;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    /**
     * True only after load succeeded for exactly this path string; no path normalization is done.
     */
    public boolean isOpenFor(String path)
    {
        return opened && filePath.equals(path);
    }

    public boolean isOpened()
    {
        return opened;
    }

    /**
     * Must run before load, because it allocates the header, table and cache objects that load
     * reads into and empties the entry lists of any earlier archive. Objects that already exist
     * are reused.
     */
    public void prepare(String path, String out)
    {
        assert path != null && out != null;

        filePath = path;
        outputDir = out;

        if(folderEntries == null)
        {
            folderEntries = new ArrayList<DirectoryEntry>();
        }
        else
            folderEntries.clear();

        if(fileEntries == null)
        {
            fileEntries = new ArrayList<DirectoryEntry>();
        }
        else
            fileEntries.clear();
        
        if(header == null)
            header = new ChmHeader();

        if(streamHeader == null)
            streamHeader = new ChmDirectoryHeader();
        
        if(resetTable == null)
            resetTable = new ResetTable();

        if(blockOffsets == null)
            blockOffsets = new BlockOffsetTable();

        if(blockCache == null)
            blockCache = new BlockCache();
        
        // Makes outputDir end with '/': an empty value becomes "/", and "/tmp/out" becomes
        // "/tmp/out/".
        int len = outputDir.length();
        if(len <= 0)
        {
        	outputDir = "/";
        }
        else
        {
        	if(outputDir.charAt(len - 1) != '/')
                outputDir += "/";
        }
        mainEntry = null;
        // For example, an outputDir of /tmp/out/ gives /tmp/out/ followed by 32 lowercase hex
        // digits.
        basePath = outputDir + computeHash();

        cancelled = false;
        // opened stays false until load succeeds, so isOpenFor rejects a reader that was only
        // prepared.
        opened = false;
    }

    /**
     * Closes any previous file first, then returns false as soon as a header or table fails to
     * read; IOExceptions from the file calls pass to the caller. With buildPath true, directory
     * entries whose resolved path stays inside basePath are created on disk.
     */
    public boolean load(boolean buildPath)
            throws FileNotFoundException, IOException,
                   UnsupportedEncodingException
    {
        close();

        file = new RandomAccessFile(filePath, "r");

        if(!header.read(file))
            return false;

        file.seek(header.contentOffset);
        if(!streamHeader.read(file))
            return false;

        CompressedHeader compressedHeader = new CompressedHeader();

        byte[] sig = new byte[4];

        byte[] dirBuf = new byte[streamHeader.blockLength - 20];

        for(int i = 0; i < streamHeader.chunkCount && !cancelled; ++i)
        {
            file.read(sig, 0, 4);

            // only "PMGL" listing chunks carry directory entries
            if(sig[0] != 0x50 ||
               sig[1] != 0x4D ||
               sig[2] != 0x47 ||
               sig[3] != 0x4C)
            {
                // The 4 signature bytes plus this skip consume exactly blockLength bytes, so the
                // next read starts at the next chunk.
                file.skipBytes(streamHeader.blockLength - 4);
                continue;
            }

            if(!compressedHeader.read(file))
                return false;

            file.read(dirBuf, 0, dirBuf.length);

            // len is the parse offset in dirBuf, and readEntry returns the offset just past the
            // entry. Parsing stops before the chunk's free space: blockLength 4096 with freeSpace
            // 100 reads entries while len < 3976.
            int len = 0;
            while(!cancelled &&
                  len < streamHeader.blockLength - compressedHeader.freeSpace -
                        20)
            {
                DirectoryEntry entry = new DirectoryEntry();

                len = entry.readEntry(dirBuf, len, header.encoding);

                // The four internal entries go to their fields and never into the lists; a later
                // entry with the same path replaces the earlier one.
                if(entry.path.equals(spanInfoPath))
                {
                    spanInfoEntry = entry;
                }
                else if(entry.path.equals(resetTablePath))
                {
                    resetTableEntry = entry;
                }
                else if(entry.path.equals(contentPath))
                {
                    contentEntry = entry;
                }
                else if(entry.path.equals(controlDataPath))
                {
                    controlDataEntry = entry;
                }
                else if(entry.isHtml())
                {
                    folderEntries.add(entry);
                }
                else
                {
                    // When several entries satisfy isHhc, the last one read becomes mainEntry; it
                    // is also kept in fileEntries.
                    if(entry.isHhc())
                    {
                    	mainEntry = entry;
                    }
                	fileEntries.add(entry);
                }

                // isWithinBase compares canonical paths, so an entry path whose .. segments lead
                // out of basePath creates no directory.
                if(buildPath && entry.isDirectory() &&
                   isWithinBase(basePath + entry.path))
                {
                    File path = new File(basePath + entry.path);

                    if(!path.exists())
                        path.mkdirs();
                }
            }
        }

        // The title is the trimmed /#SYSTEM record; it stays null when none is found, and getTitle
        // then falls back to the folder entries.
        String s = readSystemTitle();
    	if(s != null)
    		s = s.trim();
    	title = s;
    	
        // The tables are read only after the chunk scan, because their positions come from entries
        // found there, and both resetTableEntry and controlDataEntry must have been found. The
        // entry at resetTablePath feeds blockOffsets, and the control data entry feeds resetTable.
        file.seek(header.dataOffset + resetTableEntry.offset);
        if(!blockOffsets.read(file, resetTableEntry.size))
            return false;

        file.seek(header.dataOffset + controlDataEntry.offset);
        if(!resetTable.read(file))
            return false;

        // The cache needs the window size before any block is decompressed.
        blockCache.setWindowSize(resetTable.getWindowSize());

        opened = true;
        
        return true;
    }

    /**
     * Calling it twice does no harm, because RandomAccessFile.close has no effect on a file that
     * is already closed.
     */
    public void close() throws IOException
    {
        if(file != null)
            file.close();
        opened = false;
    }

    public byte[][] readEntry(DirectoryEntry entry)
    {
        return readBlocks(entry);
    }

    /**
     * Looks up an exact path among root-file entries, searching fileEntries first and then
     * folderEntries, and logs and returns null when nothing matches. The result is the entry's
     * bytes split per block, as readBlocks returns them.
     */
    public byte[][] readFile(String s)
    {
        for(int i = 0; i < fileEntries.size(); ++i)
        {
            DirectoryEntry entry = fileEntries.get(i);
            
            if(s.equals(entry.path) && entry.isRootFile())
                return readBlocks(entry);
        }
        
        for(int i = 0; i < folderEntries.size(); ++i)
        {
            DirectoryEntry entry = folderEntries.get(i);
            if(s.equals(entry.path) && entry.isRootFile())
                return readBlocks(entry);
        }

        ErrorLogger.getInstance().set(1, "", "getFile",
        	      "Not found file path:" + s);
	
        return null;
    }

    /**
     * Uses the same search order as readFile but tests matchesPath instead of equals, and returns
     * the entry without reading it.
     */
    public DirectoryEntry findEntry(String s)
    {
        for(int i = 0; i < fileEntries.size(); ++i)
        {
            DirectoryEntry entry = fileEntries.get(i);
            
            if(entry.isRootFile() && entry.matchesPath(s))
                return entry;
        }
        
        for(int i = 0; i < folderEntries.size(); ++i)
        {
            DirectoryEntry entry = folderEntries.get(i);
            if(entry.isRootFile() && entry.matchesPath(s))
                return entry;
        }

        return null;
    }
    
    public boolean writeEntry(OutputStream os, DirectoryEntry entry)
            throws IOException
    {
        return writeBlocks(os, entry);
    }

    /**
     * An entry matches when its path occurs anywhere inside s. The first match is written,
     * fileEntries before folderEntries, and folder entries are tried without the isRootFile test.
     */
    public boolean writeFile(OutputStream os, String s) throws IOException
    {
        for(int i = 0; i < fileEntries.size(); ++i)
        {
            DirectoryEntry entry = fileEntries.get(i);
            
            if(entry.isRootFile() && -1 != s.indexOf(entry.path))
                return writeBlocks(os, entry);
        }

        for(int i = 0; i < folderEntries.size(); ++i)
        {
            DirectoryEntry entry = folderEntries.get(i);
            
            if(-1 != s.indexOf(entry.path))
                return writeBlocks(os, entry);
        }

        ErrorLogger.getInstance().set(1, "", "getFile",
        	      "Not found file path:" + s);
	
        return false;
    }

    /**
     * Extracts the first folder entry whose path starts with pathname, either directly or after a
     * leading '/', so "a.htm" matches "/a.htm" but not "/x/a.htm". A size equal to the entry's
     * size counts as success and nothing is written. Without outname the output goes to the
     * entry's resolved path, and false is returned if that path lies outside basePath.
     */
    public boolean extractFolder(String pathname, 
    		                     long size, String outname)
    			throws IOException
    {
    	boolean result = false;
    	for(int i = 0; i < folderEntries.size(); ++i)
    	{
        	FileOutputStream fos;

            DirectoryEntry entry = folderEntries.get(i);
            int idx = entry.path.indexOf(pathname);
            if(idx != 0)
            {
            	if(idx != 1 || entry.path.charAt(0) != '/')
            		continue;
            }

        	if(size == entry.size)
        	{
        		result = true;
        		break;
        	}
        	
        	if(outname == null)
        	{
        		outname = resolvePath(entry.path);
        		if(!isWithinBase(outname))
        			break;
        	}
    
        	// Parent folders are created as needed; on success writeBlocks flushes the buffered
        	// wrapper, so closing fos alone leaves the written data in the file.
        	File file = new File(ByteReader.getParentPath(outname));
        	if(!file.exists())
        		file.mkdirs();

        	fos = new FileOutputStream(outname);

        	result = writeBlocks(new BufferedOutputStream(fos), entry);

        	fos.close();

        	break;
        }
    	
    	return result;
    }

    /**
     * Works like extractFolder but searches fileEntries.
     */
    public boolean extractFile(String pathname, 
    		                   long size, String outname)
    					   throws IOException
    {
    	boolean result = false;
    	for(int i = 0; i < fileEntries.size(); ++i)
    	{
        	FileOutputStream fos;

            DirectoryEntry entry = fileEntries.get(i);
            int idx = entry.path.indexOf(pathname);
            if(idx != 0)
            {
            	if(idx != 1 || entry.path.charAt(0) != '/')
            		continue;
            }

        	if(size == entry.size)
        	{
        		result = true;
        		break;
        	}
        	
        	if(outname == null)
        	{
        		outname = resolvePath(entry.path);
        		if(!isWithinBase(outname))
        			break;
        	}
    
        	File file = new File(ByteReader.getParentPath(outname));
        	if(!file.exists())
        	{
        		file.mkdirs();
        	}

        	fos = new FileOutputStream(outname);

        	result = writeBlocks(new BufferedOutputStream(fos), entry);

        	fos.close();

        	break;
        }
    	
    	return result;
    }

    /**
     * Writes mainEntry through writeFiltered, by default to its resolved path inside basePath. An
     * output file that already exists counts as done and is not rewritten. False is returned when
     * there is no main entry, when the path leaves basePath, or when the parent folder cannot be
     * created.
     */
    public boolean extractMain(String outname) throws IOException
    {
    	if(mainEntry == null)
    		return false;

    	if(outname == null)
    	{
    		outname = resolvePath(mainEntry.path);
    		if(!isWithinBase(outname))
    			return false;
    	}
		
    	File f = new File(outname);
    	if(f.exists())
    		return true;
        		
		f = new File(ByteReader.getParentPath(outname));
		if(!f.exists())
		{
			f.mkdirs();
		}

		if(!f.exists())
			return false;
	
		FileOutputStream fos = new FileOutputStream(outname);

		boolean ret = writeFiltered(new BufferedOutputStream(fos), mainEntry);

		fos.close();

    	return ret;
    }
    
    /**
     * Writes each root file entry inside basePath to its resolved path. The result of each write
     * is ignored, and the method returns true unless an IOException escapes. Parent folders are
     * not created here, so they must already exist, for example from load with buildPath.
     */
    public boolean extractAllFiles() throws IOException
    {
        for(int i = 0; i < fileEntries.size(); ++i)
        {
            DirectoryEntry df = fileEntries.get(i);
            if(!isWithinBase(resolvePath(df.path)))
            	continue;
            
            if(!df.isRootFile())
            	continue;

            FileOutputStream
            	fos = new FileOutputStream( resolvePath(df.path) );

            writeBlocks(new BufferedOutputStream(fos), df);
            
            fos.close();
        }

        return true;
    }
    
    /**
     * Works like extractAllFiles but walks folderEntries.
     */
    public boolean extractAllFolders() throws IOException
    {
        for(int i = 0; i < folderEntries.size(); ++i)
        {
        	DirectoryEntry df = folderEntries.get(i);
        	if(!isWithinBase(resolvePath(df.path)))
        		continue;
            
            if(!df.isRootFile())
            	continue;

            FileOutputStream
            	fos = new FileOutputStream( resolvePath(df.path) );

            writeBlocks(new BufferedOutputStream(fos), df);
            
            fos.close();
        }

        return true;
    }
    
    /**
     * Streams an entry's bytes to os. Section 0 is copied straight from the file. Otherwise the
     * entry spans uncompressed blocks startIndex to endIndex, and only the part from startPos in
     * the first block to endPos in the last is written. Decompressing a block depends on every
     * block since the previous reset point, which is why the cache is primed from startBlockIndex.
     */
    public boolean writeBlocks(OutputStream os, DirectoryEntry entry)
            throws IOException
    {
        if(entry.sectionIndex == 0) // section 0 is read as is
        {
            byte[] fileBuffer = new byte[entry.size];
            file.seek(header.dataOffset + entry.offset);
            file.read(fileBuffer, 0, entry.size);
            os.write(fileBuffer);
            os.flush();
            return true;
        }
        
        // Example: blockSize 32768, offset 40000 and size 30000 give startIndex 1, endIndex 2,
        // startPos 7232 and endPos 4464; with resetInterval 2, startBlockIndex is 0.
        int startIndex = (int)(entry.offset / blockOffsets.blockSize);
        int endIndex = (int)( (entry.offset + entry.size) / blockOffsets.blockSize);
        int startPos = (int)(entry.offset % blockOffsets.blockSize);
        int endPos = (int)( (entry.offset + entry.size) % blockOffsets.blockSize);
        
        int startBlockIndex = startIndex -
                              (startIndex % resetTable.resetInterval);

        int pos = 0;
        // When the cache already holds the first block, its tail is written from the cache and the
        // loop starts one block later.
        if(startIndex == blockCache.getBlockIndex())
        {
            int len = endPos - startPos;
            if(startIndex != endIndex)
                len = (int)(blockOffsets.blockSize - startPos);

            os.write(blockCache.getData(), startPos, len);

            ++pos;
        }
        else if(startIndex != blockCache.getBlockIndex() + 1)
        {
        	// When the cache holds the block just before startIndex, decompression continues from
        	// it. In any other case the cache is reset, and the blocks from the reset point up to
        	// startIndex - 1 are decompressed and discarded to rebuild the state.
        	blockCache.reset(startBlockIndex);
        	
        	for(int i = startBlockIndex; i < startIndex; ++i)
        	{
        		loadBlock(i);
        		if(!blockCache.decompress(i, buffer, (int)blockOffsets.blockSize))
        		{
        		    return false;
        		}
        	}
        }

        for(int i = startIndex + pos; i <= endIndex; ++i)
        {
            // Each block whose index is a multiple of resetInterval starts from a fresh state;
            // resetInterval must not be 0, or the modulo throws ArithmeticException.
            if(i % resetTable.resetInterval == 0)
                blockCache.reset(i);
            
            loadBlock(i);
            if(!blockCache.decompress(i, buffer, (int)blockOffsets.blockSize))
            {
                return false;
            }

            // When start and end fall in one block, len is endPos - startPos, so offset 100 with
            // size 50 writes 50 bytes from position 100; otherwise the write runs to the end of
            // the block.
            if(i == startIndex)
            {
                int len = endPos - startPos;
                if(startIndex != endIndex)
                    len = (int)(blockOffsets.blockSize - startPos);

                os.write(blockCache.getData(), startPos, len);
            }
            else if(i == endIndex)
            {
                // An entry that ends exactly on a block boundary has endPos 0, so its last block
                // is decompressed but nothing from it is written.
                os.write(blockCache.getData(), 0, endPos);
            }
            else
            {
                os.write(blockCache.getData(), 0, blockCache.getData().length);
            }
        }

        os.flush();

        return true;
    }
    
    /**
     * Writes buf[off..off+len-1] to os and adds a line feed after each '>' that is not already
     * followed by CR or LF while inQuotes is set; inQuotes flips at each quote byte. Returns
     * whether the segment's last byte is '>', and the next call receives that as edge; an empty
     * segment passes edge through unchanged. The loop examines bytes up to limit - 2, and the byte
     * at limit is checked after the loop.
     */
    protected boolean writeSegment(OutputStream os, byte[] buf,
                                   int off, int len, boolean edge)
            throws IOException
    {
        if(len <= 0)
            return edge;

        // previous segment ended with '>': break the line unless one follows
        if(edge && inQuotes)
        {
           int idx = off + 1;
           if(buf[idx] != 0x0D && buf[idx] != 0x0A)
           {
              os.write(0x0A);
           }
        }

        boolean result = true;
        int adv = off; // advance pointer
        int rvt = off; // start of bytes not yet written
        int limit = len + off - 1;
        // With inQuotes set, the five bytes x>yz? come out as x>, a line feed, then yz?, and the
        // call returns false.
        while(adv < limit - 1)
        {
            if(buf[adv] == 0x22)
            {
                inQuotes = !inQuotes;
            }
            else if(inQuotes && buf[adv] == 0x3E)
            {
                int i = adv + 1;
                if(buf[i] != 0x0D && buf[i] != 0x0A)
                {
                    // i becomes the number of pending bytes up to and including the '>'.
                    i = adv - rvt + 1;
                    os.write(buf, rvt, i);
                    os.write(0x0A);
                    rvt = adv + 1;
                }
            }
            ++adv;
        }
                
        // write remaining
        if(rvt <= limit)
            os.write(buf, rvt, limit - rvt + 1);

        // the last byte may also toggle the quote state
        if(buf[limit] == 0x22)
            inQuotes = !inQuotes;

        if(buf[limit] != 0x3E)
            result = false;
        
        return result;
    }
    
    /**
     * Walks the blocks the same way as writeBlocks, but each decompressed piece passes through
     * writeSegment so that line feeds are added after '>'. inQuotes starts true, so breaks apply
     * until the first quote byte, and edge carries whether the previous piece ended with '>'.
     * Section 0 data is copied without this filtering.
     */
    public boolean writeFiltered(OutputStream os, DirectoryEntry entry)
            throws IOException
    {
    	inQuotes = true;
    	
        if(entry.sectionIndex == 0) // section 0 is read as is
        {
            byte[] fileBuffer = new byte[entry.size];
            file.seek(header.dataOffset+entry.offset);
            file.read(fileBuffer, 0, entry.size);
            os.write(fileBuffer);
            os.flush();
            return true;
        }
                
        int startIndex = (int)(entry.offset / blockOffsets.blockSize);
        int endIndex = (int)( (entry.offset + entry.size) / blockOffsets.blockSize);
        int startPos = (int)(entry.offset % blockOffsets.blockSize);
        int endPos = (int)( (entry.offset + entry.size) % blockOffsets.blockSize);
        
        int startBlockIndex = startIndex - (startIndex % resetTable.resetInterval);
        
        int pos = 0;
        boolean edge = false; // previous segment ended with '>'
        if(startIndex == blockCache.getBlockIndex())
        {
            int len = endPos - startPos;
            if(startIndex != endIndex)
                len = (int)(blockOffsets.blockSize - startPos);

            edge = writeSegment(os, blockCache.getData(), startPos, len, false);

            ++pos;
        }
        else if(startIndex != blockCache.getBlockIndex() + 1)
        {
        	blockCache.reset(startBlockIndex);
        	
           	for(int i = startBlockIndex; i < startIndex; ++i)
           	{
           	    loadBlock(i);
           	    if(!blockCache.decompress(i, buffer, (int)blockOffsets.blockSize))
           	    {
           	        return false;
           	    }
          	}
        }

        for(int i = startIndex + pos; i <= endIndex; ++i)
        {
            if(i % resetTable.resetInterval == 0)
                blockCache.reset(i);
            
            loadBlock(i);
            if(!blockCache.decompress(i, buffer, (int)blockOffsets.blockSize))
            {
                return false;
            }

            if(i == startIndex)
            {
                int len = endPos - startPos;
                if(startIndex != endIndex)
                    len = (int)(blockOffsets.blockSize - startPos);

                edge = writeSegment(os, blockCache.getData(), startPos, len, edge);
            }
            else if(i == endIndex)
            {
                edge = writeSegment(os, blockCache.getData(), 0, endPos, edge);
            }
            else
            {
                edge = writeSegment(os, blockCache.getData(), 0,
                                    blockCache.getData().length, edge);
            }
        }

        os.flush();

        return true;
    }
    
    /**
     * Returns an entry's bytes as one array per block it spans, using the same start, end and
     * reset logic as writeBlocks: the first array starts at startPos, the last ends at endPos, and
     * middle slots hold whole blocks. A section 0 entry yields a single array read from the file.
     * An IOException there is logged and gives null, and a failed decompression also gives null.
     */
    protected byte[][] readBlocks(DirectoryEntry entry)
    {
    	if(entry.sectionIndex == 0)
        {
           byte[][] fileBuffer = new byte[1][];
           fileBuffer[0] = new byte[entry.size];

           try
           {
               file.seek(header.dataOffset + entry.offset);
               file.read(fileBuffer[0], 0, entry.size);

               System.out.println(fileBuffer.toString());

               return fileBuffer;
           }
           catch(IOException e)
           {
       	      ErrorLogger.getInstance().set(1, "", "getObject",
        	      e.getLocalizedMessage());
       	      return null;
           }
        }
        
        int startIndex = (int)(entry.offset / blockOffsets.blockSize);
        int endIndex = (int)( (entry.offset + entry.size) / blockOffsets.blockSize);
        int startPos = (int)(entry.offset % blockOffsets.blockSize);
        int endPos = (int)( (entry.offset + entry.size) % blockOffsets.blockSize);
        
        int startBlockIndex = startIndex -
                              (startIndex % resetTable.resetInterval);
        
        // There is one slot per spanned block, so startIndex 1 and endIndex 2 give two slots; an
        // entry ending exactly on a block boundary gets an empty last slot.
        byte[][] result = new byte[endIndex - startIndex + 1][];

        byte[] reset;
        
        int pos = 0;
        if(startIndex == blockCache.getBlockIndex())
        {
            int len = endPos - startPos;
            if(startIndex != endIndex)
                len = (int)(blockOffsets.blockSize - startPos);

            result[pos] = new byte[len];
            System.arraycopy(blockCache.data, startPos, result[pos], 0, len);

            ++pos;
        }
        else if(startIndex != blockCache.getBlockIndex() + 1)
        {
        	blockCache.reset(startBlockIndex);
        	
        	for(int i = startBlockIndex; i < startIndex; ++i)
        	{
        		reset = blockCache.data;
        		loadBlock(i);
        		if(!blockCache.decompress(i, buffer, (int)blockOffsets.blockSize))
        		{
        		    return null;
        		}
        	}
        }

        for(int i = startIndex + pos; i <= endIndex; ++i, ++pos)
        {
            if(i % resetTable.resetInterval == 0)
                blockCache.reset(i);
            
            reset = blockCache.data;
            loadBlock(i);
            if(!blockCache.decompress(i, buffer, (int)blockOffsets.blockSize))
            {
                return null;
            }

            if(i == startIndex)
            {
                int len = endPos - startPos;
                if(startIndex != endIndex)
                    len = (int)(blockOffsets.blockSize - startPos);

                result[pos] = new byte[len];
                System.arraycopy(blockCache.data, startPos, result[pos], 0, len);
            }
            else if(i == endIndex)
            {
                result[pos] = new byte[endPos];
                System.arraycopy(blockCache.data, 0, result[pos], 0, endPos);
            }
            else
            {
                result[pos] = blockCache.data;
            }
        }

        return result;
    }
    
    /**
     * Reads the compressed bytes of block index into buffer. The length is the gap to the next
     * offset, or for the last block whatever remains of the content entry: offsets {0, 5000, 9100}
     * in a 12000-byte content entry give 5000, 4100 and 2900. buffer is replaced only when it is
     * too small, and after a short read of at least one byte the rest of buffer is zeroed so no
     * bytes from an earlier block remain.
     */
    protected void loadBlock(int index)
    {
        long len;

        if(index < blockOffsets.offsets.length - 1)
            len = blockOffsets.offsets[index + 1] - blockOffsets.offsets[index];
        else
            len = contentEntry.size - blockOffsets.offsets[index];

        if(buffer == null || buffer.length < len)
            buffer = new byte[(int)len];
        
        try
        {
            file.seek(header.dataOffset + contentEntry.offset +
                      blockOffsets.offsets[index]);

            int l = file.read(buffer, 0, (int)len);

            if(l > 0 && l < buffer.length)
                Arrays.fill(buffer, l, buffer.length, (byte)0);
        }
        catch(IOException e)
        {
        }
    }
    
    /**
     * Clears cl and adds one non-directory ChapterEntry for each folder entry with a non-empty
     * file name, in list order; returns the count, which is smaller if the loop is cancelled.
     */
    public int listChapters(ArrayList<ChapterItem> cl)
    {
    	cl.clear();
        
        for(int i = 0; i < folderEntries.size() && !cancelled; ++i)
        {
            DirectoryEntry e = folderEntries.get(i);
            
            if(e == null || e.path == null)
                continue;

            int pos = e.path.lastIndexOf('/');			 
            
            String s = e.getFileName();
            if(s == null || s.length() <= 0)
            	continue;

            cl.add(new ChapterEntry(s, e.path, false));
        }

        return cl.size();
    }
    
    /**
     * Lists what lies under path: a parent item first, then matching file entries and html folder
     * entries. path is given a trailing '/', and a null path leaves cl empty and returns 0.
     */
    public int listChildren(ArrayList<ChapterItem> cl, String path)
    {
    	cl.clear();
        
        if(path == null)
        	return 0;

        int len = path.length();
        if(len > 0)
        {
        	if(path.charAt(len - 1) != '/')
        	{
        		path += "/";
        		++len;
        	}
        }

        // The parent item is added for every path except "/", including an empty one.
        if(!path.equals("/"))
        {
        	cl.add(ChapterEntry.PARENT_ENTRY);
        }

        if(path.length() > 0)
        {
        	if(path.charAt(0) != '/')
        	{
        		path = "" + path;
        		++len;
        	}
        }
        
        for(int i = 0; i < fileEntries.size() && !cancelled; ++i)
        {
            DirectoryEntry e = fileEntries.get(i);

            if(e == null || e.path == null)
                continue;

            // Only entry paths that contain path at index 0, or at index 1 after a leading '/',
            // count as lying under it.
            int pos = e.path.indexOf(path);
            if(pos < 0 || pos > 1)
            	continue;

            if(pos == 1)
            {
                if(e.path.charAt(0) != '/')
                    continue;
            }

            // For path "/html/", the entry "/html/ch1/" leaves "ch1/", which is later cut to
            // "ch1"; the entry "/html/a/b/" leaves two slashes and is skipped.
            String s = e.path.substring(pos + len);
            s.trim();
            if(s.length() < 1)
                continue;

            if(e.isDirectory() || !e.isSpecial())
            {
            	pos = s.indexOf('/');
            	int r = s.lastIndexOf('/');
            	if(pos != r)
            		continue;

            	// With a single slash, the name is the part after it, or the part before it when
            	// the slash is last, so "ch1/" gives "ch1" and "ch1/x.htm" gives "x.htm".
            	if(-1 != r)
            	{
            		if(r < s.length() - 1)
            			s = s.substring(r + 1);
            		else
            			s = s.substring(0, r);
            	}
            	if(s.length() > 0)
            	{
            		cl.add(new ChapterEntry(s, e.path, e.isDirectory()));
            	}
            }
        }

        for(int i = 0; (i < folderEntries.size()) && !cancelled; ++i)
        {
            DirectoryEntry e = folderEntries.get(i);
            
            if(e == null || e.path == null)
                continue;

            int pos = e.path.indexOf(path);
            if(pos < 0 || pos > 1)
                continue;

            if((pos == 1) && (e.path.charAt(0) != '/'))
                continue;

            // Folder entries are listed at any depth under path, because no slash count is checked
            // here.
            if(!e.isHtml())
                continue;
            
            cl.add(new ChapterEntry(e.getFileName(), e.path, false));
        }

        return cl.size();
    }
    
    /**
     * Gives the hex form of the MD5 digest of filePath's bytes in the platform default charset;
     * the 16 digest bytes become 32 lowercase digits, two per byte through %02x.
     */
    protected String computeHash()
    {
    	if(filePath != null)
    	{
    		try
    		{
    			MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(filePath.getBytes());
                byte[] digest = md.digest();

                StringBuilder sb = new StringBuilder(digest.length * 2);

                for(int i = 0; i < digest.length; ++i)
                    sb.append(String.format("%02x", digest[i]));

                return sb.toString();
    		}
    		catch(NoSuchAlgorithmException nsae)
    		{
    		}
    	}
    	return new String("");
    }
    
    public String getBasePath()
    {
    	return basePath;
    }
    
    /**
     * Joins basePath and an entry path with a single slash, so "/a.htm" and "a.htm" both give
     * basePath + "/a.htm".
     */
    public String resolvePath(String path)
    {
    	if(path == null ||
    	   path.length() <= 0 ||
    	   path.charAt(0) == '/')
        {
    	   return basePath + path;
        }
    	    
    	return basePath + "/" + path;
    }
    
    /**
     * Canonicalizes both paths, which resolves . and .. segments and links, and requires the
     * target to lie below basePath or equal it. The separator appended to base stops a sibling
     * such as /o/abcd from passing for base /o/abc.
     */
    private boolean isWithinBase(String resolved) throws IOException
    {
    	String base = new File(basePath).getCanonicalPath();
    	String target = new File(resolved).getCanonicalPath();
    	if(!base.endsWith(File.separator))
    		base += File.separator;
    	return target.startsWith(base) ||
    	       (target + File.separator).equals(base);
    }
    
    public int getBasePathLength()
    {
    	return basePath.length();
    }
    
    public boolean hasMainEntry()
    {
    	return mainEntry != null;
    }
    
    public DirectoryEntry getMainEntry()
    {
    	return mainEntry;
    }
    
    /**
     * Requires a main entry, because with mainEntry null this throws NullPointerException.
     */
    public String getMainPath()
    {
    	return basePath + "/" + mainEntry.path;
    }
    
    public String getFilePath()
    {
    	return filePath;
    }

    public String getEncoding()
    {
        return header.encoding;
    }
    
    /**
     * Prefers the title read from /#SYSTEM during load; otherwise it returns the first folder
     * entry path that is non-blank and not "/", trimmed.
     */
    public String getTitle()
    {
    	if(title != null)
    		return title;

    	String s = null;
    	for(int i = 0; i < folderEntries.size(); ++i)
    	{
    		s = folderEntries.get(i).path;
    		if(s != null)
    		{
    			if(s.length() > 0)
    			{
    				s = s.trim();
    				if(s.length() > 0 && !s.equals("/"))
    				{
    					return s;
    				}
    			}
        	}
    	}
    	return null;
    }

    /**
     * Reads /#SYSTEM as a run of records, each made of a little-endian 16-bit type, a 16-bit size
     * and then size data bytes. It returns the first record of type 2 that holds 1 to 1023 bytes,
     * decoded with the archive encoding and trimmed. For example, the bytes 02 00 05 00 followed
     * by five text bytes yield those five characters. null is returned when no entry or record
     * qualifies.
     */
    private String readSystemTitle() throws IOException
    {
    	int len = fileEntries.size();
    	int type, size;
    	String s;
    	for(int i = 0; i < len; ++i)
    	{
    		DirectoryEntry entry = fileEntries.get(i);
    		if(entry.path.equals("/#SYSTEM"))
    		{
    			file.seek(header.dataOffset + entry.offset);
    			int remaining = entry.size;

    			byte[] buf = new byte[entry.size];
    			file.read(buf);
    			int pos = 0;
    			while(remaining > 0)
    			{
    				type = ByteReader.readShortLE(buf, pos);
    				pos += 2;
    				size = ByteReader.readShortLE(buf, pos);
    				pos += 2;
    				if(type == 2 && size < 1024 && size > 0)
    				{
    					return new String(buf, pos,
    							          size, getEncoding()).trim();
    				}
    				// Each record takes size plus its 4 header bytes, so remaining reaches zero or
    				// below after the last record.
    				remaining -= size + 4;
    				pos += size;
    			}
    		}
    	}
    	return null;
    }
}
