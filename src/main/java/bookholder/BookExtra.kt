package bookholder

/**
 * Extra data a BookHolder carries for the reader; the recommended shelf entry sets an empty one.
 */
class BookExtra
