/*
 * Describes the global encrypted Realm store: its name, its schema module, and an encryption key
 * hashed with SHA-256 from the hardware code.
 */
package com.ys.ezplayer.data.db;

import com.ys.ezdatasource.db.RealmComponent;
import com.ys.ezplayer.common.GlobalHolder;
import com.ys.ezplayer.data.db.module.PlayGlobalEncryptModule;
import com.ys.ezplayer.utils.Utils;

public class GlobalEncryptDbComponent implements RealmComponent {

    /**
     * Computed once when the class loads, so the key stays fixed for the process; the user
     * component recomputes its key on every request.
     */
    private static final String key = Utils.sha256(GlobalHolder.globalParam.getHardwareCode());

    @Override
    public String dbName() {
        return DbHelper.getRealmName(true, "sec");
    }

    @Override
    public Object realmModule() {
        return new PlayGlobalEncryptModule();
    }

    @Override
    public String encryptionKey() {
        return key;
    }

}
