package panda.app.householdpowerplants.modbus.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A row of the table "devicetype" in modBusDB.db: the device type code the inverter reports (in
 * decimal, as BasicInfoCommands.parseTypeName gives it), its model name and its kind (1 = photovoltaic,
 * 2 = storage).
 */
@Table(name = "devicetype")
public class DeviceTypeBean {
    @Column(name = "code", isId = true, autoGen = false)
    private String code;
    @Column(name = "model")
    private String name;
    @Column(name = "type")
    private int type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
