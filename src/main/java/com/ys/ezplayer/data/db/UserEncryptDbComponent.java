package com.ys.ezplayer.data.db;

import com.ys.ezdatasource.db.RealmComponent;
import com.ys.ezplayer.common.GlobalHolder;
import com.ys.ezplayer.data.db.module.PlayUserEncryptModule;
import com.ys.ezplayer.utils.Utils;

public class UserEncryptDbComponent implements RealmComponent {

    /**
     * Fixed at class load from the user ID followed by the hardware code. A later user change in
     * globalParam does not change it.
     */
    private static final String key = Utils.sha256(GlobalHolder.globalParam.getUserId() + GlobalHolder.globalParam.getHardwareCode());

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
        return key;
    }

}
