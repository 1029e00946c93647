package unnamed;

/**
 * Stands in for the app's data helper; MyApplication only declares a field of this type.
 */
public class DataHelper {
}
