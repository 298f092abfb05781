package album.picker;

/**
 * Told which folder was picked in DialogFolder; folderPath is a folder path or one of the
 * "all" markers (PATH_ALL_PICTURE, PATH_ALL_VIDEO, PATH_ALL_AUDIO).
 */
public interface OnFolderSelectedListener {
    /**
     * Implementations must test for the "all" markers before treating folderPath as a real
     * directory.
     */
    void onFolderSelected(String folderPath);
}
