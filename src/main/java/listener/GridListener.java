package listener;

/**
 * Told which cell of a grid the user tapped.
 */
public interface GridListener {
    void onGridItemClick(int position);
}
