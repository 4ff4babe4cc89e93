/*
 * Declares an empty class with no fields or methods.
 */
package gallevia.njxch.com.gallevia.firstpage;

public class ReceivedNotice {
}
