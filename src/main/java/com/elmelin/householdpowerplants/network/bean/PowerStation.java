/*
 * Carries one station's data as a flat set of string fields: identifiers, energy, power, income
 * and emission figures each with a separate unit string, capacities, status codes, dates, location
 * and coordinates, and contact details. Each getter and setter stores and returns its value
 * unchanged, so numbers and dates stay text and any parsing or pairing with units happens in the
 * caller. A fixed serialVersionUID ties the serialized form to this declaration. toString builds a
 * one-line dump of most fields.
 */
package com.elmelin.householdpowerplants.network.bean;

import java.io.Serializable;

/**
 * 电站
 */
public class PowerStation implements Serializable {

    /**
     * Declared explicitly so Java serialization keeps reading older streams after compatible
     * changes such as added fields. Changing the value makes earlier serialized instances fail
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 1 电站id
     */
    private String id;

    /**
     * 2 总发电量
     */
    private String totalEnergy;

    /**
     * 3 日发电量
     */
    private String todayEnergy;

    /**
     * 4 当前总功率
     */
    private String currPower;

    /**
     * 5 日发电效益
     */
    private String todayIncome;

    /**
     * 6 总发电效益
     */
    private String totalIncome;

    /**
     * 7 碳减排
     */
    private String coReduce;

    /**
     * 8 底板容量
     */
    private String totalCapcity;

    /**
     * 9 电站状态
     */
    private String psStatus;

    /**
     * 10  电站故障状态
     */
    private String psFaultStatus;

    /**
     * 11  所属用户
     */
    private String userId;

    /**
     * 12  电站ID
     */
    private String psId;

    /**
     * 13  电站所关联的SN
     */
    private String sn;

    /**
     * 14  电站名称
     */
    private String psName;

    /**
     * 15  电站短名
     */
    private String psShortName;

    /**
     * 16  电站正式并网日期
     */
    private String installDate;

    /**
     * 17  电站工程商
     */
    private String installer;

    /**
     * 18  电站位置
     */
    private String location;

    /**
     * 19  电站经度
     */
    private String longitude;

    /**
     * 20  电站纬度
     */
    private String latitude;

    /**
     * 21  电站竣工日期
     */
    private String buildDate;

    /**
     * 22  电站数据库创建日期
     */
    private String recoreCreateTime;

    /**
     * 23  电站预计并网日期
     */
    private String expectInstallDate;

    /**
     * 24  首次并网日期
     */
    private String safeStartDate;

    /**
     * 25  电站运维年限
     */
    private String operateYear;

    /**
     * 26  电站装机占地面积
     */
    private String installedArea;

    /**
     * 27  电站组件板面积
     */
    private String componentArea;

    /**
     * 28  用户手机号
     */
    private String userMobleTel;

    /**
     * 29  用户邮箱
     */
    private String email;

    /**
     * 30  用户联系人
     */
    private String contactName;

    /**
     * 31  用户手机号
     */
    private String mobleTel;

    /**
     * 32  用户备用手机号
     */
    private String mobleTelBak;

    /**
     * 33  运维业务
     */
    private String operationBusName;

    /**
     * 34  电站版权持有者
     */
    private String psHolder;

    /**
     * 35  电站生产商
     */
    private String producer;

    /**
     * 36  电站所属的时区
     */
    private String timezone;

    /**
     * 37  所有者联系方式
     */
    private String ownerContact;

    /**
     * 38   所有者公司或组织
     */
    private String ownerOrganization;

    /**
     * 39   工程商联系方式
     */
    private String installerContact;

    /**
     * 40   备注
     */
    private String description;

    /**
     * 41   运维商联系方式
     */
    private String operatorContact;

    /**
     * 42   电站类型
     */
    private String psTypeName;

    /**
     * 43   装机总数
     */
    private String designCapacity;

    /**
     * 44   装机总数单位
     */
    private String designCapacityUnit;

    /**
     * 45   并网类型
     */
    private String connectType;

    /**
     * 46   总发电量单位
     */
    private String totalEnergyUnit;

    /**
     * 47   日发电量单位
     */
    private String todayEnergyUnit;

    /**
     * 48   当前总功率单位
     */
    private String currPowerUnit;

    /**
     * 49   日发电效益单位
     */
    private String todayIncomeUnit;

    /**
     * 50   总发电效益单位
     */
    private String totalIncomeUnit;

    /**
     * 51   碳减排单位
     */
    private String coReduceUnit;

    /**
     * 52   底板容量单位
     */
    private String totalCapcityUnit;

    /**
     * 53   电站电价
     */
    private String psPriceKwh;

    /**
     * 省
     */
    private String province;

    /**
     * 市
     */
    private String city;

    /**
     * 区
     */
    private String area;

    /**
     * Returns id, which is a separate field from psId. The class keeps both and never copies one
     * into the other, so the caller must pick the one its data source fills.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw text only. The unit is held separately in totalEnergyUnit, so showing a
     * value with its unit means reading both getters together.
     */
    public String getTotalEnergy() {
        return totalEnergy;
    }

    /**
     * No validation or trimming, so a non-numeric string or null is stored as given and any error
     * surfaces only where a caller parses it.
     */
    public void setTotalEnergy(String totalEnergy) {
        this.totalEnergy = totalEnergy;
    }

    /**
     * Paired with todayEnergyUnit in the same way totalEnergy is paired with totalEnergyUnit.
     */
    public String getTodayEnergy() {
        return todayEnergy;
    }

    public void setTodayEnergy(String todayEnergy) {
        this.todayEnergy = todayEnergy;
    }

    /**
     * Paired with currPowerUnit. Both stay null until set, since no field in this class has an
     * initial value.
     */
    public String getCurrPower() {
        return currPower;
    }

    public void setCurrPower(String currPower) {
        this.currPower = currPower;
    }

    /**
     * Paired with todayIncomeUnit.
     */
    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    /**
     * Paired with totalIncomeUnit.
     */
    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    /**
     * Paired with coReduceUnit.
     */
    public String getCoReduce() {
        return coReduce;
    }

    public void setCoReduce(String coReduce) {
        this.coReduce = coReduce;
    }

    /**
     * Paired with totalCapcityUnit. The field keeps this spelling in both accessor names, so
     * renaming it changes the method names every caller uses.
     */
    public String getTotalCapcity() {
        return totalCapcity;
    }

    public void setTotalCapcity(String totalCapcity) {
        this.totalCapcity = totalCapcity;
    }

    /**
     * Status comes back as text and the class defines no codes or enum for it, so any check
     * against a status value is a string comparison in the caller.
     */
    public String getPsStatus() {
        return psStatus;
    }

    public void setPsStatus(String psStatus) {
        this.psStatus = psStatus;
    }

    /**
     * Stored in the same text form as psStatus, and the class does not relate the two.
     */
    public String getPsFaultStatus() {
        return psFaultStatus;
    }

    public void setPsFaultStatus(String psFaultStatus) {
        this.psFaultStatus = psFaultStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Independent of id; see getId.
     */
    public String getPsId() {
        return psId;
    }

    public void setPsId(String psId) {
        this.psId = psId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * psShortName is its own field, and nothing derives it from psName.
     */
    public String getPsName() {
        return psName;
    }

    public void setPsName(String psName) {
        this.psName = psName;
    }

    public String getPsShortName() {
        return psShortName;
    }

    public void setPsShortName(String psShortName) {
        this.psShortName = psShortName;
    }

    /**
     * installDate, buildDate, recoreCreateTime, expectInstallDate and safeStartDate are all
     * unparsed strings. Their format and zone are whatever the setter received, and the separate
     * timezone field is not applied to them here.
     */
    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }

    public String getInstaller() {
        return installer;
    }

    public void setInstaller(String installer) {
        this.installer = installer;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Coordinates are strings, so callers must parse them before any numeric use. A null value
     * then fails at that parse, for example Double.parseDouble throws NullPointerException, not
     * here.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Stored as a string, the same way as longitude.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    /**
     * The accessor names keep the field's spelling recoreCreateTime.
     */
    public String getRecoreCreateTime() {
        return recoreCreateTime;
    }

    public void setRecoreCreateTime(String recoreCreateTime) {
        this.recoreCreateTime = recoreCreateTime;
    }

    public String getExpectInstallDate() {
        return expectInstallDate;
    }

    public void setExpectInstallDate(String expectInstallDate) {
        this.expectInstallDate = expectInstallDate;
    }

    public String getSafeStartDate() {
        return safeStartDate;
    }

    public void setSafeStartDate(String safeStartDate) {
        this.safeStartDate = safeStartDate;
    }

    /**
     * Years and areas are strings like the rest, so any arithmetic on them needs parsing first.
     */
    public String getOperateYear() {
        return operateYear;
    }

    public void setOperateYear(String operateYear) {
        this.operateYear = operateYear;
    }

    public String getInstalledArea() {
        return installedArea;
    }

    public void setInstalledArea(String installedArea) {
        this.installedArea = installedArea;
    }

    public String getComponentArea() {
        return componentArea;
    }

    public void setComponentArea(String componentArea) {
        this.componentArea = componentArea;
    }

    /**
     * userMobleTel and mobleTel are separate fields with separate accessors, and setting one
     * leaves the other unchanged.
     */
    public String getUserMobleTel() {
        return userMobleTel;
    }

    public void setUserMobleTel(String userMobleTel) {
        this.userMobleTel = userMobleTel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * mobleTelBak is a third independent number field alongside mobleTel and userMobleTel.
     */
    public String getMobleTel() {
        return mobleTel;
    }

    public void setMobleTel(String mobleTel) {
        this.mobleTel = mobleTel;
    }

    public String getMobleTelBak() {
        return mobleTelBak;
    }

    public void setMobleTelBak(String mobleTelBak) {
        this.mobleTelBak = mobleTelBak;
    }

    public String getOperationBusName() {
        return operationBusName;
    }

    public void setOperationBusName(String operationBusName) {
        this.operationBusName = operationBusName;
    }

    public String getPsHolder() {
        return psHolder;
    }

    public void setPsHolder(String psHolder) {
        this.psHolder = psHolder;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    /**
     * Held as text only. No date field in this class is converted using it.
     */
    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getOwnerContact() {
        return ownerContact;
    }

    public void setOwnerContact(String ownerContact) {
        this.ownerContact = ownerContact;
    }

    public String getOwnerOrganization() {
        return ownerOrganization;
    }

    public void setOwnerOrganization(String ownerOrganization) {
        this.ownerOrganization = ownerOrganization;
    }

    public String getInstallerContact() {
        return installerContact;
    }

    public void setInstallerContact(String installerContact) {
        this.installerContact = installerContact;
    }

    /**
     * Free text stored as given, with no length limit in this class.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOperatorContact() {
        return operatorContact;
    }

    public void setOperatorContact(String operatorContact) {
        this.operatorContact = operatorContact;
    }

    /**
     * psTypeName and connectType are plain strings, and the class defines no allowed values for
     * either.
     */
    public String getPsTypeName() {
        return psTypeName;
    }

    public void setPsTypeName(String psTypeName) {
        this.psTypeName = psTypeName;
    }

    /**
     * designCapacity and totalCapcity are separate fields with their own unit strings, and nothing
     * here keeps them consistent.
     */
    public String getDesignCapacity() {
        return designCapacity;
    }

    public void setDesignCapacity(String designCapacity) {
        this.designCapacity = designCapacity;
    }

    public String getDesignCapacityUnit() {
        return designCapacityUnit;
    }

    public void setDesignCapacityUnit(String designCapacityUnit) {
        this.designCapacityUnit = designCapacityUnit;
    }

    public String getConnectType() {
        return connectType;
    }

    public void setConnectType(String connectType) {
        this.connectType = connectType;
    }

    public String getTotalEnergyUnit() {
        return totalEnergyUnit;
    }

    public void setTotalEnergyUnit(String totalEnergyUnit) {
        this.totalEnergyUnit = totalEnergyUnit;
    }

    public String getTodayEnergyUnit() {
        return todayEnergyUnit;
    }

    public void setTodayEnergyUnit(String todayEnergyUnit) {
        this.todayEnergyUnit = todayEnergyUnit;
    }

    public String getCurrPowerUnit() {
        return currPowerUnit;
    }

    public void setCurrPowerUnit(String currPowerUnit) {
        this.currPowerUnit = currPowerUnit;
    }

    public String getTodayIncomeUnit() {
        return todayIncomeUnit;
    }

    public void setTodayIncomeUnit(String todayIncomeUnit) {
        this.todayIncomeUnit = todayIncomeUnit;
    }

    public String getTotalIncomeUnit() {
        return totalIncomeUnit;
    }

    public void setTotalIncomeUnit(String totalIncomeUnit) {
        this.totalIncomeUnit = totalIncomeUnit;
    }

    public String getCoReduceUnit() {
        return coReduceUnit;
    }

    public void setCoReduceUnit(String coReduceUnit) {
        this.coReduceUnit = coReduceUnit;
    }

    public String getTotalCapcityUnit() {
        return totalCapcityUnit;
    }

    public void setTotalCapcityUnit(String totalCapcityUnit) {
        this.totalCapcityUnit = totalCapcityUnit;
    }

    /**
     * Unlike the energy, power and income values, psPriceKwh has no matching unit field.
     */
    public String getPsPriceKwh() {
        return psPriceKwh;
    }

    public void setPsPriceKwh(String psPriceKwh) {
        this.psPriceKwh = psPriceKwh;
    }

    /**
     * province, city and area are independent strings. location is a further separate field, and
     * none of them is derived from the others.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    @Override
    public String toString() {
        // Lists fields in an order different from their declaration order and leaves out
        // psPriceKwh, province, city and area, so those four never appear in this output. A null
        // field prints as 'null' inside the quotes, so the output cannot tell a null from the
        // literal text null.
        return "PowerStation{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", sn='" + sn + '\'' +
                ", psId='" + psId + '\'' +
                ", psName='" + psName + '\'' +
                ", psShortName='" + psShortName + '\'' +
                ", installDate='" + installDate + '\'' +
                ", installer='" + installer + '\'' +
                ", location='" + location + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", buildDate='" + buildDate + '\'' +
                ", recoreCreateTime='" + recoreCreateTime + '\'' +
                ", expectInstallDate='" + expectInstallDate + '\'' +
                ", safeStartDate='" + safeStartDate + '\'' +
                ", operateYear='" + operateYear + '\'' +
                ", installedArea='" + installedArea + '\'' +
                ", componentArea='" + componentArea + '\'' +
                ", userMobleTel='" + userMobleTel + '\'' +
                ", email='" + email + '\'' +
                ", contactName='" + contactName + '\'' +
                ", mobleTel='" + mobleTel + '\'' +
                ", mobleTelBak='" + mobleTelBak + '\'' +
                ", operationBusName='" + operationBusName + '\'' +
                ", psHolder='" + psHolder + '\'' +
                ", producer='" + producer + '\'' +
                ", timezone='" + timezone + '\'' +
                ", ownerContact='" + ownerContact + '\'' +
                ", ownerOrganization='" + ownerOrganization + '\'' +
                ", installerContact='" + installerContact + '\'' +
                ", description='" + description + '\'' +
                ", operatorContact='" + operatorContact + '\'' +
                ", psTypeName='" + psTypeName + '\'' +
                ", designCapacity='" + designCapacity + '\'' +
                ", designCapacityUnit='" + designCapacityUnit + '\'' +
                ", connectType='" + connectType + '\'' +
                ", totalEnergy='" + totalEnergy + '\'' +
                ", totalEnergyUnit='" + totalEnergyUnit + '\'' +
                ", todayEnergy='" + todayEnergy + '\'' +
                ", todayEnergyUnit='" + todayEnergyUnit + '\'' +
                ", currPower='" + currPower + '\'' +
                ", currPowerUnit='" + currPowerUnit + '\'' +
                ", todayIncome='" + todayIncome + '\'' +
                ", todayIncomeUnit='" + todayIncomeUnit + '\'' +
                ", totalIncome='" + totalIncome + '\'' +
                ", totalIncomeUnit='" + totalIncomeUnit + '\'' +
                ", coReduce='" + coReduce + '\'' +
                ", coReduceUnit='" + coReduceUnit + '\'' +
                ", totalCapcity='" + totalCapcity + '\'' +
                ", totalCapcityUnit='" + totalCapcityUnit + '\'' +
                ", psStatus='" + psStatus + '\'' +
                ", psFaultStatus='" + psFaultStatus + '\'' +
                '}';
    }
}
