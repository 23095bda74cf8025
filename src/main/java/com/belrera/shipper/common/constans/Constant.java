package com.belrera.shipper.common.constans;

/**
 * Description:常量（选择器、Tab标题）
 */

public class Constant {

    /**
     * 选择承运车辆Tab：0 自有车辆（company），1 挂靠车辆（bind）
     */
    public static final String[] SELECT_SELECTOR = {"自有车辆", "挂靠车辆"};

    /**
     * 车牌省份简称
     */
    public static final String[] CAR_SHORT_NAME = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖",
            "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川",
            "宁", "琼"};

    /**
     * 车辆状态
     */
    public static final String[] STATUS = {"审核通过", "待审核", "审核未通过", "证照过期", "已停用"};

    /**
     * 司机状态
     */
    public static final String[] STATUS2 = {"全部", "已认证", "未注册", "未认证"};

    /**
     * 寻车模式：委托调度、竞价、一口价
     */
    public static final int PATTERN_SELECTOR = 0;

    /**
     * 司机运单Tab：0 全部，1 运输前，2 运输中，3 运输后
     */
    public static final String[] DRIVER_TAB = {"全部", "待运输", "运输中", "已结束"};

    /**
     * 货主运单Tab：0 全部，1 运输前，2 运输中，3 运输后，4 运费统计
     */
    public static final String[] SHIPPER_TAB = {"全部", "待运输", "运输中", "已结束", "运费统计"};

    /**
     * 司机运单管理Tab：0 调度员下发，1 运输前，2 运输中，3 运输后，4 全部，5 运费统计
     */
    public static final String[] DRIVER_MANAGE_TAB = {"调度员下发", "待运输", "运输中", "已结束", "全部", "运费统计"};
}
