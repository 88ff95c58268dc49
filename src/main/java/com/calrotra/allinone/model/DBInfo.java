package com.calrotra.allinone.model;

/**
 * 数据库服务器连接信息
 */
public class DBInfo {

    private String ip;
    /**
     * Held as text; nothing here checks that it is numeric.
     */
    private String port;
    private String user;
    private String dbname;
    /**
     * GestureLoginActivity saves this value untrimmed while trimming the other fields.
     */
    private String pwd;
    private String instance;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getDbname() {
        return dbname;
    }

    public void setDbname(String dbname) {
        this.dbname = dbname;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getInstance() {
        return instance;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }
}
