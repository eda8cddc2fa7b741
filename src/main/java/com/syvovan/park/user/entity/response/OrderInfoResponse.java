/*
 * The outer class keeps paging numbers next to obj, while ObjBean keeps the order's times, fees,
 * parties and status as plain fields with one getter and one setter each. No method here checks or
 * converts anything: every setter stores its argument as given and every getter returns the stored
 * value. Many fields are typed Object, so their content has no static type and callers must test
 * and cast it.
 */
package com.syvovan.park.user.entity.response;

import java.util.List;

/**
 * Paged response wrapper; obj holds one order.
 */
public class OrderInfoResponse {

    /**
     * count, list, map and pageCount are plain Object, unlike the int pageNo and pageSize, so
     * reading a number from count or pageCount needs a type check and a cast.
     */
    private Object count;
    private Object list;
    private Object map;
    /**
     * Null until set, in which case getObj returns null too.
     */
    private ObjBean obj;
    private Object pageCount;
    /**
     * Unset, pageNo and pageSize read 0, as Java starts int fields at 0, so a missing value cannot
     * be told from a real 0.
     */
    private int pageNo;
    private int pageSize;

    public Object getCount() {
        return count;
    }

    /**
     * Accepts any object, e.g. an Integer 5 or a String "5"; getCount hands back whichever was
     * stored.
     */
    public void setCount(Object count) {
        this.count = count;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public Object getMap() {
        return map;
    }

    public void setMap(Object map) {
        this.map = map;
    }

    /**
     * Returns the stored ObjBean itself, so changes made through it show in this response.
     */
    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public Object getPageCount() {
        return pageCount;
    }

    public void setPageCount(Object pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Static nested class, so an ObjBean can be created without an OrderInfoResponse around it.
     */
    public static class ObjBean {

        /**
         * Times come in pairs of a long and a ready-made string, such as acceptTime and
         * acceptTimeStr; the two are stored apart and setting one leaves the other as it was.
         */
        private long acceptTime;
        private String acceptTimeStr;
        private Object carId;
        private Object carInfo;
        private String code;
        private String collectCode;
        private Object collectFee;
        private String collectFeeDes;
        private String collectFeeImg;
        private Object collectService;
        /**
         * collectTime and collectTimeStr are both Object, unlike the long and String pairs above.
         */
        private Object collectTime;
        private Object collectTimeStr;
        private int collectType;
        private Object comm;
        private long createTime;
        private String createTimeStr;
        private Object des;
        /**
         * Money fields mix types: discountMoney, parkMoney and tipMoney are int while payMoney is
         * double, so int sums stay int (10 + 2 = 12) and adding a payMoney of 0.5 gives the double
         * 12.5.
         */
        private int discountMoney;
        private Object driverInfo;
        private Object files;
        private long garageTime;
        private String garageTimeStr;
        /**
         * id is a String while parkId, serviceId and userId are int, so id compares with equals
         * and the others with ==.
         */
        private String id;
        private Object insuranceForm;
        private Object overTime;
        private Object overTimeStr;
        private String parkCoordinates;
        private Object parkFee;
        private int parkId;
        private int parkMoney;
        private Object parkService;
        private String parkSpot;
        private double payMoney;
        private Object payType;
        private Object radius;
        private Object refereeId;
        private Object serviceForm;
        private Object serviceIcon;
        private int serviceId;
        private String serviceName;
        private String servicePhone;
        /**
         * status and statusStr are independent; setStatus does not change the text.
         */
        private int status;
        private String statusStr;
        private long systemDateTime;
        private int tipMoney;
        private Object userForm;
        private Object userIcon;
        private int userId;
        private String userName;
        private String userPhone;
        /**
         * Kept apart from the single collectFeeImg string; neither setter touches the other field.
         */
        private List<String> collectFeeImgs;

        /**
         * Reads 0 when never set, since long fields start at 0.
         */
        public long getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(long acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getAcceptTimeStr() {
            return acceptTimeStr;
        }

        public void setAcceptTimeStr(String acceptTimeStr) {
            this.acceptTimeStr = acceptTimeStr;
        }

        /**
         * Returns whatever object was stored, or null; the caller must check its type before
         * casting.
         */
        public Object getCarId() {
            return carId;
        }

        public void setCarId(Object carId) {
            this.carId = carId;
        }

        public Object getCarInfo() {
            return carInfo;
        }

        public void setCarInfo(Object carInfo) {
            this.carInfo = carInfo;
        }

        /**
         * code and collectCode are separate strings; each getter returns only its own field.
         */
        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCollectCode() {
            return collectCode;
        }

        public void setCollectCode(String collectCode) {
            this.collectCode = collectCode;
        }

        public Object getCollectFee() {
            return collectFee;
        }

        public void setCollectFee(Object collectFee) {
            this.collectFee = collectFee;
        }

        public String getCollectFeeDes() {
            return collectFeeDes;
        }

        public void setCollectFeeDes(String collectFeeDes) {
            this.collectFeeDes = collectFeeDes;
        }

        /**
         * Returns the single image string; the list form comes from getCollectFeeImgs.
         */
        public String getCollectFeeImg() {
            return collectFeeImg;
        }

        public void setCollectFeeImg(String collectFeeImg) {
            this.collectFeeImg = collectFeeImg;
        }

        public Object getCollectService() {
            return collectService;
        }

        public void setCollectService(Object collectService) {
            this.collectService = collectService;
        }

        public Object getCollectTime() {
            return collectTime;
        }

        public void setCollectTime(Object collectTime) {
            this.collectTime = collectTime;
        }

        public Object getCollectTimeStr() {
            return collectTimeStr;
        }

        public void setCollectTimeStr(Object collectTimeStr) {
            this.collectTimeStr = collectTimeStr;
        }

        /**
         * An int that reads 0 when never set; this class gives its values no meaning.
         */
        public int getCollectType() {
            return collectType;
        }

        public void setCollectType(int collectType) {
            this.collectType = collectType;
        }

        public Object getComm() {
            return comm;
        }

        public void setComm(Object comm) {
            this.comm = comm;
        }

        /**
         * createTime reads 0 until set while createTimeStr stays null, so the two can disagree.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public Object getDes() {
            return des;
        }

        public void setDes(Object des) {
            this.des = des;
        }

        public int getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(int discountMoney) {
            this.discountMoney = discountMoney;
        }

        public Object getDriverInfo() {
            return driverInfo;
        }

        public void setDriverInfo(Object driverInfo) {
            this.driverInfo = driverInfo;
        }

        public Object getFiles() {
            return files;
        }

        public void setFiles(Object files) {
            this.files = files;
        }

        public long getGarageTime() {
            return garageTime;
        }

        public void setGarageTime(long garageTime) {
            this.garageTime = garageTime;
        }

        public String getGarageTimeStr() {
            return garageTimeStr;
        }

        public void setGarageTimeStr(String garageTimeStr) {
            this.garageTimeStr = garageTimeStr;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getInsuranceForm() {
            return insuranceForm;
        }

        public void setInsuranceForm(Object insuranceForm) {
            this.insuranceForm = insuranceForm;
        }

        public Object getOverTime() {
            return overTime;
        }

        public void setOverTime(Object overTime) {
            this.overTime = overTime;
        }

        public Object getOverTimeStr() {
            return overTimeStr;
        }

        public void setOverTimeStr(Object overTimeStr) {
            this.overTimeStr = overTimeStr;
        }

        /**
         * Returns the coordinates text as stored; nothing here parses or checks it.
         */
        public String getParkCoordinates() {
            return parkCoordinates;
        }

        public void setParkCoordinates(String parkCoordinates) {
            this.parkCoordinates = parkCoordinates;
        }

        public Object getParkFee() {
            return parkFee;
        }

        public void setParkFee(Object parkFee) {
            this.parkFee = parkFee;
        }

        /**
         * Reads 0 when unset, like every int id in this class.
         */
        public int getParkId() {
            return parkId;
        }

        public void setParkId(int parkId) {
            this.parkId = parkId;
        }

        public int getParkMoney() {
            return parkMoney;
        }

        public void setParkMoney(int parkMoney) {
            this.parkMoney = parkMoney;
        }

        public Object getParkService() {
            return parkService;
        }

        public void setParkService(Object parkService) {
            this.parkService = parkService;
        }

        public String getParkSpot() {
            return parkSpot;
        }

        public void setParkSpot(String parkSpot) {
            this.parkSpot = parkSpot;
        }

        /**
         * The one double money field, so it can carry a fraction such as 12.5, which the int
         * fields cannot.
         */
        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public Object getPayType() {
            return payType;
        }

        public void setPayType(Object payType) {
            this.payType = payType;
        }

        public Object getRadius() {
            return radius;
        }

        public void setRadius(Object radius) {
            this.radius = radius;
        }

        public Object getRefereeId() {
            return refereeId;
        }

        public void setRefereeId(Object refereeId) {
            this.refereeId = refereeId;
        }

        public Object getServiceForm() {
            return serviceForm;
        }

        public void setServiceForm(Object serviceForm) {
            this.serviceForm = serviceForm;
        }

        public Object getServiceIcon() {
            return serviceIcon;
        }

        public void setServiceIcon(Object serviceIcon) {
            this.serviceIcon = serviceIcon;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServicePhone() {
            return servicePhone;
        }

        public void setServicePhone(String servicePhone) {
            this.servicePhone = servicePhone;
        }

        /**
         * Returns the numeric status only; statusStr must be fetched separately.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        /**
         * A long like the other times, reading 0 when unset.
         */
        public long getSystemDateTime() {
            return systemDateTime;
        }

        public void setSystemDateTime(long systemDateTime) {
            this.systemDateTime = systemDateTime;
        }

        /**
         * Being int, tipMoney holds whole numbers only.
         */
        public int getTipMoney() {
            return tipMoney;
        }

        public void setTipMoney(int tipMoney) {
            this.tipMoney = tipMoney;
        }

        public Object getUserForm() {
            return userForm;
        }

        public void setUserForm(Object userForm) {
            this.userForm = userForm;
        }

        public Object getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(Object userIcon) {
            this.userIcon = userIcon;
        }

        /**
         * An int, whereas the list base classes hold userId as a String, so comparing the two
         * needs a conversion.
         */
        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to it changes this order's list;
         * null when never set.
         */
        public List<String> getCollectFeeImgs() {
            return collectFeeImgs;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * here.
         */
        public void setCollectFeeImgs(List<String> collectFeeImgs) {
            this.collectFeeImgs = collectFeeImgs;
        }
    }
}
