// Stand-in for net.gtr.framework.rx.response.CernoHttpCommonResponse (the maker's framework): the server's reply envelope {"errCode", "errDesc", "result"}.
package net.gtr.framework.rx.response;

public class CernoHttpCommonResponse<T> {

    public int errCode;
    public String errDesc;
    public T result;

    /** errCode 0 is success. */
    public boolean isResponseOK() {
        return errCode == 0;
    }

    /** errCode 401: the login has expired. */
    public boolean isNotValidity() {
        return errCode == 401;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public T getResult() {
        return result;
    }
}
