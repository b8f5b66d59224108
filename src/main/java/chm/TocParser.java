/*
 * Parses an HTML table-of-contents file line by line, recognising list and item tags with
 * whole-line regular expressions. loadToc runs first and indexes every list block into per-depth
 * TocNode lists holding the lines where it opens and closes. loadChapters and loadChaptersMerged
 * then re-read the file from one node's start line. They turn each item into a ChapterEntry and
 * collapse each nested list into a directory mark on the item before it. parseTocFile instead does
 * a single flat pass that records each entry's depth. Every load method refills the one shared
 * chapters list, which getChapters returns.
 */
package chm;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class TocParser
{
	/**
	 * CHM TOC file structure parser
	 */
	
	private static final int bufferSize = 2048;
	
	// types
	private static final int typeNone = 0x000;
	private static final int typeFolder = 0x001;
	private static final int typeFile = 0x002;
	private static final int typeBook = 0x003;
	private static final int typeLink = 0x004;
	private static final int typeOther = 0x005;
	
	// flags
	private static final int flagInList = 0x00001; // parser is inside of the list
	private static final int flagInItem = 0x00010; // parser is inside of the item 
	// list item consists of flagInList and flagInItem
	private static final int flagNoIndent = 0x00100;
	private static final int flagPage = 0x01000;
	
	/**
	 * Both bits are set only between an item tag and the next closing list tag inside a list;
	 * parseTocFile creates entries and parses attributes only in that state.
	 */
	private static final int flagListItem = flagInList | flagInItem; // in list item
	private static final int flagListMask = flagListItem | flagPage;
	
	/**
	 * matches() must cover the whole line, so the surrounding .* lets the tag sit anywhere in it,
	 * and only one kind of tag per line is seen.
	 */
	private static final Pattern ulPattern = Pattern.compile(".*<\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);
	/**
	 * The slash is optional, but the opening pattern is tested first, so this branch only sees
	 * lines without an opening tag.
	 */
	private static final Pattern ulEndPattern = Pattern.compile(".*<\\/?\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);
	private static final Pattern liPattern = Pattern.compile(".*<\\s*LI\\s*>.*", Pattern.CASE_INSENSITIVE);
	
	public int lineCount;
	/**
	 * Charset name for the later re-reads; loadToc itself reads with FileReader's default charset,
	 * since it only counts lines.
	 */
	String encoding;
	
	public void cancel()
	{
		cancelled = true;
	}
	/**
	 * levels.get(d) lists every list block at nesting depth d in file order; a node's position
	 * here is the nodeIdx the chapter loaders take.
	 */
	ArrayList<ArrayList<TocNode>> levels = new ArrayList<ArrayList<TocNode>>(8);
	ArrayList<TocNode> currentLevel;
	ArrayList<ChapterItem> chapters = new ArrayList<ChapterItem>(8);
	String filePath; //.hhc file path
	/**
	 * Checked between lines by every loop. Each load method resets it to false on entry, so only a
	 * cancel() during a call stops it.
	 */
	boolean cancelled;
	
	public boolean loadToc(String filePath, String encoding)
	{
		if (null == filePath) return false;
		this.encoding = encoding;
		
		cancelled = false;
		
		this.filePath = filePath;
		levels.clear();
		
		try
		{
			FileReader fr = new FileReader(filePath);
			BufferedReader br = new BufferedReader(fr);
			
			int lineNumber = 0;
			int level = 0;
						
			Matcher ulMatcher = ulPattern.matcher("");
			Matcher ulEndMatcher = ulEndPattern.matcher("");
			Matcher liMatcher = liPattern.matcher("");
			int siblingIndex = -1;
			TocNode node;
			ArrayList<TocNode> curLevel;
			String line;
			while (!cancelled)
			{
				line = br.readLine();
				if (null == line) break;
				
				++lineNumber;
				
				ulMatcher.reset(line);
				ulEndMatcher.reset(line);
				liMatcher.reset(line);
				
				if (ulMatcher.matches())
				{
					// Index of the most recent node one depth up, which is the list that encloses
					// this one, or -1 at the top.
					int parentIndex = (level > 0 ? levels.get(level-1).size()-1 : -1);
					// End line stays 0 until a matching closing tag is seen. siblingIndex is the
					// index of the parent list's item that owns this list: after
					// <UL><LI>a<LI>b<UL> it is 1.
					node = new TocNode(lineNumber, 0, parentIndex, siblingIndex);
					
					if (levels.size() <= level)
					{
						curLevel = new ArrayList<TocNode>();
						levels.add(curLevel);
					}
					else
					{
						curLevel = levels.get(level);
					}
					curLevel.add(node);
				
					// increment level
					++level; 
					// Items of the new list are counted from zero.
					siblingIndex = -1;
				}
				else if (ulEndMatcher.matches())
				{
					curLevel = null;
					if (level > 0) curLevel = levels.get(--level); 
					
					if (null != curLevel) 
					{
						node = curLevel.get(curLevel.size()-1);
						if (null != node) 
						{
							node.endLine = lineNumber;
							// Restores the parent list's item counter saved when this list opened,
							// so counting of its items resumes.
							siblingIndex = node.siblingIndex;
							continue;
						}
					}
					// a closing tag without an open list ends the scan
					break;
				}
				else if (liMatcher.matches())
				{
					++siblingIndex;
				}
			} 
			
			br.close();
		}
		catch (IOException e)
		{
			// An I/O failure returns false, while a scan stopped by cancel or by a stray closing
			// tag still returns true.
			return false;
		}
		catch (PatternSyntaxException pse)
		{
		}
		
		return true;
	}
	
	/**
	 * Requires loadToc to have built the levels; an out-of-range levelIdx or nodeIdx makes
	 * ArrayList.get throw.
	 */
	public ArrayList<ChapterItem> loadChapters(int levelIdx, int nodeIdx)
	{
		ArrayList<TocNode> curLevel = levels.get(levelIdx);
		ArrayList<TocNode> nextLevel;
		if (levelIdx < levels.size()-1)
		{
			nextLevel = levels.get(levelIdx + 1);
		}
		else
		{
			nextLevel = null;
		}
		
		final TocNode node = curLevel.get(nodeIdx);
		
		
		
		chapters.clear();
		if (levelIdx != 0)
		{
			// Below the top depth, the list starts with a ".." parent-link entry.
			ChapterEntry entry = new ChapterEntry("..", "..", node.level);
			chapters.add(entry);
		}
		
		ChapterEntry curChapter = null;
		TocNode subNode = null;
		int subNodeIdx = 0;
		
		cancelled = false;
		
		if (null != nextLevel) 
 		{
			for (int i = 0; i < nextLevel.size() && !cancelled; ++i)
			{
				subNode = nextLevel.get(i);
				// Picks the first list one depth deeper that opens after this node; if none does,
				// subNode is left on an earlier list whose start line is never reached again.
				if (subNode.startLine > node.startLine)
				{
					subNodeIdx = i;
					break;
				}
			}
 		}

		if (cancelled) return chapters;
		
		try
		{
			InputStreamReader fr = new InputStreamReader(new FileInputStream(filePath), encoding);
			BufferedReader br = new BufferedReader(fr);
		
			
			for (int i = 1; i <= node.startLine && !cancelled; ++i)
			{
				br.readLine();
			}
			
			int lineNumber = node.startLine;
			
			String line;
			
			Matcher liMatcher = liPattern.matcher("");
			while (!cancelled)
			{
				line = br.readLine();
				if (null == line) break;
				
				++lineNumber;
				// An end line of 0 means the closing tag was never found, so reading runs to end
				// of file.
				if (lineNumber > node.endLine && node.endLine != 0) 
					break;
				
				liMatcher.reset(line);
				
				// insert folder
				if (null != subNode && lineNumber == subNode.startLine)
				{
					// skip the folder
					for (int i = subNode.startLine; i <= subNode.endLine-1 && !cancelled; ++i)
					{
						line = br.readLine();
					}
					lineNumber = subNode.endLine;
					ChapterEntry lastChapter = (ChapterEntry) chapters.get(chapters.size()-1);
					{
						// The item just before a nested list owns it. depth is that list's index
						// in the next depth, usable as nodeIdx with levelIdx + 1.
						lastChapter.directory = true;
						lastChapter.depth = subNodeIdx;
						
						++subNodeIdx;
						subNode = (nextLevel.size() > subNodeIdx ? nextLevel.get(subNodeIdx) : null);
					}
					continue;
				}
				// insert item
				if (liMatcher.matches())
				{
					curChapter = new ChapterEntry();
					chapters.add(curChapter);
					continue;
				}
				else if (null != curChapter)
				{
					// A line such as <param name="Local" value="a.htm"> splits into three parts,
					// and the text between the first and last quote of the third is the value. A
					// value holding '=' gives more parts and is skipped.
					String[] tokens = line.split("=");
					if (tokens.length == 3)
					{
						int st = tokens[2].indexOf('"');
						int ed = tokens[2].lastIndexOf('"');
						// take the non-empty value between the first and the last quote
						if (st != -1 && ed != -1 && ed > st + 1)
						{
							String strTokens = tokens[2].substring(st+1, ed);
							// The match on "Name" and "Local" is case-sensitive here, unlike
							// parseAttribute.
							if (tokens[1].indexOf("Name") != -1)
							{
								curChapter.mName = strTokens;
							}
							else if (tokens[1].indexOf("Local") != -1)
							{
								curChapter.path = strTokens;
							}
						}
					}
				}
			}
			
			br.close();
		}
		catch (IOException e)
		{
		}
					
		return chapters;
	}
	
	/**
	 * Like loadChapters, but appends in file order the items of every node at this depth with the
	 * same siblingIndex and level, starting from the earliest one.
	 */
	public ArrayList<ChapterItem> loadChaptersMerged(int levelIdx, int nodeIdx)
	{
		ArrayList<TocNode> curLevel = levels.get(levelIdx);
		ArrayList<TocNode> nextLevel;
		if (levelIdx < levels.size()-1)
		{
			nextLevel = levels.get(levelIdx + 1);
		}
		else
		{
			nextLevel = null;
		}
		
		TocNode node = curLevel.get(nodeIdx);
		final int level = node.level;
		final int siblingIndex = node.siblingIndex;
		
		// get the first sibling node
		for (int idx = 0; idx < nodeIdx; ++idx)
		{
			TocNode n = curLevel.get(idx);
			if (n.level == level && n.siblingIndex == node.siblingIndex)
			{
				nodeIdx = idx;
				node = n;
				break;
			}
		}
		
		chapters.clear();
		if (levelIdx != 0)
		{
			ChapterEntry entry = new ChapterEntry("..", "..", node.level);
			chapters.add(entry);
		}
		
		ChapterEntry curChapter = null;
		TocNode subNode = null;
		int subNodeIdx = 0;
		
		cancelled = false;
		
		if (null != nextLevel) 
 		{
			for (int i = 0; i < nextLevel.size() && !cancelled; ++i)
			{
				subNode = nextLevel.get(i);
				if (subNode.startLine > node.startLine)
				{
					subNodeIdx = i;
					break;
				}
			}
 		}
		
		
		if (cancelled) return chapters;
		
		try
		{
			InputStreamReader fr = new InputStreamReader(new FileInputStream(filePath), encoding);
			BufferedReader br = new BufferedReader(fr);
		
			for (int i = 1; i <= node.startLine && !cancelled; ++i)
			{
				br.readLine();
			}
			
			String line;
			Matcher liMatcher = liPattern.matcher("");
			int lineNumber = node.startLine;
			// The reader is never rewound: lineNumber carries on across merged nodes, which works
			// because each later node lies further down the file.
			int endLine = node.endLine;
			
			while (nodeIdx < curLevel.size() && !cancelled)
			{
				// merge nodes until node at same level be met
				if (node.endLine == 0) node.endLine = Integer.MAX_VALUE;
				
				while (!cancelled)
				{
					line = br.readLine();
					if (null == line) break;
					
					++lineNumber;
					if (lineNumber > node.endLine)
						break;
					
					// A line under three characters can't hold a list or item tag, so it is
					// skipped before any matching.
					if (line.length() < 3) continue;
					
					liMatcher.reset(line);
					
					// insert folder
					if (null != subNode && lineNumber == subNode.startLine)
					{
						// skip folder's contents
						for (int i = subNode.startLine; i <= subNode.endLine-1 && !cancelled; ++i)
						{
							line = br.readLine();
						}
						lineNumber = subNode.endLine;
						ChapterEntry lastChapter = (ChapterEntry) chapters.get(chapters.size()-1);
						// Only the first nested list after an item sets its depth; later lists
						// under the same item are skipped but keep that depth.
						if (!lastChapter.directory)
						{
							lastChapter.directory = true;
							lastChapter.depth = subNodeIdx;
						}
						
						++subNodeIdx;
						subNode = (nextLevel.size() > subNodeIdx ? nextLevel.get(subNodeIdx) : null);
						continue;
					}
					// insert item
					if (liMatcher.matches())
					{
						curChapter = new ChapterEntry();
						chapters.add(curChapter);
						continue;
					}
					else if (null != curChapter)
					{
						parseAttribute(curChapter, line);
					}
				} //while
				
				// load next node if needed
				do
				{
					// Skips to the next node with the same siblingIndex and level. Running off the
					// end leaves nodeIdx at size, which ends the outer loop.
					if (++nodeIdx >= curLevel.size() || cancelled) break;
					node = curLevel.get(nodeIdx);
				} 
				while (node.siblingIndex != siblingIndex || node.level != level);
			}
				
			br.close();
		}
		catch (IOException e)
		{
		}
					
		return chapters;
	}
	
	/**
	 * Single pass with no node index: clears levels and chapters and returns every item with its
	 * nesting depth in mLevel.
	 */
	public ArrayList<ChapterItem> parseTocFile(String filePath, String encoding)
	{
		if (null == filePath) return null;
		
		this.encoding = encoding;
		
		cancelled = false;
		
		this.filePath = filePath;
		levels.clear();
		
		try
		{
			chapters.clear();
			InputStreamReader fr = new InputStreamReader(new FileInputStream(this.filePath), this.encoding);
			BufferedReader br = new BufferedReader(fr);
			
			int state = 0;
			int level = 0;
			
			String line; // buffer for a line
			ChapterEntry entry = null;
			
			Matcher ulMatcher = ulPattern.matcher("");
			Matcher ulEndMatcher = ulEndPattern.matcher("");
			Matcher liMatcher = liPattern.matcher("");
			
			while (!cancelled)
			{
				line = br.readLine();
				if (null == line) 
					break;
				
				
				ulMatcher.reset(line);
				ulEndMatcher.reset(line);
				liMatcher.reset(line);
				
				//  UL starts
				if (ulMatcher.matches())
				{
					// The first opening tag only enters list state; each further nested tag adds
					// one depth.
					if ((state & flagInList) == flagInList) ++level;
					
					// For <UL><LI>A<UL>, A was recorded at depth 0 and the level is now 1, so A
					// becomes a directory.
					if (null != entry && entry.mLevel < level) entry.directory = true;
					
					state |= flagInList;
				}
				// UL ends
				else if (ulEndMatcher.matches())
				{
					// Only the outermost closing tag leaves list state. Clearing the item bit
					// stops attribute parsing until the next item tag.
					if (level < 1) state &= ~(flagInList);
					state &= ~(flagInItem);
					if (level > 0) --level;
				}
				// item starts
				else if (liMatcher.matches())
				{
					state |= flagInItem;
					// An item tag outside any list sets the item bit but creates no entry.
					if ((state & flagListItem) == flagListItem)
					{
						entry = new ChapterEntry();
						entry.mLevel = level;
						chapters.add(entry);
					}
				}
				// inside an item
				else if ((state & flagListItem) == flagListItem)
				{
					parseAttribute(entry, line);
				}
			}
			br.close();
		}
		catch (IOException e)
		{
		}
		catch (PatternSyntaxException pse)
		{
		}
		
		return chapters;
	}
	
	/**
	 * Reads the first quoted string after the first '=' as the parameter name, lowercased, and the
	 * first quoted string after the next '=' as its value. It returns without change if any quote
	 * or '=' is missing. <param name="Local" value="a.htm"> sets item.path to a.htm.
	 */
	protected void parseAttribute(ChapterEntry item, String line)
	{
		int begin = line.indexOf('=');
		if (-1 == begin) return;
		int end;
		begin = line.indexOf('"', ++begin);
		if (-1 == begin) return;
		end = line.indexOf('"', ++begin);
		if (-1 == end) return;
		String paramName = line.substring(begin, end).toLowerCase();
		
		begin = line.indexOf('=', ++end);
		if (-1 == begin) return;
		begin = line.indexOf('"', ++begin);
		if (-1 == begin) return;
		end = line.indexOf('"', ++begin);
		if (-1 == end)  return;
		
		String paramValue = line.substring(begin, end);
		if (paramName.equals("name"))
		{
			item.mName = paramValue;
		}
		else if (paramName.equals("local"))
		{
			item.path = paramValue;
		}
	}
	
	/**
	 * Returns the internal list, which the next load call clears and refills.
	 */
	public final ArrayList<ChapterItem> getChapters()
	{
		return chapters;
	}
	
	public final ChapterItem getChapter(int idx)
	{
		// Returns null for an out-of-range index instead of throwing.
		if (idx < 0 || idx >= chapters.size()) return null;
		
		return chapters.get(idx);
	}
	
	/**
	 * One list block: the lines of its opening and closing tags, with endLine 0 while unclosed.
	 * parentIndex is the enclosing node's index one depth up, and siblingIndex is the index of the
	 * parent item that owns the block.
	 */
	public final class TocNode
	{
		int startLine;
		int endLine;
		int parentIndex;
		int siblingIndex;
		int level;

		public TocNode()
		{
		}
		
		/**
		 * Leaves level at 0.
		 */
		public TocNode(int start, int end, int parent, int sibling)
		{
			startLine = start;
			endLine = end;
			parentIndex = parent;
			siblingIndex = sibling;
		}
	}
}
