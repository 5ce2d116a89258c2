package com.ys.ezplayer.data.db;

import com.ys.ezdatasource.db.RealmComponent;
import com.ys.ezplayer.common.GlobalHolder;
import com.ys.ezplayer.data.db.module.PlayUserEncryptModule;
import com.ys.ezplayer.utils.Utils;

public class UserEncryptDbComponent implements RealmComponent {

    /**
     * Derived from the user ID followed by the hardware code. It is recomputed each time the key is
     * requested, so a later user change in globalParam is picked up.
     */
    private static String key = Utils.sha256(GlobalHolder.globalParam.getUserId() + GlobalHolder.globalParam.getHardwareCode());

    @Override
    public String dbName() {
        return DbHelper.getRealmName(false, "sec");
    }

    @Override
    public Object realmModule() {
        return new PlayUserEncryptModule();
    }

    @Override
    public String encryptionKey() {
        key = Utils.sha256(GlobalHolder.globalParam.getUserId() + GlobalHolder.globalParam.getHardwareCode());
        return key;
    }

}
