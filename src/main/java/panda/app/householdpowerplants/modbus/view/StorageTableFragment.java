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
 * export). The inverter reports PV generation only, so the other three series stay 0.
 */
public class StorageTableFragment extends StorageBaseFragment {
    private String[] months;
    private AddressBean yearBean;
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        int[] values = msg.what == 0 ? ModbusProtocol.parseRegisters(msg.getData().getByteArray("result")) : null;
        if (isAdded() && msg.getData().getInt("NBGADDR") == yearBean.getAddress()) {
            listData.clear();
            for (int i = 0; values != null && i < months.length && i < values.length; i++) {
                listData.add(new TableBean(months[i], values[i], 0, 0, 0));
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
        months = FormatBeanProvider.create().getTimeIntervals();
        return FormatBeanProvider.create().getXAxisValue();
    }

    @Override
    protected void getData() {
        yearBean = AddressQueryUtils.queryAddress("获取年发电量", AddressQueryUtils.getDbManager(), getContext());
        if (yearBean == null) {
            yearBean = new AddressBean("获取年发电量", 6226, 12, ModbusProtocol.READ_INPUT);
        }
        ModbusProtocol.sendRequest(handler, yearBean);
    }

    @Override
    public void onRefresh() {
        getData();
    }
}
