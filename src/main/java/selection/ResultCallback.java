package selection;

/**
 * Hears the photo picker's result; the home screen clears it before a new pick.
 */
public interface ResultCallback {
}
