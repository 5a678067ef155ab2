/*
 * Declares an empty class with no fields or methods.
 */
package DataHandler;

public class VideoListFinder {
}
