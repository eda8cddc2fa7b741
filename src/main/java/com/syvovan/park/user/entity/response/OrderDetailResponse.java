/*
 * Answer of both order details calls in ApiService, filled by Gson and read only through getters.
 * Amounts are ints at top level and in the two service beans, while radius and the driver's
 * position are doubles. The order time comes both as createTime and as the ready text
 * createTimeStr. A nested object or list missing from the answer leaves its field null, so it must
 * be checked before use.
 */
package com.syvovan.park.user.entity.response;

import java.util.List;

/**
 * One order in full: the park service (drop-off), the collect service (pick-up), the driver
 * (serviceForm) and the photos. Times are epoch milliseconds; coordinates "longitude,latitude".
 */
public class OrderDetailResponse {

    private int parkId;
    private int collectType;
    private String collectCode;
    private String collectFeeDes;
    private int parkMoney;
    private int payMoney;
    /**
     * Held as a long because current epoch milliseconds are far beyond the int range and would
     * overflow.
     */
    private long createTime;
    private String createTimeStr;
    private String garageTime;
    private String serviceName;
    /**
     * Split on the comma, the first part is longitude: "120.1,30.2" is longitude 120.1 and
     * latitude 30.2.
     */
    private String parkCoordinates;
    /**
     * A double here, while the park list carries radius as int metres.
     */
    private double radius;
    private ParkServiceBean parkService;
    private CollectServiceBean collectService;
    private ServiceFormBean serviceForm;
    private UserFormBean userForm;
    private List<FilesBean> files;

    public int getParkId() {
        return parkId;
    }

    public int getCollectType() {
        return collectType;
    }

    public String getCollectCode() {
        return collectCode;
    }

    public String getCollectFeeDes() {
        return collectFeeDes;
    }

    public int getParkMoney() {
        return parkMoney;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getGarageTime() {
        return garageTime;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getParkCoordinates() {
        return parkCoordinates;
    }

    public double getRadius() {
        return radius;
    }

    public ParkServiceBean getParkService() {
        return parkService;
    }

    public CollectServiceBean getCollectService() {
        return collectService;
    }

    public ServiceFormBean getServiceForm() {
        return serviceForm;
    }

    public UserFormBean getUserForm() {
        return userForm;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public static class ParkServiceBean {

        private int money;
        private String parkAddress;
        private String parkDes;
        private String parkCoordinates;
        private String meetSpot;
        /**
         * Same "longitude,latitude" text form as parkCoordinates, so it is parsed the same way.
         */
        private String meetCoordinates;

        public int getMoney() {
            return money;
        }

        public String getParkAddress() {
            return parkAddress;
        }

        public String getParkDes() {
            return parkDes;
        }

        public String getParkCoordinates() {
            return parkCoordinates;
        }

        public String getMeetSpot() {
            return meetSpot;
        }

        public String getMeetCoordinates() {
            return meetCoordinates;
        }
    }

    public static class CollectServiceBean {

        private int money;
        private String meetTime;

        public int getMoney() {
            return money;
        }

        public String getMeetTime() {
            return meetTime;
        }
    }

    /**
     * The driver (code: chat id): score is the sum of ratings over serviceNum services.
     */
    public static class ServiceFormBean {

        private int id;
        private String code;
        private String name;
        private String phone;
        private String iconPath;
        /**
         * The average rating is score divided by serviceNum. For example, 45 over 10 services is
         * 4.5. Cast one side to double, or int division gives 4. Guard serviceNum 0 before
         * dividing.
         */
        private int score;
        private int serviceNum;
        /**
         * The driver's position comes as two doubles, unlike the comma-joined text coordinates of
         * the park service.
         */
        private double latitude;
        private double longitude;

        public int getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getIconPath() {
            return iconPath;
        }

        public int getScore() {
            return score;
        }

        public int getServiceNum() {
            return serviceNum;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    /**
     * The user who placed the order.
     */
    public static class UserFormBean {

        private String phone;

        public String getPhone() {
            return phone;
        }
    }

    /**
     * type 0: order photos, 1: parked-car photos, 2: receipts.
     */
    public static class FilesBean {

        /**
         * One list mixes all three kinds of photo, so filter it by type to show a single group.
         */
        private int type;
        private String path;

        public int getType() {
            return type;
        }

        public String getPath() {
            return path;
        }
    }
}
