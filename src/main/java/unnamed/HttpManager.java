/*
 * Singleton HTTP helper that turns parameter maps into query strings and sends text or form
 * bodies, creating a new HttpRequest for each call. postText and postForm both go through
 * sendRequest. sendRequest builds the query from params, encodes the body as UTF-8 bytes,
 * optionally adds content-type and content-length headers, and passes everything to
 * HttpRequest.execute. buildQuery reads the useAltEncoder flag set by setEncodeMode on every call,
 * so a mode change affects requests built after it.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpManager {
    private static final StringWrapper LOG = StringWrapper.of("HttpManager");


    // 主要编码
    private final PrimaryEncoder primaryEncoder = new PrimaryEncoder();

    // 补充编码
    private final FallbackEncoder fallbackEncoder = new FallbackEncoder();

    // 是否使用主要编码
    private boolean useAltEncoder;

    /**
     * Created lazily by getInstance; the second null check inside the lock stops two racing
     * threads from each building an instance.
     */
    private static HttpManager instance = null;

    // 单例
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }



    private HttpManager() {
    }

    /**
     * 构建查询
     *
     * @param params 参数集合
     * @return Query
     */
    @SuppressWarnings("unchecked")
    private String buildQuery(Map params) {
        // A null map yields an empty query, which sendRequest passes on as is.
        if (params == null) {
            return "";
        }
        // Works on a HashMap copy of params, so the order of pairs in the result follows the
        // copy's iteration order, not the caller's order.
        Map<?, ?> clone = new HashMap<>(params);
        StringBuilder query = new StringBuilder();
        // When useAltEncoder is true the primaryEncoder is used; otherwise the fallbackEncoder is
        // used.
        ParamEncoder encoder = useAltEncoder ? primaryEncoder : fallbackEncoder;
        for (Map.Entry<?, ?> entry : clone.entrySet()) {
            // Keys must be Strings; any other key type fails this cast with a ClassCastException.
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // A pair is dropped, not sent as a bare "name=", if its key or value is null or if its
            // encoded name or value is empty.
            if (key == null || value == null) {
                continue;
            }
            String namePart = encoder.encodeName(key);
            if (TextUtils.isEmpty(namePart)) {
                continue;
            }
            if (value instanceof String) {
                String valuePart = encoder.encodeValue(((String) value));
                if (TextUtils.isEmpty(valuePart)) {
                    continue;
                }
                query.append(namePart).append("=").append(valuePart).append("&");
            } else if (value instanceof List) {
                List<String> values = (List<String>) value;
                for (String item : values) {
                    String valuePart = encoder.encodeValue(item);
                    if (TextUtils.isEmpty(valuePart)) {
                        continue;
                    }
                    query.append(namePart).append("=").append(valuePart).append("&");
                }
            }
        }
        // Removes the trailing '&' left by the last pair; this is skipped when nothing was
        // appended, so a map whose pairs were all dropped gives an empty string.
        if (query.length() > 0) {
            query.setLength(query.length() - 1);
        }
        return query.toString();
    }

    private HttpRequest createRequest() {
        return new HttpRequest();
    }

    /**
     * POST文本内容（字符串）
     *
     * @param url    地址
     * @param params 参数
     * @param body   内容
     * @return 请求结果
     */
    public io.openinstall.h.a.c postText(String url, Map params, String body) {
        // Always adds the text/plain content-type and content-length headers.
        return sendRequest(url, params, body, true);
    }

    /**
     * 发送请求（字符串）
     *
     * @param url        地址
     * @param params     参数
     * @param body       内容
     * @param addHeaders 添加请求头
     * @return 请求结果
     */
    public io.openinstall.h.a.c sendRequest(String url, Map params, String body, boolean addHeaders) {
        HttpRequest request = createRequest();
        String query = buildQuery(params);
        // 发送内容
        byte[] bodyBytes = new byte[]{};
        // If UTF-8 were unsupported, the body would stay an empty array and content-length would
        // be 0.
        try {
            bodyBytes = body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<>();
        // 添加请求头
        if (addHeaders) {
            headers.put("content-type", "text/plain;charset=utf-8");
            // The length is the UTF-8 byte count, not the character count, so a two-character body
            // "éa" counts 3.
            headers.put("content-length", String.valueOf(bodyBytes.length));
        }

        return request.execute(url, query, bodyBytes, headers);
    }

    /**
     * POST表单内容（键值对）
     *
     * @param url    地址
     * @param params 查询参数
     * @param body   表单参数
     * @return 请求结果
     */
    public io.openinstall.h.a.c postForm(String url, Map params, Map body) {
        // The form body is encoded by the same buildQuery rules as the query string and sent with
        // no extra headers, because addHeaders is false.
        return sendRequest(url, params, buildQuery(body), false);
    }


    /**
     * 参数编码模式设置
     *
     * @param useAlt true，使用主要编码，false，使用补充编码
     */
    public void setEncodeMode(boolean useAlt) {
        useAltEncoder = useAlt;
    }
}
