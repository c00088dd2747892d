package panda.app.householdpowerplants.modbus.beans;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One register block of the inverter, a row of the table "address" in modBusDB.db: looked up by its
 * name, it gives the 0-based start register, the register count and the Modbus function code.
 */
@Table(name = "address")
public class AddressBean {
    @Column(name = "name", isId = true, autoGen = false)
    private String name;
    @Column(name = "addr")
    private int address;
    @Column(name = "len")
    private int length;
    /** 3 = read holding registers, 4 = read input registers, 16 = write multiple registers. */
    @Column(name = "fc")
    private int fc;

    public AddressBean() {
    }

    public AddressBean(String name, int address, int length, int fc) {
        this.name = name;
        this.address = address;
        this.length = length;
        this.fc = fc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getFc() {
        return fc;
    }

    public void setFc(int fc) {
        this.fc = fc;
    }
}
