/*
 * Empty common superclass for the book-list models, with no fields or behaviour.
 */
package app.booklist.model;

public class BaseModel {
}
