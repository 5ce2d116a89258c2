/*
 * Keeps play settings that do not depend on the user in the global encrypted Realm database: the
 * NAT type found for each network id and the P2P configuration for each service area. Sessions are
 * built on GlobalEncryptDbComponent instead of the user component. Writes are flagged as
 * transactions with @DbHandle(transaction = true), and reads use a plain @DbHandle.
 */
package com.ys.ezplayer.data.datasource.impl;

import com.ys.ezdatasource.BaseRepository;
import com.ys.ezdatasource.DbDataSource;
import com.ys.ezdatasource.compiler.annotations.DbHandle;
import com.ys.ezdatasource.db.DbSession;
import com.ys.ezdatasource.db.Query;
import com.ys.ezdatasource.db.RealmSession;
import com.ys.ezplayer.common.GlobalHolder;
import com.ys.ezplayer.data.datasource.GlobalDataSource;
import com.ys.ezplayer.data.db.GlobalEncryptDbComponent;
import com.ys.ezplayer.param.model.PlayP2pConfigInfo;
import com.ys.ezplayer.param.model.internal.PlayNatType;

import unnamed.DeviceInfoRepository;

public class GlobalLocalDataSource extends DbDataSource implements GlobalDataSource {

    public GlobalLocalDataSource(BaseRepository repository) {
        super(repository);
    }

    @DbHandle
    @Override
    public Integer getNatType(String netId) {
        PlayNatType playNatType = (PlayNatType) DeviceInfoRepository.findByField("networkId", netId, getDbSession().dao(PlayNatType.class));
        // When no row is stored for the network, the result is null and not a default, so callers
        // can tell an unknown NAT type from a stored one.
        return playNatType != null ? Integer.valueOf(playNatType.getNatType()) : null;
    }

    @Override
    public DbSession newSession() {
        return new RealmSession(new GlobalEncryptDbComponent());
    }

    @DbHandle(transaction = true)
    @Override
    public void saveNatType(String netId, int natType) {
        // A fresh record holding only the id and the type goes to insertOrUpdate, and nothing is
        // read first.
        PlayNatType playNatType = new PlayNatType();
        playNatType.setNetworkId(netId);
        playNatType.setNatType(natType);
        getDbSession().dao(PlayNatType.class).insertOrUpdate(playNatType);
    }

    @DbHandle
    @Override
    public PlayP2pConfigInfo getP2pConfigInfo() {
        // The area is read from GlobalHolder.globalParam at call time, so after an area change a
        // different stored row, or none, comes back.
        return (PlayP2pConfigInfo) this.getDbSession().dao(PlayP2pConfigInfo.class).selectOne(new Query().equalTo("area", GlobalHolder.globalParam.getArea()));
    }

    @DbHandle(transaction = true)
    @Override
    public void saveP2pConfigInfo(PlayP2pConfigInfo playP2pConfigInfo) {
        getDbSession().dao(PlayP2pConfigInfo.class).insertOrUpdate(playP2pConfigInfo);
    }

}
