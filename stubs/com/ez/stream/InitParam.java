// Stands in for the native streaming SDK's stream start parameters (a plain holder of the fields the app sets).
package com.ez.stream;

import java.util.Arrays;

public class InitParam {
    public int iStreamInhibit, iP2PVersion, usP2PKeyVer, iCasServerPort, iStunPort, iDevCmdPort, iDevCmdLocalPort;
    public int iStreamType, iChannelNumber, iClnType, iSupportNAT34, iChannelCount, iShared, iNeedProxy, iVtmPort;
    public int iTtsPort, iVoiceChannelNumber, iVtduPortCache, iStreamSource, iDevStreamPort, iDevStreamLocalPort;
    public int iCheckInterval, iInternetType, iSupportPlayBackEndFlag, iVideoType, iPlaybackSpeed, iStorageVersion;
    public int iCloudServerPort, iNetSDKChannelNumber;
    public int iNetSDKUserId = -1;
    public boolean support_new_talk;
    public byte[] szP2PLinkKey;
    public EZP2PServerInfo[] p2pServerList;
    public String szClientSession, szCasServerIP, szLid, szStunIP, szHardwareCode, szDevIP, szDevLocalIP, szDevSerial;
    public String szUserID, szVtmIP, szTtsIP, szPermanetkey, szVtduIpCache, szTicketToken, szChnlSerial, szExtensionParas;
    public String szStartTime, szStopTime, szCloudServerIP;

    @Override
    public String toString() {
        return "InitParam{serial=" + szDevSerial + ", channel=" + iChannelNumber + ", streamType=" + iStreamType
                + ", inhibit=" + iStreamInhibit + ", p2p=" + iP2PVersion + ", servers=" + Arrays.toString(p2pServerList) + "}";
    }
}
