/*
 * Generic reply envelope with a string code and a typed data payload. It only holds values and
 * does no success check itself.
 */
package gallevia.njxch.com.gallevia.http.bean;

/**
 * /app 接口的返回结果, code "0" 为成功
 */
public class ResultModel<T> {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
