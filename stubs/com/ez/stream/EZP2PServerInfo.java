// Stands in for the native streaming SDK's P2P server entry (a plain holder).
package com.ez.stream;

public class EZP2PServerInfo {
    public String szP2PServerIp;
    public int iP2PServerPort;
}
