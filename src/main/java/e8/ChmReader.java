/*
 * Reads a CHM archive and extracts its entries. open stores the archive path and computes
 * basePath; load then parses the version header, the ITSP header and the PMGL directory chunks
 * into fileEntries and folderEntries, sets aside four internal entries, and reads the reset table
 * and control data before initializing the decoder. Entries in section 0 are copied raw from the
 * data area. All other entries are found in the compressed content stream by dividing their offset
 * by the segment size, then decoded block by block, restarting at the preceding reset point when
 * needed. Call open, then load, before any read, list or extract method.
 */
package e8;

import java.io.IOException;

public final class ChmReader
{
    /**
     * Names of the internal entries that load keeps out of both entry lists. They are compared
     * with equals, so a parsed name must match character for character to be captured.
     */
    public static final String SPAN_INFO_PATH = "::DataSpace/Storage/MSCompressed/SpanInfo";
    public static final String RESET_TABLE_PATH = "::DataSpace/Storage/MSCompressed/Transform/{7FC28940-9D31-11D0-9B27-00A0C91E9C7C}/InstanceData/ResetTable";
    public static final String CONTENT_PATH = "::DataSpace/Storage/MSCompressed/Content";
    public static final String CONTROL_DATA_PATH = "::DataSpace/Storage/MSCompressed/ControlData";

    /**
     * Set by load to the last file entry whose isRoot() is true. It stays null when no entry
     * qualifies, which makes hasIndex false and extractIndex return false.
     */
    public ChmEntry indexEntry;
    public java.io.RandomAccessFile chmFile;
    public String chmPath;
    public boolean opened;
    /**
     * Scratch buffer for one compressed block, filled by loadBlock and read by decodeBlock. It
     * grows to the largest block seen and is never shrunk.
     */
    public byte[] chunkBuffer;
    /**
     * Root directory for every extracted file: the normalized dirPrefix followed by hashedName().
     * isUnderBase checks targets against it.
     */
    public String basePath;
    /**
     * Filled by load with every parsed entry that is neither one of the four internal entries nor
     * a directory. open clears it.
     */
    public java.util.ArrayList<ChmEntry> fileEntries;
    /**
     * Filled by load with the entries whose isDirectory() is true. The lookup methods search it
     * after fileEntries.
     */
    public java.util.ArrayList<ChmEntry> folderEntries;
    public String dirPrefix;
    public String title;

    public e8.LzxDecoder2 decoder;
    public e8.ChmVersionHeader versionHeader;
    public e8.ItspHeader itspHeader;
    public e8.LzxcHeader lzxcHeader;
    public e8.LzxcResetTable resetTable;
    public ChmEntry spanInfoEntry;
    public ChmEntry resetTableEntry;
    public ChmEntry contentEntry;
    public ChmEntry controlDataEntry;
    /**
     * Set by cancel() and checked by the loops in load and in both listChapters methods, which
     * stop early without reporting the stop. open resets it to false.
     */
    public boolean cancelled;

    /**
     * Shared with writeFiltered across calls. Each double quote toggles it, and newline insertion
     * after '>' happens only while it is true. writeEntryChunks sets it true before writing.
     */
    public boolean inAttributeValue;

    /**
     * Finds the "/#SYSTEM" entry, reads its raw bytes from the data area and walks its records.
     * Each record is a 16-bit code, a 16-bit length and then the value. Returns the first value
     * with code 2 and a length from 1 to 1023, decoded using outputDir() as the charset name and
     * trimmed. Returns null when no such record exists.
     */
    private String readTitle() throws IOException
    {
        int fileCount = fileEntries.size();
        for (int index = 0; index < fileCount; ++index)
        {
            ChmEntry entry = fileEntries.get(index);

            if (entry.name.equals("/#SYSTEM"))
            {
                chmFile.seek(versionHeader.dataOffset + entry.offset);
                int dataLength = entry.length;
                byte[] data = new byte[dataLength];
                chmFile.read(data);
                int offset = 0;

                while (dataLength > 0)
                {
                    int code = ChmUtils.readUInt16(data, offset);
                    ++offset;
                    ++offset;
                    int valueLength = ChmUtils.readUInt16(data, offset);
                    ++offset;
                    ++offset;

                    // Values that are empty or 1024 bytes and longer are passed over, and the walk
                    // continues with the next record.
                    if (code == 2 && valueLength < 1024 && valueLength > 0)
                    {
                        return new String(data, offset, valueLength, outputDir()).trim();
                    }

                    // Each record consumes four header bytes plus its value. For example, a record
                    // with valueLength 6 lowers dataLength by 10, and offset, already at 4 past
                    // the header, moves to 10 for the next record.
                    dataLength -= 4;
                    dataLength -= valueLength;
                    offset += valueLength;
                }
            }
        }
        return null;
    }

    /**
     * Prepares the reader for a new archive without touching the file. It clears both entry lists
     * and creates the header, reset-table and decoder objects only on first use, reusing them
     * afterwards. It also clears indexEntry, cancelled and opened.
     */
    public void open(String chmPath_, String dirPrefix_)
    {
        chmPath = chmPath_;
        dirPrefix = dirPrefix_;

        if (folderEntries == null)
        {
            folderEntries = new java.util.ArrayList<ChmEntry>();
        }
        else
        {
            folderEntries.clear();
        }
        if (fileEntries == null)
        {
            fileEntries = new java.util.ArrayList<ChmEntry>();
        } else
        {
            fileEntries.clear();
        }

        if (versionHeader == null)
        {
            versionHeader = new e8.ChmVersionHeader();
        }
        if (itspHeader == null)
        {
            itspHeader = new e8.ItspHeader();
        }
        if (lzxcHeader == null)
        {
            lzxcHeader = new e8.LzxcHeader();
        }
        if (resetTable == null)
        {
            resetTable = new e8.LzxcResetTable();
        }
        if (decoder == null)
        {
            decoder = new e8.LzxDecoder2();
        }
        // Forces dirPrefix to end in '/'. For example, "" becomes "/", "/sdcard/chm" becomes
        // "/sdcard/chm/", and "/a/" stays as it is. basePath is then that prefix followed by the
        // digest text.
        int l = dirPrefix.length();
        if (l <= 0)
        {
            dirPrefix = "/";
        } else if (dirPrefix.charAt(l - 1) != '/')
        {
            dirPrefix += "/";
        }
        indexEntry = null;
        basePath = dirPrefix + hashedName();
        cancelled = false;
        opened = false;
    }

    /**
     * Joins subPath to basePath with a single '/'. For example, "a.htm" and "/a.htm" both give
     * basePath + "/a.htm", while an empty subPath gives basePath itself.
     */
    public String resolvePath(String subPath)
    {
        if (subPath != null && subPath.length() > 0 && subPath.charAt(0) != '/')
        {
            return basePath + "/" + subPath;
        }
        return basePath + subPath;
    }

    /**
     * Both paths are canonicalized, so ".." segments and symbolic links are resolved before the
     * comparison. The root gets a trailing separator so that a sibling is not accepted by prefix
     * alone. With root "/data/abc", the target "/data/abc/f" passes but "/data/abcd/f" fails. Any
     * IOException from canonicalization propagates to the caller.
     */
    private boolean isUnderBase(String path) throws IOException
    {
        String root = new java.io.File(basePath).getCanonicalPath();
        String target = new java.io.File(path).getCanonicalPath();
        String prefix = root.endsWith(java.io.File.separator) ? root : root + java.io.File.separator;
        return target.equals(root) || target.startsWith(prefix);
    }

    public boolean isOpened()
    {
        return opened;
    }

    public void cancel()
    {
        cancelled = true;
    }

    /**
     * Returns the title read by load. When that is null, it falls back to the first folder name
     * that is non-empty after trimming and is not "/". Returns null if neither exists.
     */
    public String title()
    {
        if (title != null)
        {
            return title;
        }
        for (int i = 0; i < folderEntries.size(); ++i)
        {
            String name = folderEntries.get(i).name;
            if (name != null && name.length() > 0)
            {
                name = name.trim();
                if (name.length() > 0 && !name.equals("/"))
                {
                    return name;
                }
            }
        }
        return null;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public ChmEntry indexEntry()
    {
        return indexEntry;
    }

    public int basePathLength()
    {
        return basePath.length();
    }

    public String chmPath()
    {
        return chmPath;
    }

    /**
     * Searches valid file entries first, then valid folder entries, for an exact name match, and
     * returns readBlocks of the first hit. Logs the path and returns null when nothing matches.
     */
    public byte[][] readFile(String path)
    {
        for (int i = 0; i < fileEntries.size(); i++)
        {
            ChmEntry entry = fileEntries.get(i);
            if (path.equals(entry.name) && entry.isValid())
            {
                return this.readBlocks(entry);
            }
        }
        for (int i = 0; i < folderEntries.size(); i++)
        {
            ChmEntry entry = folderEntries.get(i);
            if (path.equals(entry.name) && entry.isValid())
            {
                return this.readBlocks(entry);
            }
        }
        e8.ErrorLogger.instance().log(1, "Chm", "getFile", "Not found file path:" + path);
        return null;
    }

    /**
     * Uses the same order as readFile but tests with entry.matches and returns the entry itself,
     * so a file entry wins over a folder entry that also matches.
     */
    public ChmEntry findEntry(String path)
    {
        for (int i = 0; i < fileEntries.size(); ++i)
        {
            ChmEntry entry = fileEntries.get(i);
            if (entry.isValid() && entry.matches(path))
            {
                return entry;
            }
        }
        for (int i = 0; i < folderEntries.size(); ++i)
        {
            ChmEntry entry = folderEntries.get(i);
            if (entry.isValid() && entry.matches(path))
            {
                return entry;
            }
        }
        return null;
    }

    /**
     * Hex MD5 digest of chmPath's bytes in the platform default charset. "%x" adds no zero
     * padding, so byte 0x0A gives "a" and byte 0xF3 gives "f3", and the result is 16 to 32
     * characters long. Returns "" when chmPath is null or MD5 is unavailable.
     */
    public String hashedName()
    {
        String str = "";

        if (chmPath != null)
        {
            try
            {
                java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
                md.update(chmPath.getBytes());
                byte byteData[] = md.digest();

                StringBuilder builder = new StringBuilder(byteData.length * 2);
                for (int i = 0; i < byteData.length; i++)
                {
                    builder.append(String.format("%x", byteData[i]));
                }

                str = builder.toString();
            }
            catch (java.security.NoSuchAlgorithmException e)
            {

            }
        }

        return str;
    }

    public boolean hasIndex()
    {
        return indexEntry != null;
    }

    /**
     * Requires hasIndex() to be true; otherwise indexEntry.name throws NullPointerException.
     */
    public String indexPath()
    {
        return basePath + "/" + indexEntry.name;
    }

    /**
     * True only after a successful load whose path string equals chmFile exactly. No canonical
     * path comparison is made.
     */
    public boolean isOpenedFor(String chmFile)
    {
        return opened && chmPath.equals(chmFile);
    }

    public String basePath()
    {
        return basePath;
    }

    /**
     * readTitle uses this value as a charset name, and load passes it to each entry's parse.
     */
    public String outputDir()
    {
        return versionHeader.outputDir;
    }

    /**
     * Finds the first file entry whose name starts with filePath, optionally after one leading
     * '/', and writes it to base. When base is null, the entry's resolved path under basePath is
     * used instead. A fileSize equal to the entry length counts as already extracted and returns
     * true with no write. Returns false when nothing matches, when the resolved path leaves
     * basePath, or when writeEntry fails. A caller-supplied base is not passed through
     * isUnderBase.
     */
    public boolean extractFile(String filePath, long fileSize, String base/* = null*/) throws IOException
    {
        boolean result = false;

        for (int i = 0; i < fileEntries.size(); i++)
        {
            ChmEntry entry = fileEntries.get(i);

            // If it begins with the filePath, write it to output stream
            int pos = entry.name.indexOf(filePath);
            // With filePath "a.htm", the name "a.htm" matches at 0 and "/a.htm" matches at 1, but
            // "/x/a.htm" gives pos 3 and is skipped.
            if (pos == 0 || (pos == 1 && entry.name.charAt(0) == '/'))
            {
                if (fileSize == entry.length) {
                 // File already exists
                    result = true;
                    break;
                }

                if (base == null){
                    base = resolvePath(entry.name);
                    if (!isUnderBase(base))
                    {
                        break;
                    }
                }

                // Creates any missing parent directory, as given by ChmUtils.parentDir, before the
                // output stream is opened.
                java.io.File path = new java.io.File(ChmUtils.parentDir(base));

                if (!path.exists())
                {
                    path.mkdirs();
                }

                java.io.FileOutputStream fileStream = new java.io.FileOutputStream(base);
                result = writeEntry(new java.io.BufferedOutputStream(fileStream), entry);
                // Closes the underlying file stream. writeEntry flushes the buffered wrapper
                // before it returns true.
                fileStream.close();
                break;
            }
        }
        return result;
    }

    /**
     * Writes each valid file entry whose resolved path stays under basePath. It creates no
     * directories, so load(true) must have created them beforehand. It always returns true
     * whatever writeEntry reports.
     */
    public boolean extractAll() throws IOException
    {
        for (int i = 0; i < fileEntries.size(); i++)
        {
            ChmEntry entry = fileEntries.get(i);
            if (entry.isValid() && isUnderBase(resolvePath(entry.name)))
            {
                java.io.FileOutputStream fileStream = new java.io.FileOutputStream(resolvePath(entry.name));
                writeEntry(new java.io.BufferedOutputStream(fileStream), entry);
                fileStream.close();
            }
        }
        return true;
    }

    /**
     * Writes one entry's bytes to output. Compressed entries are mapped to a range of segments,
     * and the method either reuses the decoder's current output, continues from it, or replays
     * from the preceding reset point.
     */
    public boolean writeEntry(java.io.OutputStream output, ChmEntry entry) throws IOException
    {
        // Is it a local file?
        if (entry.section == 0)
        {
            // Section 0 entries are stored uncompressed at dataOffset + offset and copied with a
            // single read.
            byte[] localData = new byte[entry.length];
            chmFile.seek(versionHeader.dataOffset + entry.offset);
            chmFile.read(localData, 0, entry.length);

            output.write(localData);
            output.flush();
            return true;
        }

        // Calculate from which and until which block to read the file (if compressed)
        int indexFirstSegment = (int) (entry.offset / resetTable.segmentSize);
        // Worked example with segmentSize 32768, offset 40000 and length 30000: the first segment
        // is 1 and the last is 70000 / 32768 = 2. offsetFirstSegment is 7232 and offsetLastSegment
        // is 70000 - 65536 = 4464. The output is 32768 - 7232 = 25536 bytes from block 1 plus 4464
        // from block 2, which totals 30000.
        int indexLastSegment = (int)((entry.offset + entry.length) / resetTable.segmentSize);
        int offsetFirstSegment = (int)(entry.offset % resetTable.segmentSize);
        int offsetLastSegment = (int)((entry.offset + entry.length) % resetTable.segmentSize);

        // Find first block we need to decompress to get the target file
        // Find next reset table entry and reset all previous reset table entries
        int index = indexFirstSegment;
        // Rounds down to a multiple of resetInterval. With an interval of 2, block 5 gives 4, so
        // blocks 4 onward are decoded to rebuild the decoder state.
        int nextResetEntry = index - (index % lzxcHeader.resetInterval);

        // Check if we have go backwards.
        // If it's the directly preceding block we don't need to restart decompression, the
        // decompressed data will still be in the output buffer
        if (indexFirstSegment == decoder.currentBlock())
        {
            // Directly subsequent block
            int len = indexFirstSegment != indexLastSegment ? (int)(resetTable.segmentSize - offsetFirstSegment) : offsetLastSegment - offsetFirstSegment;
            // Block indexFirstSegment is already decoded in outputBuffer, so its slice is written
            // without decoding and the loop below starts one block later.
            output.write(decoder.outputBuffer(), offsetFirstSegment, len);
            ++index;
        } else if (indexFirstSegment != decoder.currentBlock() + 1)
        {
            // Taken only when the first block is neither the decoder's current block nor the one
            // right after it. When it is the next block, both branches are skipped and decoding
            // continues from the existing state.
            decoder.resetAt(nextResetEntry);

            // Decompress all blocks from the reset table entry until and not including the block we want
            for (int j = nextResetEntry; j < indexFirstSegment; ++j)
            {
                // These earlier blocks are decoded only to rebuild state. Their output is
                // overwritten by later blocks and never written.
                loadBlock(j);

                if (!decoder.decodeBlock(j, chunkBuffer, (int)resetTable.segmentSize))
                {
                    return false;
                }
            }
        }

        // Read the target file
        for (int i = index; i <= indexLastSegment; ++i)
        {
            // Resets the decoder before every block at a multiple of resetInterval. With an
            // interval of 2, that is blocks 0, 2, 4 and so on.
            if (i % lzxcHeader.resetInterval == 0)
            {
                decoder.resetAt(i);
            }

            // Load compressed block
            loadBlock(i);

            if (!decoder.decodeBlock(i, chunkBuffer, (int) resetTable.segmentSize))
            {
                return false;
            }

            // Write block content to output stream
            if (i == indexFirstSegment)
            {
                // If the entry ends in this same block, only offsetLastSegment -
                // offsetFirstSegment bytes are written. Otherwise everything from
                // offsetFirstSegment to the end of the segment is written.
                int len = offsetLastSegment - offsetFirstSegment;
                if (indexFirstSegment != indexLastSegment)
                {
                    len = (int)(resetTable.segmentSize - offsetFirstSegment);
                }
                output.write(decoder.outputBuffer(), offsetFirstSegment, len);
            } else if (i == indexLastSegment)
            {
                // When the entry ends exactly on a block boundary, offsetLastSegment is 0 and
                // nothing is written, although the block was still decoded. For example, offset 0
                // with length 32768 makes block 1 the last block.
                output.write(decoder.outputBuffer(), 0, offsetLastSegment);
            } else
            {
                // Middle blocks write outputBuffer in full, which relies on that buffer holding
                // exactly one segment.
                output.write(decoder.outputBuffer(), 0, (int)decoder.outputBuffer().length);
            }
        }

        output.flush();
        return true;
    }

    /**
     * Same as extractAll, but over the folder entries. It always returns true.
     */
    public boolean extractAllFolders() throws IOException
    {
        for (int i = 0; i < folderEntries.size(); i++)
        {
            ChmEntry entry = folderEntries.get(i);
            if (entry.isValid() && isUnderBase(resolvePath(entry.name)))
            {
                java.io.FileOutputStream fileStream = new java.io.FileOutputStream(resolvePath(entry.name));
                writeEntry(new java.io.BufferedOutputStream(fileStream), entry);
                fileStream.close();
            }
        }
        return true;
    }

    /**
     * Walks segments exactly as writeEntry does, but sends each slice through writeFiltered.
     * Whether the previous slice ended in '>' is carried across block boundaries. Section 0
     * entries are written unfiltered.
     */
    public boolean writeEntryChunks(java.io.OutputStream output, ChmEntry entry) throws IOException
    {
        // we have already exited from a tag
        inAttributeValue = true;

        // Is it a local file?
        if (entry.section == 0)
        {
            byte[] localData = new byte[entry.length];
            chmFile.seek(versionHeader.dataOffset + entry.offset);
            chmFile.read(localData, 0, entry.length);

            output.write(localData);
            output.flush();
            return true;
        }

        // Calculate from which and until which block to read the file (if compressed)
        int indexFirstSegment = (int)(entry.offset / resetTable.segmentSize);
        int indexLastSegment = (int)((entry.offset + entry.length) / resetTable.segmentSize);
        int offsetFirstSegment = (int)(entry.offset % resetTable.segmentSize);
        int offsetLastSegment = (int)((entry.offset + entry.length) % resetTable.segmentSize);

        // Find first block we need to decompress to get the target file
        // Find next reset table entry and reset all previous reset table entries
        int index = indexFirstSegment;
        int nextResetEntry = index - (index % lzxcHeader.resetInterval);

        // Check if we have go backwards.
        // If it's the directly preceding block we don't need to restart decompression, the
        // decompressed data will still be in the output buffer
        boolean lastCharWritten = false;

        if (indexFirstSegment == decoder.currentBlock())
        {
            // Directly subsequent block
            int len = indexFirstSegment != indexLastSegment ? (int)(resetTable.segmentSize - offsetFirstSegment) : offsetLastSegment - offsetFirstSegment;
            // false is passed because this reused slice is the first one written, so there is no
            // previous slice that ended in '>'.
            lastCharWritten = writeFiltered(output, decoder.outputBuffer(), offsetFirstSegment, len, false);
            ++index;
        } else if (indexFirstSegment != decoder.currentBlock() + 1)
        {
            decoder.resetAt(nextResetEntry);

            // Decompress all blocks from the reset table entry until and not including the block we want
            for (int j = nextResetEntry; j < indexFirstSegment; ++j)
            {
                loadBlock((int) j);
                if (!decoder.decodeBlock(j, chunkBuffer, (int)resetTable.segmentSize))
                {
                    return false;
                }
            }
        }

        // Read the target file
        for (int i = index; i <= indexLastSegment; ++i)
        {
            if (i % lzxcHeader.resetInterval == 0)
            {
                decoder.resetAt(i);
            }
            // Load compressed block
            loadBlock(i);
            if (!decoder.decodeBlock(i, chunkBuffer, (int)resetTable.segmentSize))
            {
                return false;
            }
            // Write block content to output stream
            if (i == indexFirstSegment)
            {
                int len = offsetLastSegment - offsetFirstSegment;
                if (indexFirstSegment != indexLastSegment)
                {
                    len = (int)(resetTable.segmentSize - offsetFirstSegment);
                }
                // lastCharWritten carries over from slice to slice, so a '>' at the very end of
                // one block still triggers a newline before the next block's bytes.
                lastCharWritten = writeFiltered(output, decoder.outputBuffer(), offsetFirstSegment, len, lastCharWritten);
            } else if (i == indexLastSegment)
            {
                lastCharWritten = writeFiltered(output, decoder.outputBuffer(), 0, offsetLastSegment, lastCharWritten);
            } else
            {
                lastCharWritten = writeFiltered(output, decoder.outputBuffer(), 0, (int)decoder.outputBuffer().length, lastCharWritten);
            }
        }

        output.flush();
        return true;
    }

    /**
     * Returns the entry's bytes as an array of per-segment slices; concatenating them in order
     * gives the full entry. Section 0 entries come back as a single slice. Returns null when the
     * read throws or any decodeBlock fails.
     */
    public byte[][] readBlocks(ChmEntry entry)
    {
        if (entry.section == 0)
        {
            byte[][] localData = {new byte[entry.length]};
            try
            {
                chmFile.seek(versionHeader.dataOffset + entry.offset);
                chmFile.read(localData[0], 0, entry.length);
                System.out.println(localData.toString());
            }
            catch (IOException e)
            {
                e8.ErrorLogger.instance().log(1, "Chm", "getObject", e.getLocalizedMessage());
                return null;
            }
            return localData;
        }

        // Calculate from which and until which block to read the file (if compressed)
        int indexFirstSegment = (int)(entry.offset / resetTable.segmentSize);
        int indexLastSegment = (int)((entry.offset + entry.length) / resetTable.segmentSize);
        int offsetFirstSegment = (int)(entry.offset % resetTable.segmentSize);
        int offsetLastSegment = (int)((entry.offset + entry.length) % resetTable.segmentSize);

        // Find first block we need to decompress to get the target file
        // Find next reset table entry and reset all previous reset table entries
        int index = indexFirstSegment;
        int off = 0;
        int nextResetEntry = index - (index % lzxcHeader.resetInterval);
        // One slot per segment in the range. In the 40000/30000 example, segments 1 to 2 give two
        // slots.
        byte[][] localData = new byte[indexLastSegment - indexFirstSegment + 1][];
        // Check if we have go backwards.
        // If it's the directly preceding block we don't need to restart decompression, the
        // decompressed data will still be in the output buffer
        if (indexFirstSegment == decoder.currentBlock())
        {
            // Directly subsequent block
            int len = indexFirstSegment != indexLastSegment ? (int)(resetTable.segmentSize - offsetFirstSegment) : offsetLastSegment - offsetFirstSegment;
            localData[0] = new byte[len];
            System.arraycopy(decoder.output, offsetFirstSegment, localData[0], 0, (int)len);
            ++index;
            // off indexes localData and advances with i. When the first block is reused from the
            // decoder, slot 0 is filled here and the loop starts filling at slot 1.
            ++off;
        } else if( indexFirstSegment != decoder.currentBlock() + 1 )
        {
            decoder.resetAt( nextResetEntry );

            // Decompress all blocks from the reset table entry until and not including the block we want
            for (int j = nextResetEntry; j < indexFirstSegment; ++j )
            {
                byte[] output_temp = decoder.output;
                loadBlock( j );
                if (!decoder.decodeBlock(j, chunkBuffer, (int) resetTable.segmentSize))
                {
                    return null;
                }
            }
        }

        // Read the target file
        for (int i = index; i <= indexLastSegment; ++i, ++off )
        {
            if (i % lzxcHeader.resetInterval == 0 )
            {
                decoder.resetAt(i);
            }

            // Load compressed block
            byte[] output_temp = (byte[]) decoder.output;
            loadBlock( i );
            if (!decoder.decodeBlock( i, chunkBuffer, (int)resetTable.segmentSize ))
            {
                return null;
            }

            // Copy block content
            if( i == indexFirstSegment )
            {
                int len = offsetLastSegment - offsetFirstSegment;
                if (indexFirstSegment != indexLastSegment )
                {
                    len = (int)(resetTable.segmentSize - offsetFirstSegment);
                }
                // The first slice is a trimmed copy: to the segment's end when the entry spans
                // several blocks, otherwise just the entry's own bytes.
                localData[off] = new byte[len];
                System.arraycopy(decoder.output, offsetFirstSegment, localData[off], 0, (int)len);
            }
            else if (i == indexLastSegment)
            {
                // The last slice is empty when offsetLastSegment is 0.
                localData[off] = new byte[offsetLastSegment];
                System.arraycopy(decoder.output, 0, localData[off], 0, offsetLastSegment);
            }
            else
            {
                // No copy is made here, unlike the first and last slices; the slot holds
                // decoder.output as it stands after this block's decode.
                localData[off]=(byte[])(decoder.output);
            }
        }

        return localData;
    }

    public byte[][] getBlocks(ChmEntry entry)
    {
        return this.readBlocks(entry);
    }

    /**
     * Closes the file and clears opened. Entry lists, headers and decoder state are kept until the
     * next open.
     */
    public void close() throws IOException
    {
        if (chmFile != null)
        {
            chmFile.close();
        }
        opened = false;
    }

    /**
     * Clears dest, then adds one non-file item for each folder entry with a non-empty displayName.
     * Stops early on cancel and returns the count added.
     */
    public int listChapters( java.util.ArrayList<com.torbedor.iReader.JNI.parser.ChapterItem> dest )
    {
        ChmChapterItem chapter;

        dest.clear();

        for (int i = 0; i < folderEntries.size() && !cancelled; i++)
        {
            ChmEntry entry = folderEntries.get(i);
            if (entry != null && entry.name != null)
            {
                int idx = entry.name.lastIndexOf( '/' );
                String displayName = entry.displayName();

                if (displayName != null && displayName.length() > 0)
                {
                    chapter = new ChmChapterItem( displayName, entry.name, false );
                    dest.add( chapter );
                }
            }
        }
        return dest.size();
    }

    /**
     * Lists the direct children of currentDir. PARENT_ITEM comes first unless currentDir is "/",
     * followed by the file entries under it reduced to one name component, then the directory
     * entries under it. A null currentDir leaves dest empty and returns 0.
     */
    public int listChapters( java.util.ArrayList<com.torbedor.iReader.JNI.parser.ChapterItem> dest, String currentDir )
    {
        dest.clear();

        if( currentDir == null )
        {
            return 0;
        }

        int cdlen = currentDir.length();

        // The parent test runs before the leading '/' is added. So "docs" becomes "docs/" and gets
        // a parent item, is then widened to "/docs/" with cdlen 6, while "/" gets none.
        if( cdlen > 0 && currentDir.charAt( cdlen - 1 ) != '/' )
        {
            currentDir = currentDir + "/";
            ++cdlen;
        }

        if( !currentDir.equals( "/" ) )
        {
            dest.add( ChmChapterItem.PARENT_ITEM );
        }

        if( currentDir.length() > 0 && currentDir.charAt( 0 ) != '/' )
        {
            currentDir = "/" + currentDir;
            ++cdlen;
        }

        for( int i = 0; i < fileEntries.size() && !cancelled; ++i )
        {
            ChmEntry entry = fileEntries.get(i);

            if( entry != null && entry.name != null )
            {
                int epos = entry.name.indexOf( currentDir );
                if( epos >= 0 )
                {
                    // The name must contain currentDir at position 0, or at position 1 after a
                    // leading '/'. With "/docs/", the name "/docs/a.htm" gives the item "a.htm",
                    // while "/x/docs/a.htm" gives epos 3 and is skipped.
                    if( epos <= 1  && ( epos != 1 || entry.name.charAt( 0 ) == '/' ) )
                    {
                        String item = entry.name.substring( epos + cdlen );
                        item.trim();

                        if( item.length() < 1  )
                        {
                            continue;
                        }
                        // Entries that are not files and are marked hidden are never listed.
                        if( !entry.isFile() && entry.isHidden() )
                        {
                            continue;
                        }
                        int p1, p2;

                        // Two or more slashes mean a deeper path, which is skipped. With exactly
                        // one slash, "sub/" becomes "sub" and "sub/a.htm" becomes "a.htm". A name
                        // with no slash, such as "a.htm", is kept unchanged.
                        p1 = item.indexOf( '/' );
                        p2 = item.lastIndexOf( '/' );

                        if (p1 != p2)
                        {
                            continue;
                        }
                        if (-1 != p2)
                        {
                            if( p2 < ( item.length() - 1 ) )
                            {
                                item = item.substring( p2 + 1 );
                            }
                            else
                            {
                                item = item.substring( 0, p2 );
                            }
                        }
                        if( item.length() <= 0 )
                        {
                            continue;
                        }
                        //创建项目
                        ChmChapterItem result = new ChmChapterItem( item, entry.name, entry.isFile() );
                        dest.add( result );
                    }
                }
            }
        }


        // Directory entries under currentDir are added using their displayName. Unlike the file
        // pass, no depth filtering is applied.
        for( int i = 0; i < folderEntries.size() && !cancelled; ++i )
        {
            ChmEntry entry = folderEntries.get( i );

            if( entry != null && entry.name != null )
            {
                int epos = entry.name.indexOf( currentDir );
                if( epos >= 0 )
                {
                    if( epos <= 1  && ( epos != 1 || entry.name.charAt( 0 ) == '/' ) )
                    {
                        if( entry.isDirectory() )
                        {
                            ChmChapterItem chapter = new ChmChapterItem( entry.displayName(), entry.name, false );
                            dest.add( chapter );
                        }
                    }
                }
            }
        }

        return dest.size();
    }

    /**
     * Closes any previous file, reopens chmPath read-only and parses everything needed for
     * extraction. Returns false if any header, reset-table or control-data parse fails, leaving
     * opened false, and throws on I/O errors. open must have run first, because the lists and
     * header objects it creates are used here.
     */
    public boolean load(boolean writeData) throws java.io.FileNotFoundException, java.io.IOException, java.io.UnsupportedEncodingException
    {
        // Close previous file, if open
        close();

        chmFile = new java.io.RandomAccessFile( chmPath, "r" );
        if( !versionHeader.parse( chmFile ) )
            return false;

        // Read header section 0
        chmFile.seek( versionHeader.itspOffset );
        if( !itspHeader.parse( chmFile ) )
            return false;

        e8.PmglHeader pmglHeader = new e8.PmglHeader();
        // Read file listing
        byte[] ui_array = new byte[4];
        // Each directory chunk is itspHeader.totalSize bytes, since non-PMGL chunks skip totalSize
        // - 4 after the signature. For a PMGL chunk, the 4-byte signature and this read cover
        // totalSize - 16 bytes, so pmglHeader.parse must consume exactly the other 16 for the next
        // chunk to stay aligned.
        int listChunkLen = itspHeader.totalSize - 20;
        byte[] listChunk = new byte[listChunkLen];
        for( int i = 0; i < itspHeader.sectionCount && !cancelled; ++i)
        {
            chmFile.read( ui_array, 0, 4 );

            if (ui_array[0] != 'P' || ui_array[1] != 'M' || ui_array[2] != 'G' || ui_array[3] != 'L' )
            {
                // We don't support PMGI files yet
                chmFile.skipBytes( itspHeader.totalSize - 4 );
                continue;
            }

            // Read PMGL header section
            if( !pmglHeader.parse( chmFile ) )
                return false;

            chmFile.read( listChunk, 0, listChunkLen );
            int offset = 0;

            // Read all entries in current file list block
            while( !cancelled && offset < itspHeader.totalSize - pmglHeader.dataLength - 20)
            {
                ChmEntry entry = new ChmEntry();

                // parse returns the offset of the next entry. The loop ends only when this offset
                // advances past the bound or cancel is called.
                offset = entry.parse( listChunk, offset, versionHeader.outputDir );

                // The four internal entries go into neither list. If a name repeats, the later
                // entry replaces the earlier one.
                if( entry.name.equals( SPAN_INFO_PATH ) )
                {
                    spanInfoEntry = entry;
                } else if (entry.name.equals( RESET_TABLE_PATH ) )
                {
                    resetTableEntry = entry;
                } else if (entry.name.equals( CONTENT_PATH ) )
                {
                    contentEntry = entry;
                } else if( entry.name.equals( CONTROL_DATA_PATH ) )
                {
                    controlDataEntry = entry;
                } else if (entry.isDirectory() )
                {
                    folderEntries.add( entry );
                }
                else
                {
                    if (entry.isRoot() )
                    {
                        indexEntry = entry;
                    }
                    fileEntries.add(entry);
                }
                // With writeData set, each file entry's parent directory under basePath is created
                // ahead of extraction, but only when isUnderBase accepts it.
                if (writeData && entry.isFile())
                {
                    java.io.File f = new java.io.File(basePath + entry.name).getParentFile();
                    if (!f.exists() && isUnderBase(f.getPath()))
                    {
                        f.mkdirs();
                    }
                }
            }
        }

        String buff = readTitle();
        if( buff == null )
        {
            title = buff;
        } else
        {
            title = buff.trim();
        }

        // Read reset table
        chmFile.seek( versionHeader.dataOffset + resetTableEntry.offset );
        // The reset table and control data are located through their entries relative to
        // dataOffset. Both entries must have appeared in the listing, or the offset lookups throw
        // NullPointerException.
        if (!resetTable.parse( chmFile, resetTableEntry.length ) ) {
            return false;
        }

        // Read control data
        chmFile.seek( versionHeader.dataOffset + controlDataEntry.offset );
        if( !lzxcHeader.parse( chmFile ) )
            return false;

        // The decoder is initialized only after the control data parses. opened becomes true only
        // when every step has succeeded.
        decoder.init( lzxcHeader.getDirectory() );

        opened = true;
        return true;
    }

    /**
     * Copies buffer[offset .. offset+length-1] to output, toggling inAttributeValue at each double
     * quote. While that flag is true, it writes a newline after each '>' that is not followed by
     * CR or LF. Returns whether the last byte is '>', or prevAfterBracket unchanged when length is
     * 0 or less. Example, starting with the flag true: in <a href="x">, the two quotes turn it
     * false and then true again, so a newline follows the final '>'.
     */
    public boolean writeFiltered(java.io.OutputStream output, byte[] buffer, int offset,
                                         int length, boolean prevAfterBracket) throws IOException
    {
        boolean lastCharWritten = true;

        if (length <= 0)
        {
            return prevAfterBracket;
        }

        // Check if the first written character is a new line char
        if (prevAfterBracket && inAttributeValue)
        {
            // When the previous slice ended in '>', a newline is written first unless the byte at
            // offset + 1 is CR or LF.
            if (buffer[offset + 1] != '\r' && buffer[offset + 1] != '\n')
            {
                output.write('\n');
            }
        }

        int fromPos = offset;
        int end = offset + length - 1;

        for (int i = offset; i < end - 1; ++i)
        {
            if (buffer[i] == '"')
            {
                inAttributeValue = !inAttributeValue;
            }
            else
            {
                if (inAttributeValue && buffer[i] == '>')
                {
                    // the char following > shouldn't be a new line
                    if (buffer[i + 1] != '\r' && buffer[i + 1] != '\n')
                    {
                        // Writes the pending run up to and including '>', then the newline.
                        // fromPos then moves past the '>' so no byte is written twice.
                        output.write(buffer, fromPos, i - fromPos + 1);
                        output.write('\n');

                        fromPos = i + 1;
                    }
                }
            }
        }

        // Writes whatever remains after the last inserted newline.
        if (fromPos <= end)
            output.write(buffer, fromPos, end - fromPos + 1);

        if (buffer[end] == '"')
        {
            inAttributeValue = !inAttributeValue;
        }

        // The result tells the next call on this entry whether to open with a newline.
        if (buffer[end] == '>')
        {
            lastCharWritten = true;
        }
            else
        {
            lastCharWritten = false;
        }
        return lastCharWritten;
    }

    /**
     * Computes a block's compressed length from consecutive reset-table offsets; the final block
     * runs to the end of the content entry. With offsets [0, 12000, 25000] and content length
     * 30000, block 1 is 13000 bytes and block 2 is 5000. The block is then read into chunkBuffer
     * from dataOffset + contentEntry.offset + its offset.
     */
    public void loadBlock(int index)
    {
        long blockLength = 0;

        if (index < resetTable.segmentOffsets.length - 1)
        {
            blockLength = resetTable.segmentOffsets[index + 1] - resetTable.segmentOffsets[index];
        }
        else
        {
            blockLength = contentEntry.length - resetTable.segmentOffsets[index];
        }

        // Allocate buffer for compressed block
        if (chunkBuffer == null || chunkBuffer.length < blockLength) {
            chunkBuffer = new byte[(int)blockLength];
        }

        // Load compressed block into memory
        try
        {
            chmFile.seek(versionHeader.dataOffset + contentEntry.offset + resetTable.segmentOffsets[index]);
            int n = chmFile.read(chunkBuffer, 0, (int)blockLength);
            // Zeroes everything past the bytes just read, which also clears tail bytes left from a
            // longer earlier block. For example, a 5000-byte read into a 13000-byte buffer zeroes
            // bytes 5000 to 12999.
            if (n > 0 && n < chunkBuffer.length) {
                java.util.Arrays.fill(chunkBuffer, n, chunkBuffer.length, (byte)0);
            }
        }
        catch (java.io.IOException ignored)
        {
        }
    }


    /**
     * Writes the entry unfiltered, delegating to writeEntry.
     */
    public boolean writeEntryTo(java.io.OutputStream out, ChmEntry entry) throws IOException {
        return writeEntry(out, entry);
    }

    /**
     * Same as extractFile, but searches folder entries, so it returns false when only a file entry
     * matches.
     */
    public boolean extractFolderFile(String filePath, long fileSize, String base/* = null*/) throws IOException {
        boolean result = false;

        for (int i = 0; i < folderEntries.size(); i++)
        {
            ChmEntry entry = folderEntries.get(i);

            // If it begins with the filePath, write it to output stream
            int pos = entry.name.indexOf(filePath);
            if (pos == 0 || (pos == 1 && entry.name.charAt(0) == '/'))
            {
                if (fileSize == entry.length) {
                    // File already exists
                    result = true;
                    break;
                }

                if (base == null){
                    base = resolvePath(entry.name);
                    if (!isUnderBase(base))
                    {
                        break;
                    }
                }

                java.io.File path = new java.io.File(ChmUtils.parentDir(base));

                if (!path.exists())
                {
                    path.mkdirs();
                }

                java.io.FileOutputStream fileStream = new java.io.FileOutputStream(base);
                result = writeEntry(new java.io.BufferedOutputStream(fileStream), entry);
                fileStream.close();
                break;
            }
        }
        return result;
    }

    /**
     * Writes indexEntry through writeEntryChunks, so the output is filtered. The target is base,
     * or the entry's resolved path when base is null. Unlike extractFile, any existing file at the
     * target counts as done and returns true. Returns false when there is no index, when the
     * resolved path leaves basePath, or when the directory cannot be created.
     */
    public boolean extractIndex(String base/* = null*/) throws IOException {
        if (indexEntry == null)
        {
            return false;
        }

        if (base == null) {
            base = resolvePath(indexEntry.name);
            if (!isUnderBase(base))
            {
                return false;
            }
        }

        java.io.File indexFile = new java.io.File(base);
        if (indexFile.exists())
        {
            return true;
        }

        java.io.File path = new java.io.File(ChmUtils.parentDir(base));

        if (!path.exists())
        {
            path.mkdirs();
        }

        // The result of mkdirs is not used, so the directory's existence is checked again here.
        if (!path.exists())
        {
            return false;
        }

        java.io.FileOutputStream fileStream = new java.io.FileOutputStream(base);
        boolean result = writeEntryChunks(new java.io.BufferedOutputStream(fileStream), indexEntry);
        fileStream.close();

        return result;
    }

    /**
     * An entry matches when its name occurs anywhere in path, and the first match in list order
     * wins. For example, an earlier entry "/index.htm" matches the path "/docs/index.htm". Folder
     * entries are tried after file entries and without the isValid check.
     */
    public boolean writeFile(java.io.OutputStream out, String path) throws IOException {
        for (int i = 0; i < fileEntries.size(); i++)
        {
            ChmEntry entry = fileEntries.get(i);
            if (entry.isValid() && -1 != path.indexOf(entry.name))
            {
                return writeEntry(out, entry);
            }
        }

        for (int i = 0; i < folderEntries.size(); i++)
        {
            ChmEntry entry = folderEntries.get(i);
            if (-1 != path.indexOf(entry.name))
            {
                return writeEntry(out, entry);
            }
        }

        // Reached only when no entry name occurs in path; the path is logged and false is
        // returned.
        e8.ErrorLogger.instance().log(1, "Chm", "getFile", "Not found file path:" + path);

        return false;
    }
}
