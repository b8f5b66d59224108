/*
 * Holds ColumnDef, the name and SQLite type pair that TaskDatabase joins into its table
 * statements.
 */
package com.torbedor.iReader.DB;

public class SchemaColumns {

    public static class ColumnDef {
        public String name;
        public String type;

        public ColumnDef(String name, String type) {

            this.name = name;
            this.type = type;
        }
    }
}
