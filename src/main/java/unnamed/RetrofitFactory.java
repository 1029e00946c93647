package unnamed;

/**
 * The client factory under the name the Kotlin screens in this package use; it hands out the same
 * ApiService as ApiClientHolder.
 */
public class RetrofitFactory {

    public static ApiService getInstance(String tag) {
        return ApiClientHolder.getApi(tag);
    }
}
