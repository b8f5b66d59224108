/*
 * Indexes an HTML table of contents by its nested UL lists, then reads the entries of one list on
 * demand. parse records every UL as a Section in levels, grouped by nesting depth and kept in file
 * order, with its line span and links to its enclosing list. readEntries and readEntriesFrom
 * rescan the file from a section's start line, turning each LI into a TocEntry and skipping nested
 * lists while marking the entry that owns them. Both refill the shared entries list that
 * getEntries and getEntry expose. parse must run first, because the readers rely on levels,
 * filePath and encoding.
 */
package e8;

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
	public static final int TYPE_NONE = 0;
	public static final int TYPE_BOOK = 1;
	public static final int TYPE_FOLDER = 2;
	public static final int TYPE_PAGE = 3;
	public static final int TYPE_LINK = 4;
	public static final int TYPE_OTHER = 5;
	public static final int BUFFER_SIZE = 2048;
	
	/**
	 * Each pattern must match the whole line, so the leading and trailing .* let a tag sit
	 * anywhere in it; tag names match in any case and may have spaces inside the brackets.
	 */
	public static final Pattern ulOpenPattern = Pattern.compile(".*<\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);
	/**
	 * Matches opening and closing UL tags alike; parse tests ulOpenPattern first, so only a
	 * closing tag reaches that branch.
	 */
	public static final Pattern ulTagPattern = Pattern.compile(".*</?\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);
	public static final Pattern liTagPattern = Pattern.compile(".*<\\s*LI\\s*>.*", Pattern.CASE_INSENSITIVE);
	
	/**
	 * levels.get(d) lists every UL opened at depth d in file order; Section.parentIndex and
	 * TocEntry.childrenIndex are indexes into these lists.
	 */
	public ArrayList<ArrayList<Section>> levels = new ArrayList<ArrayList<Section>>(8);
	
	/**
	 * Cleared and refilled by each readEntries or readEntriesFrom call, so a list returned earlier
	 * is the same object and changes with it.
	 */
	public ArrayList<TocEntry> entries = new ArrayList<TocEntry>(8);
	
	public String filePath;
	public String encoding;
	
	public int count;
	
	/**
	 * Polled by the scanning loops, which stop early and keep what they have gathered; parse
	 * clears it at the start and the readers clear it before scanning.
	 */
	public boolean cancelled;

	
	/**
	 * Builds levels in one pass, with level as the current nesting depth and subIndex as the
	 * zero-based index of the last LI seen in the current list (-1 before any). Returns false only
	 * for a null filePath or an IOException; levels is cleared first, so an IOException leaves it
	 * partly built.
	 */
	public boolean parse(String filePath, String encoding)
	{
		if (filePath == null)
			return false;
		
		this.encoding = encoding;
		cancelled = false;
		this.filePath = filePath;
		levels.clear();

		ArrayList<Section> levelSections;
		Section newSection;
		String line;
		int level = 0;
		int subIndex = -1;
		int parentIndex;
		
		try
		{
			FileReader reader = new FileReader(filePath);
			BufferedReader r = new BufferedReader(reader);
			Matcher ulOpenMatcher = ulOpenPattern.matcher("");
			Matcher ulTagMatcher = ulTagPattern.matcher("");
			Matcher liMatcher = liTagPattern.matcher("");
			int lineCount = 0;
			
			while (!cancelled)
			{
				line = r.readLine();
				if (line == null)
					break;

				// Line numbers start at 1 and are what Section start and end lines store.
				lineCount++;
				
				ulOpenMatcher.reset(line);
				ulTagMatcher.reset(line);
				liMatcher.reset(line);
				
				// Only one tag per line is acted on, tested as opening UL, then closing UL, then
				// LI, so a line such as <UL><LI> counts only as an opening.
				if (ulOpenMatcher.matches())
				{
					// The enclosing section is the one opened most recently one level up, i.e. the
					// last entry of levels.get(level - 1).
					if (level > 0)
						parentIndex = levels.get(level - 1).size() - 1;
					else
						parentIndex = -1;
					
					// endLine stays 0 until the matching close tag; subIndex records which LI of
					// the enclosing list this UL follows.
					newSection = new Section(lineCount, 0, parentIndex, subIndex);

					ArrayList<Section> section = null;
					
					// Depth grows by one per UL, so a depth reached for the first time gets its
					// list appended exactly at index level.
					if (levels.size() <= level)
					{
						section = new ArrayList<Section>();
						levels.add(section);
					}
					else
						section = levels.get(level);
					
					section.add(newSection);
					
					// Counting starts again for the nested list.
					subIndex = -1;
					level++;
				}
				else if (ulTagMatcher.matches())
				{
					// A close pairs with the last section opened at the depth being left, which is
					// the innermost one still open.
					level--;
					
					levelSections  = levels.get(level);
					
					if (levelSections != null)
					{
						Section e = levelSections.get(levelSections.size() - 1);
						if (e != null)
						{
							e.endLine = lineCount;
							// Restores the enclosing list's LI count saved when the section
							// opened; e.g. after LI 0 and LI 1 a UL opens with subIndex 1, and
							// after its close the next LI becomes 2.
							subIndex = e.subIndex;
							continue;
						}
					}
					
					break;
				}
				else if (liMatcher.matches())
				{
					subIndex++;
				}				
			}

			r.close();
		}
		catch (IOException e)
		{
			return false;
		}
		catch (PatternSyntaxException e)
		{
			return true;
		}
		
		return true;
	}
	
	
	public void reset()
	{
		cancelled = false;
	}
	
	
	/**
	 * Lists the entries of section index at depth level, reading only lines inside its span;
	 * nested lists are left out except as a child marker on the entry before them. Returns the
	 * shared entries list, and an IOException ends reading with what was collected.
	 */
	public ArrayList<TocEntry> readEntries(int level, int index)
	{
		ArrayList<Section> levelSections = levels.get(level);
		ArrayList<Section> nextSections = null;
		Section nextSection = null;
		Section section = null;
		TocEntry bookEntry;
		TocEntry lastEntry;

		int nextSectionIndex = 0;
		
		if (level < levels.size()-1)
			nextSections = levels.get(level + 1);

		section = levelSections.get(index);
		
		entries.clear();
		
		// below the top level the list starts with a link back to the parent
		if (level != 0)
		{
			// The '..' entry is built with parentIndex, the enclosing section's index one level
			// up.
			bookEntry = new TocEntry("..", "..", section.parentIndex);
			
			entries.add(bookEntry);
		}
		
		cancelled = false;

		// find the first nested list that starts after this section
		if (nextSections != null)
		{
			// If no nested list starts later, the loop ends with nextSection on the last one,
			// whose startLine is not after this section's start and so never equals a line read
			// below.
			while (nextSectionIndex < nextSections.size())
			{
				if (cancelled)
					break;
				nextSection = nextSections.get(nextSectionIndex);
				if (nextSection.startLine > section.startLine)
					break;
				nextSectionIndex++;
			}
		}

		if (cancelled)
			return entries;
		
		try
		{
			InputStreamReader reader = new InputStreamReader(new FileInputStream(filePath), encoding);
			BufferedReader r = new BufferedReader(reader);
			String line;
			String points[];
			int lineCount = 0;
			int valuePos1;
			int valuePos2;
			int currentLineNo;
			Matcher liMatcher = liTagPattern.matcher("");
			
			do
			{
				lineCount++;
				
				if ((lineCount > section.startLine) || cancelled)
					break;
				
				r.readLine();
			}
			while (true);

			currentLineNo = section.startLine;
			bookEntry = null;
			
			while (!cancelled)
			{
				line = r.readLine();
				if (line == null)
					break;
				
				currentLineNo++;
				
				// An endLine of 0 marks a list never closed, which is read to the end of the file.
				if ((currentLineNo > section.endLine) && (section.endLine != 0))
					break;
				
				liMatcher.reset(line);
				
				if ((nextSection != null) && (currentLineNo == nextSection.startLine))
				{
					// skip the nested list and mark the last entry as having children
					for (int i = nextSection.startLine; i <= nextSection.endLine-1; i++)
					{
						if (cancelled)
							break;
						r.readLine();
					}
					
					currentLineNo = nextSection.endLine;
					
					lastEntry = entries.get(entries.size() - 1);
					lastEntry.hasChildren = true;
					// childrenIndex is the nested section's index in levels.get(level + 1), so it
					// can be passed as index for that level.
					lastEntry.childrenIndex = nextSectionIndex;
					
					nextSectionIndex++;
					if (nextSections.size() > nextSectionIndex)
						nextSection = nextSections.get(nextSectionIndex);
					else
						nextSection = null;
				}
				else if (liMatcher.matches())
				{
					bookEntry = new TocEntry();
					entries.add(bookEntry);
				}
				else if (bookEntry != null)
				{
					// Expects one attribute pair such as <param name="Name" value="Intro">, which
					// splits into three parts; the value is the text between the first and last
					// quote of the third part, here Intro, and the field it fills depends on
					// whether the second part contains Name or Local.
					points = line.split("=");
					if (points.length != 3)
						continue;
					
					valuePos1 = points[2].indexOf('"');
					valuePos2 = points[2].lastIndexOf('"');
					
					// The pre-increment steps past the opening quote, so an empty value between
					// two adjacent quotes is skipped.
					if ((valuePos1 != -1) && (valuePos2 != -1) && (valuePos2 > ++valuePos1))
					{
						line = points[2].substring(valuePos1, valuePos2);
						
						if (points[1].indexOf("Name") != -1)
							bookEntry.name = line;
						else if (points[1].indexOf("Local") != -1)
							bookEntry.local = line;
					}
				}
			}
			
			r.close();
		}
		catch (IOException e)
		{
			
		}
		
		return entries;
	}
	
	
	/**
	 * Works like readEntries but gathers, into one list and in file order, the entries of every
	 * section at this depth that shares the given section's parentIndex and subIndex.
	 */
	public ArrayList<TocEntry> readEntriesFrom(int level, int index)
	{
		ArrayList<Section> levelSections = levels.get(level);
		ArrayList<Section> nextSections = null;
		Section nextSection = null;
		Section section = levelSections.get(index);
		TocEntry bookEntry;
		TocEntry lastEntry;
		int parentIndex = section.parentIndex;
		int subIndex = section.subIndex;
		
		if (level < levels.size()-1)
			nextSections = levels.get(level + 1);

		// start at the first section with the same parent and sub index
		for (int i = 0; i < index; i++)
		{
			Section is = levelSections.get(i);
			if ((is.parentIndex == parentIndex) && (is.subIndex == section.subIndex))
			{
				section = is;
				index = i;
				break;
			}
		}
		
		entries.clear();
		
		// below the top level the list starts with a link back to the parent
		if (level != 0)
		{
			bookEntry = new TocEntry("..", "..", section.parentIndex);
			
			entries.add(bookEntry);
		}
		
		cancelled = false;

		int nextSectionIndex = 0;
		
		// find the first nested list that starts after this section
		if (nextSections != null)
		{
			while (nextSectionIndex < nextSections.size())
			{
				if (this.cancelled)
					break;
				nextSection = nextSections.get(nextSectionIndex);
				if (nextSection.startLine > section.startLine)
					break;
				nextSectionIndex++;
			}
		}

		if (cancelled)
			return entries;
		
		try
		{
			InputStreamReader reader = new InputStreamReader(new FileInputStream(filePath), encoding);
			BufferedReader r = new BufferedReader(reader);
			String line;
			int lineCount = 0;
			int currentLineNo;
			int endLine;
			Matcher liMatcher = liTagPattern.matcher("");
			
			do
			{
				lineCount++;
				
				if ((lineCount > section.startLine) || cancelled)
					break;
				
				r.readLine();
			}
			while (true);

			bookEntry = null;
			currentLineNo = section.startLine;
			endLine = section.endLine;
			
			// One reader serves all matched sections and is never rewound: after one section ends
			// it reads on into the next one's lines while currentLineNo keeps counting file lines.
			// An open endLine set to Integer.MAX_VALUE here is written into the Section held in
			// levels, so it persists for later calls.
			while ((index < levelSections.size()) && !cancelled)
			{
				// an unterminated section runs to the end of the file
				if (section.endLine == 0)
					section.endLine = Integer.MAX_VALUE;
				
				do
				{
					if (cancelled)
						break;

					line = r.readLine();
					if (line == null)
						break;
					
					currentLineNo++;
					
					if (currentLineNo > section.endLine)
						break;
					
					// Lines under three characters are skipped before any tag test.
					if (line.length() < 3)
						continue;

					liMatcher.reset(line);
					
					if ((nextSection != null) && (currentLineNo == nextSection.startLine))
					{
						// skip the nested list and mark the last entry as having children
						for (int i = nextSection.startLine; i <= nextSection.endLine-1; i++)
						{
							if (cancelled)
								break;
							r.readLine();
						}
						
						currentLineNo = nextSection.endLine;
						
						lastEntry = entries.get(entries.size() - 1);
						// Only the first nested list after an entry sets its childrenIndex; later
						// ones under the same entry leave it pointing at the first.
						if (!lastEntry.hasChildren)
						{
							lastEntry.hasChildren = true;
							lastEntry.childrenIndex = nextSectionIndex;
						}
						
						nextSectionIndex++;
						
						if (nextSections.size() > nextSectionIndex)
							nextSection = nextSections.get(nextSectionIndex);
						else
							nextSection = null;
					}
					else if (liMatcher.matches())
					{
						bookEntry = new TocEntry();
						entries.add(bookEntry);
					}
					else if (bookEntry != null)
					{
						parseEntryLine(bookEntry, line);
					}
				}
				while(true);
				
				// move on to the next section with the same parent and sub index
				do
				{
					// Advances to the next section at this depth with the same parentIndex and
					// subIndex; if none is left, index reaches the size and the outer loop ends.
					index++;
					if ((index >= levelSections.size()) || cancelled)
						break;
					
					section = levelSections.get(index);
				}
				while ((section.subIndex != subIndex) || (section.parentIndex != parentIndex));
			}
			
			r.close();
		}
		catch (IOException e)
		{
			
		}
		
		return entries;		
	}
	
	
	/**
	 * Takes the first quoted text after the first '=' as the attribute name, lowercased, and the
	 * first quoted text after the next '=' as its value; e.g. <param name="Local" value="a.htm">
	 * sets local to a.htm. A missing '=' or quote leaves entry unchanged, and names other than
	 * name or local are ignored.
	 */
	public void parseEntryLine(TocEntry entry, String line)
	{
		int pos = line.indexOf('=');
		if (-1 == pos)
			return;
		
		pos = line.indexOf('"', pos + 1);
		if (-1 == pos)
			return;
		
		int pos2 = line.indexOf('"', pos + 1);
		if (-1 == pos2)
			return;
		
		String attr = line.substring(pos + 1, pos2).toLowerCase();
		// The value search resumes after the name's closing quote.
		pos2++;
		
		pos = line.indexOf('=', pos2);
		if (-1 == pos)
			return;
		pos = line.indexOf('"', pos + 1);
		if (-1 == pos)
			return;
		
		pos2 = line.indexOf('"', pos + 1);
		if (-1 == pos2)
			return;
		
		String value = line.substring(pos + 1, pos2);

		if (attr.equals("name"))
			entry.name = value;
		else if (attr.equals("local"))
			entry.local = value;
	}


	public final ArrayList<TocEntry> getEntries()
	{
		return entries;
	}
	
	
	/**
	 * Returns null for an index outside entries instead of throwing.
	 */
	public final TocEntry getEntry(int index)
	{
		if ((index >= 0) && (index < entries.size()))
			return entries.get(index);
		return null;
	}

	
	/**
	 * One UL list: startLine and endLine are 1-based line numbers of its open and close tags
	 * (endLine 0 while unclosed), parentIndex is the enclosing section's index one level up or -1
	 * at depth 0, and subIndex is the zero-based index of the LI it follows, -1 if none.
	 */
	public final class Section
	{
		public int startLine;
		public int endLine;
		public int parentIndex;
		public int subIndex;
		
		public Section()
		{
		}

		public Section(int pStartLine, int pEndLine, int pParentIndex, int pSubIndex)
		{
			startLine = pStartLine;
			endLine = pEndLine;
			parentIndex = pParentIndex;
			subIndex = pSubIndex;
		}
	}	
}
