/*
 * Holds the parsed reply of the "queryStoragePsReport" call as a read-only tree. The call is built
 * with the nested Request and a station id. result_data splits into four period beans, and each
 * bean wraps one list of points. The reply side has only getters and no constructors that set
 * fields, so the tree can only be filled by reflection-based parsing and then read. Every number
 * arrives as a String, so callers must parse it themselves and allow for null, since no field has
 * a default.
 */
package panda.app.householdpowerplants.model;

import java.util.List;

import panda.android.lib.base.model.BaseModel;

/**
 * A storage station's energy flows (result_data) for the chart marker: the day in 15-minute
 * points (dTime; p83016 power, p83076 PV, p83086 charge, p83087 discharge, zfzy self-use), the
 * month by day and the year by month (ymdTime) and the total by year (time_stamp), each with PV
 * generation, feed-in, home use (jthd) and energy from the grid. Every value has its *_unit.
 */
public class StorageModel extends BaseModel {
    /**
     * Status of the reply as the gateway sends it. This class never checks it, so a caller decides
     * what counts as success before reading result_data.
     */
    private String result_code;
    private String result_msg;
    /**
     * Null whenever the reply carries no result_data, so check it before calling any nested
     * getter.
     */
    private ResultDataBean result_data;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public ResultDataBean getResult_data() {
        return result_data;
    }

    /**
     * Any of the four periods may be null if the reply omitted it, so each getter's result needs
     * its own check before its list is read.
     */
    public static class ResultDataBean {
        private DayDataBean day_data;
        private MonthDataBean month_data;
        private YearDataBean year_data;
        private TotalDataBean total_data;

        public DayDataBean getDay_data() {
            return day_data;
        }

        public MonthDataBean getMonth_data() {
            return month_data;
        }

        public YearDataBean getYear_data() {
            return year_data;
        }

        public TotalDataBean getTotal_data() {
            return total_data;
        }


        public static class DayDataBean {
            /**
             * Points are kept in the order received. At a 15-minute step a full day is 96 points
             * (24 hours × 4), and the list itself may be null or empty.
             */
            private List<PointData15listBean> point_data_15_list;

            public List<PointData15listBean> getPoint_data_15_list() {
                return point_data_15_list;
            }

            public static class PointData15listBean {
                private String dTime;
                /**
                 * Values stay as text, so a reading such as "1.25" with its unit "kW" must be
                 * parsed by the caller before it can be plotted or summed.
                 */
                private String p83016;
                private String p83016_unit;
                private String p83076;
                private String p83076_unit;
                private String p83086;
                private String p83086_unit;
                private String p83087;
                private String p83087_unit;
                private String zfzy;
                private String zfzy_unit;

                public String getdTime() {
                    return dTime;
                }

                public String getP83016() {
                    return p83016;
                }

                public String getP83016_unit() {
                    return p83016_unit;
                }

                public String getP83076() {
                    return p83076;
                }

                public String getP83076_unit() {
                    return p83076_unit;
                }

                public String getP83086() {
                    return p83086;
                }

                public String getP83086_unit() {
                    return p83086_unit;
                }

                public String getP83087() {
                    return p83087;
                }

                public String getP83087_unit() {
                    return p83087_unit;
                }

                public String getZfzy() {
                    return zfzy;
                }

                public String getZfzy_unit() {
                    return zfzy_unit;
                }
            }
        }

        public static class MonthDataBean {
            /**
             * One entry per day of the month, in the order received, each labelled by its ymdTime
             * string.
             */
            private List<MonthDataDayListBean> month_data_day_list;

            public List<MonthDataDayListBean> getMonth_data_day_list() {
                return month_data_day_list;
            }

            public static class MonthDataDayListBean {
                private String ymdTime;
                /**
                 * The same quantities use different codes per period: p83077, p83072 and p83102
                 * here; p83078, p83073 and p83103 in the year bean; and p83079, p83074 and p83104
                 * in the total. Only jthd keeps its name in all three, so code that switches
                 * period must switch getters as well.
                 */
                private String p83077;
                private String p83077_unit;
                private String p83072;
                private String p83072_unit;
                private String jthd;
                private String jthd_unit;
                private String p83102;
                private String p83102_unit;

                public String getYmdTime() {
                    return ymdTime;
                }

                public String getP83077() {
                    return p83077;
                }

                public String getP83077_unit() {
                    return p83077_unit;
                }

                public String getP83072() {
                    return p83072;
                }

                public String getP83072_unit() {
                    return p83072_unit;
                }

                public String getJthd() {
                    return jthd;
                }

                public String getJthd_unit() {
                    return jthd_unit;
                }

                public String getP83102() {
                    return p83102;
                }

                public String getP83102_unit() {
                    return p83102_unit;
                }
            }
        }

        public static class YearDataBean {
            /**
             * One entry per month of the year; ymdTime names the month in whatever text form the
             * server sends.
             */
            private List<YearDataMonthListBean> year_data_month_list;

            public List<YearDataMonthListBean> getYear_data_month_list() {
                return year_data_month_list;
            }

            public static class YearDataMonthListBean {
                private String ymdTime;
                private String p83078;
                private String p83078_unit;
                private String p83073;
                private String p83073_unit;
                private String jthd;
                private String jthd_unit;
                private String p83103;
                private String p83103_unit;

                public String getYmdTime() {
                    return ymdTime;
                }

                public String getP83078() {
                    return p83078;
                }

                public String getP83078_unit() {
                    return p83078_unit;
                }

                public String getP83073() {
                    return p83073;
                }

                public String getP83073_unit() {
                    return p83073_unit;
                }

                public String getJthd() {
                    return jthd;
                }

                public String getJthd_unit() {
                    return jthd_unit;
                }

                public String getP83103() {
                    return p83103;
                }

                public String getP83103_unit() {
                    return p83103_unit;
                }
            }
        }

        public static class TotalDataBean {
            /**
             * One entry per year. Unlike the other periods, the time label sits in time_stamp
             * rather than ymdTime.
             */
            private List<TotalDataYearListBean> total_data_year_list;

            public List<TotalDataYearListBean> getTotal_data_year_list() {
                return total_data_year_list;
            }

            public static class TotalDataYearListBean {
                private String time_stamp;
                private String p83079;
                private String p83079_unit;
                private String p83074;
                private String p83074_unit;
                private String jthd;
                private String jthd_unit;
                private String p83104;
                private String p83104_unit;

                public String getTime_stamp() {
                    return time_stamp;
                }

                public String getP83079() {
                    return p83079;
                }

                public String getP83079_unit() {
                    return p83079_unit;
                }

                public String getP83074() {
                    return p83074;
                }

                public String getP83074_unit() {
                    return p83074_unit;
                }

                public String getJthd() {
                    return jthd;
                }

                public String getJthd_unit() {
                    return jthd_unit;
                }

                public String getP83104() {
                    return p83104;
                }

                public String getP83104_unit() {
                    return p83104_unit;
                }
            }
        }
    }

    /**
     * service is fixed, so the only input is the station id. ps_id stays null unless setPs_id is
     * called before the request is sent.
     */
    public static class Request extends BaseRequest {
        private String service = "queryStoragePsReport";
        private String ps_id;

        public void setPs_id(String ps_id) {
            this.ps_id = ps_id;
        }
    }
}
