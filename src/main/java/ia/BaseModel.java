/*
 * Empty common base type with no fields or behaviour; a Chapter's parent can be any subclass.
 */
package ia;

public class BaseModel {
}
