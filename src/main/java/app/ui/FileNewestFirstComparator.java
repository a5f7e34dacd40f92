/*
 * Raw Comparator that casts both arguments to File, so any other type fails with
 * ClassCastException; the activity argument is not kept.
 */
package app.ui;

import zalledex.diwali.photo.videomaker.activity.bdayMyCreationActivity;

import java.io.File;
import java.util.Comparator;

// Orders files by last modification time, newest first.
public class FileNewestFirstComparator implements Comparator {
    public FileNewestFirstComparator(bdayMyCreationActivity activity) {
    }

    @Override
    public int compare(Object first, Object second) {
        File file = (File) first;
        File secondFile = (File) second;
        // Equal times return 0; with times 200 and 100, the first file sorts ahead by returning
        // -1.
        if (file.lastModified() > secondFile.lastModified()) {
            return -1;
        }
        return file.lastModified() < secondFile.lastModified() ? 1 : 0;
    }
}
