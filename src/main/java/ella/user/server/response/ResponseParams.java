/*
 * Common response envelope returned by the endpoints. Every fill sets code and message, while
 * status and data are optional extras set by the three-argument overloads before they delegate to
 * the two-argument one. Because fill returns this, a handler can build and return a response in
 * one expression.
 */
package ella.user.server.response;

/**
 * 接口统一返回参数
 */
public class ResponseParams {

    private String name;

    private String code;

    private String status;

    private String message;

    private Object data;

    public ResponseParams() {
    }

    /**
     * name can only be set here, as it has no setter.
     */
    public ResponseParams(String name) {
        this.name = name;
    }

    public ResponseParams fill(String code, String message) {
        this.code = code;
        this.message = message;
        return this;
    }

    /**
     * Overload resolution prefers this String version, so fill(code, msg, "x") sets status and
     * leaves data untouched. Casting the third argument to Object selects the data overload
     * instead.
     */
    public ResponseParams fill(String code, String message, String status) {
        this.status = status;
        return fill(code, message);
    }

    /**
     * data is assigned before the code and message. Calling one of the other fill overloads
     * afterwards keeps the data that was set.
     */
    public ResponseParams fill(String code, String message, Object data) {
        this.data = data;
        return fill(code, message);
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
