/*
 * Stores and looks up per-device VTDU play info in the user-scoped encrypted Realm database. Each
 * call runs on the session that newSession() builds on UserEncryptDbComponent. The save is marked
 * as a transaction through @DbHandle(transaction = true); the read is not.
 */
package com.ys.ezplayer.data.datasource.impl;

import com.ys.ezdatasource.BaseRepository;
import com.ys.ezdatasource.DbDataSource;
import com.ys.ezdatasource.compiler.annotations.DbHandle;
import com.ys.ezdatasource.db.DbSession;
import com.ys.ezdatasource.db.RealmSession;
import com.ys.ezplayer.data.datasource.DeviceCameraDataSource;
import com.ys.ezplayer.data.db.UserEncryptDbComponent;
import com.ys.ezplayer.param.model.internal.PlayVtduInfo;

import unnamed.DeviceInfoRepository;

public class DeviceCameraLocalDataSource extends DbDataSource implements DeviceCameraDataSource {

    public DeviceCameraLocalDataSource(BaseRepository repository) {
        super(repository);
    }

    @Override
    public DbSession newSession() {
        return new RealmSession(new UserEncryptDbComponent());
    }

    @DbHandle(transaction = true)
    @Override
    public void saveVtduInfo(PlayVtduInfo playVtduInfo) {
        getDbSession().dao(PlayVtduInfo.class).insertOrUpdate(playVtduInfo);
    }

    @DbHandle
    @Override
    public PlayVtduInfo getVtduInfo(String deviceSerial) {
        // Looks up the record by its deviceSerial field through the shared findByField helper, the
        // same helper GlobalLocalDataSource uses for network ids.
        return (PlayVtduInfo) DeviceInfoRepository.findByField("deviceSerial", deviceSerial, getDbSession().dao(PlayVtduInfo.class));
    }

}
