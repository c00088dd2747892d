/*
 * Loads this year's monthly energy in two Modbus reads that both answer on one main-thread
 * handler. getData first requests the yearly generation block, then the 36 storage registers at
 * 6243. The handler tells the replies apart by the "NBGADDR" value. It keeps the generation reply
 * in a field and builds the table rows only when the storage reply arrives and generation is
 * already held.
 */
package panda.app.householdpowerplants.modbus.view;

import android.os.Handler;
import android.os.Looper;

import panda.app.householdpowerplants.modbus.beans.AddressBean;
import panda.app.householdpowerplants.modbus.beans.TableBean;
import panda.app.householdpowerplants.modbus.protocol.FormatBeanProvider;
import panda.app.householdpowerplants.modbus.protocol.ModbusProtocol;
import panda.app.householdpowerplants.utils.AddressQueryUtils;

/**
 * Second tab for a storage inverter: this year's energy per month as chart and table (annual report
 * export): PV generation, then feed-in, home use and energy from the grid (one block of 3 x 12 registers).
 */
public class StorageTableFragment extends StorageBaseFragment {
    private static final int STORAGE_ADDRESS = 6243;
    private String[] months;
    private AddressBean yearBean;
    private int[] generation;
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        // A message with what other than 0 carries no usable result and gives null values. That
        // clears generation, or yields no rows.
        int[] values = msg.what == 0 ? ModbusProtocol.parseRegisters(msg.getData().getByteArray("result")) : null;
        // yearBean is set in getData before any request is sent, so it is non-null when a reply is
        // handled.
        if (msg.getData().getInt("NBGADDR") == yearBean.getAddress()) {
            generation = values;
        } else if (isAdded() && msg.getData().getInt("NBGADDR") == STORAGE_ADDRESS) {
            listData.clear();
            // With 36 registers, values.length / 3 is 12, so there are at most 12 rows. Row i
            // reads values[i], values[12 + i] and values[24 + i]. March (i = 2), for example, uses
            // registers 2, 14 and 26.
            for (int i = 0; generation != null && values != null && i < months.length && i < generation.length && i < values.length / 3; i++) {
                listData.add(new TableBean(months[i], generation[i], values[i], values[12 + i], values[24 + i]));
            }
            refreshList();
            refresh.setRefreshing(false);
        }
        return true;
    });

    public StorageTableFragment() {
        mDataType = "3";
    }

    @Override
    protected String[] getXAxisValue() {
        // The handler reads months, so this must have run before a storage reply is handled.
        months = FormatBeanProvider.create().getTimeIntervals();
        return FormatBeanProvider.create().getXAxisValue();
    }

    @Override
    protected void getData() {
        yearBean = AddressQueryUtils.queryAddress("获取年发电量", AddressQueryUtils.getDbManager(), getContext());
        if (yearBean == null) {
            // When the address lookup finds nothing, the yearly block falls back to 12 input
            // registers starting at 6226.
            yearBean = new AddressBean("获取年发电量", 6226, 12, ModbusProtocol.READ_INPUT);
        }
        ModbusProtocol.sendRequest(handler, yearBean);
        ModbusProtocol.read(handler, null, STORAGE_ADDRESS, 36, ModbusProtocol.READ_INPUT);
    }

    @Override
    public void onRefresh() {
        // A refresh sends both reads again; the list is cleared and rebuilt when the storage reply
        // arrives.
        getData();
    }
}
