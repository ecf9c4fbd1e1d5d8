/*
 * Holds the values returned by a login call: a token with its int lifetime, a web service address
 * and protocol, a department id and a verification URL. Most fields are public and also have
 * getters and setters, so either path reads or writes the same state.
 */
package com.zalmevik.syxs.higher.education.http.post;

public class LoginResponse {
    public String     token;
    public int        token_ttl;
    public String     webservice_addr;
    public String     webservice_protocol;
    /**
     * dept_id has no getter or setter, so it is read and written only as a public field.
     */
    public int        dept_id;
    /**
     * Unlike the other fields this one is private, so outside code reaches it only through
     * getVerify_auth_url and setVerify_auth_url.
     */
    private String                  verify_auth_url;

    public LoginResponse() {}

    public LoginResponse(String token, int token_ttl, String webservice_addr, String webservice_protocol,
                         int dept_id,String verify_auth_url) {
        this.token = token;
        this.token_ttl = token_ttl;
        this.webservice_addr = webservice_addr;
        this.webservice_protocol = webservice_protocol;
        this.dept_id = dept_id;
        this.verify_auth_url = verify_auth_url;
    }

    public String getVerify_auth_url() {
        return verify_auth_url;
    }

    public void setVerify_auth_url(String verify_auth_url) {
        this.verify_auth_url = verify_auth_url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getToken_ttl() {
        return token_ttl;
    }

    public void setToken_ttl(int token_ttl) {
        this.token_ttl = token_ttl;
    }

    public String getWebservice_addr() {
        return webservice_addr;
    }

    public void setWebservice_addr(String webservice_addr) {
        this.webservice_addr = webservice_addr;
    }

    public String getWebservice_protocol() {
        return webservice_protocol;
    }

    public void setWebservice_protocol(String webservice_protocol) {
        this.webservice_protocol = webservice_protocol;
    }
}
