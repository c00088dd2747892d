package panda.app.householdpowerplants.utils;

import android.content.Context;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import panda.app.householdpowerplants.modbus.beans.AddressBean;
import panda.app.householdpowerplants.modbus.beans.DeviceTypeBean;

/**
 * Look-ups in the inverter register database "modBusDB.db" (shipped in assets, copied once to the
 * app's databases folder): a register block by its name (table "address"), a device type by the
 * code the inverter reports (table "devicetype"). null when nothing matches or the db is unreadable.
 */
public class AddressQueryUtils {
    public static final String DB_NAME = "modBusDB.db";

    public static DbManager getDbManager() {
        File path = x.app().getDatabasePath(DB_NAME);
        if (!path.exists()) copyAsset(x.app(), path);
        return x.getDb(new DbManager.DaoConfig().setDbName(DB_NAME).setDbVersion(1)
                // the shipped file is data, never to be dropped on a version mismatch
                .setDbUpgradeListener((db, oldVersion, newVersion) -> { }));
    }

    public static AddressBean queryAddress(String name, DbManager db, Context context) {
        try {
            return db.selector(AddressBean.class).where("name", "=", name).findFirst();
        } catch (DbException | RuntimeException e) {
            return null;
        }
    }

    public static AddressBean query(String name, DbManager db, Context context) {
        return queryAddress(name, db, context);
    }

    public static DeviceTypeBean queryDeviceType(String code, DbManager db, Context context) {
        try {
            return db.selector(DeviceTypeBean.class).where("code", "=", code).findFirst();
        } catch (DbException | RuntimeException e) {
            return null;
        }
    }

    private static void copyAsset(Context context, File target) {
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME); OutputStream out = new FileOutputStream(target)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (IOException e) {
            target.delete();
        }
    }
}
