/*
 * Keeps an in-memory map from chapter ids to names for each book, and persists it per book and
 * user account as one id###name line per chapter. load and save only read or write the file.
 * putEntry and removeEntry change memory alone, so save must follow them for the change to
 * persist.
 */
package download;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import util.StringUtils;

/*
 * 按书缓存章节名称,并按用户保存到文件
 */
public class LocalTextCache {
	/**
	 * The inner LinkedHashMaps keep chapters in insertion order, which is the order writeFile
	 * writes them out.
	 */
	private ConcurrentHashMap<String, LinkedHashMap<Integer, String>> cache;
	private static final String SEPARATOR="###";
	private static LocalTextCache instance;
	private LocalTextCache(){
		cache=new ConcurrentHashMap<String, LinkedHashMap<Integer, String>>();
	}
	
	public static LocalTextCache getInstance(){
		if(instance==null){
			synchronized (LocalTextCache.class) {
				if(instance!=null){
					return instance;
				}
				instance=new LocalTextCache();
			}
		}
		return instance;
	}
	
	public void load(String bookId)
	{
		readFile(bookId);
	}
	public void remove(String bookId)
	{
		cache.remove(bookId);
		writeFile(bookId);
	}
	
	public void removeEntry(String bookId,int cid){
		LinkedHashMap<Integer, String> entries=null;
		if(cache.containsKey(bookId))
		{
			entries = cache.get(bookId);
		}
		if(entries!=null)
			entries.remove(cid);
	}
	
	/**
	 * Empty names are dropped, and an existing name for the chapter is kept, so the first name
	 * recorded wins.
	 */
	public void putEntry(String bookId,int cid, String name) {
		if(StringUtils.isEmpty(name))
			return;
		LinkedHashMap<Integer,String> entries=null;
		if(!cache.containsKey(bookId)){
			entries=new LinkedHashMap<Integer, String>();
			cache.put(bookId, entries);
		}else{
			entries=cache.get(bookId);
		}
		if(!entries.containsKey(cid)){
			entries.put(cid, name);
		}
	}
	
	public void save(String bookId){
		writeFile(bookId);
	}
	
	/**
	 * Returns an empty string when the book is not cached at all, but null when the book is cached
	 * and the chapter is not.
	 */
	public String getEntry(String bookId,int cid){
		if(cache.containsKey(bookId))
		{
			return cache.get(bookId).get(cid);
		}
		return "";
	}
	
	public LinkedHashMap<Integer,String> getEntries(String bookId){
		return cache.get(bookId);
	}
	
	/**
	 * When the book has no entries, the file is deleted instead; remove relies on this to clear
	 * it. Write errors are ignored silently.
	 */
	public void writeFile(String bookId){
		String path=PATH.getCartoonBaseDir();
		String name="icu_"+bookId+"_"+Account.getInstance().getUserName();
		String fullName=path+name;
		if(!FILE.isDirExist(path))
			FILE.createDir(path);
		LinkedHashMap<Integer, String> entries = cache.get(bookId);
		if(entries!=null && entries.size()>0){
			File f=new File(fullName);
			BufferedWriter bw=null;
			try {
				bw = new BufferedWriter(new FileWriter(f));
				f.createNewFile();
				for(Map.Entry<Integer, String> entry:entries.entrySet()){
					bw.write(entry.getKey()+SEPARATOR+entry.getValue());
					bw.newLine();
				}
			} catch (Exception e) {
			}finally{
				FILE.close(bw);
			}
		}else{
			FILE.delete(fullName);
		}
	}
	
	public void readFile(String bookId){
		String path=PATH.getCartoonBaseDir();
		String name="icu_"+bookId+"_"+Account.getInstance().getUserName();
		String fullName=path+name;
		FileReader fr=null;
		BufferedReader br=null;
		try{
			fr = new FileReader(fullName);
			br=new BufferedReader(fr);
			String line=null;
			while((line=br.readLine())!=null){
				if(StringUtils.isEmpty(line))
					continue;
				// A name that itself contains ### splits into more than two parts, and its line is
				// skipped. Example: 12###Intro gives chapter 12 named Intro.
				String[] parts = line.split(SEPARATOR);
				if(parts.length!=2)
					continue;
				int chapterId = Integer.parseInt(parts[0]);
				String chapterName=parts[1];
				// Chapters whose epub file already exists are not loaded back into memory.
				if(FILE.isExist(PATH.getEpubPath(bookId, String.valueOf(chapterId))))
				{
					continue;
				}
				putEntry(bookId, chapterId, chapterName);
			}
		}catch(IOException e){
		}finally{
			FILE.close(br);
		}
	}
	
}
