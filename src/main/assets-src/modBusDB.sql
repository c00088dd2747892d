-- modBusDB.db, the register map and device types the Modbus screens look up (utils.AddressQueryUtils).
-- build/prepare-android.sh builds it into <target>/assets/modBusDB.db; see /tmp/modbus-db.md for the schema.
-- address: addr = 0-based start register, len = register count, fc = 3 holding / 4 input / 16 write.
PRAGMA user_version = 1; -- the version AddressQueryUtils opens it with (xUtils DaoConfig.setDbVersion(1))
CREATE TABLE address (name TEXT PRIMARY KEY, addr INTEGER NOT NULL, len INTEGER NOT NULL, fc INTEGER NOT NULL);
INSERT INTO address VALUES
 ('获取设备序列号', 4989, 10, 4),
 ('获取type', 4999, 1, 4),
 ('运行信息', 4999, 115, 4),
 ('获取逆变器密码', 36023, 6, 3),
 ('获取日发电功率集合', 6099, 96, 4),
 ('获取月发电量', 6195, 31, 4),
 ('获取年发电量', 6226, 12, 4),
 ('获取最近5年的发电量', 6238, 5, 4),
 ('获取错误数据数目', 5503, 5, 3),
 ('设置历史故障当前页面', 5507, 3, 16),
 ('查询历史故障', 5512, 80, 3);
-- devicetype: code = the device type register in decimal; type 1 = photovoltaic, 2 = storage.
CREATE TABLE devicetype (code TEXT PRIMARY KEY, model TEXT NOT NULL, type INTEGER NOT NULL);
INSERT INTO devicetype VALUES
 ('178', 'SG5KTL-M', 1),
 ('179', 'SG2KTL', 1),
 ('180', 'SG3KTL-M', 1),
 ('181', 'SG4KTL-M', 1),
 ('256', 'SG12KTL-EC', 1),
 ('263', 'SG5KTL-EC', 1),
 ('264', 'SG6KTL-EC', 1),
 ('265', 'SG8KTL-EC', 1),
 ('266', 'SG10KTL-EC', 1),
 ('267', 'SG15KTL-EC', 1),
 ('268', 'SG3KTL-EC', 1),
 ('269', 'SG4KTL-EC', 1),
 ('272', 'SG2K5TL-S', 1),
 ('273', 'SG3KTL-S', 1),
 ('274', 'SG3K6TL-S', 1),
 ('275', 'SG4KTL-S', 1),
 ('276', 'SG4K6TL-D', 1),
 ('277', 'SG5KTL-D', 1),
 ('281', 'SG3KTL-EC-V21', 1),
 ('282', 'SG4KTL-EC-V21', 1),
 ('284', 'SG3KTL-D', 1),
 ('285', 'SG3K6TL-D', 1),
 ('286', 'SG2KTL-S', 1),
 ('3599', 'SH5K-20', 2);
