/*
 * A Serializable body of starter books, split into three lists (male, female, secret). Each list
 * holds categories, and each category holds its books. SerializedName maps download_url and
 * file_name to camelCase fields, and the other fields use their names as written.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InitialBooksBody implements Serializable{
    private static final long serialVersionUID = 1210978883727922705L;
    public ArrayList<Category> male;
    public ArrayList<Category> female;
    public ArrayList<Category> secret;

    public static class Category implements Serializable {
        private static final long serialVersionUID = -1295948735262965890L;
        public String category;
        public ArrayList<Book> books;
    }

    public static class Book implements Serializable {
        private static final long serialVersionUID = 5922541509726223869L;
        public String name;
        public int id;
        public int type;
        public int lang;
        @SerializedName("download_url")
        public String downloadUrl;
        @SerializedName("file_name")
        public String fileName;
    }
}
