/*
 * Gives one unit of work its own set of DAOs over the same database, one DAO for each of sixteen
 * entity types. The constructor takes the per-DAO configurations built by DaoMaster and clones
 * each one, so every session keeps its own identity cache. It then sets up that cache with the
 * requested scope type, builds the DAO around the clone and this session, and registers the DAO
 * under its entity class. Generic session calls that take only an entity can then find the right
 * DAO. The getters hand out those same DAO instances for the session's whole life, and clear
 * empties every cache at once without touching stored rows.
 */
package com.calrotra.allinone.localdb.gen;

import com.calrotra.allinone.localdb.model.billindex;
import com.calrotra.allinone.localdb.model.codehistory;
import com.calrotra.allinone.localdb.model.codelogs;
import com.calrotra.allinone.localdb.model.depart;
import com.calrotra.allinone.localdb.model.exibitionorder;
import com.calrotra.allinone.localdb.model.items;
import com.calrotra.allinone.localdb.model.menus;
import com.calrotra.allinone.localdb.model.offLineStock;
import com.calrotra.allinone.localdb.model.priceflowdetail;
import com.calrotra.allinone.localdb.model.sncodes;
import com.calrotra.allinone.localdb.model.supplierinfo;
import com.calrotra.allinone.localdb.model.synclogs;
import com.calrotra.allinone.localdb.model.sysoperator;
import com.calrotra.allinone.localdb.model.tcpcodes;
import com.calrotra.allinone.localdb.model.tdofflinedata;
import com.calrotra.allinone.localdb.model.zichan;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One configuration per table, each a private copy for this session; besides the table
     * metadata it holds the identity cache that clear empties.
     */
    private final DaoConfig billindexDaoConfig;
    private final DaoConfig codehistoryDaoConfig;
    private final DaoConfig codelogsDaoConfig;
    private final DaoConfig departDaoConfig;
    private final DaoConfig exibitionorderDaoConfig;
    private final DaoConfig itemsDaoConfig;
    private final DaoConfig menusDaoConfig;
    private final DaoConfig offLineStockDaoConfig;
    private final DaoConfig priceflowdetailDaoConfig;
    private final DaoConfig sncodesDaoConfig;
    private final DaoConfig supplierinfoDaoConfig;
    private final DaoConfig synclogsDaoConfig;
    private final DaoConfig sysoperatorDaoConfig;
    private final DaoConfig tcpcodesDaoConfig;
    private final DaoConfig tdofflinedataDaoConfig;
    private final DaoConfig zichanDaoConfig;

    /**
     * Created once in the constructor and never replaced, so every caller of a getter shares the
     * same DAO and its cache.
     */
    private final billindexDao billindexDao;
    private final codehistoryDao codehistoryDao;
    private final codelogsDao codelogsDao;
    private final departDao departDao;
    private final exibitionorderDao exibitionorderDao;
    private final itemsDao itemsDao;
    private final menusDao menusDao;
    private final offLineStockDao offLineStockDao;
    private final priceflowdetailDao priceflowdetailDao;
    private final sncodesDao sncodesDao;
    private final supplierinfoDao supplierinfoDao;
    private final synclogsDao synclogsDao;
    private final sysoperatorDao sysoperatorDao;
    private final tcpcodesDao tcpcodesDao;
    private final tdofflinedataDao tdofflinedataDao;
    private final zichanDao zichanDao;

    /**
     * The map must hold an entry for every DAO class below; a missing one makes get return null
     * and clone throw, so the session cannot be built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database for the session's own operations, such as transactions
        // run through it.
        super(db);

        // Cloning keeps initIdentityScope from altering the master's template; two sessions from
        // one master therefore hold separate caches, and the same row loaded in each yields two
        // distinct objects.
        billindexDaoConfig = daoConfigMap.get(billindexDao.class).clone();
        // The type decides caching for this table: Session keeps loaded entities by key for reuse,
        // while None builds a new object on every load.
        billindexDaoConfig.initIdentityScope(type);

        // Same clone-then-scope step as above, repeated for each remaining table so that all
        // sixteen follow one rule.
        codehistoryDaoConfig = daoConfigMap.get(codehistoryDao.class).clone();
        codehistoryDaoConfig.initIdentityScope(type);

        codelogsDaoConfig = daoConfigMap.get(codelogsDao.class).clone();
        codelogsDaoConfig.initIdentityScope(type);

        departDaoConfig = daoConfigMap.get(departDao.class).clone();
        departDaoConfig.initIdentityScope(type);

        exibitionorderDaoConfig = daoConfigMap.get(exibitionorderDao.class).clone();
        exibitionorderDaoConfig.initIdentityScope(type);

        itemsDaoConfig = daoConfigMap.get(itemsDao.class).clone();
        itemsDaoConfig.initIdentityScope(type);

        menusDaoConfig = daoConfigMap.get(menusDao.class).clone();
        menusDaoConfig.initIdentityScope(type);

        offLineStockDaoConfig = daoConfigMap.get(offLineStockDao.class).clone();
        offLineStockDaoConfig.initIdentityScope(type);

        priceflowdetailDaoConfig = daoConfigMap.get(priceflowdetailDao.class).clone();
        priceflowdetailDaoConfig.initIdentityScope(type);

        sncodesDaoConfig = daoConfigMap.get(sncodesDao.class).clone();
        sncodesDaoConfig.initIdentityScope(type);

        supplierinfoDaoConfig = daoConfigMap.get(supplierinfoDao.class).clone();
        supplierinfoDaoConfig.initIdentityScope(type);

        synclogsDaoConfig = daoConfigMap.get(synclogsDao.class).clone();
        synclogsDaoConfig.initIdentityScope(type);

        sysoperatorDaoConfig = daoConfigMap.get(sysoperatorDao.class).clone();
        sysoperatorDaoConfig.initIdentityScope(type);

        tcpcodesDaoConfig = daoConfigMap.get(tcpcodesDao.class).clone();
        tcpcodesDaoConfig.initIdentityScope(type);

        tdofflinedataDaoConfig = daoConfigMap.get(tdofflinedataDao.class).clone();
        tdofflinedataDaoConfig.initIdentityScope(type);

        // Last config to be prepared; no DAO is built until this point, so every config already
        // has its scope when the DAOs read it.
        zichanDaoConfig = daoConfigMap.get(zichanDao.class).clone();
        zichanDaoConfig.initIdentityScope(type);

        // Each DAO receives this session, which lets it reach the session and, through it, the
        // other DAOs.
        billindexDao = new billindexDao(billindexDaoConfig, this);
        codehistoryDao = new codehistoryDao(codehistoryDaoConfig, this);
        codelogsDao = new codelogsDao(codelogsDaoConfig, this);
        departDao = new departDao(departDaoConfig, this);
        exibitionorderDao = new exibitionorderDao(exibitionorderDaoConfig, this);
        itemsDao = new itemsDao(itemsDaoConfig, this);
        menusDao = new menusDao(menusDaoConfig, this);
        offLineStockDao = new offLineStockDao(offLineStockDaoConfig, this);
        priceflowdetailDao = new priceflowdetailDao(priceflowdetailDaoConfig, this);
        sncodesDao = new sncodesDao(sncodesDaoConfig, this);
        supplierinfoDao = new supplierinfoDao(supplierinfoDaoConfig, this);
        synclogsDao = new synclogsDao(synclogsDaoConfig, this);
        sysoperatorDao = new sysoperatorDao(sysoperatorDaoConfig, this);
        tcpcodesDao = new tcpcodesDao(tcpcodesDaoConfig, this);
        tdofflinedataDao = new tdofflinedataDao(tdofflinedataDaoConfig, this);
        zichanDao = new zichanDao(zichanDaoConfig, this);

        // Maps an entity class to its DAO so session methods that take only an entity can dispatch
        // by its class; for example, inserting a billindex object through the session goes to
        // billindexDao.
        registerDao(billindex.class, billindexDao);
        registerDao(codehistory.class, codehistoryDao);
        registerDao(codelogs.class, codelogsDao);
        registerDao(depart.class, departDao);
        registerDao(exibitionorder.class, exibitionorderDao);
        registerDao(items.class, itemsDao);
        registerDao(menus.class, menusDao);
        registerDao(offLineStock.class, offLineStockDao);
        registerDao(priceflowdetail.class, priceflowdetailDao);
        registerDao(sncodes.class, sncodesDao);
        registerDao(supplierinfo.class, supplierinfoDao);
        registerDao(synclogs.class, synclogsDao);
        registerDao(sysoperator.class, sysoperatorDao);
        registerDao(tcpcodes.class, tcpcodesDao);
        registerDao(tdofflinedata.class, tdofflinedataDao);
        registerDao(zichan.class, zichanDao);
    }
    
    /**
     * Drops cached entities from every table's scope but deletes no rows; call it after changing
     * rows outside these DAOs, such as by raw SQL, so later loads read the database instead of
     * returning stale cached objects.
     */
    public void clear() {
        billindexDaoConfig.clearIdentityScope();
        codehistoryDaoConfig.clearIdentityScope();
        codelogsDaoConfig.clearIdentityScope();
        departDaoConfig.clearIdentityScope();
        exibitionorderDaoConfig.clearIdentityScope();
        itemsDaoConfig.clearIdentityScope();
        menusDaoConfig.clearIdentityScope();
        offLineStockDaoConfig.clearIdentityScope();
        priceflowdetailDaoConfig.clearIdentityScope();
        sncodesDaoConfig.clearIdentityScope();
        supplierinfoDaoConfig.clearIdentityScope();
        synclogsDaoConfig.clearIdentityScope();
        sysoperatorDaoConfig.clearIdentityScope();
        tcpcodesDaoConfig.clearIdentityScope();
        tdofflinedataDaoConfig.clearIdentityScope();
        zichanDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor; repeated calls share one DAO and one cache.
     */
    public billindexDao getBillindexDao() {
        return billindexDao;
    }

    public codehistoryDao getCodehistoryDao() {
        return codehistoryDao;
    }

    public codelogsDao getCodelogsDao() {
        return codelogsDao;
    }

    public departDao getDepartDao() {
        return departDao;
    }

    public exibitionorderDao getExibitionorderDao() {
        return exibitionorderDao;
    }

    public itemsDao getItemsDao() {
        return itemsDao;
    }

    public menusDao getMenusDao() {
        return menusDao;
    }

    /**
     * Same single instance rule holds here; the getter name keeps the entity's mixed-case
     * spelling.
     */
    public offLineStockDao getOffLineStockDao() {
        return offLineStockDao;
    }

    public priceflowdetailDao getPriceflowdetailDao() {
        return priceflowdetailDao;
    }

    public sncodesDao getSncodesDao() {
        return sncodesDao;
    }

    public supplierinfoDao getSupplierinfoDao() {
        return supplierinfoDao;
    }

    public synclogsDao getSynclogsDao() {
        return synclogsDao;
    }

    public sysoperatorDao getSysoperatorDao() {
        return sysoperatorDao;
    }

    public tcpcodesDao getTcpcodesDao() {
        return tcpcodesDao;
    }

    public tdofflinedataDao getTdofflinedataDao() {
        return tdofflinedataDao;
    }

    /**
     * Last getter; each of the sixteen DAO fields has exactly one matching getter.
     */
    public zichanDao getZichanDao() {
        return zichanDao;
    }

}
