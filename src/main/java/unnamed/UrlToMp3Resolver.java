package unnamed;

/**
 * Maps a media URL to the file name its cached copy is kept under (as AndroidVideoCache's
 * FileNameGenerator does).
 */
public interface UrlToMp3Resolver {
    String resolve(String url);
}
