/*
 * Holds an AES key together with its session key and decides whether the pair may still be used:
 * the constructor stamps the creation time, and isAvailable compares the time elapsed since then
 * with expiredTime.
 */
package com.velralio.framework.bean;

/**
 * 加密请求实体类。
 */
public class AesSession
{
    private String aesKey;
    
    private String sessionKey;
    
    /**
     * This is a lifetime in milliseconds counted from construction, not an absolute time.
     */
    private long expiredTime;
    
    private long createTimeStamp;
    
    private boolean isAvailable = true;

    public AesSession(String aesKey, String sessionKey, long expiredTime)
    {
        this.aesKey = aesKey;
        this.sessionKey = sessionKey;
        this.expiredTime = expiredTime;
        createTimeStamp = System.currentTimeMillis();
    }
    
    /**
     * A session with expiredTime 60000 created at t stays usable up to t+59999. A null argument
     * throws NullPointerException.
     */
    public static boolean isAvailable(AesSession aesSession)
    {
        return aesSession.isAvailable && (System.currentTimeMillis() - aesSession.createTimeStamp < aesSession.expiredTime);
    }

    public String getAesKey()
    {
        return aesKey;
    }

    public String getSessionKey()
    {
        return sessionKey;
    }
    
    @Override
    public String toString()
    {
        return "AesSession [aesKey=" + aesKey + ", sessionKey=" + sessionKey + ", expiredTime=" + expiredTime
                + ", createTimeStamp=" + createTimeStamp + ", isAvailable=" + isAvailable + "]";
    }
}
