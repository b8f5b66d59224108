/*
 * Plain holder for one history entry: its text and a record id.
 */
package com.torbedor.iReader.online;

public class HistoryRecord
{
    public String info;
    public int recordId;
}
