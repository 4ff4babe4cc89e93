/*
 * Generic reply envelope with a ret status string, a msg text and a typed data payload. T is
 * chosen by the caller at parse time.
 */
package gallevia.njxch.com.gallevia.http.bean;

/**
 * zhixun 接口的返回结果
 */
public class NewResultModel<T> {
    private String ret;
    private String msg;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
