package panda.app.householdpowerplants.model;

import java.util.List;

/**
 * Chart series built from point data: the left axis (energy or power) as raw values, as values in
 * the display unit, and as label texts ("--" for a gap); the right axis (income) as values and
 * texts; the time labels; the left axis unit. leftNull/rightNull: the server sent no data.
 */
public class ModelStatistics {
    private boolean leftNull;
    private boolean rightNull;
    private List<Float> leftData;
    private List<Float> leftUnitData;
    private List<String> leftNullData;
    private List<Float> rightData;
    private List<String> rightNullData;
    private List<String> timeData;
    private String unit;

    public boolean isLeftNull() {
        return leftNull;
    }

    public void setLeftNull(boolean leftNull) {
        this.leftNull = leftNull;
    }

    public boolean isRightNull() {
        return rightNull;
    }

    public void setRightNull(boolean rightNull) {
        this.rightNull = rightNull;
    }

    public List<Float> getLeftData() {
        return leftData;
    }

    public void setLeftData(List<Float> leftData) {
        this.leftData = leftData;
    }

    public List<Float> getLeftUnitData() {
        return leftUnitData;
    }

    public void setLeftUnitData(List<Float> leftUnitData) {
        this.leftUnitData = leftUnitData;
    }

    public List<String> getLeftNullData() {
        return leftNullData;
    }

    public void setLeftNullData(List<String> leftNullData) {
        this.leftNullData = leftNullData;
    }

    public List<Float> getRightData() {
        return rightData;
    }

    public void setRightData(List<Float> rightData) {
        this.rightData = rightData;
    }

    public List<String> getRightNullData() {
        return rightNullData;
    }

    public void setRightNullData(List<String> rightNullData) {
        this.rightNullData = rightNullData;
    }

    public List<String> getTimeData() {
        return timeData;
    }

    public void setTimeData(List<String> timeData) {
        this.timeData = timeData;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
