/*
 * Catalog of names, Detail records and Entry spans.
 */
package ia;

import java.util.ArrayList;

public class Catalog {
          /**
           * names and details start as empty arrays, while entries has no default and stays null
           * until assigned.
           */
          public String[] names = new String[0];
          public Detail[] details = new Detail[0];

          public ArrayList<Entry> entries;

          public static class Entry {
                    public String name;
                    public int start;
                    public int length;

                    /**
                     * The third argument is stored in length, so new Entry("a", 10, 25) gives
                     * start 10 and length 25.
                     */
                    public Entry(String name, int start, int stop) {
                              this.name = name;
                              this.start = start;
                              this.length = stop;
                    }
          }

          public static class Detail extends BaseModel {
                    public String key;
                    public String title;
                    public String description;
                    public String url;
                    public String icon;
                    public int type;
          }

}
