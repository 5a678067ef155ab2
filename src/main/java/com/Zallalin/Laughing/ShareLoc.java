/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.Zallalin.Laughing;

public class ShareLoc {
}
