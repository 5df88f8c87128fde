/*
 * Implements LocalDatabase on top of Room by supplying the open helper, the invalidation tracker
 * and the seven DAO instances. When the database is first opened, Room uses the helper from
 * createOpenHelper, and its RoomOpenHelper callback creates the tables on a new file, drops them
 * on a destructive migration and checks an existing file's schema against the expected column
 * sets. createInvalidationTracker lists the same seven tables so observers learn of writes to
 * them. DAOs are built lazily and cached in volatile fields under double-checked locking on this
 * object. clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.synorel.partner.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.synorel.partner.database.dao.AddressDao;
import com.synorel.partner.database.dao.AddressDao_Impl;
import com.synorel.partner.database.dao.ItemLocalDao;
import com.synorel.partner.database.dao.ItemLocalDao_Impl;
import com.synorel.partner.database.dao.NotificationOrderDao;
import com.synorel.partner.database.dao.NotificationOrderDao_Impl;
import com.synorel.partner.database.dao.OrderDao;
import com.synorel.partner.database.dao.OrderDao_Impl;
import com.synorel.partner.database.dao.OrderItemDao;
import com.synorel.partner.database.dao.OrderItemDao_Impl;
import com.synorel.partner.database.dao.PromoDao;
import com.synorel.partner.database.dao.PromoDao_Impl;
import com.synorel.partner.database.dao.ShippingDetailDao;
import com.synorel.partner.database.dao.ShippingDetailDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete type that Room.databaseBuilder instantiates for LocalDatabase; each abstract DAO
 * accessor is backed by one cached field below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  // Cached DAOs stay null until first requested; volatile lets a thread that skips the lock see a
  // DAO only after it has been fully constructed by another thread.
  private volatile AddressDao _addressDao;

  private volatile ItemLocalDao _itemLocalDao;

  private volatile OrderItemDao _orderItemDao;

  private volatile OrderDao _orderDao;

  private volatile PromoDao _promoDao;

  private volatile ShippingDetailDao _shippingDetailDao;

  private volatile NotificationOrderDao _notificationOrderDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 6 is the schema version RoomOpenHelper compares with the file's stored version. The
    // two hash strings passed after this delegate are checked against room_master_table when the
    // file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when a new file is created; IF NOT EXISTS means a table already present is
        // left untouched. List-named columns such as itemLocalList are plain TEXT in this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `addressLocal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `No` TEXT, `location` TEXT, `Building` TEXT, `Street` TEXT, `Area` TEXT, `Landmark` TEXT, `DeliveryNote` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `itemLocal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ItemId` TEXT, `Name` TEXT, `Quantity` INTEGER NOT NULL, `Unit` INTEGER NOT NULL, `ItemPrice` INTEGER NOT NULL, `ItemTotal` INTEGER NOT NULL, `SpecialNote` TEXT)");
        // Money columns here (TotalAmount, DeliveryFee, Tax, GrossTotal) are INTEGER NOT NULL, so
        // amounts are stored as whole numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orderItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Sector` TEXT, `StoreId` TEXT, `StoreName` TEXT, `Currency` TEXT, `InitiatedTime` TEXT, `TotalAmount` INTEGER NOT NULL, `DeliveryFee` INTEGER NOT NULL, `Tax` INTEGER NOT NULL, `GrossTotal` INTEGER NOT NULL, `itemLocalList` TEXT, `promoLocalList` TEXT, `shippingLocalList` TEXT, `Note` TEXT, `PaymentMethod` TEXT)");
        // This table holds only its auto-increment key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orderLocal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // DiscountAmount is REAL, unlike the INTEGER amounts in orderItem.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `promoLocal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Code` TEXT, `DiscountAmount` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shippingLocal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DeliveryNote` TEXT, `addressLocalList` TEXT, `EstimatedMinTime` TEXT, `EstimatedMaxTime` TEXT, `DeliveryType` TEXT, `DeliveryTime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notificationOrderLocal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Type` TEXT, `Status` TEXT, `StoreId` TEXT, `StoreName` TEXT, `OrderNo` TEXT, `TotalItemCount` TEXT, `IsTwoStepOrdering` INTEGER NOT NULL, `CustomerName` TEXT, `CustomerContactNo` TEXT, `PayMethod` TEXT, `ShippingAddress` TEXT, `TotalAmount` TEXT, `itemLocalList` TEXT)");
        // Room keeps the schema identity hash in row 42 of this table. The hash written here must
        // equal the one passed to RoomOpenHelper, or opening fails its integrity check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c29b8691cd4782a60c6e7302b9f5111f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares foreign keys, so the drop order does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `addressLocal`");
        _db.execSQL("DROP TABLE IF EXISTS `itemLocal`");
        _db.execSQL("DROP TABLE IF EXISTS `orderItem`");
        _db.execSQL("DROP TABLE IF EXISTS `orderLocal`");
        _db.execSQL("DROP TABLE IF EXISTS `promoLocal`");
        _db.execSQL("DROP TABLE IF EXISTS `shippingLocal`");
        _db.execSQL("DROP TABLE IF EXISTS `notificationOrderLocal`");
        // mCallbacks may be null when no callback was added on the builder, hence the check before
        // notifying each callback of the destructive migration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Invoked after createAllTables on a new file; it only forwards the event to builder
      // callbacks.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open connection on the base class first, then prepares the invalidation
        // tracker for it, and only then notifies callbacks.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text-search sync triggers before a migration; this schema declares
        // no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after a migration because there are no FTS tables or views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table in turn, builds the expected TableInfo, reads the real one from the file
      // and compares them. The first mismatch returns a failure whose message shows both, and the
      // remaining tables are not checked. For example, a file whose addressLocal lacks Landmark
      // fails here before itemLocal is read.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Initial capacity matches the eight columns of addressLocal.
        final HashMap<String, TableInfo.Column> _columnsAddressLocal = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, SQL type, not-null flag, primary-key position (1 for the sole
        // key column, 0 otherwise), default value and origin.
        _columnsAddressLocal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressLocal.put("No", new TableInfo.Column("No", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressLocal.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressLocal.put("Building", new TableInfo.Column("Building", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressLocal.put("Street", new TableInfo.Column("Street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressLocal.put("Area", new TableInfo.Column("Area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressLocal.put("Landmark", new TableInfo.Column("Landmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddressLocal.put("DeliveryNote", new TableInfo.Column("DeliveryNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddressLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddressLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddressLocal = new TableInfo("addressLocal", _columnsAddressLocal, _foreignKeysAddressLocal, _indicesAddressLocal);
        final TableInfo _existingAddressLocal = TableInfo.read(_db, "addressLocal");
        // Equality covers the table name, columns, foreign keys and indices, so an extra index or
        // a changed nullability also fails.
        if (! _infoAddressLocal.equals(_existingAddressLocal)) {
          // The message names the table and its entity class for diagnosis.
          return new RoomOpenHelper.ValidationResult(false, "addressLocal(com.synorel.partner.database.entity.AddressLocal).\n"
                  + " Expected:\n" + _infoAddressLocal + "\n"
                  + " Found:\n" + _existingAddressLocal);
        }
        // The itemLocal check mirrors its CREATE statement: the four numeric columns are not-null
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsItemLocal = new HashMap<String, TableInfo.Column>(8);
        _columnsItemLocal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemLocal.put("ItemId", new TableInfo.Column("ItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemLocal.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemLocal.put("Quantity", new TableInfo.Column("Quantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemLocal.put("Unit", new TableInfo.Column("Unit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemLocal.put("ItemPrice", new TableInfo.Column("ItemPrice", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemLocal.put("ItemTotal", new TableInfo.Column("ItemTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemLocal.put("SpecialNote", new TableInfo.Column("SpecialNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemLocal = new TableInfo("itemLocal", _columnsItemLocal, _foreignKeysItemLocal, _indicesItemLocal);
        final TableInfo _existingItemLocal = TableInfo.read(_db, "itemLocal");
        if (! _infoItemLocal.equals(_existingItemLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "itemLocal(com.synorel.partner.database.entity.ItemLocal).\n"
                  + " Expected:\n" + _infoItemLocal + "\n"
                  + " Found:\n" + _existingItemLocal);
        }
        // The orderItem check covers 15 columns, matching the capacity and the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsOrderItem = new HashMap<String, TableInfo.Column>(15);
        _columnsOrderItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("Sector", new TableInfo.Column("Sector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("StoreId", new TableInfo.Column("StoreId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("StoreName", new TableInfo.Column("StoreName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("Currency", new TableInfo.Column("Currency", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("InitiatedTime", new TableInfo.Column("InitiatedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("TotalAmount", new TableInfo.Column("TotalAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("DeliveryFee", new TableInfo.Column("DeliveryFee", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("Tax", new TableInfo.Column("Tax", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("GrossTotal", new TableInfo.Column("GrossTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("itemLocalList", new TableInfo.Column("itemLocalList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("promoLocalList", new TableInfo.Column("promoLocalList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("shippingLocalList", new TableInfo.Column("shippingLocalList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("Note", new TableInfo.Column("Note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderItem.put("PaymentMethod", new TableInfo.Column("PaymentMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderItem = new TableInfo("orderItem", _columnsOrderItem, _foreignKeysOrderItem, _indicesOrderItem);
        final TableInfo _existingOrderItem = TableInfo.read(_db, "orderItem");
        if (! _infoOrderItem.equals(_existingOrderItem)) {
          return new RoomOpenHelper.ValidationResult(false, "orderItem(com.synorel.partner.database.entity.OrderItemLocal).\n"
                  + " Expected:\n" + _infoOrderItem + "\n"
                  + " Found:\n" + _existingOrderItem);
        }
        // orderLocal must contain exactly the single id column.
        final HashMap<String, TableInfo.Column> _columnsOrderLocal = new HashMap<String, TableInfo.Column>(1);
        _columnsOrderLocal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOrderLocal = new TableInfo("orderLocal", _columnsOrderLocal, _foreignKeysOrderLocal, _indicesOrderLocal);
        final TableInfo _existingOrderLocal = TableInfo.read(_db, "orderLocal");
        if (! _infoOrderLocal.equals(_existingOrderLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "orderLocal(com.synorel.partner.database.entity.OrderLocal).\n"
                  + " Expected:\n" + _infoOrderLocal + "\n"
                  + " Found:\n" + _existingOrderLocal);
        }
        final HashMap<String, TableInfo.Column> _columnsPromoLocal = new HashMap<String, TableInfo.Column>(3);
        _columnsPromoLocal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromoLocal.put("Code", new TableInfo.Column("Code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Not-null REAL, matching DiscountAmount in the CREATE statement.
        _columnsPromoLocal.put("DiscountAmount", new TableInfo.Column("DiscountAmount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromoLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromoLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromoLocal = new TableInfo("promoLocal", _columnsPromoLocal, _foreignKeysPromoLocal, _indicesPromoLocal);
        final TableInfo _existingPromoLocal = TableInfo.read(_db, "promoLocal");
        if (! _infoPromoLocal.equals(_existingPromoLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "promoLocal(com.synorel.partner.database.entity.PromoLocal).\n"
                  + " Expected:\n" + _infoPromoLocal + "\n"
                  + " Found:\n" + _existingPromoLocal);
        }
        // shippingLocal stores its address list and times as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsShippingLocal = new HashMap<String, TableInfo.Column>(7);
        _columnsShippingLocal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingLocal.put("DeliveryNote", new TableInfo.Column("DeliveryNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingLocal.put("addressLocalList", new TableInfo.Column("addressLocalList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingLocal.put("EstimatedMinTime", new TableInfo.Column("EstimatedMinTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingLocal.put("EstimatedMaxTime", new TableInfo.Column("EstimatedMaxTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingLocal.put("DeliveryType", new TableInfo.Column("DeliveryType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShippingLocal.put("DeliveryTime", new TableInfo.Column("DeliveryTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShippingLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShippingLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShippingLocal = new TableInfo("shippingLocal", _columnsShippingLocal, _foreignKeysShippingLocal, _indicesShippingLocal);
        final TableInfo _existingShippingLocal = TableInfo.read(_db, "shippingLocal");
        if (! _infoShippingLocal.equals(_existingShippingLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "shippingLocal(com.synorel.partner.database.entity.ShippingLocal).\n"
                  + " Expected:\n" + _infoShippingLocal + "\n"
                  + " Found:\n" + _existingShippingLocal);
        }
        // notificationOrderLocal has 14 columns; only id and IsTwoStepOrdering are not null.
        final HashMap<String, TableInfo.Column> _columnsNotificationOrderLocal = new HashMap<String, TableInfo.Column>(14);
        _columnsNotificationOrderLocal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationOrderLocal.put("Type", new TableInfo.Column("Type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationOrderLocal.put("Status", new TableInfo.Column("Status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationOrderLocal.put("StoreId", new TableInfo.Column("StoreId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationOrderLocal.put("StoreName", new TableInfo.Column("StoreName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationOrderLocal.put("OrderNo", new TableInfo.Column("OrderNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationOrderLocal.put("TotalItemCount", new TableInfo.Column("TotalItemCount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // IsTwoStepOrdering is the only not-null INTEGER here; TotalItemCount and TotalAmount are
        // TEXT, unlike TotalAmount in orderItem.
        _columnsNotificationOrderLocal.put("IsTwoStepOrdering", new TableInfo.Column("IsTwoStepOrdering", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationOrderLocal.put("CustomerName", new TableInfo.Column("CustomerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationOrderLocal.put("CustomerContactNo", new TableInfo.Column("CustomerContactNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationOrderLocal.put("PayMethod", new TableInfo.Column("PayMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationOrderLocal.put("ShippingAddress", new TableInfo.Column("ShippingAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationOrderLocal.put("TotalAmount", new TableInfo.Column("TotalAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationOrderLocal.put("itemLocalList", new TableInfo.Column("itemLocalList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationOrderLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationOrderLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationOrderLocal = new TableInfo("notificationOrderLocal", _columnsNotificationOrderLocal, _foreignKeysNotificationOrderLocal, _indicesNotificationOrderLocal);
        final TableInfo _existingNotificationOrderLocal = TableInfo.read(_db, "notificationOrderLocal");
        if (! _infoNotificationOrderLocal.equals(_existingNotificationOrderLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "notificationOrderLocal(com.synorel.partner.database.entity.NotificationOrderLocal).\n"
                  + " Expected:\n" + _infoNotificationOrderLocal + "\n"
                  + " Found:\n" + _existingNotificationOrderLocal);
        }
        // Reached only when all seven tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c29b8691cd4782a60c6e7302b9f5111f", "6ca3338ff57d7b1eab278d7b17d116a0");
    // The file name comes from the configuration Room built from LocalDatabase's builder, and the
    // callback above drives creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory creates the helper; the callbacks run when a connection is first
    // requested from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty. The table names listed must
    // match the created tables, or writes to an unlisted table would not reach observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "addressLocal","itemLocal","orderItem","orderLocal","promoLocal","shippingLocal","notificationOrderLocal");
  }

  @Override
  public void clearAllTables() {
    // Room skips this check when main-thread queries are allowed, as LocalDatabase.getInstance
    // configures, so the call does not throw there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, if a statement
      // fails, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `addressLocal`");
      _db.execSQL("DELETE FROM `itemLocal`");
      _db.execSQL("DELETE FROM `orderItem`");
      _db.execSQL("DELETE FROM `orderLocal`");
      _db.execSQL("DELETE FROM `promoLocal`");
      _db.execSQL("DELETE FROM `shippingLocal`");
      _db.execSQL("DELETE FROM `notificationOrderLocal`");
      super.setTransactionSuccessful();
    } finally {
      // In finally, so a failed DELETE still ends, and rolls back, the transaction.
      super.endTransaction();
      // Flushes the write-ahead log into the main file; the returned cursor is closed at once
      // because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped if a caller's outer transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OrderItemDao orderItemDao() {
    // Fast path reads the volatile field without locking once the DAO exists.
    if (_orderItemDao != null) {
      return _orderItemDao;
    } else {
      // The second null check under the lock stops two racing threads from both constructing a
      // DAO.
      synchronized(this) {
        if(_orderItemDao == null) {
          _orderItemDao = new OrderItemDao_Impl(this);
        }
        return _orderItemDao;
      }
    }
  }

  @Override
  public AddressDao addressDao() {
    // Same lazy, locked creation as orderItemDao; the DAO receives this database.
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }

  @Override
  public ItemLocalDao itemLocalDao() {
    // Built at most once and reused for every later call.
    if (_itemLocalDao != null) {
      return _itemLocalDao;
    } else {
      synchronized(this) {
        if(_itemLocalDao == null) {
          _itemLocalDao = new ItemLocalDao_Impl(this);
        }
        return _itemLocalDao;
      }
    }
  }

  @Override
  public NotificationOrderDao notificationOrderDao() {
    // Same double-checked pattern, locking on this database object.
    if (_notificationOrderDao != null) {
      return _notificationOrderDao;
    } else {
      synchronized(this) {
        if(_notificationOrderDao == null) {
          _notificationOrderDao = new NotificationOrderDao_Impl(this);
        }
        return _notificationOrderDao;
      }
    }
  }

  @Override
  public OrderDao orderDao() {
    // Returns the cached OrderDao, creating it under the lock on first use.
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  @Override
  public PromoDao promoDao() {
    // Returns the cached PromoDao, creating it under the lock on first use.
    if (_promoDao != null) {
      return _promoDao;
    } else {
      synchronized(this) {
        if(_promoDao == null) {
          _promoDao = new PromoDao_Impl(this);
        }
        return _promoDao;
      }
    }
  }

  @Override
  public ShippingDetailDao shippingDetailDao() {
    // Returns the cached ShippingDetailDao, creating it under the lock on first use.
    if (_shippingDetailDao != null) {
      return _shippingDetailDao;
    } else {
      synchronized(this) {
        if(_shippingDetailDao == null) {
          _shippingDetailDao = new ShippingDetailDao_Impl(this);
        }
        return _shippingDetailDao;
      }
    }
  }
}
