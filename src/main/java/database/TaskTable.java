/*
 * Holds the name-and-type pair that TaskDatabase joins into its create-table statements.
 */
package database;

public class TaskTable {

    public static class Column {

        public String name;
        public String type;

        public Column(String name, String type) {
            this.name = name;
            this.type = type;
        }

    }
}
