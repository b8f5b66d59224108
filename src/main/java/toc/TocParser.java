/*
 * Reads a line-based table of contents made of nested <UL> and <LI> tags and turns it into lists
 * of ChapterItem. buildIndex makes one pass that records each <UL> block as a Node in sections,
 * with one list per nesting depth. readSection and readSiblingSections then reopen the file, skip
 * to a node's lines, and turn each <LI> and the parameter lines after it into a TocItem, flagging
 * items that contain a nested block. parse instead reads the whole file flat, tracking state with
 * bit flags. All of them share items and stopped, and the two read methods need buildIndex to have
 * filled sections first.
 */
package toc;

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

public class TocParser  {

	/**
	 * Holds one list of Nodes per nesting depth, in file order, so index 0 holds the outermost
	 * <UL> blocks.
	 */
	public ArrayList<ArrayList<Node>> sections;

	/**
	 * The read methods and parse clear, refill and return this same object.
	 */
	public ArrayList<ChapterItem> items = new ArrayList<ChapterItem>(8);

	/**
	 * Every read loop checks this flag; each public read method resets it to false on entry, so
	 * stop only ends the read already running.
	 */
	public boolean stopped;
	public String encoding;
	public String filePath;
	public int lastIndex;

	public ArrayList<Node> currentNodes;

	public TocParser() {
		sections = new ArrayList<ArrayList<Node>>(8);
	}

	/**
	 * Counts lines from 1 and tracks level, the current <UL> depth. mNextLevel counts <LI> lines,
	 * so a new block's nodeIndex is the index of the item it follows. For <UL>,<LI>,<LI>,<UL> the
	 * inner Node gets nodeIndex 1 (-1 raised twice) and parentIndex 0.
	 */
	public boolean buildIndex(String file, String encode) {
		if (file == null) return false;
		this.encoding = encode;
		this.stopped = false;
		this.filePath = file;
		sections.clear();

		try {
			int n = 0; // line number
			FileReader fileReader = new FileReader(file);
			BufferedReader reader = new BufferedReader(fileReader);
			String line;
			int level = 0; // section
			int mNextLevel = -1;
			Matcher mUlOpen = ulOpenPattern.matcher("");
			Matcher mUlTag = ulTagPattern.matcher("");
			Matcher mLiOpen = liOpenPattern.matcher("");
			while (!stopped && (line = reader.readLine()) != null) {
				n++;
				mUlOpen.reset(line);
				mUlTag.reset(line);
				mLiOpen.reset(line);
				if (mUlOpen.matches()) {
					// parentIndex is the index of the newest node one depth up, which is the
					// enclosing block; it is -1 at the top level.
					int parentIndex = -1;
					if (level > 0) {
						ArrayList<Node> mArrayList = sections.get(level - 1);
						parentIndex = mArrayList.size() - 1;
					}
					// 保存最新读到的节点位置和内容
					Node mUIMenu = new Node(n, 0, parentIndex, mNextLevel);
					ArrayList<Node> mThisType;
					// The list for a depth is created the first time that depth is reached.
					if (sections.size() <= level) {
						mThisType = new ArrayList<Node>();
						sections.add(mThisType);
					} else {
						mThisType = sections.get(level);
					}
					mThisType.add(mUIMenu);
					level++;
					mNextLevel = -1;
					continue;
				} else if (mUlTag.matches()) {
					ArrayList<Node> mThisType = null;
					if (level > 0) {
						// 保存上一节点位置
						level--;
						mThisType = sections.get(level);
					}
					if (mThisType != null) {
						Node mUIMenu = mThisType.get(mThisType.size() - 1);
						if (mUIMenu != null) {
							mUIMenu.endLine = n;
							mNextLevel = mUIMenu.nodeIndex;
						} else {
							// A close with no open block ends the scan, and the method still
							// returns true.
							break;
						}
					} else {
						// 没有打开的列表，停止读取
						break;
					}
				} else if (mLiOpen.matches()) {
					mNextLevel++;
				}
			}
			reader.close();
		} catch (IOException ex) {
			return false;
		} catch (PatternSyntaxException ex) {

		}

		// Any non-null path gives true unless reading the file failed.
		return true;
	}

	public void stop() {
		// 先停止读取
		stopped = true;
	}

	/**
	 * Reads the items of one node of a section.
	 * 
	 * @param mSec
	 *            section index
	 * @param mIdx
	 *            node index in the section
	 * @return items of the node
	 */
	public ArrayList<ChapterItem> readSection(int mSec, int mIdx) {

		// mSec and mIdx are not range-checked, so values outside sections throw
		// IndexOutOfBoundsException.
		ArrayList<Node> mUIMenus = sections.get(mSec);
		ArrayList<Node> children = null;
		if (mSec < this.sections.size() - 1) {
			children = this.sections.get(mSec + 1);
		}
		Node mNow = mUIMenus.get(mIdx);

		items.clear();
		// 第一段是前面所有子目录的链接
		if (mSec != 0) {
			// A node below the top depth starts with a ".." item built with its group.
			TocItem mLink = new TocItem("..", "..", mNow.group);
			items.add(mLink);
		}

		stopped = false;
		Node mNext = null;
		int next = 0;
		if (children != null) {
			// Finds the first child block that starts after this node. When none does, mNext stays
			// the last child, whose start line is never reached again.
			while (next < children.size() && !stopped) {
				mNext = children.get(next);
				if (mNext.startLine > mNow.startLine) {
					break;
				}
				next++;
			}
		}

		// 开始读取章节目录
		if (stopped) // 退出目录
		{
			return items;
		}
		try {
			InputStreamReader input = new InputStreamReader(new FileInputStream(filePath), encoding);
			BufferedReader reader = new BufferedReader(input);
			String line;
			int mReadLine = 0;
			// Discards lines up to and including the node's own <UL> line, so the next read
			// returns line startLine + 1.
			while (mReadLine + 1 <= mNow.startLine && !stopped && (line = reader.readLine()) != null)
				mReadLine++;
			int mLineNbr = mNow.startLine;
			Matcher mLiOpen = liOpenPattern.matcher("");
			TocItem mItem = null;
			while (!stopped && (line = reader.readLine()) != null) {
				mLineNbr++;
				if (mLineNbr > mNow.endLine && mNow.endLine != 0)// 到当前节点的结束行
					break;
				mLiOpen.reset(line);
				if (mNext != null && mLineNbr == mNext.startLine) // 是子目录，则跳过
				{
					// The child's start line is already read, so this consumes its following lines
					// through endLine, including its closing tag. The item just before the child
					// is marked with childIndex, its position in the next depth.
					for (int i = mNext.startLine; i <= mNext.endLine - 1 && !stopped; i++)
					{
						reader.readLine();
					}
					mLineNbr = mNext.endLine;
					TocItem mMU = (TocItem) items.get(items.size() - 1);
					mMU.hasChildren = true;
					mMU.childIndex = next;
					next++;
					if (children.size() > next)
						mNext = children.get(next);
					else
						mNext = null;
					continue;
				} else if (mLiOpen.matches()) {
					mItem = new TocItem(); // 创建章节条目
					items.add(mItem);
					continue;
				}
				if (mItem != null) {
					// Expects exactly three parts. For example, <param name="Name" value="Intro">
					// splits into <param name, "Name" value and "Intro">, and the text between the
					// outer quotes of the third part gives Intro. The second part is matched
					// case-sensitively, and empty values are skipped.
					String mAtt[] = line.split("=");
					if (mAtt.length == 3) {
						int first = mAtt[2].indexOf('"');
						int last = mAtt[2].lastIndexOf('"');
						if (first != -1 && last != -1 && last > first + 1) {
							String mValue = mAtt[2].substring(first + 1, last);
							if (mAtt[1].indexOf("Name") != -1)
								mItem.mName = mValue;
							else if (mAtt[1].indexOf("Local") != -1)
								mItem.localPath = mValue;
						}
					}
				}
			}
			reader.close();
		} catch (IOException ex) {

		}
		return items;
	}

	/**
	 * Reads the items of a node together with the later nodes of the same
	 * section that share its group and node number.
	 * 
	 * @param mSec
	 *            section index
	 * @param mIdx
	 *            node index in the section
	 * @return items of the nodes
	 */
	public ArrayList<ChapterItem> readSiblingSections(int mSec, int mIdx) {
		// Joins the items of every node in this section that has the same group and nodeIndex, in
		// file order, into one list.
		ArrayList<Node> mThisSecs = sections.get(mSec);
		ArrayList<Node> children = null;
		if (mSec < sections.size() - 1) {
			children = sections.get(mSec + 1);
		}

		Node mNow = mThisSecs.get(mIdx);
		int group = mNow.group;
		int nodeIndex = mNow.nodeIndex;
		// Steps back to the earliest matching sibling so reading starts at the first block.
		for (int i = 0; i < mIdx; i++) {
			Node mCur = mThisSecs.get(i);
			if (mCur.group == group && mCur.nodeIndex == mNow.nodeIndex) {
				mNow = mCur;
				mIdx = i;
				break;
			}
		}

		// 第一段是前面所有子目录的链接
		items.clear();
		if (mSec != 0) {
			TocItem mLink = new TocItem("..", "..", mNow.group);
			items.add(mLink);
		}

		stopped = false;
		Node mNext = null;
		int next = 0;
		if (children != null) {
			while (next < children.size() && !stopped) {
				mNext = children.get(next);
				if (mNext.startLine > mNow.startLine)
					break;
				next++;
			}
		}

		// 开始读取章节目录
		if (stopped) // 退出目录
		{
			return items;
		}
		try {
			InputStreamReader input = new InputStreamReader(new FileInputStream(filePath), encoding);
			BufferedReader reader = new BufferedReader(input);
			String line;

			int mReadLine = 0;
			while (mReadLine + 1 <= mNow.startLine && !stopped && (line = reader.readLine()) != null)
				mReadLine++;
			Matcher mLiOpen = liOpenPattern.matcher("");
			int mLineNbr = mNow.startLine;
			int mIdxEnd = mNow.endLine;
			TocItem mItem = null;
			while (mIdx < mThisSecs.size() && !stopped) {
				// Sets the stored Node itself, so the Node kept in sections no longer shows 0
				// afterwards.
				if (mNow.endLine == 0)
					mNow.endLine = Integer.MAX_VALUE;
				while (!stopped && (line = reader.readLine()) != null) {
					mLineNbr++;
					if (mLineNbr > mNow.endLine)
						break;
					if (line.length() < 3)
						continue;
					mLiOpen.reset(line);
					if (mNext != null && mLineNbr == mNext.startLine) // 是子目录，则跳过
					{
						for (int i = mNext.startLine; i <= mNext.endLine - 1 && !stopped; i++)
							reader.readLine();
						mLineNbr = mNext.endLine;
						TocItem mMenu = (TocItem) items.get(items.size() - 1);
						// Only the first nested block sets childIndex, so an item with several
						// blocks points to the first.
						if (!mMenu.hasChildren) {
							mMenu.hasChildren = true;
							mMenu.childIndex = next;
						}
						next++;
						mNext = children.size() > next ? children.get(next) : null;
						continue;
					}
					if (mLiOpen.matches()) {
						mItem = new TocItem();
						items.add(mItem);
						continue;
					}
					if (mItem != null)
						parseParam(mItem, line);
				}
				// When no matching sibling remains, mIdx ends at the list size and the outer loop
				// stops.
				do {
					mIdx++;
					if (mIdx >= mThisSecs.size() || stopped)
						break;
					mNow = mThisSecs.get(mIdx);
					// 查找同级兄弟
				} while (mNow.nodeIndex != nodeIndex || mNow.group != group);
				if (mIdx < mThisSecs.size() && !stopped) {
					// Skip the lines between the previous sibling and this one.
					while (mLineNbr < mNow.startLine && !stopped && reader.readLine() != null)
						mLineNbr++;
					// Moves past child blocks that start before the new sibling, so the skip check
					// stays aligned.
					while (mNext != null && mNext.startLine < mNow.startLine) {
						next++;
						mNext = children.size() > next ? children.get(next) : null;
					}
				}
			}
			reader.close();
		} catch (IOException ex) {
		}

		return items;
	}

	/**
	 * Returns null only for a null path. Each <LI> inside a list becomes an item whose mLevel is
	 * its nesting depth minus one, and the lines after it fill that item.
	 */
	public ArrayList<ChapterItem> parse(String file, String encode) {
		if (file == null)
			return null;
		encoding = encode;
		stopped = false;
		filePath = file;
		sections.clear();
		int mLevel = 0;
		int mListTwo = 0; // section level
		try {
			items.clear();
			InputStreamReader input = new InputStreamReader(new FileInputStream(filePath), encoding);
			BufferedReader reader = new BufferedReader(input);
			String line;
			TocItem mUlMenu = null;
			Matcher mUlOpen = ulOpenPattern.matcher("");
			Matcher mUlTag = ulTagPattern.matcher("");
			Matcher mLiOpen = liOpenPattern.matcher("");
			while (!stopped && (line = reader.readLine()) != null) {
				mUlOpen.reset(line);
				mUlTag.reset(line);
				mLiOpen.reset(line);

				if (mUlOpen.matches()) {
					if ((mLevel & FLAG_IN_LIST) == FLAG_IN_LIST)
						mListTwo++;
					// A list opened deeper than the latest item's level marks that item as having
					// children; for example, an item at level 0 followed by a nested <UL> raises
					// mListTwo to 1.
					if (mUlMenu != null && mUlMenu.mLevel < mListTwo) {
						mUlMenu.hasChildren = true;
					}
					mLevel |= FLAG_IN_LIST;
				} else if (mUlTag.matches()) {
					if (mListTwo < 1) {
						mLevel &= (~FLAG_IN_LIST);
					}
					// Any closing tag clears the in-item flag, so lines after a nested list go to
					// no item until the next <LI>.
					mLevel &= (~FLAG_IN_ITEM);
					if (mListTwo > 0)
						mListTwo--;
				} else if (mLiOpen.matches()) {
					mLevel |= FLAG_IN_ITEM;
					// An <LI> outside any list sets the item flag but creates nothing.
					if ((mLevel & STATE_IN_LIST_ITEM) == STATE_IN_LIST_ITEM) {
						mUlMenu = new TocItem();
						mUlMenu.mLevel = mListTwo;
						items.add(mUlMenu);
					}
				} else if ((mLevel & STATE_IN_LIST_ITEM) == STATE_IN_LIST_ITEM) {
					parseParam(mUlMenu, line);
				}
			}
			reader.close();
		} catch (IOException ex) {
		} catch (PatternSyntaxException ex) {

		}
		return items;
	}

	/**
	 * Reads a line of the form name="..." value="..." into the item.
	 * 
	 * @param mMenu
	 *            item to fill
	 * @param str
	 *            line to parse
	 */
	public void parseParam(TocItem mMenu, String str) {
		// The first quoted text after the first '=' becomes the lower-cased attribute, and the
		// first quoted text after the next '=' becomes the value. For example, <param name="Local"
		// value="a.htm"> sets localPath to a.htm. If any '=' or quote is missing, the item is left
		// unchanged.
		int equal = str.indexOf('=');
		if (-1 == equal)
			return;
		int colon0 = str.indexOf('\"', equal + 1);
		if (-1 == colon0)
			return;
		int colon1 = str.indexOf('\"', colon0 + 1);
		if (-1 == colon1)
			return;
		String attr = str.substring(colon0 + 1, colon1).toLowerCase();
		equal = str.indexOf('=', colon1 + 1);
		if (-1 == equal)
			return;
		colon0 = str.indexOf('\"', equal + 1);
		if (-1 == colon0)
			return;
		colon1 = str.indexOf('\"', colon0 + 1);
		if (-1 == colon1)
			return;
		String value = str.substring(colon0 + 1, colon1);
		if (attr.equals("name"))
			mMenu.mName = value;
		else if (attr.equals("local"))
			mMenu.localPath = value;
	}

	/**
	 * matches() needs the whole line, so the leading and trailing .* let the tag sit anywhere on
	 * it, with spaces allowed inside the brackets.
	 */
	public final static Pattern ulOpenPattern = Pattern.compile(".*<\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);

	/**
	 * This pattern matches both <UL> and </UL>.
	 */
	public final static Pattern ulTagPattern = Pattern.compile(".*</?\\s*UL\\s*>.*", Pattern.CASE_INSENSITIVE);

	public final static Pattern liOpenPattern = Pattern.compile(".*<\\s*LI\\s*>.*", Pattern.CASE_INSENSITIVE);

	public final static int FLAG_LEVEL_TWO = 0x04;
	public final static int FLAG_IN_LIST = 0x01; // 列表中
	public final static int FLAG_IN_ITEM = 0x10; // 条目中
	public final static int FLAG_BIT_8 = 0x00000100;
	public final static int FLAG_BIT_12 = 0x00001000;
	public final static int FLAG_LIST_AND_TWO = (FLAG_IN_LIST | FLAG_LEVEL_TWO);
	public final static int FLAG_BIT_12_LIST_ITEM = (FLAG_BIT_12 | FLAG_IN_ITEM | FLAG_IN_LIST);

	/**
	 * parse needs both bits set before it creates or fills an item.
	 */
	public final static int STATE_IN_LIST_ITEM = (FLAG_IN_LIST | FLAG_IN_ITEM);

	public final ArrayList<ChapterItem> getItems() {
		return items;
	}

	/**
	 * Returns null for any index outside the current items.
	 */
	public final ChapterItem getItem(int index) {
		if (index < 0 || index >= items.size()) {
			return null;
		}
		return items.get(index);
	}

	/**
	 * Describes one <UL> block found by buildIndex.
	 */
	public final class Node {
		public int group;
		public int startLine; // 起始行号
		public int endLine; // 结束行号
		public int parentIndex; // 上一层节点号
		public int nodeIndex; // 节点号

		public Node() {
		}

		public Node(int startLine, int endLine, int parentIndex, int nodeIndex) {
			this.startLine = startLine;
			this.endLine = endLine;
			this.parentIndex = parentIndex;
			this.nodeIndex = nodeIndex;
			// Copying parentIndex means blocks under the same enclosing block share a group.
			this.group = parentIndex;
		}
	}

	public static final int STATE_FIRST = 1;
	public static final int STATE_SECOND = 2;
	public static final int STATE_NONE = 0;
	public static final int STATE_THIRD = 3;
	public static final int FLAG_BIT_11 = 2048;
}
