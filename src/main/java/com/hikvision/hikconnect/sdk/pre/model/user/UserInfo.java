package com.hikvision.hikconnect.sdk.pre.model.user;

/**
 * The signed-in user's record, as the app stores it: who the user is, and the account, telephone
 * code and password typed at sign-in (to sign in again) with the session they opened.
 */
public class UserInfo {
    private String userId;
    private String username;
    private String nikeName;
    private String email;
    private String phone;
    private String loginaccount = "";
    private String logintc = "";
    private String password;
    private String sessionid;
    private String rfSessionId;
    private boolean cloudAvailable;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getNikeName() { return nikeName; }
    public void setNikeName(String nikeName) { this.nikeName = nikeName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getLoginaccount() { return loginaccount; }
    public void setLoginaccount(String loginaccount) { this.loginaccount = loginaccount; }
    public String getLogintc() { return logintc; }
    public void setLogintc(String logintc) { this.logintc = logintc; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getSessionid() { return sessionid; }
    public void setSessionid(String sessionid) { this.sessionid = sessionid; }
    public String getRfSessionId() { return rfSessionId; }
    public void setRfSessionId(String rfSessionId) { this.rfSessionId = rfSessionId; }
    /** The cloud storage service is offered to the user. */
    public boolean isCloudAvailable() { return cloudAvailable; }
    public void setCloudAvailable(boolean cloudAvailable) { this.cloudAvailable = cloudAvailable; }
}
