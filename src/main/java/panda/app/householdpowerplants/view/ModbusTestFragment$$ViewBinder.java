/*
 * Connects ModbusTestFragment to its layout: two text views go into the fragment's fields, and
 * sixteen buttons get click listeners that call the fragment's request methods. bind looks up
 * every view in source through the finder and must run before any button can trigger a request.
 * unbind clears only the two text-view fields. The listeners stay attached to their views.
 */
package panda.app.householdpowerplants.view;

import android.view.View;
import android.widget.TextView;

import butterfork.ButterFork;
import butterfork.internal.DebouncingOnClickListener;

import com.elmelin.householdpowerplants.R;

public class ModbusTestFragment$$ViewBinder<T extends ModbusTestFragment> implements ButterFork.ViewBinder<T> {
    /**
     * The single local view is reused for each lookup. Each lookup passes the R.id constant and a
     * text naming the target member, 'field' for assignments and 'method' for click handlers.
     * Apart from valueTv and modbusTv, every found view is used only to attach a listener and is
     * not stored.
     */
    @Override public void bind(final ButterFork.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.value_tv, "field 'valueTv'");
        // castView receives the same id and description as the lookup and returns the view for
        // assignment to the TextView field.
        target.valueTv = finder.castView(view, R.id.value_tv, "field 'valueTv'");
        view = finder.findRequiredView(source, R.id.modbus_tv, "field 'modbusTv'");
        target.modbusTv = finder.castView(view, R.id.modbus_tv, "field 'modbusTv'");
        view = finder.findRequiredView(source, R.id.serbtn, "method 'getSeri'");
        // Each anonymous listener holds the final target and calls one no-argument fragment method
        // from doClick. The clicked view passed in is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.getSeri();
            }
        });
        view = finder.findRequiredView(source, R.id.typbtn, "method 'getType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.getType();
            }
        });
        view = finder.findRequiredView(source, R.id.modbusbtn, "method 'getModbusAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.getModbusAddress();
            }
        });
        view = finder.findRequiredView(source, R.id.pwdbtn, "method 'getPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.getPwd();
            }
        });
        view = finder.findRequiredView(source, R.id.runinfobtn, "method 'getRunInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.getRunInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.powerbtn, "method 'getDayPower'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.getDayPower();
            }
        });
        view = finder.findRequiredView(source, R.id.day31btn, "method 'getDay31Power'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.getDay31Power();
            }
        });
        view = finder.findRequiredView(source, R.id.yearbtn, "method 'get5Year'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.get5Year();
            }
        });
        view = finder.findRequiredView(source, R.id.year12btn, "method 'get12Year'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.get12Year();
            }
        });
        view = finder.findRequiredView(source, R.id.versionbtn, "method 'getVersion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.getVersion();
            }
        });
        // The generic ids btn1 to btn6 lead, in order, to the fault page, fault count, fault data,
        // upgrade-log count, upgrade log and protected-parameter requests. Their names don't show
        // this, so the mapping is defined only here.
        view = finder.findRequiredView(source, R.id.btn1, "method 'page'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.page();
            }
        });
        view = finder.findRequiredView(source, R.id.btn2, "method 'faultCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.faultCount();
            }
        });
        view = finder.findRequiredView(source, R.id.btn3, "method 'getFaultData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.getFaultData();
            }
        });
        view = finder.findRequiredView(source, R.id.btn4, "method 'getUpgradeLogCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.getUpgradeLogCount();
            }
        });
        view = finder.findRequiredView(source, R.id.btn5, "method 'getUpgradeLog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.getUpgradeLog();
            }
        });
        view = finder.findRequiredView(source, R.id.btn6, "method 'getProtectedParams'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.getProtectedParams();
            }
        });
    }

    /**
     * Only the two field references are set to null. The click listeners set in bind are not
     * removed and still refer to target through their anonymous classes.
     */
    @Override public void unbind(T target) {
        target.valueTv = null;
        target.modbusTv = null;
    }
}
