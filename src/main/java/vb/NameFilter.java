/*
 * Adds a keyword test on top of the extension filter. Entries that pass the extension check,
 * directories included, must also match the keyword.
 */
package vb;

import java.io.File;

public class NameFilter extends ExtensionFilter {
   public String   keyword;
   public boolean  containsMatch;

   
   public NameFilter(boolean containsMatch, String key,String[] extensions,boolean includeDirs) {
      super(extensions,includeDirs);
      keyword = key;
      this.containsMatch=containsMatch;
   }

   public boolean accept(File unused, String name) {
      boolean rval = super.accept(unused, name);
      if (rval) {
    	if(containsMatch)
    	{
    		// With containsMatch set, any occurrence of keyword anywhere in the name is enough.
    		if(name.indexOf(keyword)>=0)
            {
               //包含关键字
               return true;
            }
    	}else
    	{
             // For example, in abcX.txt the dot is at 4, so dotpos is 3 and the prefix is abc. A
             // name without a dot gives -2 and is rejected.
             int dotpos = name.lastIndexOf(".") - 1;
             if (dotpos > 0) {
                if( name.subSequence(0, dotpos).equals(keyword))
                {
                	//去掉扩展名及其前一个字符后与关键字相同
                	return true;
                }
         }
    	}
         return false;
      }
      return rval;
   }



}
